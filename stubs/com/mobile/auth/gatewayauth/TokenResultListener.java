// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): result of the
// environment check and of the login-token request, as a JSON string {"code": ..., "msg": ...}.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
