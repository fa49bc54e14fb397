/*
 * Robolectric tests drive MainActivity through its four bottom tabs against the test server,
 * checking tab order, the unread badge, the recommend and nearby lists with their paging, the
 * messages tab's menu and IM status, and the navigation from the me tab. Most tests keep one
 * order: agree to privacy, open ObjectBox, log in, then build the activity, because the main
 * screen reads conversations and the logged-in user while it is created. The view helpers row,
 * find and button walk the live view tree and poll with await and advance until asynchronous
 * replies are drawn. MoneyTest reuses loadMore, serverDown, settle-style waits and these finders.
 * The controller field keeps the activity built by openMain, so a test can later pause, resume or
 * destroy it.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belvinex.jiaoyou.activity.ChatActivity;
import com.belvinex.jiaoyou.activity.MainActivity;
import com.belvinex.jiaoyou.activity.SettingActivity;
import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.NoticeMessageTable;
import com.belvinex.jiaoyou.fragment.MainNavFragment01_01;
import com.belvinex.jiaoyou.fragment.MainNavFragment02_01;
import com.belvinex.jiaoyou.fragment.MainNavFragment03;
import com.belvinex.jiaoyou.fragment.MainNavFragment04;
import com.belvinex.jiaoyou.model.BlacklistModel;
import com.belvinex.jiaoyou.model.LocationModel;
import com.belvinex.jiaoyou.net.AddBlacklistRequest;
import com.belvinex.jiaoyou.net.base.HeadersBase;
import com.belvinex.tim.model.enums.TIMConnectStatus;
import com.google.gson.Gson;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import app.chat.ImConnectionManager;
import app.chat.MessageKeys;
import app.constant.ApiUrls;
import badge.TabBadgeHelper;
import dao.ConversationDao;
import dao.NoticeDao;
import manager.AppHolder;
import manager.UserCache;
import ui.permission.LocationPermissionHelper;
import util.SpUtil;

/** The main screen and its four tabs. */
public class MainDiscoveryTest extends AppTest {

    /**
     * Both location permissions are granted or denied together, so the app never sees fine and
     * coarse disagree.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set by openMain and by some tests directly; lifecycle calls on it such as pause().resume()
     * make the nearby and messages tabs check location, IM login and the push banner again.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Order matters: consent, ObjectBox and a logged-in user must all be ready before setup() runs
     * onCreate through onResume, since the activity reads them while starting.
     */
    private MainActivity openMain(String phone) {
        agreePrivacy();
        requireObjectBox(); // the main screen reads the conversations
        login(phone);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Sets the permission state and both the GPS and network providers in one call. Granted with
     * providers off is the case where permission is given but location is switched off, which
     * leads to the settings dialog.
     */
    private static void setLocation(boolean granted, boolean providersOn) {
        if (granted) {
            shadowOf(app()).grantPermissions(LOCATION);
        } else {
            shadowOf(app()).denyPermissions(LOCATION);
        }
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, providersOn);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, providersOn);
    }

    /** The fragment of this class in the activity or its tabs' child managers. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Searches only one level deep: first the top-level fragments, then each one's direct
        // children. A fragment nested two managers down gives null, and the first match in manager
        // order wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return (T) child;
            }
        }
        return null;
    }

    /** Waits until a shown view's text contains text, and returns the clickable view around it. */
    static View row(Supplier<View> root, String text) {
        View[] found = new View[1];
        // await polls this lambda, and each try advances the clock 20 ms so posted UI work and
        // replies can land. root is read again on every try because the supplier may hand back a
        // view that has since changed.
        await(() -> {
            advance(20);
            found[0] = find(root.get(), text);
            return found[0] != null;
        });
        // Climbs from the matched TextView to the nearest ancestor that has a click listener, so
        // the caller taps the whole row. If none has one, the loop stops at the top view, whose
        // parent is not a View, and returns that.
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The button of a shown dialog with exactly this text. */
    static View button(Dialog dialog, String text) {
        // Searches the dialog window's decor view, so a button in any layout inside the window is
        // found.
        return button(dialog.getWindow().getDecorView(), text);
    }

    private static View button(View view, String text) {
        // Matches Button views only, and only on the exact text, unlike find, which takes any
        // TextView by substring; hidden buttons are not skipped here.
        if (view instanceof android.widget.Button && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = button(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View find(View view, String text) {
        // Depth-first and visible-only: a view that is not shown, and everything under it, is
        // skipped, so text in a hidden tab does not count. Matching is by substring, so "1" also
        // matches "10".
        if (view == null || !view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static ConversationTable conversation(int account, int unread, String content, long mtime) {
        // Writes a conversation row straight through ConversationDao, keyed by
        // MessageKeys.buildKey(account) as the app keys it, so the messages tab and the badge see
        // it when the activity starts.
        ConversationTable c = new ConversationTable();
        c.session_id = MessageKeys.buildKey(account);
        c.to_account = account;
        c.unread_count = unread;
        c.content = content;
        c.mtime = mtime;
        ConversationDao.update(c);
        return c;
    }

    @Test
    public void mainShowsFourTabsBadgeAndBackGoesToBackground() {
        agreePrivacy();
        requireObjectBox();
        login("13800000004");
        // Two unread messages here plus the one notice below give the badge value 3 that the test
        // looks for.
        conversation(10002, 2, "在吗", 1000);
        NoticeMessageTable notice = new NoticeMessageTable();
        notice.msgId = "n1";
        notice.content = "有人关注了你";
        NoticeDao.insertAll(Collections.singletonList(notice));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // No location state is set in this test, and title_02 comes first here; the next test
        // grants location and expects title_01 first.
        assertEquals(4, main.mNavigation.getMenu().size());
        assertEquals(main.getString(R.string.bottom_navigation_title_02), main.mNavigation.getMenu().getItem(0).getTitle());
        assertEquals(main.getString(R.string.bottom_navigation_title_01), main.mNavigation.getMenu().getItem(1).getTitle());
        // The cast means the "3" must be drawn by the badge view itself, not by some other
        // TextView in the navigation bar.
        TabBadgeHelper badge = (TabBadgeHelper) find(main.mNavigation, "3");
        assertNotNull(badge);
        assertTrue(badge.isShown());

        // A tab click moves the pager to that tab's index, so the third item is page 2 and the
        // fourth is page 3.
        main.findViewById(R.id.bottom_navigation_03).performClick();
        assertEquals(2, main.mViewPager.getCurrentItem());
        main.findViewById(R.id.bottom_navigation_04).performClick();
        assertEquals(3, main.mViewPager.getCurrentItem());

        // Back is consumed, since onKeyDown returns true, yet the activity does not finish.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void locationAvailablePutsRecommendFirstAndNotificationsAreAskedOnce() {
        setLocation(true, true);
        MainActivity main = openMain("13800000001");
        assertEquals(main.getString(R.string.bottom_navigation_title_01), main.mNavigation.getMenu().getItem(0).getTitle());

        // The notification request is posted after a delay; advancing 700 ms lets it fire.
        advance(700);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        // A denial delivered once is remembered, so the second activity built below asks for no
        // permission at all.
        main.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});

        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        advance(700);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void recommendedListShowsUsersAndOpensProfile() {
        MainActivity main = openMain("13800000001");
        main.findViewById(R.id.bottom_navigation_02).performClick();
        // Each row call waits until that nickname appears in the pager; the three calls prove all
        // three users are listed, and the first row is kept to tap.
        View member = row(() -> main.mViewPager, "晓晓");
        row(() -> main.mViewPager, "阿杰");
        row(() -> main.mViewPager, "大宇");

        member.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The row opens the profile screen by class name, passing the user's id in the "uid"
        // extra.
        assertEquals("com.belvinex.jiaoyou.activity.UsersHomeActivity", next.getComponent().getClassName());
        assertEquals(10003, next.getIntExtra("uid", -1));
    }

    @Test
    public void nearbyAsksLocationThenListsUsersByDistance() {
        setLocation(false, false);
        MainActivity main = openMain("13800000001");
        MainNavFragment02_01 nearby = fragment(main, MainNavFragment02_01.class);
        // With permission denied and the providers off, the nearby tab shows its location tips in
        // place of the list.
        assertTrue(nearby.binding.locationTips.container.isShown());

        nearby.binding.locationTips.btnOpen.performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Pops the permission-screen intent, so the next getNextStartedActivity below returns the
        // settings intent.
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        // Permission is granted but the providers stay off before the result is delivered, so the
        // fragment takes the branch that asks the user to turn location on.
        setLocation(true, false);
        nearby.onRequestPermissionsResult(LocationPermissionHelper.REQUEST_CODE_LOCATION, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog gpsOff = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gpsOff.isShowing());
        // The positive button must start the system location-source settings; the 10 ms advance
        // lets that start be posted.
        gpsOff.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        advance(10);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        setLocation(true, true);
        // Pausing and resuming once the providers are on makes the fragment check location again
        // and load the list.
        controller.pause().resume();
        View near = row(() -> nearby.binding.recyclerView, "阿杰");
        row(() -> nearby.binding.recyclerView, "晓晓");
        // Sorted nearest first: account 10002 heads the list, and its distance is below the second
        // row's.
        assertEquals(10002, nearby.adapter.getData().get(0).uid);
        assertTrue(nearby.adapter.getData().get(0).distance < nearby.adapter.getData().get(1).distance);
        assertFalse(near.findViewById(R.id.chat_btn).isShown()); // nothing here handles 聊天

        near.performClick();
        assertEquals(10002, shadowOf(main).getNextStartedActivity().getIntExtra("uid", -1));
    }

    @Test
    public void nearbyListsUsersByDistanceFromTheDevicesFix() {
        setLocation(true, true);
        agreePrivacy();
        requireObjectBox();
        login("13800000001"); // the server keeps this user in Beijing
        LocationManager device = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Shanghai (where 晓晓 is), then Beijing (where 阿杰 is): each start takes the device's fix
        for (int uid : new int[]{10003, 10002}) {
            // Each loop run feeds the device one network fix, chosen by uid, then builds a fresh
            // activity whose start reads it. The user expected nearest is the one whose uid
            // selected the coordinates.
            android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(uid == 10003 ? 31.2304 : 39.9150);
            fix.setLongitude(uid == 10003 ? 121.4737 : 116.4160);
            fix.setTime(System.currentTimeMillis());
            shadowOf(device).simulateLocation(fix);
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Waits until the holder's latitude equals this fix, so a location left from the
            // previous run is not taken for the new one.
            await(() -> AppHolder.getInstance().getLocation() != null
                    && AppHolder.getInstance().getLocation().latitude == fix.getLatitude());
            // The fix is also saved as JSON under "last_location" and copied into the request
            // header model, and both must carry the new longitude.
            LocationModel saved = new Gson().fromJson(SpUtil.getString(app(), "last_location"), LocationModel.class);
            assertEquals(fix.getLongitude(), saved.longitude, 1e-9);
            assertEquals(fix.getLongitude(), HeadersBase.getHeaderModel().location.longitude, 1e-9);

            tap(controller.get().findViewById(R.id.bottom_navigation_02)); // 附近
            MainNavFragment02_01 nearby = fragment(controller.get(), MainNavFragment02_01.class);
            row(() -> nearby.binding.recyclerView, "阿杰"); // the first page
            // autoRefresh forces a new first-page request, sent with the header that now holds
            // this fix; the await steps the clock until the layout is idle.
            assertTrue(nearby.binding.refreshLayout.autoRefresh());
            await(() -> {
                advance(100);
                return nearby.binding.refreshLayout.getState() == RefreshState.None;
            });
            assertEquals(uid, nearby.adapter.getData().get(0).uid); // measured from the fix the header carried
            // A distance under 1 shows the list was measured from the device's fix, not from the
            // place the server keeps for the logged-in user.
            assertTrue(nearby.adapter.getData().get(0).distance < 1);
            // Destroyed so the next run's setup starts from a new lifecycle and reads the next
            // fix.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void noProviderGivingAFixRunsTheFailureCallback() {
        setLocation(true, true); // on, but the device has no fix yet
        String[] failed = new String[1];
        // Installs a subclass as the static instance whose onLocationFailed only records the
        // message, so the test can read what was reported.
        manager.LocationManager.instance = new manager.LocationManager() {
            @Override
            public void onLocationFailed(String msg) {
                failed[0] = msg;
            }
        };
        openMain("13800000001");
        setLocation(true, false); // both providers go off before a fix comes
        await(() -> failed[0] != null);
        assertEquals("定位失败，GPS和网络定位都已关闭", failed[0]);
        // A failed fix leaves no location stored in the holder.
        assertNull(AppHolder.getInstance().getLocation());
    }

    @Test
    public void messagesListOpensChatAndLongPressMarksStickiesDeletes() {
        agreePrivacy();
        requireObjectBox();
        login("13800000003");
        // The older row has no unread messages and mtime 1000; the newer has 4 unread and mtime
        // 2000.
        ConversationTable older = conversation(10001, 0, "明天见", 1000);
        conversation(10002, 4, "晚上好", 2000);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.bottom_navigation_03).performClick();
        MainNavFragment03 messages = fragment(main, MainNavFragment03.class);

        // Tapping a conversation opens ChatActivity with the peer's account in "to_account".
        row(() -> messages.binding.conversationList, "晚上好").performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10002, chat.getIntExtra("to_account", 0));

        // long press "明天见": mark unread
        row(() -> messages.binding.conversationList, "明天见").performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // The long-press menu lists mark unread at 0, sticky at 1 and delete at 2, and the clicks
        // below rely on these positions.
        assertEquals(main.getString(R.string.mark_un_read), items.getAdapter().getItem(0));
        shadowOf(items).performItemClick(0);
        // Marking unread raises the stored count from 0 to 1.
        assertEquals(1, ConversationDao.box().get(older.id).unread_count);

        row(() -> messages.binding.conversationList, "明天见").performLongClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertTrue(ConversationDao.box().get(older.id).is_sticky);
        // Once sticky, the older conversation moves ahead of the newer one in the adapter.
        assertEquals(older.id, messages.conversationAdapter.getData().get(0).id);

        row(() -> messages.binding.conversationList, "明天见").performLongClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Delete asks first, and only the confirm dialog's button labelled R.string.delete removes
        // the row from the box.
        button(confirm, main.getString(R.string.delete)).performClick();
        assertNull(ConversationDao.box().get(older.id));
        // The list redraw is posted, so the clock moves on before checking that the row has gone.
        advance(100);
        assertNull(find(messages.binding.conversationList, "明天见"));
    }

    @Test
    public void meTabShowsProfileAndRowsOpenTheirScreens() {
        MainActivity main = openMain("13800000003");
        main.findViewById(R.id.bottom_navigation_04).performClick();
        MainNavFragment04 me = fragment(main, MainNavFragment04.class);
        // The me tab fills the nickname and shows the VIP tag for this logged-in member.
        assertEquals("晓晓", me.binding.nickname.getText().toString());
        assertTrue(me.binding.vipTag.isShown());

        // rows and screens pair by index: each click must start an activity whose class name ends
        // with the paired simple name, and a failure message names the screen expected.
        View[] rows = {me.binding.lay01, me.binding.memberCenter, me.binding.userBeans, me.binding.follow,
                me.binding.visitor, me.binding.myGift, me.binding.myDating, me.binding.setting,
                me.binding.about, me.binding.stickerStore, me.binding.helpFeedback};
        String[] screens = {"GiftIncomeActivity", "MemberCentreActivity", "CoinTopupActivity", "FollowActivity",
                "VisitorsActivity", "MyGiftActivity", "MyDatingActivity", "SettingActivity", "ChatActivity",
                "StickerStoreHomeActivity", "HelpFeedbackActivity"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // getNextStartedActivity pops each intent, so every step sees only what its own click
            // started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertTrue(screens[i], next.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void rules_recommendFailureLeavesTheEmptyViewAndATapReloads() {
        agreePrivacy();
        requireObjectBox(); // the main screen reads the conversations
        login("13800000001");
        // A port where nothing listens makes the first recommend request fail. The reload below
        // reaches the server once the property is reset, so the base address is read again for
        // each request.
        System.setProperty(ApiUrls.SERVER_PROPERTY, "http://127.0.0.1:1/"); // nothing answers there
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_navigation_02).performClick();
        MainNavFragment01_01 recommend = fragment(main, MainNavFragment01_01.class);
        await(() -> ShadowToast.showedToast(main.getString(R.string.network_request_error)));
        // The failed request leaves the adapter empty, and its empty layout shows the
        // empty_tips_05 text.
        assertTrue(recommend.adapter.getData().isEmpty());

        System.setProperty(ApiUrls.SERVER_PROPERTY, server.baseUrl());
        View empty = recommend.adapter.getEmptyLayout().getChildAt(0);
        assertEquals(main.getString(R.string.empty_tips_05), ((TextView) empty.findViewById(R.id.tv1)).getText().toString());
        // Tapping the empty view reloads, now from the test server, and the list fills.
        empty.performClick();
        row(() -> recommend.binding.recyclerView, "晓晓");
    }

    @Test
    public void rules_recommendLoadMoreAsksNextPageKeepsRowsAndRefreshStartsOver() {
        MainActivity main = openMain("13800000001");
        main.findViewById(R.id.bottom_navigation_02).performClick();
        MainNavFragment01_01 recommend = fragment(main, MainNavFragment01_01.class);
        row(() -> recommend.binding.recyclerView, "晓晓");
        // Row count after the first page, compared after the load-more and the refresh below.
        int rows = recommend.adapter.getData().size();

        assertTrue(recommend.binding.refreshLayout.autoLoadMore());
        await(() -> {
            advance(100);
            // Load-more moves page to 1; the server's next page is empty, so no rows are added.
            return recommend.page == 1 && recommend.binding.refreshLayout.getState() == RefreshState.None;
        });
        assertEquals(rows, recommend.adapter.getData().size()); // the empty next page leaves the rows

        assertTrue(recommend.binding.refreshLayout.autoRefresh());
        await(() -> {
            advance(100);
            // Refresh sets page back to 0 and replaces the rows rather than appending, so the
            // count stays the same.
            return recommend.page == 0 && recommend.binding.refreshLayout.getState() == RefreshState.None;
        });
        assertEquals(rows, recommend.adapter.getData().size());
    }

    @Test
    public void rules_nearbyWithNoKnownPlaceShowsTheServersRefusal() {
        setLocation(true, true);
        MainActivity main = openMain("13800000004"); // the server knows no place of this user
        MainNavFragment02_01 nearby = fragment(main, MainNavFragment02_01.class);
        // The server's refusal is shown as a toast; the fragment still hides loading, shows its
        // content and keeps an empty list.
        await(() -> ShadowToast.showedToast("无法获取位置"));
        assertEquals(View.VISIBLE, nearby.binding.contentView.getVisibility());
        assertEquals(View.GONE, nearby.binding.loadingView.getVisibility());
        assertTrue(nearby.adapter.getData().isEmpty());
    }

    @Test
    public void anotherAccountOnThisPhoneSeesOnlyItsOwnChatsBadgeAndWelcome() {
        agreePrivacy();
        requireObjectBox();
        login("13800000003");
        // This chat belongs to the first account only, and the second account must not see it.
        conversation(10002, 2, "晚上好", 2000);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.binding.itemQuit.performClick();
        StartAccountTest.quitItem(0); // 退出登录
        // Logout finishes asynchronously, so wait until the cache reports nobody logged in.
        await(() -> !UserCache.getInstance().isLoggedIn());

        MainActivity main = openMain("13800000004");
        main.findViewById(R.id.bottom_navigation_03).performClick();
        MainNavFragment03 messages = fragment(main, MainNavFragment03.class);
        advance(2000); // with no chats of this user's, the welcome is asked for
        assertNotNull(row(() -> messages.binding.conversationList, "欢迎来到"));
        // Only the welcome row: the first account's conversation is filtered out for this user.
        assertEquals(1, messages.conversationAdapter.getData().size());
        assertNotNull(find(main.mNavigation, "1")); // the badge counts the welcome alone
        // Destroyed so openMain below builds a fresh activity, overwriting controller, for the
        // first account.
        controller.pause().stop().destroy();

        main = openMain("13800000003"); // back to the first account
        main.findViewById(R.id.bottom_navigation_03).performClick();
        MainNavFragment03 first = fragment(main, MainNavFragment03.class);
        assertNotNull(row(() -> first.binding.conversationList, "晚上好"));
        // Back on the first account, only its own conversation is listed; the other account's
        // welcome does not carry over.
        assertEquals(1, first.conversationAdapter.getData().size());
    }

    @Test
    public void rules_messagesTabSparesServiceAccountAndFollowsImStatusAndPushBanner() {
        agreePrivacy();
        requireObjectBox();
        login("13800000003");
        // Row for account 10000: its long press must be consumed yet open no menu dialog.
        conversation(10000, 1, "欢迎来到", 3000);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled, the messages tab shows its push banner.
        shadowOf(nm).setNotificationsEnabled(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.bottom_navigation_03).performClick();
        MainNavFragment03 messages = fragment(main, MainNavFragment03.class);

        // Holding the latest dialog from before lets assertSame prove that the long press returned
        // true without showing a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(row(() -> messages.binding.conversationList, "欢迎来到").performLongClick());
        assertSame(before, ShadowDialog.getLatestDialog());

        String online = main.getString(R.string.bottom_navigation_title_03);
        // The title shows the online text only once the IM client reports ONLINE; logging the
        // client out switches it to not_connected.
        await(() -> online.equals(messages.getTitleView().getText().toString()) && ImConnectionManager.getInstance().getClient().getConnectStatus() == TIMConnectStatus.ONLINE);
        ImConnectionManager.getInstance().logoutClient();
        await(() -> main.getString(R.string.not_connected).equals(messages.getTitleView().getText().toString()));

        controller.pause().resume(); // resuming logs the IM in again; the banner is checked again
        await(() -> online.equals(messages.getTitleView().getText().toString()));
        // The banner is still shown because notifications are still off.
        assertTrue(messages.binding.pushNoticeBanner.isShown());
        // Closing hides the banner at once and keeps it hidden across the resume below.
        messages.binding.pushNoticeClose.performClick();
        assertFalse(messages.binding.pushNoticeBanner.isShown());
        controller.pause().resume();
        assertFalse(messages.binding.pushNoticeBanner.isShown()); // closed less than an hour ago
    }

    /** Pulls the list up for more and waits until the request has come back. */
    static void loadMore(SmartRefreshLayout list) {
        // autoLoadMore must start and return true; the wait then steps the clock 100 ms at a time
        // until the layout is idle, whether the request succeeded or failed.
        assertTrue(list.autoLoadMore());
        await(() -> {
            advance(100);
            return list.getState() == RefreshState.None;
        });
    }

    /** Points the app at a path the server does not serve (down), or back at the server. */
    static void serverDown(boolean down) {
        // The "down/" path makes every request miss on the same running server, so calling again
        // with false restores it at once.
        System.setProperty(ApiUrls.SERVER_PROPERTY, server.baseUrl() + (down ? "down/" : ""));
    }

    @Test
    public void rules_loadMoreAfterAFailedOneAsksForTheSamePage() {
        setLocation(true, true);
        MainActivity main = openMain("13800000001");
        MainNavFragment01_01 recommend = fragment(main, MainNavFragment01_01.class);
        row(() -> recommend.binding.recyclerView, "晓晓");
        // With the server down, the load-more below fails and must not move page on.
        serverDown(true);
        loadMore(recommend.binding.refreshLayout);
        serverDown(false);
        loadMore(recommend.binding.refreshLayout);
        assertEquals(1, recommend.page); // the failed page was asked again, not the one after it

        tap(main.findViewById(R.id.bottom_navigation_02)); // 附近
        MainNavFragment02_01 nearby = fragment(main, MainNavFragment02_01.class);
        row(() -> nearby.binding.recyclerView, "阿杰");
        serverDown(true);
        loadMore(nearby.binding.refreshLayout);
        serverDown(false);
        loadMore(nearby.binding.refreshLayout);
        // The same rule holds for the nearby list: after a failed load-more, the retry asks for
        // page 1 again.
        assertEquals(1, nearby.page);
    }

    @Test
    public void rules_emptyFirstPagesShowTheEmptyViewThatReloads() {
        setLocation(true, true);
        agreePrivacy();
        requireObjectBox();
        login("13800000001");
        // Counts the blacklist replies; all three must land before the main screen starts, so its
        // first pages come back empty.
        AtomicInteger blocked = new AtomicInteger();
        for (int uid : new int[]{10002, 10003, 10004}) {
            new AddBlacklistRequest() {
                @Override
                public void onPostExecute(BlacklistModel model) {
                    blocked.incrementAndGet();
                }
            }.request(uid);
        }
        await(() -> blocked.get() == 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String tips = main.getString(R.string.empty_tips_05);
        MainNavFragment01_01 recommend = fragment(main, MainNavFragment01_01.class);
        // Each tap on the empty view reloads; the reply is empty again, so the tips must come
        // back, and tapping twice shows the reloaded empty view still works.
        tap(row(() -> recommend.binding.recyclerView, tips)); // the reply is empty again
        tap(row(() -> recommend.binding.recyclerView, tips));

        tap(main.findViewById(R.id.bottom_navigation_02)); // 附近
        // Advancing 1000 ms lets the pager's switch to the nearby tab run.
        advance(1000);
        main.mViewPager.computeScroll(); // the frame the host does not draw ends the pager's scroll
        MainNavFragment02_01 nearby = fragment(main, MainNavFragment02_01.class);
        tap(row(() -> nearby.binding.recyclerView, tips));
        tap(row(() -> nearby.binding.recyclerView, tips));
    }
}
