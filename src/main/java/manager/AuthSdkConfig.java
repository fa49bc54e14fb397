/*
 * Read-only view of SDK settings. Every getter reads the current ChatConfig config at call time,
 * so values follow its latest load or update without copying. init loads the cached config first,
 * so getters work before the server answers.
 */
package manager;

/**
 * Push ids and keys, WeChat switches and the one-key login SDK info, as the server config gives
 * them.
 */
public class AuthSdkConfig {

    public static AuthSdkConfig instance;

    public static synchronized AuthSdkConfig getInstance() {
        if (instance == null) instance = new AuthSdkConfig();
        return instance;
    }

    /**
     * 读取缓存的配置，SDK在服务器配置返回前也能拿到
     */
    public void init() {
        ChatConfig.getInstance().load();
    }

    private ChatConfig.Config config() {
        return ChatConfig.getInstance().getConfig();
    }

    public String getAuthSdkInfo() {
        return config().authSdkInfo;
    }

    public String getHuaweiAppId() {
        return config().huaweiAppId;
    }

    public String getXiaomiAppId() {
        return config().xiaomiAppId;
    }

    public String getXiaomiAppKey() {
        return config().xiaomiAppKey;
    }

    public String getOppoAppKey() {
        return config().oppoAppKey;
    }

    public String getOppoAppSecret() {
        return config().oppoAppSecret;
    }

    public boolean isWechatLoginEnabled() {
        return config().wechatLoginEnabled;
    }

    public boolean isWechatEnabled() {
        // isWechatEnabled has no switch of its own; it returns the wechatLoginEnabled value.
        return isWechatLoginEnabled();
    }

    public boolean needWechatBind() {
        return config().needWechatBind;
    }
}
