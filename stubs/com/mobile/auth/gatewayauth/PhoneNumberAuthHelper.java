// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth), a carrier
// sign-in service that is not rebuilt: it reports that the device has no carrier environment, so
// both the environment check and the token request fail (code 600008) and the app goes on to
// phone-number login. The failure is posted to the main thread, as the SDK's callbacks are.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    /** No usable mobile network / carrier: one-key login not possible. */
    public static final String CODE_NO_CARRIER_ENV = "600008";
    private static final String NO_CARRIER_RESULT =
            "{\"code\":\"" + CODE_NO_CARRIER_ENV + "\",\"msg\":\"无运营商网络环境\"}";

    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener authListener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.authListener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** No carrier is asked, so the key is not needed. */
    public void setAuthSDKInfo(String info) {
    }

    /** Reports the missing carrier environment to the listener. */
    public void checkEnvAvailable(int type) {
        fail();
    }

    /** Fails as checkEnvAvailable does; no page is opened. */
    public void getLoginToken(Context context, int timeoutMs) {
        // The context and timeoutMs are ignored here. The SDK's call opens its login page and
        // waits up to that timeout for a token.
        fail();
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    // The login page is never shown, so its listener, layouts and style are not kept.
    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    private void fail() {
        TokenResultListener listener = authListener;
        if (listener != null) main.post(() -> listener.onTokenFailed(NO_CARRIER_RESULT));
    }

    /** The SDK's log switch. */
    public static class Reporter {
        /** This stand-in writes no log. */
        public void setLoggerEnable(boolean enable) {
        }
    }
}
