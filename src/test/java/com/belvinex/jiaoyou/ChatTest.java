/*
 * Drives the chat screen and the IM layer end to end. Tests log ME in, may bring the IM connection
 * online, open ChatActivity, and then check the adapter, the database through the DAOs, and what a
 * Peer receives over the relay's plain-text socket. Setup clears the chat singletons, subscribes
 * Events and drains whatever is queued for ME. Teardown closes every controller in screens, drops
 * the client and drains PEER, so no message or connection carries into the next test. The helpers
 * find shown views by class and text, seed rows straight through the DAOs and build a MsgData for
 * each message kind.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.ImConnectionManager;
import app.chat.ImMessageDispatcher;
import app.chat.LocalMessageDispatcher;
import app.chat.LoveBellDialog;
import com.belvinex.jiaoyou.activity.AboutActivity;
import com.belvinex.jiaoyou.activity.ChatActivity;
import com.belvinex.jiaoyou.activity.ChatImagePreviewActivity;
import com.belvinex.jiaoyou.activity.LocationMapActivity;
import com.belvinex.jiaoyou.activity.MainActivity;
import com.belvinex.jiaoyou.activity.ShareLocationActivity;
import com.belvinex.jiaoyou.db.table.BeBlacklistTable;
import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.IMessageTable;
import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.db.table.StickersTable;
import com.belvinex.jiaoyou.dialog.CoinTopupBottomSheetDialog;
import com.belvinex.jiaoyou.dialog.GiftStoreBottomSheetDialog;
import com.belvinex.jiaoyou.dialog.MemberBottomSheetDialog;
import com.belvinex.jiaoyou.im.bean.IMCommandData;
import com.belvinex.jiaoyou.im.bean.IMLoveBellData;
import com.belvinex.jiaoyou.im.bean.IMReadData;
import com.belvinex.jiaoyou.im.bean.IMRecallData;
import com.belvinex.jiaoyou.im.bean.IMUserData;
import com.belvinex.jiaoyou.im.bean.Imessage;
import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.im.bean.NoticeMsgModel;
import com.belvinex.jiaoyou.model.LocationModel;
import com.belvinex.jiaoyou.model.MapInfoModel;
import com.belvinex.jiaoyou.model.PoiModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.tim.model.enums.TIMConnectStatus;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import dao.BlacklistDao;
import dao.ConversationDao;
import dao.MessageDao;
import dao.NoticeDao;
import db.ContactDao;
import event.AddMessageEvent;
import event.ChatMessageInitChangeEvent;
import event.ConversationChangeEvent;
import event.UpdateChatConversationInfoEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import manager.AppHolder;
import manager.ChatPayManager;
import manager.LocationManager;
import manager.UserCache;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import storage.StoragePaths;
import util.MessageListUtil;

/** The chat screen, sending, receiving over IM, message actions, gifts. */
public class ChatTest extends AppTest {
    /**
     * ME is the account that 13800000001 logs in as; session keys are built as ME + "_" + peer,
     * for example 10001_10002.
     */
    static final int ME = 10001, PEER = 10002;
    /**
     * Every controller opened through openChat or added by a test; closeScreens closes them so no
     * activity outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Collects every EventBus post during a test; it is registered in resetChat and unregistered
     * in closeScreens.
     */
    private final Events events = new Events();

    @Before
    public void resetChat() {
        // The client is torn down before the instance is nulled, so the last test's connection is
        // not left open behind a dropped reference.
        ImConnectionManager.getInstance().destroyClient();
        ImConnectionManager.instance = null;
        LocalMessageDispatcher.instance = null;
        ChatPayManager.instance = null;
        LoveBellDialog.instance = null;
        LocationManager.instance = null;
        EventBus.getDefault().register(events);
        new Peer(ME).exchange(); // nothing left waiting on the relay from other tests
    }

    @After
    public void closeScreens() {
        EventBus.getDefault().unregister(events);
        // pause, stop and then destroy follow the lifecycle order from the resumed state that
        // setup leaves.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        ImConnectionManager.getInstance().destroyClient();
        // Drains what was sent to PEER during this test, so a later Peer(PEER).await cannot match
        // an old message.
        new Peer(PEER).exchange();
    }

    void loginMe() {
        agreePrivacy();
        requireObjectBox();
        login("13800000001");
    }

    /** The IM connection, as MainActivity makes it. */
    static void imOnline() {
        // The login finishes asynchronously. The wait ends only when a client exists and reports
        // ONLINE, because a send made before that is stored as failed (see failedMessageIsResent).
        ImConnectionManager.getInstance().loginCurrentUser();
        await(() -> ImConnectionManager.getInstance().getClient() != null
                && ImConnectionManager.getInstance().getClient().getConnectStatus() == TIMConnectStatus.ONLINE);
    }

    /** Opens the chat as the conversation row does; waits for its conversation info. */
    ChatActivity openChat(int account) {
        Intent intent = new Intent(app(), ChatActivity.class).putExtra("to_account", account)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screens.add(c);
        ChatActivity chat = c.get();
        // conversationInfo comes from a server request; tests that check the title, the price or
        // the pay gate need it first.
        await(() -> chat.conversationInfo != null);
        // Lets delayed UI work queued during setup run before the test looks at the screen.
        advance(100);
        return chat;
    }

    /** Stores a conversation with ME and n messages from the peer, one a minute, the last a minute ago. */
    static ConversationTable seed(int peer, int n) {
        ConversationTable conv = new ConversationTable();
        // Uses the same key format the dispatcher and the DAOs use for the ME conversation with
        // this peer.
        conv.session_id = ME + "_" + peer;
        conv.to_account = peer;
        conv.mtime = System.currentTimeMillis();
        ConversationDao.update(conv);
        // For n = 25, message i is sent at now − (25 − i) minutes, so 消息0 is 25 minutes old and
        // 消息24 one minute old, in send order.
        long start = System.currentTimeMillis() - n * 60_000L;
        for (int i = 0; i < n; i++) put(conv, UUID.randomUUID().toString(), 0, "消息" + i, start + i * 60_000L);
        return conv;
    }

    static IMessageTable put(ConversationTable conv, String msgId, int type, String content, long sendTime) {
        IMessageTable m = new IMessageTable();
        m.msgId = msgId;
        m.msgType = type;
        m.content = content;
        // sender_uid is the peer, so seeded messages read as incoming unless a test changes it.
        m.sender_uid = conv.to_account;
        m.sendTime = m.createTime = sendTime;
        // status 1 is the status a delivered message reaches in textPassesPayGateAndReachesPeer.
        m.status = 1;
        // The message is linked to its conversation before it is saved, so queries by conversation
        // id find it.
        m.conversation.setTarget(conv);
        MessageDao.update(m);
        return m;
    }

    static void type(ChatActivity chat, String text) {
        // Only shown views match, so the toolbar must be in its text-input state, with the button
        // labelled 发送 visible.
        find(chat.binding.chatToolbar, EditText.class, v -> true).setText(text);
        find(chat.binding.chatToolbar, Button.class, v -> "发送".contentEquals(v.getText())).performClick();
    }

    /**
     * Searches depth first, testing the root before its children and the children in index order,
     * so the first shown match in layout order wins. isShown also checks ancestors, so anything
     * under a hidden parent never matches.
     */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && root.isShown() && match.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type, match);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView text(View root, String text) {
        return find(root, TextView.class, v -> text.contentEquals(v.getText()));
    }

    /** Taps the nearest clickable view around text. */
    static void tapText(View root, String text) {
        // Climbs from the label to the first ancestor with a click listener, because rows often
        // put the listener on a container rather than on the text.
        View v = text(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        advance(100);
    }

    static View row(ChatActivity chat, int position) {
        RecyclerView list = chat.binding.recyclerView;
        // RecyclerView binds holders only for rows near the viewport, so it scrolls first and then
        // advances, letting layout run before findViewHolderForAdapterPosition looks for the row.
        list.scrollToPosition(position);
        advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<IMessageTable> stored(ConversationTable conv) {
        // Returns every message, in send order, which the test that opens at index 10 relies on.
        return MessageDao.queryAfter(conv.id, 0);
    }

    static MsgData chatMsg(int from, int to, String content) {
        Imessage m = new Imessage();
        // A new UUID for each call keeps messages apart; dispatching the same object twice stores
        // it once, so repeats are recognised by this id.
        m.msgId = UUID.randomUUID().toString();
        m.content = content;
        m.toAccount = m.actualToAccount = to;
        m.sendUid = from;
        m.status = 1;
        MsgData d = new MsgData();
        d.imessage = m;
        return d;
    }

    /** Another account on the IM relay stand-in: sends as that account and keeps what reaches it. */
    static class Peer {
        final int uid;
        /**
         * Every MSG line the relay returned, across all exchanges, oldest first; the list is never
         * cleared.
         */
        final List<MsgData> received = new ArrayList<>();

        Peer(int uid) {
            this.uid = uid;
        }

        /** Login, the sends to ME, logout; keeps whatever waited for this account. */
        void exchange(MsgData... sends) {
            // The relay takes newline-separated text commands: LOGIN with the uid and a token, one
            // SEND per message, then LOGOUT. After LOGOUT the relay must close the connection,
            // because the reply is read to the end of the stream.
            StringBuilder out = new StringBuilder("LOGIN " + uid + " token\n");
            for (MsgData d : sends) {
                // Every send is addressed from this peer to ME, overwriting whatever the caller
                // set.
                d.fromUid = uid;
                d.toUid = ME;
                // A zero timestamp is replaced with the current time; a caller may set its own
                // instead.
                if (d.timestamp == 0) d.timestamp = System.currentTimeMillis();
                // By default userData holds this uid and the server's nickname for it, which the
                // app then stores as the contact.
                if (d.userData == null) {
                    d.userData = new IMUserData();
                    d.userData.uid = uid;
                    d.userData.nickname = server.user(uid).nickname;
                }
                // The JSON is Base64-encoded so the payload has no spaces or newlines to break the
                // line format.
                String payload = Base64.getEncoder().encodeToString(new Gson().toJson(d).getBytes(UTF_8));
                // Line form: SEND, a random packet id, the receiver, and the payload.
                out.append("SEND ").append(UUID.randomUUID()).append(' ').append(ME).append(' ').append(payload).append('\n');
            }
            out.append("LOGOUT\n");
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), server.imPort())) {
                // A five-second read timeout makes the exchange throw instead of hanging if the
                // relay never closes.
                s.setSoTimeout(5000);
                s.getOutputStream().write(out.toString().getBytes(UTF_8));
                for (String line : new String(s.getInputStream().readAllBytes(), UTF_8).split("\n")) {
                    String[] p = line.split(" ");
                    // A delivered message comes as five space-separated fields with Base64 JSON in
                    // the fifth; every other reply line is ignored.
                    if (p.length == 5 && "MSG".equals(p[0])) {
                        received.add(new Gson().fromJson(new String(Base64.getDecoder().decode(p[4]), UTF_8), MsgData.class));
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /** Waits for a message that matches. */
        MsgData await(Predicate<MsgData> match) {
            // A one-element array lets the lambda pass the match back out.
            MsgData[] found = new MsgData[1];
            AppTest.await(() -> {
                // Each poll logs in again, draining newly queued messages into received, and then
                // scans all of received, so the last match wins.
                exchange();
                for (MsgData d : received) if (match.test(d)) found[0] = d;
                return found[0] != null;
            });
            return found[0];
        }
    }

    @Test
    public void chatOpensWithHistoryPagesAndContact() {
        loginMe();
        ConversationTable conv = seed(PEER, 25);
        ChatActivity chat = openChat(PEER);

        // With 25 seeded and a first page of 20, the screen shows the newest twenty, 消息5 through
        // 消息24.
        assertEquals(20, chat.messageAdapter.getItemCount());
        assertEquals("消息5", chat.messageAdapter.getItem(0).content);
        assertEquals("消息24", chat.messageAdapter.getItem(19).content);
        await(() -> "阿杰".contentEquals(chat.titleView.getText()));
        // Matches the 10 coins one text costs in textPassesPayGateAndReachesPeer, where 500
        // becomes 490.
        assertEquals(10, ChatPayManager.getInstance().getMsgCoinPrice());

        // pull down: the five older ones come in above
        chat.binding.refreshLayout.autoRefresh(0);
        // autoRefresh(0) starts the pull with no delay, and 2000 ms lets the delayed refresh and
        // the page load run.
        advance(2000);
        assertEquals(25, chat.messageAdapter.getItemCount());
        assertEquals("消息0", chat.messageAdapter.getItem(0).content);
        // The screen's conversation is the seeded row, not a new one made for the peer.
        assertEquals(conv.id, chat.conversation.id);
    }

    @Test
    public void chatOpenedAtAMessagePullsInTheOlderOnes() {
        loginMe();
        ConversationTable conv = seed(PEER, 25);
        // The extra is the database id of 消息10, index 10 in send order: the first page holds the
        // 15 messages from there on, and the refresh brings in the ten older ones.
        Intent intent = new Intent(app(), ChatActivity.class).putExtra("to_account", PEER)
                .putExtra("to_top_imessage_id", stored(conv).get(10).id);
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screens.add(c);
        ChatActivity chat = c.get();
        assertEquals("消息10", chat.messageAdapter.getItem(0).content);
        chat.binding.refreshLayout.autoRefresh(0);
        advance(2000);
        assertEquals(25, chat.messageAdapter.getItemCount());
    }

    @Test
    public void cameraRefusedBelowAndroid10PointsToSettings() {
        loginMe();
        ChatActivity chat = openChat(PEER);
        // SDK_INT is a static field, so finally puts it back to 35 even if the tap fails, and
        // later tests do not run at the lower level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            tap(chat.findViewById(R.id.menu_camera));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length); // camera and storage
        // -1 is PackageManager.PERMISSION_DENIED for each of the three permissions.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        assertTrue(MoneyTest.texts(ShadowDialog.getLatestDialog()).contains(chat.getString(R.string.permission_content_06)));
    }

    @Test
    public void invalidAccountShowsErrorDialog() {
        loginMe();
        // The intent has no to_account extra, so setup shows the error dialog and never builds the
        // adapter.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class)).setup();
        screens.add(c);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(text(dialog.getWindow().getDecorView(), app().getString(R.string.users_account_error)));
        assertNull(c.get().messageAdapter);
        find(dialog.getWindow().getDecorView(), Button.class, b -> app().getString(R.string.ok).contentEquals(b.getText())).performClick();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void textPassesPayGateAndReachesPeer() {
        loginMe();
        imOnline();
        ChatActivity chat = openChat(PEER);
        type(chat, "你好");
        // Runs the send's posted follow-up so the row is in the adapter.
        advance(100);

        assertEquals(1, chat.messageAdapter.getItemCount());
        assertNotNull(text(row(chat, 0), "你好"));
        // The Peer sees only what the relay queued for PEER, so this checks delivery and not just
        // the local row.
        MsgData got = new Peer(PEER).await(d -> d.imessage != null && "你好".equals(d.imessage.content));
        assertEquals(ME, got.imessage.sendUid);
        assertEquals(490, got.userData.coinNum); // 500 coins less one message
        IMessageTable sent = MessageDao.findByMsgId(got.imessage.msgId);
        // Once the send completes, the stored row has status 1 and a packet id.
        assertEquals(1, sent.status);
        assertNotNull(sent.packetId);

        type(chat, "   "); // blank: nothing is sent
        advance(100);
        assertEquals(1, chat.messageAdapter.getItemCount());
    }

    @Test
    public void payGateRefusesWithSheetsAndThrottles() {
        agreePrivacy();
        requireObjectBox();
        login("13800000004"); // 大宇: too few coins for a message
        UsersModel me = server.user(10004);
        int coins = me.wallet.coinNum;
        me.wallet.coinNum = 5;
        try {
            ChatActivity chat = openChat(PEER);
            ChatPayManager pay = ChatPayManager.getInstance();
            pay.setFreeCount(0); // the free messages are used up
            type(chat, "hi");
            // With no free messages and 5 coins, under the 10 a text costs, the send opens the
            // top-up sheet instead.
            assertTrue(ShadowDialog.getLatestDialog() instanceof CoinTopupBottomSheetDialog);

            me.chatPayModel = 1; // members-only chat for this user
            // Nulling the field and posting the event makes the screen fetch the conversation info
            // again, so the wait shows the new pay mode has loaded.
            chat.conversationInfo = null;
            EventBus.getDefault().post(new UpdateChatConversationInfoEvent());
            await(() -> chat.conversationInfo != null);
            // Zeroed again after the refetch so no free allowance can let this send through.
            pay.setFreeCount(0);
            type(chat, "hi");
            assertTrue(ShadowDialog.getLatestDialog() instanceof MemberBottomSheetDialog);

            // Free and not stopped by cost, the send reaches the throttle: a thaw time a minute
            // ahead makes it toast frequentSendMsgTips.
            pay.setFree(true);
            chat.conversationInfo.frequentThawTime = System.currentTimeMillis() + 60_000;
            chat.conversationInfo.frequentSendMsgTips = "发送太频繁";
            type(chat, "hi");
            advance(100);
            assertEquals("发送太频繁", ShadowToast.getTextOfLatestToast());
            // None of the three sends was stored.
            assertEquals(0, MessageDao.box().count());
        } finally {
            me.wallet.coinNum = coins;
            me.chatPayModel = 0;
        }
    }

    @Test
    public void payGateLetsFreeMembersAndPayersThrough() {
        agreePrivacy();
        requireObjectBox();
        login("13800000003"); // 晓晓: a member with 20 coins
        ChatActivity chat = openChat(PEER);
        ChatPayManager pay = ChatPayManager.getInstance();
        assertTrue(pay.isFree()); // members chat free here
        pay.setFreeCount(0);
        type(chat, "免费");
        pay.setFree(false);
        UserCache.getInstance().getUser().chatPayModel = 1; // members' chat: a member passes
        type(chat, "会员");
        UserCache.getInstance().getUser().chatPayModel = 0; // coins' chat: 20 coins pay for one
        type(chat, "金币");
        advance(100);
        List<String> sent = new ArrayList<>();
        for (IMessageTable m : chat.messageAdapter.getData()) sent.add(m.content);
        // All three pass, in send order: the free one, the members-only one by membership, and the
        // coin one paid from 20 coins.
        assertEquals(Arrays.asList("免费", "会员", "金币"), sent);
    }

    @Test
    public void blacklistedPeerGetsStatus7AndATip() {
        loginMe();
        imOnline();
        BeBlacklistTable b = new BeBlacklistTable();
        // This saved row for PEER is what makes the send below end with status 7 and a tip row.
        b.uid = PEER;
        BlacklistDao.save(b);
        ChatActivity chat = openChat(PEER);
        type(chat, "还在吗");
        advance(100);

        // The sent text is followed by a tip row of msgType 7 whose text is
        // im_message_center_tips_01.
        assertEquals(2, chat.messageAdapter.getItemCount());
        assertEquals(7, chat.messageAdapter.getItem(0).status);
        assertEquals(7, chat.messageAdapter.getItem(1).msgType);
        assertNotNull(text(row(chat, 1), app().getString(R.string.im_message_center_tips_01)));
        Peer peer = new Peer(PEER);
        peer.exchange();
        // The relay queued nothing for PEER, so the message never left the device.
        assertTrue(peer.received.isEmpty());
    }

    @Test
    public void stickerFromTheBarIsSent() {
        loginMe();
        imOnline();
        StickerPacksTable pack = new StickerPacksTable();
        pack.id = 7;
        pack.name = "兔子";
        StoragePaths.packsBox().put(pack); // as the download stores a pack
        for (String name : new String[]{"开心", "难过"}) {
            StickersTable sticker = new StickersTable();
            sticker.name = name;
            // Sticker images are served from the server's object storage under sticker/<name>.png.
            sticker.uri = server.ossUrl() + "sticker/" + name + ".png";
            pack.sticker.add(sticker);
        }
        StoragePaths.saveStickerPack(pack); // a downloaded pack
        ChatActivity chat = openChat(PEER);
        chat.findViewById(R.id.menu_sticker).performClick();
        // The sticker view is found by its content description, which carries the sticker's name.
        find(chat.binding.chatToolbar, android.widget.ImageView.class, v -> "难过".contentEquals(v.getContentDescription())).performClick();

        // msgType 3 is the sticker message: content holds its name and stickerUri its image.
        MsgData got = new Peer(PEER).await(d -> d.imessage != null && d.imessage.msgType == 3);
        assertEquals("难过", got.imessage.content);
        assertTrue(got.imessage.stickerUri.endsWith("sticker/难过.png"));
    }

    @Test
    public void imageAndVoiceAreUploadedFirst() throws Exception {
        loginMe();
        imOnline();
        ChatActivity chat = openChat(PEER);
        File png = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40x30 PNG, so the stored imgW and the uploaded size can be checked against
            // known values.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setMimeType("image/png");
        media.setSize(png.length());
        ChatActivity.sendImageOf(chat, media); // the album's result

        MsgData got = new Peer(PEER).await(d -> d.imessage != null && d.imessage.msgType == 1);
        // The row is found by the msgId the peer received, which ties the stored copy to the
        // delivered one.
        IMessageTable image = MessageDao.findByMsgId(got.imessage.msgId);
        assertEquals(40, image.imgW);
        assertEquals(image.fileUrl, got.imessage.fileUrl);
        // The object at ossPath has the file's full byte length, so the whole image was uploaded
        // before the message went out.
        assertEquals(png.length(), server.ossObject(image.ossPath).length);

        // a voice under two seconds is dropped; a longer one is stored and its upload starts
        ChatActivity.startVoiceRecordingOf(chat);
        advance(1000);
        ChatActivity.finishVoiceRecordingOf(chat, false);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        ChatActivity.startVoiceRecordingOf(chat);
        // 3000 ms passes the two-second minimum; duration is only required to be at least 2, not
        // exactly 3.
        advance(3000);
        ChatActivity.finishVoiceRecordingOf(chat, false);
        advance(100);
        IMessageTable voice = chat.messageAdapter.getItem(chat.messageAdapter.getItemCount() - 1);
        assertEquals(2, voice.msgType);
        assertTrue(voice.duration >= 2);
        // Only the voice object's path is checked; the test does not wait for the upload to
        // finish.
        assertTrue(MessageDao.findByMsgId(voice.msgId).ossPath.startsWith("v2/chat/voice/"));
    }

    @Test
    public void locationFromShareScreenIsSent() {
        loginMe();
        imOnline();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ChatActivity chat = openChat(PEER);
        chat.findViewById(R.id.menu_location).performClick();
        // The location button starts ShareLocationActivity for a result; its intent is kept so the
        // reply can be delivered below.
        Intent share = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ShareLocationActivity.class.getName(), share.getComponent().getClassName());

        PoiModel poi = new PoiModel();
        poi.latitude = 39.9;
        poi.longitude = 116.4;
        poi.title = "天安门";
        poi.snippet = "北京市东城区";
        // The reply carries the chosen PoiModel under "poi"; the chat sends it as msgType 4, with
        // the title as addressTitle.
        shadowOf(chat).receiveResult(share, android.app.Activity.RESULT_OK, new Intent().putExtra("poi", poi));
        MsgData got = new Peer(PEER).await(d -> d.imessage != null && d.imessage.msgType == 4);
        assertEquals("天安门", got.imessage.addressTitle);
        assertEquals(116.4, got.imessage.longitude, 1e-9);
        advance(100);
        // The location row shows the snippet as its address line.
        assertNotNull(text(row(chat, 0), "北京市东城区"));
    }

    @Test
    public void peerMessagesAreStoredCountedRecalledAndRead() {
        loginMe();
        imOnline();
        Peer peer = new Peer(PEER);
        MsgData first = chatMsg(PEER, ME, "在吗");
        // Both messages go in one relay session; the wait ends when the first is stored and both
        // count as unread.
        peer.exchange(first, chatMsg(PEER, ME, "晚上好"));
        await(() -> MessageDao.findByMsgId(first.imessage.msgId) != null && ConversationDao.getUnreadTotal() == 2);

        ConversationTable conv = ConversationDao.findByKey(ME + "_" + PEER);
        // The conversation preview is the later of the two messages.
        assertEquals("晚上好", conv.content);
        assertEquals(2, stored(conv).size());
        // The nickname from the sender's userData was stored as a contact.
        assertEquals("阿杰", ContactDao.get(PEER).nickname);

        // the peer recalls its first message (one unread less) and reads mine
        IMessageTable mine = put(conv, "mine", 0, "嗨", System.currentTimeMillis());
        // isSend marks the row as mine, so the peer's read receipt applies to it.
        mine.isSend = true;
        MessageDao.update(mine);
        // The recall names the message by msgId; the receipt names who read.
        MsgData recall = new MsgData(), read = new MsgData();
        recall.recallData = new IMRecallData();
        recall.recallData.msgId = first.imessage.msgId;
        read.readData = new IMReadData();
        read.readData.fromUid = PEER;
        peer.exchange(recall, read);
        await(() -> MessageDao.findByMsgId(first.imessage.msgId).isRecall && MessageDao.findByMsgId("mine").msgIsRead);
        assertEquals(1, ConversationDao.getUnreadTotal());
        assertFalse(MessageDao.findByMsgId(first.imessage.msgId).msgIsRead); // the receipt marks my side only
    }

    @Test
    public void recalledLastMessageShowsInMessagesTab() {
        loginMe();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        // The third bottom tab shows the conversation list checked below; tap requires it to be on
        // screen.
        tap(main.get().findViewById(R.id.bottom_navigation_03));
        imOnline();
        MsgData hi = chatMsg(PEER, ME, "在吗"), recall = new MsgData();
        new Peer(PEER).exchange(hi);
        View list = main.get().findViewById(R.id.conversation_list);
        // Advancing inside the poll runs delayed list refreshes as well as tasks that are already
        // due.
        await(() -> { advance(20); return preview(list, "在吗") != null; });
        recall.recallData = new IMRecallData();
        recall.recallData.msgId = hi.imessage.msgId;
        new Peer(PEER).exchange(recall);
        // A recalled last message turns the row's preview into 消息已撤回.
        await(() -> { advance(20); return preview(list, "消息已撤回") != null; });
    }

    /** The 消息 tab's row whose preview ends with text. */
    static TextView preview(View list, String text) {
        // endsWith, because the preview may carry a prefix before the message text.
        return find(list, TextView.class, v -> v.getText().toString().endsWith(text));
    }

    @Test
    public void noticesAndCommandsAreHandled() {
        loginMe();
        imOnline();
        ConversationTable conv = seed(PEER, 2);
        // The older of the two seeded messages, the one IMSG_DELETE removes.
        IMessageTable doomed = stored(conv).get(0);
        int coins = server.user(ME).wallet.coinNum;
        String signature = server.user(ME).signature;
        server.user(ME).wallet.coinNum = coins + 100; // a top-up paid elsewhere
        server.user(ME).signature = "资料已在别处修改";
        try {
            MsgData notice = new MsgData();
            notice.noticeMessage = new NoticeMsgModel();
            notice.noticeMessage.msgId = "n1";
            notice.noticeMessage.content = "有人关注了你";
            MsgData blacklist = command("BE_BLACKLIST", "{\"uid\":" + PEER + "}");
            MsgData delete = command("IMSG_DELETE", doomed.msgId);
            // The notice is sent twice to show that a repeat counts once; PAY_COIN, UPDATE_USER
            // and UPDATE_LOCATION carry no content.
            new Peer(PEER).exchange(notice, notice, blacklist, delete, command("PAY_COIN", null), command("UPDATE_USER", null),
                    command("UPDATE_LOCATION", null));
            // Each condition is one command's effect: one unread notice despite two sends, PEER
            // blacklisted, the message deleted, and the balance and signature read back from the
            // server.
            await(() -> NoticeDao.getUnreadCount() == 1 && BlacklistDao.contains(PEER)
                    && MessageDao.findByMsgId(doomed.msgId) == null
                    && UserCache.getInstance().getUser().wallet.coinNum == coins + 100
                    && "资料已在别处修改".equals(UserCache.getInstance().getUser().signature)
                    && LocationManager.getInstance().presenter != null); // a new fix is asked for
            // Deleting the older message leaves the preview on the newer one, 消息1.
            assertEquals("消息1", ConversationDao.findByKey(ME + "_" + PEER).content);

            // clearing (type 4) removes the conversation
            new Peer(PEER).exchange(command("CONVERSATION_CLEAR", "{\"type\":4,\"uid\":" + PEER + "}"));
            await(() -> !ConversationDao.exists(ME + "_" + PEER));
            // Removing the conversation removes its messages too.
            assertEquals(0, MessageDao.box().count());
        } finally {
            server.user(ME).wallet.coinNum = coins;
            server.user(ME).signature = signature;
        }
    }

    /**
     * content is the command's argument: JSON for BE_BLACKLIST and CONVERSATION_CLEAR, a msgId for
     * IMSG_DELETE, and null when none is needed.
     */
    static MsgData command(String command, String content) {
        MsgData d = new MsgData();
        d.commandData = new IMCommandData();
        d.commandData.command = command;
        d.commandData.content = content;
        return d;
    }

    @Test
    public void loveBellPopsUpAndReportsEachClose() {
        loginMe();
        imOnline();
        // An ordinary screen is in front, so the dialog appears over a screen that has nothing to
        // do with chat.
        ActivityController<?> about = Robolectric.buildActivity(AboutActivity.class).setup();
        screens.add(about);
        int before = server.loveBellReports.size();
        // Reasons 1 to 3 use index reason − 1: the close button, the chat button, and no tap at
        // all, with the dialog left open while 30 s pass.
        String[] ids = {"close", "chat_btn", null};
        MsgData bell = new MsgData();
        bell.loveBellData = new IMLoveBellData();
        bell.loveBellData.uid = PEER;
        bell.loveBellData.nickname = "阿杰";
        for (int reason = 1; reason <= 3; reason++) {
            new Peer(PEER).exchange(bell);
            await(() -> LoveBellDialog.getInstance().dialog != null && LoveBellDialog.getInstance().dialog.isShowing());
            View dialog = LoveBellDialog.getInstance().dialog.getWindow().getDecorView();
            assertNotNull(text(dialog, "阿杰"));
            if (ids[reason - 1] != null) {
                dialog.findViewById(app().getResources().getIdentifier(ids[reason - 1], "id", app().getPackageName())).performClick();
            } else {
                advance(30_000);
            }
            // Each close adds exactly one report; n is a final local so the lambda can use it.
            int n = before + reason;
            await(() -> server.loveBellReports.size() == n);
            // A report reads sender -> receiver: reason, for example "10001 -> 10002: 2" for the
            // chat button.
            assertEquals(ME + " -> " + PEER + ": " + reason, server.loveBellReports.get(n - 1));
            // Only the chat button goes on to open ChatActivity for the bell's uid.
            if (reason == 2) {
                Intent next = shadowOf(app()).getNextStartedActivity();
                assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(PEER, next.getIntExtra("to_account", 0));
            }
        }
    }

    @Test
    public void copyRecallAndDelete() {
        loginMe();
        imOnline();
        // One incoming message sits at row 0, and the two texts sent below take rows 1 and 2.
        seed(PEER, 1);
        ChatActivity chat = openChat(PEER);
        type(chat, "你好呀");
        type(chat, "删掉我");
        advance(100);

        // an old incoming message: copy and delete only
        row(chat, 0).findViewById(R.id.message_text).performLongClick();
        assertEquals(Arrays.asList("复制", "删除"), items());

        pick(row(chat, 1), "复制");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好呀", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app().getString(R.string.copy_text_success), ShadowToast.getTextOfLatestToast());

        IMessageTable recalled = chat.messageAdapter.getItem(1);
        // Recall is offered on my own text; the peer gets a recallData with the same msgId, and
        // the row turns into the recall notice.
        pick(row(chat, 1), "撤回");
        MsgData got = new Peer(PEER).await(d -> d.recallData != null);
        assertEquals(recalled.msgId, got.recallData.msgId);
        assertNotNull(text(row(chat, 1), "消息已撤回"));

        IMessageTable deleted = chat.messageAdapter.getItem(2);
        pick(row(chat, 2), "删除");
        // Three rows less the deleted one.
        assertEquals(2, chat.messageAdapter.getItemCount());
        assertNull(MessageDao.findByMsgId(deleted.msgId));
        assertEquals("消息已撤回", ConversationDao.findByKey(ME + "_" + PEER).content); // the last one left
    }

    static List<String> items() {
        // The action menu is an AlertDialog list whose adapter items are the labels, in order.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) labels.add(String.valueOf(d.getListView().getAdapter().getItem(i)));
        return labels;
    }

    /** Long-presses the bubble of a text row and picks the action. */
    static void pick(View row, String action) {
        row.findViewById(R.id.message_text).performLongClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, items().indexOf(action), 0);
        advance(100);
    }

    @Test
    public void failedMessageIsResent() {
        loginMe();
        ChatActivity chat = openChat(PEER); // no IM connection yet
        type(chat, "第一条");
        // A second message, so the failed first one has something to move below when it is resent.
        type(chat, "离线消息");
        advance(100);
        IMessageTable failed = chat.messageAdapter.getItem(0);
        // status 2 is a send that failed without a connection, and the row shows the send-fail
        // icon for it.
        assertEquals(2, failed.status);
        View icon = row(chat, 0).findViewById(R.id.message_send_fail);
        assertEquals(View.VISIBLE, icon.getVisibility());

        imOnline();
        // tap goes through the window, so the icon must really be on screen.
        tap(icon);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(text(ask.getWindow().getDecorView(), app().getString(R.string.resend_msg)));
        find(ask.getWindow().getDecorView(), Button.class, b -> app().getString(R.string.ok).contentEquals(b.getText())).performClick();
        Peer peer = new Peer(PEER);
        MsgData got = peer.await(d -> d.imessage != null);
        assertEquals("第一条", got.imessage.content);
        assertNotNull(MessageDao.findByMsgId(failed.msgId).packetId);
        assertEquals(1, MessageDao.findByMsgId(failed.msgId).status); // sent, as a first send
        assertEquals("第一条", chat.messageAdapter.getItem(1).content); // moved to the bottom
        assertFalse(row(chat, 1).findViewById(R.id.message_send_fail).isShown()); // nothing left to tap
        peer.exchange();
        // Exactly one message reached the peer: the resend, with no copy.
        assertEquals(1, peer.received.size());
        assertEquals("第一条", ConversationDao.findByKey(ME + "_" + PEER).content);
    }

    @Test
    public void rowsOpenPreviewMapRouteAndProfile() {
        loginMe();
        ConversationTable conv = seed(PEER, 0);
        long now = System.currentTimeMillis();
        // Rows in send order: img at 0, loc at 1, img2 at 2.
        put(conv, "img", 1, null, now - 2000);
        IMessageTable place = put(conv, "loc", 4, null, now - 1000);
        place.latitude = 31.2;
        place.addressTitle = "外滩";
        place.address = "上海市黄浦区";
        MessageDao.update(place);
        IMessageTable image2 = put(conv, "img2", 1, null, now - 500);
        ChatActivity chat = openChat(PEER);

        row(chat, 2).findViewById(R.id.message_img).performClick();
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(conv.id, preview.getLongExtra("conversation_id", -1));
        // The preview gets the conversation and the tapped image's row id, so it opens on the
        // second of the chat's two images.
        assertEquals(image2.id, preview.getLongExtra("id", -1));
        ActivityController<ChatImagePreviewActivity> pager =
                Robolectric.buildActivity(ChatImagePreviewActivity.class, preview).setup();
        screens.add(pager);
        assertEquals(2, pager.get().binding.viewPager.getAdapter().getCount()); // the chat's images
        assertEquals(1, pager.get().binding.viewPager.getCurrentItem());
        // Started without extras, the preview toasts error_data and finishes.
        ActivityController<ChatImagePreviewActivity> bad =
                Robolectric.buildActivity(ChatImagePreviewActivity.class).setup();
        assertEquals(app().getString(R.string.error_data), ShadowToast.getTextOfLatestToast());
        assertTrue(bad.get().isFinishing());

        row(chat, 1).findViewById(R.id.location_content_lay).performClick();
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
        MapInfoModel info = map.getParcelableExtra("location");
        assertEquals("外滩", info.title);
        assertEquals("您未安装地图软件", route(map, null));
        route(map, "com.autonavi.minimap");
        Intent amap = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        // The map app is opened through a viewMap URI that carries the message's latitude.
        assertTrue(amap.getData().toString().startsWith("androidamap://viewMap?"));
        assertTrue(amap.getData().toString().contains("lat=31.2"));

        // The avatar on an incoming row opens the sender's profile by uid.
        row(chat, 0).findViewById(R.id.avatar).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.belvinex.jiaoyou.activity.UsersHomeActivity", profile.getComponent().getClassName());
        assertEquals(PEER, profile.getIntExtra("uid", 0));
    }

    @Test
    public void resumeMarksConversationReadAndSendsReceipt() {
        loginMe();
        imOnline();
        ConversationTable conv = seed(PEER, 2);
        conv.unread_count = 2;
        ConversationDao.update(conv);
        ChatActivity chat = openChat(PEER);
        // Opening the chat zeroes the unread count at once and sends a read receipt from ME to the
        // peer.
        assertEquals(0, ConversationDao.findByKey(ME + "_" + PEER).unread_count);
        MsgData got = new Peer(PEER).await(d -> d.readData != null);
        assertEquals(ME, got.readData.fromUid);

        // while it is open, a new message from the peer is not counted
        new Peer(PEER).exchange(chatMsg(PEER, ME, "新消息"));
        // Three rows: the two seeded ones plus the new message.
        await(() -> chat.messageAdapter.getItemCount() == 3);
        assertEquals("新消息", chat.messageAdapter.getItem(2).content);
        assertEquals(0, ConversationDao.getUnreadTotal());
    }

    @Test
    public void myMessageShowsUnreadThenReadOnPeerReceipt() {
        loginMe();
        imOnline();
        ChatActivity chat = openChat(PEER);
        type(chat, "看到了吗");
        advance(100);
        assertNotNull(text(row(chat, 0), "未读"));
        int[] at = new int[2]; // my message stands on the right
        // getLocationInWindow gives the bubble's left edge; a value past half the list's width
        // puts it on the right.
        row(chat, 0).findViewById(R.id.msg_content_lay).getLocationInWindow(at);
        assertTrue(at[0] > chat.binding.recyclerView.getWidth() / 2);

        MsgData read = new MsgData();
        read.readData = new IMReadData();
        read.readData.fromUid = PEER;
        new Peer(PEER).exchange(read);
        // The receipt changes the label while the chat stays open, with no reload.
        await(() -> text(row(chat, 0), "已读") != null);
        assertNull(text(row(chat, 0), "未读"));
    }

    @Test
    public void voicePlaysOnTapAndStopsOnSecondTap() throws Exception {
        loginMe();
        ConversationTable conv = seed(PEER, 0);
        File file = new File(app().getCacheDir(), "voice.m4a");
        // 64 zero bytes are enough for the file to exist; ShadowMediaPlayer is given a 60 s
        // duration, so playback does not end during the test.
        Files.write(file.toPath(), new byte[64]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        IMessageTable voice = put(conv, "voice", 2, null, System.currentTimeMillis() - 1000);
        voice.duration = 3;
        voice.localPath = file.getAbsolutePath();
        MessageDao.update(voice);
        ChatActivity chat = openChat(PEER);
        // A duration of 3 shows as 3''.
        assertNotNull(text(row(chat, 0), "3''"));

        row(chat, 0).findViewById(R.id.voice_content_lay).performClick();
        // The first tap marks the voice as heard in the database and starts playback at position
        // 0.
        assertTrue(MessageDao.findByMsgId("voice").voiceIsRead);
        assertTrue(chat.messageAdapter.getItem(0).isPlayVoice);
        assertEquals(0, chat.playingPosition);
        row(chat, 0).findViewById(R.id.voice_content_lay).performClick();
        assertFalse(chat.messageAdapter.getItem(0).isPlayVoice);
        // A second tap on the same row stops it; -1 means nothing is playing.
        assertEquals(-1, chat.playingPosition);
    }

    /** Opens the map screen with only this map app installed, taps Route; the toast shown, if any. */
    String route(Intent open, String mapApp) {
        if (mapApp != null) {
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = mapApp;
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = mapApp;
            // Installing exactly this one package lets the screen's map-app lookup find it.
            shadowOf(app().getPackageManager()).installPackage(pkg);
        }
        // Reset first, so a null result means this screen showed no toast.
        ShadowToast.reset();
        ActivityController<LocationMapActivity> c =
                Robolectric.buildActivity(LocationMapActivity.class, open).setup();
        screens.add(c);
        // The screen shows the address from the location extra.
        assertNotNull(text(c.get().getWindow().getDecorView(), "上海市黄浦区"));
        shadowOf(c.get()).clickMenuItem(R.id.route);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The device's geocoder in the share-location test: the places it knows, for every instance. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Shared by every Geocoder the shadow replaces; each test clears and fills it.
         */
        static final List<Address> known = new ArrayList<>();
        /**
         * A latch with count 0 lets lookups return at once; a test swaps in a count of 1 to hold
         * the answer back.
         */
        static CountDownLatch answer = new CountDownLatch(0);

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the screen goes on to use it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) throws InterruptedException {
            answer.await();
            // Returns at most max addresses in insertion order, as a copy, so callers cannot
            // change known.
            return new ArrayList<>(known.subList(0, Math.min(max, known.size())));
        }

        static void add(String name, String line, double latitude, double longitude) {
            Address a = new Address(java.util.Locale.CHINA);
            a.setFeatureName(name);
            a.setAddressLine(0, line);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            known.add(a);
        }
    }

    @Test
    @Config(shadows = Places.class)
    public void shareLocationListsTheNearPlacesAndSendsTheChosenOne() {
        loginMe();
        imOnline();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationModel here = new LocationModel(); // the last fix
        here.latitude = 39.9042;
        here.longitude = 116.4074;
        here.city = "北京市";
        AppHolder.getInstance().setLocation(here);
        Places.known.clear();
        Places.add("天安门", "北京市东城区长安街", 39.9055, 116.3976); // about 850 m
        Places.add("颐和园", "北京市海淀区新建宫门路", 39.9999, 116.2755); // 15 km: outside the 1 km radius
        Places.add("王府井", "北京市东城区王府井大街", 39.9097, 116.4109); // about 690 m
        ChatActivity chat = openChat(PEER);
        chat.findViewById(R.id.menu_location).performClick();
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        ActivityController<ShareLocationActivity> c = Robolectric.buildActivity(ShareLocationActivity.class, open).setup();
        screens.add(c);
        ShareLocationActivity share = c.get();
        await(() -> share.binding.loadingView.getVisibility() == View.GONE);
        advance(100);
        assertEquals(2, share.adapter.getData().size());
        assertEquals("王府井", share.adapter.getData().get(0).title); // nearest first
        assertEquals("天安门", share.adapter.getData().get(1).title);
        assertNotNull(text(share.binding.recyclerView, "北京市东城区长安街"));
        // The nearest place is selected by default.
        assertEquals(0, share.adapter.getSelectedPosition());
        tap(text(share.binding.recyclerView, "天安门"));
        assertEquals(1, share.adapter.getSelectedPosition());
        tap(share.binding.sendButton);
        assertTrue(share.isFinishing());

        // Hands the share screen's result intent to the chat, the way the system delivers it.
        shadowOf(chat).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(share).getResultIntent());
        advance(100);
        View sent = row(chat, chat.messageAdapter.getItemCount() - 1);
        assertNotNull(text(sent, "北京市东城区长安街"));
        sent.findViewById(R.id.location_content_lay).performClick();
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("天安门", ((MapInfoModel) map.getParcelableExtra("location")).title);

        Places.known.clear(); // nothing around
        ActivityController<ShareLocationActivity> empty = Robolectric.buildActivity(ShareLocationActivity.class, open).setup();
        screens.add(empty);
        ShareLocationActivity none = empty.get();
        await(() -> none.binding.loadingView.getVisibility() == View.GONE);
        // An empty answer toasts 没有搜索结果 and leaves nothing selected, so send only asks for a
        // choice.
        assertEquals("没有搜索结果", ShadowToast.getTextOfLatestToast());
        tap(none.binding.sendButton);
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());

        // left before the search answers: the late answer goes nowhere
        Places.answer = new CountDownLatch(1);
        // The screen is destroyed while its search thread is still blocked on the latch.
        Robolectric.buildActivity(ShareLocationActivity.class, open).setup().pause().stop().destroy();
        Places.answer.countDown();
        // Waits for every PoiSearch thread to end, so the late answer has been delivered before
        // the test finishes.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("PoiSearch")));
        advance(100);
    }

    @Test
    public void conversationInfoFreezesRetriesAndServiceAccount() {
        loginMe();
        // isFreeze on the peer's server record makes the conversation info report a frozen
        // account.
        server.user(PEER).isFreeze = true;
        try {
            ChatActivity chat = openChat(PEER);
            Dialog frozen = ShadowDialog.getLatestDialog();
            assertNotNull(text(frozen.getWindow().getDecorView(), "对方账号已被冻结"));
            ((AlertDialog) frozen).getButton(Dialog.BUTTON_POSITIVE).performClick();
            advance(300);
            assertTrue(chat.isFinishing());
        } finally {
            server.user(PEER).isFreeze = false;
        }

        // an unknown account: the info request fails and is tried three times in all
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("to_account", 99999)).setup();
        screens.add(c);
        // Polls in small clock steps so the delayed retries run; the counter stops at 3.
        await(() -> { advance(50); return c.get().conversationInfoRetries == 3; });
        // One more second shows that no fourth attempt is scheduled.
        advance(1000);
        assertEquals(3, c.get().conversationInfoRetries);
        assertNull(c.get().conversationInfo);

        // the service account: no input bar, no actions on its messages
        seed(10000, 1);
        ChatActivity kefu = openChat(10000);
        assertEquals(View.GONE, kefu.binding.toolbarLay.getVisibility());
        // Reset, so a null latest dialog proves the long press opened none.
        ShadowDialog.reset();
        row(kefu, 0).findViewById(R.id.message_text).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void giftFromChatPaysOrOpensTopUp() {
        loginMe();
        UsersModel me = server.user(ME), peer = server.user(PEER);
        int coins = me.wallet.coinNum;
        // The peer's gift income and records are saved so finally can undo what the gift adds.
        double income = peer.wallet.giftIncome, total = peer.wallet.giftIncomeTotal;
        int records = peer.giftRecords.size();
        try {
            ChatActivity chat = openChat(PEER);
            Dialog store = giveGift(chat, "玫瑰");
            // The gift costs 10 coins, and both the cached user and the server record lose them.
            await(() -> UserCache.getInstance().getUser().wallet.coinNum == coins - 10);
            assertEquals(coins - 10, me.wallet.coinNum);
            // The store closes after a gift that succeeds.
            assertFalse(store.isShowing());

            giveGift(chat, "城堡"); // 1000 coins: too dear
            await(() -> ShadowDialog.getLatestDialog() instanceof CoinTopupBottomSheetDialog);
            // The refused gift charges nothing.
            assertEquals(coins - 10, me.wallet.coinNum);
        } finally {
            me.wallet.coinNum = coins;
            peer.wallet.giftIncome = income;
            peer.wallet.giftIncomeTotal = total;
            while (peer.giftRecords.size() > records) peer.giftRecords.remove(peer.giftRecords.size() - 1);
        }
    }

    @Test
    public void giftSheetShowsBalanceAndTopUpAndSizesTheSpacer() {
        loginMe();
        ChatActivity chat = openChat(PEER);
        tap(chat.findViewById(R.id.menu_gift));
        GiftStoreBottomSheetDialog store = (GiftStoreBottomSheetDialog) ShadowDialog.getLatestDialog();
        advance(100);
        assertEquals(String.valueOf(server.user(ME).wallet.coinNum), store.binding.coinText.getText().toString());
        // After layout the sheet's content has a height, and the chat's heightView is sized to the
        // same height.
        assertTrue(store.binding.contentView.getHeight() > 0);
        assertEquals(store.binding.contentView.getHeight(), chat.binding.heightView.getHeight());

        tap(text(store.getWindow().getDecorView(), "充值"));
        // 充值 closes the gift store before it opens the top-up sheet.
        assertFalse(store.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinTopupBottomSheetDialog);
    }

    /** Opens the gift store from the chat menu and taps a gift once the list is in. */
    static Dialog giveGift(ChatActivity chat, String gift) {
        chat.findViewById(R.id.menu_gift).performClick();
        Dialog store = ShadowDialog.getLatestDialog();
        assertTrue(store instanceof GiftStoreBottomSheetDialog);
        // The gift list loads from the server; each poll advances 50 ms so the list's update can
        // run.
        await(() -> { advance(50); return text(store.getWindow().getDecorView(), gift) != null; });
        tapText(store.getWindow().getDecorView(), gift);
        return store;
    }

    // The rules the chat rests on

    /** Every event posted. */
    public static class Events {
        /**
         * CopyOnWriteArrayList, because events may be posted from background threads while the
         * test reads.
         */
        final List<Object> got = new java.util.concurrent.CopyOnWriteArrayList<>();

        /**
         * Subscribing to Object receives every posted event, because EventBus delivers along the
         * type hierarchy.
         */
        @Subscribe
        public void on(Object e) {
            got.add(e);
        }

        long count(Class<?> type) {
            // Counts by isInstance, so subclasses count too.
            return got.stream().filter(type::isInstance).count();
        }
    }

    @Test
    public void localDispatcherCountsUnreadUnlessSessionOpenAndSkipsRepeats() {
        loginMe();
        LocalMessageDispatcher dispatcher = LocalMessageDispatcher.getInstance();
        MsgData in = chatMsg(PEER, ME, "一");
        // dispatch and dispatchMessage with the same msgId store it once and post one
        // AddMessageEvent and one ConversationChangeEvent.
        dispatcher.dispatch(in);
        dispatcher.dispatchMessage(in); // the same message again, by push
        assertEquals(1, MessageDao.box().count());
        assertEquals(1, ConversationDao.getUnreadTotal());
        assertEquals(1, events.count(AddMessageEvent.class));
        assertEquals(1, events.count(ConversationChangeEvent.class));

        dispatcher.dispatch(chatMsg(ME, PEER, "我发的")); // own: not unread
        // currentSessionId names the open conversation; messages for it are stored but not counted
        // as unread.
        dispatcher.currentSessionId = ME + "_" + PEER;
        dispatcher.dispatch(chatMsg(PEER, ME, "二")); // chat open: not unread
        dispatcher.currentSessionId = "";
        dispatcher.dispatch(chatMsg(10003, ME, "三")); // another conversation
        // Four are stored: 一, 我发的, 二 and 三.
        assertEquals(4, MessageDao.box().count());
        ConversationTable conv = ConversationDao.findByKey(ME + "_" + PEER);
        // Only 一 is unread in the PEER conversation; 三 adds one in the 10003 conversation, for a
        // total of 2.
        assertEquals(1, conv.unread_count);
        assertEquals("二", conv.content);
        assertEquals(2, ConversationDao.getUnreadTotal());
        // Each new message posts one AddMessageEvent, and the repeat posted none.
        assertEquals(4, events.count(AddMessageEvent.class));
    }

    @Test
    public void conversationsOrderStickyFirstThenLatest() {
        loginMe();
        long now = System.currentTimeMillis();
        String[] names = {"old", "new", "stickyOld", "stickyNew"};
        // By mtime alone stickyOld (now − 3000) would come before stickyNew (now − 5000); the
        // expected order shows that sticky_time decides among sticky rows.
        long[] mtimes = {now - 4000, now, now - 3000, now - 5000};
        long[] stickyTimes = {0, 0, now - 100, now};
        for (int i = 0; i < names.length; i++) {
            ConversationTable c = new ConversationTable();
            c.session_id = ME + "_" + (10100 + i); // MessageKeys.buildKey(10100 + i)
            c.content = names[i];
            c.mtime = mtimes[i];
            c.is_sticky = stickyTimes[i] > 0;
            c.sticky_time = stickyTimes[i];
            // Unread counts 0 + 1 + 2 + 3 add up to 6 across all conversations.
            c.unread_count = i;
            ConversationDao.update(c);
        }
        List<String> order = new ArrayList<>();
        for (ConversationTable c : ConversationDao.getAll()) order.add(c.content);
        assertEquals(Arrays.asList("stickyNew", "stickyOld", "new", "old"), order);
        assertEquals(6, ConversationDao.getUnreadTotal());
    }

    @Test
    public void clearCommandTypesOneToFive() {
        loginMe();
        long now = System.currentTimeMillis();
        for (int uid = 10002; uid <= 10004; uid++) {
            ConversationTable c = seed(uid, 2);
            // mtime for uid u is now − (10004 − u) minutes: 10002 is two minutes old, 10003 one,
            // and 10004 is now.
            c.mtime = now - (10004 - uid) * 60_000L; // 10002 oldest
            ConversationDao.update(c);
        }
        ImMessageDispatcher d = ImMessageDispatcher.getInstance();
        d.handleConversationClear("{\"type\":5,\"uid\":10004}"); // messages only
        // Each clear is awaited for its effect before the next one is sent.
        await(() -> events.count(ChatMessageInitChangeEvent.class) == 1);
        assertTrue(ConversationDao.exists(ME + "_10004"));
        // Six seeded messages less the two of 10004.
        assertEquals(4, MessageDao.box().count());

        // Type 3 with a time 90 s ago: only 10002, two minutes old, is older, so only it goes.
        d.handleConversationClear("{\"type\":3,\"time\":" + (now - 90_000L) + "}"); // before a time
        await(() -> !ConversationDao.exists(ME + "_10002"));
        assertEquals(2, ConversationDao.getCount());

        // Type 2 with count 1 keeps 10004, the newest, and 10003 goes with its messages; 10004's
        // were already cleared by type 5, so none remain.
        d.handleConversationClear("{\"type\":2,\"count\":1}"); // keep the newest one
        await(() -> ConversationDao.getCount() == 1);
        assertTrue(ConversationDao.exists(ME + "_10004"));
        assertEquals(0, MessageDao.box().count());

        // A new PEER conversation, which must survive the type 4 clear of 10004.
        seed(PEER, 1);
        d.handleConversationClear("{\"type\":4,\"uid\":10004}"); // one conversation
        await(() -> !ConversationDao.exists(ME + "_10004"));
        assertTrue(ConversationDao.exists(ME + "_" + PEER));

        d.handleConversationClear("{\"type\":1}"); // all
        await(() -> ConversationDao.getCount() == 0 && MessageDao.box().count() == 0);
        // Five clears post five ConversationChangeEvents.
        await(() -> events.count(ConversationChangeEvent.class) == 5);
    }

    @Test
    public void messageStampedAheadStaysInFirstPageAndReadFlagsKeepTheirSide() {
        loginMe();
        ConversationTable conv = seed(PEER, 25);
        // Stamped a minute ahead, this message sorts after all the seeded ones.
        IMessageTable mine = put(conv, "mine", 0, "我", System.currentTimeMillis() + 60_000); // ahead of this clock
        mine.isSend = true;
        mine.sender_uid = ME;
        MessageDao.update(mine);

        // markRead marks the incoming messages read and leaves my sent one as it was.
        MessageDao.markRead(conv.id); // what I received
        assertFalse(MessageDao.findByMsgId("mine").msgIsRead);
        // The incoming message just before mine is now read.
        assertTrue(MessageDao.queryBefore(conv.id, 1, mine.sendTime).get(0).msgIsRead);
        MessageDao.setRead(conv.id, true); // the peer's receipt: what I sent
        assertTrue(MessageDao.findByMsgId("mine").msgIsRead);

        ChatActivity chat = openChat(PEER);
        // 26 messages with a first page of 20 means 消息6 through 消息24 plus mine, which stays on the
        // first page as the newest.
        assertEquals("消息6", chat.messageAdapter.getItem(0).content);
        assertEquals("mine", chat.messageAdapter.getItem(19).msgId);
    }

    @Test
    public void timeHeadersShowAfterFiveMinutes() {
        long five = 5 * 60_000;
        List<IMessageTable> list = new ArrayList<>();
        List<Boolean> shown = new ArrayList<>();
        for (long at : new long[]{0, 60_000, 60_000 + five, 60_000 + 2 * five + 1}) { // gaps: 1 min, 5 min, 5 min + 1 ms
            list.add(new IMessageTable());
            list.get(list.size() - 1).sendTime = at;
        }
        for (IMessageTable m : MessageListUtil.formatList(list)) shown.add(m.isTimeShow);
        // The first message always shows its time; gaps of 1 minute and exactly 5 minutes do not,
        // and 5 minutes plus 1 ms does.
        assertEquals(Arrays.asList(true, false, false, true), shown);
        IMessageTable next = new IMessageTable();
        next.sendTime = list.get(3).sendTime + five;
        // formatItem compares the new message with the list's last one: a gap of exactly 5 minutes
        // gives no header, and on an empty list the message is first and shows one.
        assertFalse(MessageListUtil.formatItem(list, next).isTimeShow);
        assertTrue(MessageListUtil.formatItem(new ArrayList<>(), next).isTimeShow);
    }
}
