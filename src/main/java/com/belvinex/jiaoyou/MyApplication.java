/*
 * Stores the application in a static instance at startup. Only when the "is_agree_privacy"
 * preference is true, it initialises the app's SDK singletons, analytics, the local object store
 * and the default refresh header and footer factories. Push registration is a separate public
 * method that onCreate does not call.
 */
package com.belvinex.jiaoyou;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvinex.jiaoyou.push.huawei.HuaWeiRegister;
import com.belvinex.jiaoyou.push.oppo.OppoRegister;
import com.belvinex.jiaoyou.push.xiaomi.MiPushRegistar;
import com.umeng.commonsdk.UMConfigure;
import io.objectbox.android.AndroidObjectBrowser;

import app.db.BoxStoreHolder;

import manager.AppInitializer;
import manager.AuthSdkConfig;
import manager.ChatConfig;
import manager.ServerTime;
import manager.UserCache;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.widget.LoadingHeader;


import util.ColorUtils;
import util.SpUtil;

public class MyApplication extends Application {

    public static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Set before initSdks so that code reached during initialisation can get the
            // application through getInstance.
            instance = this;
            initSdks();
            // Runs on every process start, after initSdks. The login-screen consent is cleared on
            // each launch, while "is_agree_privacy" keeps its value.
            clearLoginAgreement();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearLoginAgreement() {
        SpUtil.putBoolean(this, "is_login_agree_privacy", false);
    }

    public void initSdks() {
        try {
            // Without consent nothing is initialised. The steps run in order inside one try, so an
            // exception skips every later step without crashing startup.
            if (SpUtil.getBoolean(this, "is_agree_privacy", false)) {
                AuthSdkConfig.getInstance().init();
                ChatConfig.getInstance().init();
                ServerTime.getInstance().init();
                AppInitializer.getInstance().init();
                setupSmartRefresh();
                UserCache.getInstance().init();
                Utils.init(this);
                UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "1047_1011", UMConfigure.DEVICE_TYPE_PHONE, "");
                // The debug browser needs the store, so it starts only after initBoxStore, and
                // only when "is_debug_model" is set by logo taps in AboutActivity.
                BoxStoreHolder.initBoxStore(this);
                if (SpUtil.getBoolean(this, "is_debug_model", false)) {
                    new AndroidObjectBrowser(BoxStoreHolder.getBoxStore()).start(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every registration reads its IDs and keys from AuthSdkConfig, which initSdks initialises.
     */
    public void registerPush() {
        try {
            // huawei
            HuaWeiRegister.register(this, AuthSdkConfig.getInstance().getHuaweiAppId());

            // xiaomi
            MiPushRegistar.register(this, AuthSdkConfig.getInstance().getXiaomiAppId(), AuthSdkConfig.getInstance().getXiaomiAppKey());

            // oppo
            OppoRegister.register(this, AuthSdkConfig.getInstance().getOppoAppKey(), AuthSdkConfig.getInstance().getOppoAppSecret());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupSmartRefresh() {
        // Registers process-wide default factories, so refresh layouts created later get this
        // header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> createHeader(context, refreshLayout));

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, refreshLayout) -> createFooter(context, refreshLayout));
    }

    public static RefreshFooter createFooter(Context context, RefreshLayout refreshLayout) {
        // The footer is built from the LoadingHeader widget class.
        return new LoadingHeader(context);
    }

    private RefreshHeader createHeader(Context context, RefreshLayout refreshLayout) {
        // Sets the layout's primary colours to the theme's colorPrimary, with white as the second
        // colour.
        refreshLayout.setPrimaryColors(ColorUtils.getAttrColor(context, android.R.attr.colorPrimary), getColor(android.R.color.white));
        return new app.ui.widget.RefreshHeader(context);
    }
}
