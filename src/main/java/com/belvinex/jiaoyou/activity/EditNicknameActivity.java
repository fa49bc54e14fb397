/*
 * Lets the user edit a nickname passed in as an extra and returns the trimmed text to the caller.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvinex.jiaoyou.activity.base.BaseActivity;

import databinding.ActivityEditNicknameBinding;
import util.ToastUtil;

/**
 * Edits the nickname and returns it (RESULT_OK, extra nickname).
 */
public class EditNicknameActivity extends BaseActivity {

    public ActivityEditNicknameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditNicknameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String nickname = getIntent().getStringExtra("nickname");
        if (nickname != null) {
            binding.nicknameInput.setText(nickname);
            // Puts the cursor after the existing text.
            binding.nicknameInput.setSelection(nickname.length());
        }
        binding.saveButton.setOnClickListener(v -> save());
    }

    public void save() {
        String nickname = binding.nicknameInput.getText().toString().trim();
        // Trimming first means a name made only of spaces counts as empty and is refused.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show("请输入昵称");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("nickname", nickname));
        finish();
    }
}
