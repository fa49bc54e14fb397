// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth.ui): the owner of
// a custom layout on the one-key login page, told when that layout is inflated (never, here: the
// stand-in opens no page).
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
