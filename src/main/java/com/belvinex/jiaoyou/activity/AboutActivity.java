/*
 * Shows the app version, up to two customer-service accounts from ChatConfig, the company name,
 * and links to the user agreement and privacy policy. Company info is requested from the network
 * only when no copy is cached on disk under "company_info.json". A successful response is cached
 * and shown, so later visits read the cache. Rapid taps on the logo flip the "is_debug_model"
 * preference that MyApplication reads at startup.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.CompanyModel;
import com.belvinex.jiaoyou.net.CompanyInfoRequest;

import app.constant.ApiUrls;

import app.ui.binding.AboutBinding;

import manager.ChatConfig;

import com.google.gson.Gson;

import util.SpUtil;
import util.ToastUtil;

import web.WebPageLauncher;

public class AboutActivity extends BaseActivity {

    /**
     * Two taps count as a quick pair only when they are less than 300 ms apart.
     */
    public static final long TAP_INTERVAL_MS = 300L;

    public AboutBinding binding;
    public long lastTapTime;
    public int tapCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initViews();
        bindClickListeners();
    }

    // Nine quick taps in a row toggle the debug mode
    private void onLogoTap(View view) {
        // lastTapTime starts at 0, so the first tap's interval is large and the count resets to 0.
        // The next nine taps, each within 300 ms of the last, raise it to 9 and toggle the mode,
        // so ten taps are needed in all. Further quick taps push the count past 9 and do not
        // toggle again until a slow tap resets it.
        long now = SystemClock.uptimeMillis();
        long interval = now - lastTapTime;
        lastTapTime = now;
        if (interval < TAP_INTERVAL_MS) {
            tapCount++;
            if (9 == tapCount) {
                boolean enabled = !SpUtil.getBoolean(this, "is_debug_model", false);
                SpUtil.putBoolean(this, "is_debug_model", enabled);
                ToastUtil.show(enabled ? R.string.open_debug_model_tips : R.string.close_debug_model_tips);
            }
        } else {
            tapCount = 0;
        }
    }

    private void onUserAgreementClick(View view) {
        WebPageLauncher.open(this, getString(R.string.protoco_02), ApiUrls.userAgreementUrl);
    }

    private void onPrivacyPolicyClick(View view) {
        WebPageLauncher.open(this, getString(R.string.protoco_03), ApiUrls.privacyPolicyUrl);
    }

    public final void bindClickListeners() {
        try {
            binding.logo.setOnClickListener(this::onLogoTap);
            binding.agreement.setOnClickListener(this::onUserAgreementClick);
            binding.privacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        try {
            binding.version.setText(String.format(getString(R.string.about_version), com.blankj.utilcode.util.AppUtils.getAppVersionName()));
            // Both contact rows are hidden first and shown only when their account string is
            // non-empty, so an empty account leaves no blank row.
            binding.contact01.setVisibility(View.GONE);
            binding.contact02.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(ChatConfig.getInstance().getConfig().getKefuAccount01())) {
                binding.contact01.setVisibility(View.VISIBLE);
                binding.contact01.setText(ChatConfig.getInstance().getConfig().getKefuAccount01());
            }
            if (!TextUtils.isEmpty(ChatConfig.getInstance().getConfig().getKefuAccount02())) {
                binding.contact02.setVisibility(View.VISIBLE);
                binding.contact02.setText(ChatConfig.getInstance().getConfig().getKefuAccount02());
            }

            // 获取公司信息
            String local = com.blankj.utilcode.util.CacheDiskUtils.getInstance().getString("company_info.json");
            if (TextUtils.isEmpty(local)) {
                new CompanyInfoCallback().request();
            } else {
                // The cached JSON is parsed back into a CompanyModel; a parse failure falls into
                // the catch and leaves the name unset.
                CompanyModel company = new Gson().fromJson(local, CompanyModel.class);
                showCompanyInfo(company);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class CompanyInfoCallback extends CompanyInfoRequest {

        @Override
        public void onPostExecute(CompanyModel model) {
            // A null result is ignored and nothing is cached, so the next visit requests the info
            // again.
            if (model == null) {
                return;
            }
            com.blankj.utilcode.util.CacheDiskUtils.getInstance().put("company_info.json", new Gson().toJson(model));
            showCompanyInfo(model);
        }
    }

    public final void showCompanyInfo(CompanyModel model) {
        binding.companyName.setText(model.getCompanyName());
    }
}
