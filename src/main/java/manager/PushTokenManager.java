/*
 * Stores each push service's token or registration id in SpUtil under its own fixed key, so the
 * services never overwrite one another. Each call replaces only the earlier value for the same
 * service, and nothing here reads the values back.
 */
package manager;

import util.SpUtil;

/**
 * Keeps the push tokens the vendor SDKs hand out (Huawei token, Xiaomi reg id, Oppo reg id).
 */
public class PushTokenManager {

    public static PushTokenManager instance;

    public static synchronized PushTokenManager getInstance() {
        if (instance == null) instance = new PushTokenManager();
        return instance;
    }

    public void saveToken(String token) {
        SpUtil.putString(AppHolder.getInstance().getContext(), "push_token_huawei", token);
    }

    public void saveRegId(String regId) {
        SpUtil.putString(AppHolder.getInstance().getContext(), "push_token_xiaomi", regId);
    }

    public void saveOppoToken(String token) {
        SpUtil.putString(AppHolder.getInstance().getContext(), "push_token_oppo", token);
    }
}
