/*
 * Keeps one IM client bound to the cached logged-in user and swaps it out when the user changes.
 * loginCurrentUser reads the user id and returns early if a client for that id is already online;
 * otherwise createClient reuses a client with the same account, or logs out and destroys the old
 * one and builds a new one. Each new client gets a token fetcher, a host fetcher, a message
 * listener and this object as status listener. The client field is the state these methods share:
 * createClient assigns it and destroyClient clears it. Status changes are re-posted on the
 * EventBus.
 */
package app.chat;

import android.text.TextUtils;

import com.belvinex.jiaoyou.net.IMTokenRequest;
import com.belvinex.jiaoyou.net.TIMConnectHostRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.tim.TIMClient;
import com.belvinex.tim.TIMHostFetcher;
import com.belvinex.tim.TIMTokenFetcher;
import com.belvinex.tim.listener.TIMOnlineStatusListener;
import com.belvinex.tim.model.TIMConnectHost;
import com.belvinex.tim.model.TIMOnlineStatusResult;
import com.belvinex.tim.model.enums.TIMConnectStatus;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import event.IMLoginStatusChangeEvent;

import manager.ChatConfig;
import manager.UserCache;

import org.greenrobot.eventbus.EventBus;

public class ImConnectionManager  implements TIMOnlineStatusListener {
    public static ImConnectionManager instance;


    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static ImConnectionManager getInstance() {
        if (instance == null) instance = new ImConnectionManager();
        return instance;
    }

    /**
     * 销毁当前客户端
     */
    public void destroyClient() {
        // The field is cleared only after destroy() returns; if destroy() throws, the exception is
        // printed and the field still holds the old client.
        try {
            if (getClient() != null) {
                getClient().destroy();
                this.client = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TIMClient client;

    /**
     * 我们自己的客户端
     */
    public TIMClient getClient() {
        return client;
    }

    /**
     * 登录当前用户
     */
    public void loginCurrentUser() {
        try {
            // No login is attempted without a cached user whose uid is positive; for example, uid
            // 0 returns here.
            if (UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().uid <= 0) return;
            String userId = String.valueOf(UserCache.getInstance().getUser().uid);
            // Only an online client whose account equals this uid as a string skips login. An
            // offline client for the same user falls through: createClient returns that same
            // client, and login() is called on it again.
            if (getClient() != null && client.getConnectStatus() == TIMConnectStatus.ONLINE) {
                if (!TextUtils.isEmpty(getClient().getAppAccount()) && getClient().getAppAccount().equals(userId)) {
                    //相同账号直接返回
                    return;
                }
            }
            // This local variable shadows the field. createClient has already stored the same
            // object in the field, or returned null after printing a failure.
            TIMClient client = createClient(userId);
            if (client == null) return;
            client.login();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建客户端
     *
     * @param userId 用户
     */
    public final TIMClient createClient(String userId) {
        try {
            // For the same account the existing client is returned whatever its connection state,
            // so no second client is built for one user.
            if (getClient() != null && !TextUtils.isEmpty(getClient().getAppAccount()) && getClient().getAppAccount().equals(userId)) {
                //账号相同
                return getClient();
            }
            //退出登录
            if (getClient() != null) {
                // Logout runs before destroy so the old session ends while the client still
                // exists; destroyClient then nulls the field before the new client is assigned.
                logoutClient();
                destroyClient();
            }
            // The token and host fetchers and the listeners are attached before the client is
            // returned, so they are in place when loginCurrentUser calls login().
            client = TIMClient.newInstance(ChatConfig.getInstance().getConfig().getIMAppid(),
                    userId);
            client.addTokenFetcher(new TokenFetcher());
            client.addHostFetcher(new HostFetcher());//获取IP
            client.addMessageListener(new ImMessageListener());
            client.addOnlineStatusListener(this);
            return client;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 退出登录
     */
    public void logoutClient() {
        try {
            if (getClient() != null) {
                getClient().logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void statusChange(TIMOnlineStatusResult result) {
        // The status is posted as an IMLoginStatusChangeEvent so subscribers need no reference to the
        // client.
        EventBus.getDefault().post(new IMLoginStatusChangeEvent(result.getStatus()));
    }

    /**
     * Requests the token synchronously through IMTokenRequest. It returns the string in the
     * response's data field, or null for an empty response, a code other than 200, or any parse
     * failure.
     */
    public static class TokenFetcher implements TIMTokenFetcher {
        @Override
        public String fetchToken() {
            try {
                String requestData = new IMTokenRequest().request();
                if (!TextUtils.isEmpty(requestData)) {
                    //判断错误
                    ErrorResult errorResult = new Gson().fromJson(requestData, ErrorResult.class);
                    if (errorResult.code != 200) {
                        return null;
                    }
                    // This runs only after the error check above; a missing or non-string data
                    // member throws and is caught, which gives null.
                    return JsonParser.parseString(requestData).getAsJsonObject().get("data").getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Returns null for an empty body or a code other than 200. A body that is not a JSON object,
     * or one without a code field, throws, and the catch also gives null.
     */
    public static class HostFetcher implements TIMHostFetcher {

        @Override
        public TIMConnectHost fetchHost() {
            try {
                String dataResult = new TIMConnectHostRequest().request();
                if (TextUtils.isEmpty(dataResult)) return null;
                JsonObject protoRoot = JsonParser.parseString(dataResult).getAsJsonObject();
                if (protoRoot.get("code").getAsInt() != 200) {
                    return null;
                }
                // Gson maps the data member onto TIMConnectHost by field name.
                return new Gson().fromJson(protoRoot.get("data"), TIMConnectHost.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
