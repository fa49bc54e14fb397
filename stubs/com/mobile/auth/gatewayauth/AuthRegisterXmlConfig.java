// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): a custom
// layout for the one-key login page and the delegate that owns its views.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {

    /** The stand-in shows no page, so the layout and delegate are not kept. */
    public static class Builder {
        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig();
        }
    }
}
