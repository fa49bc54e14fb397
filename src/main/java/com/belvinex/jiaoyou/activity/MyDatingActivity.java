/*
 * Shows the layout of the user's dating list and loads nothing into it.
 */
package com.belvinex.jiaoyou.activity;

import android.os.Bundle;

import com.belvinex.jiaoyou.activity.base.BaseActivity;

import databinding.ActivityMyDatingBinding;

/**
 * The user's dates; the app keeps none, so the screen shows its empty state.
 */
public class MyDatingActivity extends BaseActivity {

    public ActivityMyDatingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyDatingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
