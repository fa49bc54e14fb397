/*
 * Groups app-wide access in one lazily created instance. It holds the application from Utils, a
 * location set by other code, random ids, and the current user's uid and member flag from
 * UserCache. Several flags all read the reviewMode of ChatConfig. Screens are opened by class
 * name: screen builds an Intent from ACTIVITY plus a simple name, and start adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belvinex.jiaoyou.model.LocationModel;
import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * App-wide holder: the application, the last location fix, new ids, the review flag of the
 * server config, and the screens opened from many places.
 */
public class AppHolder {

    /**
     * 界面按名字启动：网络层经由本类，不依赖界面类
     */
    public static final String ACTIVITY = "com.belvinex.jiaoyou.activity.";

    public static AppHolder instance;

    public LocationModel location;

    public static synchronized AppHolder getInstance() {
        if (instance == null) instance = new AppHolder();
        return instance;
    }

    public Application getApplication() {
        return Utils.getApp();
    }

    public Context getContext() {
        return getApplication();
    }

    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    /**
     * 生成唯一id
     */
    public String newId() {
        // A random UUID without its four hyphens, so the result is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 上传目录：当前用户的uid，未登录时为0
     */
    public String getUserId() {
        // With no cached user this gives "0", not null.
        return String.valueOf(UserCache.getInstance().getUser() != null ? UserCache.getInstance().getUser().uid : 0);
    }

    /**
     * 审核模式（来自服务器配置）
     */
    public boolean isReviewMode() {
        return ChatConfig.getInstance().getConfig().reviewMode;
    }

    /**
     * isRestrictedMode, shouldHideGiftStore and isMemberHidden all return the same review flag, so
     * they change together.
     */
    public boolean isRestrictedMode() {
        return isReviewMode();
    }

    public boolean shouldHideGiftStore() {
        return isReviewMode();
    }

    public boolean isMemberHidden() {
        return isReviewMode();
    }

    /**
     * 当前用户是否是会员
     */
    public boolean isVip() {
        return UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().isMember;
    }

    /**
     * 打开用户主页，自己的uid打开自己的资料
     */
    public void openUserProfile(Context context, int uid) {
        // The user's own uid opens the profile editor instead of the user home screen.
        if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().uid == uid) {
            openSelfProfile(context);
            return;
        }
        Intent intent = screen(context, "UsersHomeActivity");
        intent.putExtra("uid", uid);
        start(context, intent);
    }

    public void openUserPage(Context context, int uid) {
        openUserProfile(context, uid);
    }

    public void openSelfProfile(Context context) {
        start(context, screen(context, "EditUsersInfoActivity"));
    }

    public void openWallet(Context context) {
        start(context, screen(context, "GiftIncomeActivity"));
    }

    /**
     * 与配置中的客服账号聊天
     */
    public void openCustomerService(Context context) {
        Intent intent = screen(context, "ChatActivity");
        intent.putExtra("to_account", ChatConfig.getInstance().getConfig().kefuUid);
        start(context, intent);
    }

    private static Intent screen(Context context, String name) {
        // The class name is only a string, so a renamed or moved activity fails when started, not
        // when compiled.
        return new Intent().setClassName(context, ACTIVITY + name);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
