/*
 * Holds the logged-in UsersLoginModel in memory and mirrors it as Gson JSON in SpUtil under
 * SP_KEY, so init must run at start to reload it. A login ends in onLoginSuccess, which saves the
 * user, posts WalletChangeEvent, logs in to IM and replaces the task with the main screen. Wallet
 * updates are written into the current user and saved again. logout tears down the IM client and
 * deletes the stored user.
 */
package manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.WalletModel;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.chat.ImConnectionManager;
import event.WalletChangeEvent;
import util.SpUtil;

/**
 * The logged-in user and its session, kept in SpUtil so that a login survives a restart.
 */
public class UserCache {

    public static final String SP_KEY = "login_user";

    /**
     * 主界面；按名字启动，网络层经由本类时不依赖界面类
     */
    public static final String MAIN_ACTIVITY = "com.belvinex.jiaoyou.activity.MainActivity";

    public static UserCache instance;

    public UsersLoginModel user;

    public static synchronized UserCache getInstance() {
        if (instance == null) instance = new UserCache();
        return instance;
    }

    /**
     * 读取保存的登录用户
     */
    public void init() {
        try {
            String json = SpUtil.getString(AppHolder.getInstance().getContext(), SP_KEY);
            // Empty JSON gives null. If parsing throws, the exception is only printed and user
            // keeps its previous value.
            user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UsersLoginModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoggedIn() {
        // A user object without a session id still counts as logged out.
        return !TextUtils.isEmpty(getSessionId());
    }

    public String getSessionId() {
        return user != null ? user.sessionId : null;
    }

    public UsersLoginModel getUser() {
        return user;
    }

    public UsersLoginModel getUserInfo() {
        return user;
    }

    public void setUser(UsersLoginModel user) {
        this.user = user;
    }

    /**
     * 保存用户；未带会话的用户资料沿用当前会话
     */
    public void saveUser(UsersLoginModel model) {
        if (model == null) return;
        // A profile returned without sessionId takes over the current session, so saving it does
        // not log the user out. A model that carries its own session id replaces the old one.
        if (TextUtils.isEmpty(model.sessionId) && user != null) model.sessionId = user.sessionId;
        user = model;
        // The whole model, wallet included, is written each time. setUser, by contrast, changes
        // only memory.
        SpUtil.putString(AppHolder.getInstance().getContext(), SP_KEY, new Gson().toJson(model));
    }

    /** 保存登录；登录带来的钱包与会员信息也通知显示它们的界面 */
    public void saveLogin(UsersLoginModel model) {
        saveUser(model);
        EventBus.getDefault().post(new WalletChangeEvent());
    }

    /**
     * 登录完成：保存登录，登录IM，打开主界面并关闭登录页面
     */
    public void onLoginSuccess(Activity activity, UsersLoginModel model) {
        if (model == null) return;
        saveLogin(model);
        // This runs after saveLogin, so user already holds the new model when the IM login starts.
        ImConnectionManager.getInstance().loginCurrentUser();
        Intent intent = new Intent().setClassName(activity, MAIN_ACTIVITY);
        // NEW_TASK together with CLEAR_TASK empties the existing back stack, so the main screen
        // becomes the only screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Does the same as onLoginSuccess, screen switch included, unlike the one-argument saveLogin.
     */
    public void saveLogin(Activity activity, UsersLoginModel model) {
        onLoginSuccess(activity, model);
    }

    /**
     * 保存钱包（用户的会员状态随钱包）并通知余额变化
     */
    public void setWallet(WalletModel wallet) {
        // Without a current user or a wallet, nothing changes and no event is posted.
        if (user == null || wallet == null) return;
        user.wallet = wallet;
        // Copying isMember keeps the user's member flag in step with the wallet.
        user.isMember = wallet.isMember;
        saveUser(user);
        EventBus.getDefault().post(new WalletChangeEvent());
    }

    public void saveWallet(WalletModel wallet) {
        setWallet(wallet);
    }

    public void updateWallet(WalletModel wallet) {
        setWallet(wallet);
    }

    /**
     * 退出登录：断开IM并清除保存的用户
     */
    public void logout() {
        // The IM client is logged out before it is destroyed. The user is cleared from memory and
        // storage afterwards.
        ImConnectionManager.getInstance().logoutClient();
        ImConnectionManager.getInstance().destroyClient();
        user = null;
        SpUtil.remove(AppHolder.getInstance().getContext(), SP_KEY);
    }
}
