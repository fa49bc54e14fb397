/*
 * Result screen: onCreate fills the title and message views from the launching intent's "title"
 * and "message" extras. Done finishes the activity, which returns to whichever screen started it.
 */
package com.belvinex.jiaoyou.activity;

import android.os.Bundle;

import com.belvinex.jiaoyou.activity.base.BaseActivity;

import databinding.ActivitySuccessBinding;

/**
 * Shows that an action succeeded (extras title, message); Done closes it.
 */
public class SuccessActivity extends BaseActivity {

    public ActivitySuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives null, which the TextView shows as empty text.
        binding.titleText.setText(getIntent().getStringExtra("title"));
        binding.messageText.setText(getIntent().getStringExtra("message"));
        binding.doneButton.setOnClickListener(v -> finish());
    }
}
