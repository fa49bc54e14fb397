/*
 * One privacy switch for personalised recommendation, backed by a RecommendSettingModel stored as
 * JSON under "recommend_config.json". onCreate loads the model, defaulting to on, and shows it on
 * the switch. Each toggle updates the model and rewrites the stored JSON, with no sync call,
 * unlike the notification screen.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.RecommendSettingModel;

import com.google.gson.Gson;

import databinding.ActivitySettingPrivacyBinding;

/**
 * 描述：设置-隐私设置
 */
public class SettingPrivacyActivity extends BaseActivity {
    public ActivitySettingPrivacyBinding binding;

    public RecommendSettingModel recommendSettings;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadRecommendSetting();
        bindSwitchListener();
    }

    private void onPersonaliseRecommendChanged(boolean isChecked, View v) {
        recommendSettings.setPersonaliseRecommend(isChecked);
        CacheDiskUtils.getInstance().put("recommend_config.json",
                new Gson().toJson(recommendSettings));
    }

    /** 加载推荐设置数据 */
    public final void loadRecommendSetting() {
        String recommendSettingJson = CacheDiskUtils.getInstance()
                .getString("recommend_config.json");
        if (!TextUtils.isEmpty(recommendSettingJson)) {
            // Missing or empty text skips parsing; a parse that yields null also falls through to
            // the default below.
            recommendSettings = new Gson().fromJson(recommendSettingJson, RecommendSettingModel.class);
        }
        // 如果数据为空，则创建默认值。
        if (recommendSettings == null) {
            recommendSettings = new RecommendSettingModel();
            recommendSettings.setPersonaliseRecommend(true);
        }
        refreshSwitch();
    }

    public final void bindSwitchListener() {
        binding.itemPersonaliseRecommend.setOnSettingItemClick(this::onPersonaliseRecommendChanged);
    }

    public final void refreshSwitch() {
        try {
            // A null model shows the switch as on, the same as the default set when loading.
            binding.itemPersonaliseRecommend.setRightSwitch(recommendSettings == null
                    || recommendSettings.isPersonaliseRecommend());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
