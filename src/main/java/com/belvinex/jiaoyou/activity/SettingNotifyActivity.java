/*
 * Eight notification switches backed by one UsersNotifySettingModel, stored as JSON in
 * CacheDiskUtils under "users_notify_setting.json". onCreate loads the model, defaulting every
 * flag to on, copies it onto the switches, and then registers this activity as the listener for
 * all eight rows. Each toggle sets one field, chosen by the view id, then rewrites the whole JSON
 * and asks SettingsSyncManager to sync.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersNotifySettingModel;

import com.google.gson.Gson;

import databinding.ActivitySettingNotifyBinding;

import manager.SettingsSyncManager;

/**
 * 描述：设置-通知设置
 */
public class SettingNotifyActivity extends BaseActivity implements ItemView.OnSettingItemClickListener {
    public ActivitySettingNotifyBinding binding;

    public UsersNotifySettingModel notifySettings;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingNotifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Loading comes before the listeners so that notifySettings is set when the first click
        // arrives; onSettingItemClick uses it with no null check.
        loadNotifySettings();
        bindSwitchListeners();
    }

    public final void loadNotifySettings() {
        try {
            String json = CacheDiskUtils.getInstance().getString("users_notify_setting.json");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // A parse error is caught here, leaving notifySettings null so the defaults
                    // below apply.
                    notifySettings = new Gson().fromJson(json, UsersNotifySettingModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty string, a corrupt text or a null parse result gives all eight switches on.
            if (notifySettings == null) {
                notifySettings = new UsersNotifySettingModel();
                notifySettings.isNewMessageNotify = true;
                notifySettings.isNotifyShowDetails = true;
                notifySettings.isNotifySound = true;
                notifySettings.isNotifyShock = true;
                notifySettings.isPraiseNotify = true;
                notifySettings.isCommentNotify = true;
                notifySettings.isDynamicUpdateNotify = true;
                notifySettings.isForwardCollectionNotify = true;
            }
            refreshSwitches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshSwitches() {
        try {
            // A null model shows each switch as on, matching the all-on defaults.
            binding.itemNotify01.setRightSwitch(notifySettings == null || notifySettings.isNewMessageNotify);
            binding.itemNotify02.setRightSwitch(notifySettings == null || notifySettings.isNotifyShowDetails);
            binding.itemNotify03.setRightSwitch(notifySettings == null || notifySettings.isNotifySound);
            binding.itemNotify04.setRightSwitch(notifySettings == null || notifySettings.isNotifyShock);

            binding.itemNotify05.setRightSwitch(notifySettings == null || notifySettings.isPraiseNotify);
            binding.itemNotify06.setRightSwitch(notifySettings == null || notifySettings.isCommentNotify);
            binding.itemNotify07.setRightSwitch(notifySettings == null || notifySettings.isDynamicUpdateNotify);
            binding.itemNotify08.setRightSwitch(notifySettings == null || notifySettings.isForwardCollectionNotify);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindSwitchListeners() {
        binding.itemNotify01.setOnSettingItemClick(this);
        binding.itemNotify02.setOnSettingItemClick(this);
        binding.itemNotify03.setOnSettingItemClick(this);
        binding.itemNotify04.setOnSettingItemClick(this);
        binding.itemNotify05.setOnSettingItemClick(this);
        binding.itemNotify06.setOnSettingItemClick(this);
        binding.itemNotify07.setOnSettingItemClick(this);
        binding.itemNotify08.setOnSettingItemClick(this);
    }

    @Override
    public void onSettingItemClick(boolean isChecked, View v) {
        final int id = v.getId();
        // Matches the ids sv_notify_01 to sv_notify_08 on the clicked view. An id outside these
        // leaves the model unchanged, but it is still saved and synced below.
        if (id == R.id.sv_notify_01) {
            notifySettings.isNewMessageNotify = isChecked;
        } else if (id == R.id.sv_notify_02) {
            notifySettings.isNotifyShowDetails = isChecked;
        } else if (id == R.id.sv_notify_03) {
            notifySettings.isNotifySound = isChecked;
        } else if (id == R.id.sv_notify_04) {
            notifySettings.isNotifyShock = isChecked;
        } else if (id == R.id.sv_notify_05) {
            notifySettings.isPraiseNotify = isChecked;
        } else if (id == R.id.sv_notify_06) {
            notifySettings.isCommentNotify = isChecked;
        } else if (id == R.id.sv_notify_07) {
            notifySettings.isDynamicUpdateNotify = isChecked;
        } else if (id == R.id.sv_notify_08) {
            notifySettings.isForwardCollectionNotify = isChecked;
        }

        // The whole model is written each time, so the stored JSON always holds all eight fields,
        // not just the one toggled.
        CacheDiskUtils.getInstance().put("users_notify_setting.json",
                new Gson().toJson(notifySettings));

        // Sync runs after every single toggle, so eight toggles trigger eight syncs.
        SettingsSyncManager.getInstance().sync();
    }
}
