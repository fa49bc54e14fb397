/*
 * Joins the logged-in user's uid and an account with an underscore, e.g. uid 12 and account 34
 * give "12_34", or returns an empty string when logged out.
 */
package app.chat;

import manager.UserCache;

/**
 * 构建用户唯一key
 */
public class MessageKeys {

    /**
     * 构建唯一key
     */
    public static String buildKey(int account) {
        // 判断用户是否登录
        if (UserCache.getInstance().getUser() == null ||
                UserCache.getInstance().getUser().uid == 0) {
            return "";
        }
        return UserCache.getInstance().getUser().uid + "_" + account;
    }
}
