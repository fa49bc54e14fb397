/*
 * Works out the server's base URL and keeps every API path as a constant relative to it, along
 * with the OSS bucket settings. getBaseUrl reads the system property on every call and the string
 * resource only once, caching it in resourceUrl. url, getOssEndpoint and getOssUrl all build on
 * that base URL.
 */
package app.constant;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import okhttp3.HttpUrl;

/**
 * Where the app's server is, and every path on it.
 * <p>
 * The base URL is a setting: the system property {@code jiaoyou.server} if it is set, else the
 * string resource {@code server_url}. Every request is a POST of a JSON object to
 * {@code base URL + path}; the answer is the envelope {@code {"code":int,"msg":String,"data":...}}
 * with code 200 for success. Uploads and downloads go to the OSS bucket {@link #OSS_BUCKET} on the
 * same host ({@code http://host:port/oss/objectKey}).
 */
public class ApiUrls {
    /**
     * The names of the two settings getBaseUrl reads, in the order it tries them.
     */
    public static final String SERVER_PROPERTY = "jiaoyou.server";
    public static final String SERVER_RESOURCE = "server_url";

    /**
     * These two are computed once, when the class loads, so they keep the base URL of that moment.
     * Without the system property, loading this class already needs the app context.
     */
    public static String userAgreementUrl = url("agreement/user.html");
    public static String privacyPolicyUrl = url("agreement/privacy.html");

    // Account
    public static final String SMS_SEND = "api/sms/send";
    public static final String SMS_VERIFY = "api/sms/verify";
    public static final String LOGIN_REGISTER_WAY = "api/login/register-way";
    public static final String LOGIN_SMS = "api/login/sms";
    public static final String LOGIN_PASSWORD = "api/login/password";
    public static final String LOGIN_WECHAT = "api/login/wechat";
    public static final String WECHAT_USER_INFO = "api/login/wechat/userinfo";
    public static final String LOGIN_SESSION = "api/login/session";
    public static final String LOGIN_INIT_MSG = "api/login/init-msg";
    public static final String LOGOUT = "api/logout";
    public static final String REGISTER = "api/register";
    public static final String PASSWORD_RESET = "api/password/reset";
    public static final String PASSWORD_MODIFY = "api/password/modify";
    public static final String SSO_BIND = "api/users/sso/bind";
    public static final String BIND_PHONE = "api/users/phone/bind";
    public static final String IM_TOKEN = "api/im/token";
    public static final String IM_HOST = "api/im/host";
    public static final String IM_CONTACTS = "api/im/contacts";
    public static final String APP_CONFIG = "api/app/config";
    public static final String USERS_HEARTBEAT = "api/users/heartbeat";
    public static final String USERS_NOTIFY_SETTING = "api/users/notify-setting";

    // People
    public static final String USERS_RECOMMEND = "api/users/recommend";
    public static final String USERS_NEARBY = "api/users/nearby";
    public static final String PICTURES_RECOMMEND = "api/pictures/recommend";
    public static final String USERS_INFO = "api/users/info";
    public static final String USERS_MODIFY = "api/users/modify";
    public static final String USERS_PICTURES = "api/users/pictures";
    public static final String USERS_TAGS = "api/users/tags";
    public static final String ANSWER_ADD = "api/users/answers/add";
    public static final String ANSWER_DELETE = "api/users/answers/delete";
    public static final String FOLLOW = "api/follow";
    public static final String FOLLOW_LIST = "api/follow/list";
    public static final String FANS_LIST = "api/fans/list";
    public static final String BLACKLIST_ADD = "api/blacklist/add";
    public static final String BLACKLIST_DELETE = "api/blacklist/delete";
    public static final String BLACKLIST_LIST = "api/blacklist/list";
    public static final String VISITORS_ADD = "api/visitors/add";
    public static final String VISITORS_LIST = "api/visitors/list";
    public static final String REPORT_ADD = "api/report/add";
    public static final String LOVE_BELL_REPORT = "api/love-bell/report";
    public static final String CHAT_CONVERSATION_INFO = "api/chat/conversation-info";

    // Money
    public static final String GIFTS = "api/gifts";
    public static final String GIFT_SEND = "api/gifts/send";
    public static final String COIN_PRICES = "api/prices/coin";
    public static final String MEMBER_PRICES = "api/prices/member";
    public static final String PAY_ORDER_CREATE = "api/pay/order/create";
    public static final String PAY_ORDER_QUERY = "api/pay/order/query";
    public static final String WALLET = "api/wallet";
    public static final String WITHDRAW_INFO = "api/withdraw/info";
    public static final String WITHDRAW = "api/withdraw";

    // Content
    public static final String JOBS = "api/jobs";
    public static final String TAGS = "api/tags";
    public static final String PROBLEMS = "api/problems";
    public static final String CITIES = "api/cities";
    public static final String COMPANY = "api/company";
    public static final String FEEDBACK_CATEGORIES = "api/feedback/categories";
    public static final String FEEDBACK_ADD = "api/feedback/add";
    public static final String FEEDBACK_LIST = "api/feedback/list";
    public static final String FEEDBACK_DETAILS = "api/feedback/details";
    public static final String FEEDBACK_MESSAGE = "api/feedback/message";
    public static final String HELP_HOME = "api/help/home";
    public static final String HELP_PROBLEMS = "api/help/problems";
    public static final String HELP_SEARCH = "api/help/search";
    public static final String STICKER_PACKS = "api/stickers";
    public static final String STICKER_PACK_DETAIL = "api/stickers/detail";
    public static final String STICKER_PACK_ADD = "api/stickers/add";

    // OSS: path-style bucket on the same host; the server takes any signature from this key.
    public static final String OSS_BUCKET = "oss";
    public static final String OSS_ACCESS_KEY_ID = "jiaoyou-app";
    public static final String OSS_ACCESS_KEY_SECRET = "jiaoyou-app";

    /**
     * Cached value of the string resource, filled on the first call that finds no system property;
     * it is empty when the resource does not exist, so the lookup is never repeated.
     */
    public static String resourceUrl;

    /**
     * The server's base URL, ending in "/": the system property first, so that a run or test can
     * point the app at its own server, else the string resource.
     */
    public static String getBaseUrl() {
        // The property is read on every call, so it takes over even after the resource value has
        // been cached.
        String url = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            if (resourceUrl == null) {
                Context context = Utils.getApp();
                // getIdentifier looks the resource up by name and gives 0 when there is none, so a
                // build without server_url ends up with an empty base.
                int id = context.getResources().getIdentifier(SERVER_RESOURCE, "string", context.getPackageName());
                resourceUrl = id != 0 ? context.getString(id) : "";
            }
            url = resourceUrl;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String url(String path) {
        // The path is appended as given, so a leading slash would produce a double slash.
        return getBaseUrl() + path;
    }

    /**
     * The OSS endpoint: scheme, host and port of the base URL.
     */
    public static String getOssEndpoint() {
        // HttpUrl.get throws IllegalArgumentException when the base is not a full http or https
        // URL, such as the bare "/" returned when nothing is set.
        HttpUrl base = HttpUrl.get(getBaseUrl());
        return base.scheme() + "://" + base.host() + ":" + base.port();
    }

    /**
     * Prefix that turns an uploaded object key into its download URL.
     */
    public static String getOssUrl() {
        return getOssEndpoint() + "/" + OSS_BUCKET + "/";
    }
}
