// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): taps on the
// one-key login page's controls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
