/*
 * Covers the app's background paths without opening any screen: saving push tokens from the vendor
 * SDKs, IM messages that arrive through the Huawei service and the Xiaomi receiver, location
 * results passed straight to the AMap controller, and the debug flag read when the SDKs start. The
 * @Before clears the location and local dispatcher singletons on top of AppTest's reset, so no
 * client or dispatcher from an earlier test is still around. Each test calls agreePrivacy or its
 * two steps first, because that is what starts the SDKs.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.model.LocationModel;
import com.belvinex.jiaoyou.model.PushMsgModel;
import com.belvinex.jiaoyou.push.huawei.HuaweiHmsMessageService;
import com.belvinex.jiaoyou.push.xiaomi.MiPushBroadcastReceiver;
import com.google.gson.Gson;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import app.chat.LocalMessageDispatcher;
import app.location.AMapLocationController;
import com.belvinex.jiaoyou.net.base.HeadersBase;
import dao.ConversationDao;
import dao.MessageDao;
import manager.AppHolder;
import manager.LocationManager;
import util.SpUtil;

/** Push registration and messages, location, the debug flag. */
public class BackgroundTest extends AppTest {

    @Before
    public void resetBackground() {
        LocationManager.instance = null;
        LocalMessageDispatcher.instance = null;
    }

    @Test
    public void pushTokensAreSaved() {
        agreePrivacy();
        // registerPush is called only after the server config holding the Xiaomi app id has
        // loaded.
        await(() -> manager.AuthSdkConfig.getInstance().getXiaomiAppId() != null); // the server's config
        app().registerPush(); // as MainActivity does
        // Both tokens come back asynchronously from their SDKs and are written to preferences; the
        // wait ends only when both keys hold non-empty text.
        await(() -> !TextUtils.isEmpty(SpUtil.getString(app(), "push_token_xiaomi"))
                && !TextUtils.isEmpty(SpUtil.getString(app(), "push_token_oppo")));

        // Huawei registers below Android 12 only: here the token comes to the service
        HuaweiHmsMessageService hms = Robolectric.setupService(HuaweiHmsMessageService.class);
        // The callback is called directly, as the HMS SDK would call it, and it must store the
        // token synchronously, because the assert follows with no wait.
        hms.onNewToken("hms-token");
        assertEquals("hms-token", SpUtil.getString(app(), "push_token_huawei"));
    }

    @Test
    public void imMessagesByPushAreDispatched() {
        agreePrivacy();
        // Dispatched messages are stored in the database, so ObjectBox must be available.
        requireObjectBox();
        login("13800000001");
        // Two different senders, so two separate conversations are expected: 10001_10002 and
        // 10001_10003.
        MsgData hw = ChatTest.chatMsg(10002, 10001, "华为推送");
        MsgData mi = ChatTest.chatMsg(10003, 10001, "小米推送");
        Robolectric.setupService(HuaweiHmsMessageService.class).onMessageReceived(new RemoteMessage(push("IM", hw)));
        MiPushBroadcastReceiver mipush = new MiPushBroadcastReceiver();
        mipush.onReceivePassThroughMessage(app(), new MiPushMessage(push("IM", mi)));
        mipush.onReceivePassThroughMessage(app(), new MiPushMessage(push("IM", mi))); // again
        // Only the IM type is dispatched; this NOTICE envelope carries a chat message whose
        // conversation must not be created.
        mipush.onReceivePassThroughMessage(app(), new MiPushMessage(push("NOTICE", ChatTest.chatMsg(10004, 10001, "x"))));

        // One message from each channel: the repeated mi is not stored a second time, so the count
        // is 2, not 3.
        assertEquals(2, MessageDao.box().count());
        assertEquals("华为推送", ConversationDao.findByKey("10001_10002").content);
        // An unread count of 1 rather than 2 shows that the repeat was not counted twice either.
        assertEquals(1, ConversationDao.findByKey("10001_10003").unread_count);
        assertNull(ConversationDao.findByKey("10001_10004"));
    }

    /**
     * Wraps a message in the JSON envelope that both push channels deliver: msgType chooses the
     * handling and msgData holds the IM payload.
     */
    static String push(String type, MsgData data) {
        PushMsgModel m = new PushMsgModel();
        m.msgType = type;
        m.msgData = data;
        return new Gson().toJson(m);
    }

    @Test
    public void oneFixIsStoredForHeadersAndTheNextStart() {
        agreePrivacy();
        // Cleared, so a location restored at start cannot satisfy the asserts that follow.
        AppHolder.getInstance().setLocation(null);
        // The permissions and an enabled network provider match the conditions under which
        // MainActivity starts location, so the client checked below exists.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        LocationManager.getInstance().startLocation(); // as MainActivity does when permitted
        // Reaches into the presenter's controller to feed it results directly instead of waiting
        // for the SDK.
        AMapLocationController controller = (AMapLocationController) LocationManager.getInstance().presenter.controller;
        assertNotNull(controller.client);

        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        controller.onLocationChanged(failed); // the SDK's answer without a fix: nothing kept
        assertNull(AppHolder.getInstance().getLocation());

        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setCity("北京市");
        controller.onLocationChanged(fix);
        // The stored result is checked through the request header model, where the location is
        // read back from.
        LocationModel header = HeadersBase.getHeaderModel().location;
        assertEquals(39.9042, header.latitude, 1e-9);
        assertEquals("北京市", header.city);

        AppHolder.getInstance().setLocation(null); // a new start reads the saved fix
        // The in-memory copy was just cleared, so restoreLocation can only find the copy saved
        // when onLocationChanged stored the result.
        LocationManager.getInstance().restoreLocation();
        assertEquals(116.4074, AppHolder.getInstance().getLocation().longitude, 1e-9);
    }

    @Test
    public void debugFlagStartsTheDataBrowser() {
        SpUtil.putBoolean(app(), "is_agree_privacy", true);
        app().initSdks();
        requireObjectBox(); // the browser browses the database
        // With the debug flag unset, ObjectBrowser logs nothing; the same check after a second
        // start with the flag set shows that initSdks reads the flag on every start.
        assertTrue(ShadowLog.getLogsForTag("ObjectBrowser").isEmpty());

        SpUtil.putBoolean(app(), "is_debug_model", true);
        app().initSdks(); // the next start
        assertFalse(ShadowLog.getLogsForTag("ObjectBrowser").isEmpty());
    }
}
