/*
 * Drives the profile screen, the follow and fans lists, the visitors screen and the blacklist
 * under Robolectric against the in-process `server`, whose user records the tests also read and
 * change directly. Each test first calls agreePrivacy and, if it opens a profile,
 * requireObjectBox, then logs in and opens screens. Server-side work goes through the app's own
 * request classes, and the test waits on their callbacks or on the toasts they raise. Follow
 * relations, wallets and freeze flags persist on `server` between tests, so tests that change them
 * undo the change in a finally block or at the end.
 */
package com.belvinex.jiaoyou;

import static com.belvinex.jiaoyou.MainDiscoveryTest.button;
import static com.belvinex.jiaoyou.MainDiscoveryTest.find;
import static com.belvinex.jiaoyou.MainDiscoveryTest.loadMore;
import static com.belvinex.jiaoyou.MainDiscoveryTest.row;
import static com.belvinex.jiaoyou.MainDiscoveryTest.serverDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belvinex.jiaoyou.activity.BlacklistActivity;
import com.belvinex.jiaoyou.activity.ChatActivity;
import com.belvinex.jiaoyou.activity.FollowActivity;
import com.belvinex.jiaoyou.activity.MemberCentreActivity;
import com.belvinex.jiaoyou.activity.PictureViewPagerPreviewActivity;
import com.belvinex.jiaoyou.activity.UsersHomeActivity;
import com.belvinex.jiaoyou.activity.VisitorsActivity;
import com.belvinex.jiaoyou.dialog.CoinTopupBottomSheetDialog;
import com.belvinex.jiaoyou.dialog.GiftStoreBottomSheetDialog;
import com.belvinex.jiaoyou.fragment.FansListFragment;
import com.belvinex.jiaoyou.fragment.FollowListFragment;
import com.belvinex.jiaoyou.model.BlacklistModel;
import com.belvinex.jiaoyou.model.FollowModel;
import com.belvinex.jiaoyou.model.GiftRecordModel;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.belvinex.jiaoyou.model.PictureModel;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.model.UsersTagModel;
import com.belvinex.jiaoyou.net.AddBlacklistRequest;
import com.belvinex.jiaoyou.net.FollowRequest;
import com.belvinex.jiaoyou.net.RegisterRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import manager.UserCache;

/** Profiles, follow and fans, visitors, blacklist. */
public class PeopleTest extends AppTest {

    /**
     * Builds the profile with its "uid" extra and runs it to resumed, but does not wait for the
     * profile request. Tests use it directly when the screen should finish or show a dialog
     * instead of loading, or to read state before the load.
     */
    private static UsersHomeActivity openProfile(int uid) {
        Intent intent = new Intent(app(), UsersHomeActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(UsersHomeActivity.class, intent).setup().get();
    }

    /**
     * mainView turning visible is the sign the tests use that the profile has arrived and been
     * bound. A frozen or unknown user never reaches that point, so those tests use openProfile
     * instead.
     */
    private static UsersHomeActivity openLoadedProfile(int uid) {
        UsersHomeActivity home = openProfile(uid);
        await(() -> home.binding.mainView.getVisibility() == View.VISIBLE);
        return home;
    }

    /** The logged-in user follows or unfollows uid through the app's request. */
    private static FollowModel toggleFollow(int uid) {
        // The callback fills this holder, and the wait below polls it. Since toggleFollow both
        // follows and unfollows, calling it twice with the same uid leaves the server as it was.
        // The cleanup steps in the tests rely on that.
        AtomicReference<FollowModel> result = new AtomicReference<>();
        new FollowRequest() {
            @Override
            public void onPostExecute(FollowModel model) {
                result.set(model);
            }
        }.request(uid);
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Resetting after the match clears the toast record. A later wait for the same text, such as a
     * second follow success, then needs a new toast rather than matching the old one.
     */
    private static void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /**
     * advance(10) lets the menu dialog finish showing. The latest dialog is then cast to
     * AlertDialog, because the item menus here are list dialogs.
     */
    private static ListView listOfLatestDialog() {
        advance(10);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void tapOnAProfilePhotoOpensThePreviewOnIt() {
        agreePrivacy();
        requireObjectBox(); // the profile screen stores each visit
        List<PictureModel> pictures = server.user(10002).pictures;
        // A second photo gives the pager two pages, and page index 1 is this added picture.
        pictures.add(new PictureModel(902, 720, 960, server.ossUrl() + "avatar/10001.jpg", "image/jpeg", 0));
        login("13800000001");
        UsersHomeActivity home = openLoadedProfile(10002);
        home.viewPager.setCurrentItem(1, false); // swiped to the second photo
        // The tap should start the preview activity. Its intent is then fed into a real preview
        // activity so the test can check the starting page and the list it received.
        tap(home.viewPager);
        Intent shown = shadowOf(home).getNextStartedActivity();
        assertEquals(PictureViewPagerPreviewActivity.class.getName(), shown.getComponent().getClassName());
        PictureViewPagerPreviewActivity preview = Robolectric.buildActivity(PictureViewPagerPreviewActivity.class, shown).setup().get();
        assertEquals(1, preview.binding.viewPager.getCurrentItem());
        assertEquals(pictures.get(1).path, preview.pictureModels.get(1).path);
        // The indicator takes a 1-based page and a total. Index 1 of two photos gives the
        // arguments 2 and 2.
        assertEquals(preview.getString(R.string.photo_view_page_num, 2, 2), preview.pageIndicator.getText().toString());
    }

    @Test
    public void profileShowsUserFollowsChatsSendsGiftAndReports() {
        agreePrivacy();
        requireObjectBox(); // the profile screen stores each visit
        login("13800000001");
        UsersHomeActivity home = openLoadedProfile(10002);
        assertEquals("阿杰", home.nameText.getText().toString());
        // The fixture user has one photo, so the tag reads photo 1 of 1.
        assertEquals(home.getString(R.string.picture_num_format, 1, 1), home.pictureCountTag.getText().toString());
        assertEquals(home.getString(R.string.follow), home.binding.followButton.getText().toString());

        home.binding.followButton.performClick();
        // The button text changes only after the server replies. Waiting for the toast first keeps
        // the text check from racing the request.
        awaitToast(home.getString(R.string.follow_success));
        assertEquals(home.getString(R.string.already_support), home.binding.followButton.getText().toString());
        home.binding.followButton.performClick();
        awaitToast(home.getString(R.string.follow_cancle));
        assertEquals(home.getString(R.string.follow), home.binding.followButton.getText().toString());

        home.binding.chatButton.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10002, chat.getIntExtra("to_account", 0));

        // Gift id 1 is the rose row, and only its counts are summed. Sending one more must raise
        // this sum by exactly 1, whatever the fixture held before.
        int roses = server.user(10002).giftRecords.stream().filter(g -> g.giftId == 1).mapToInt(g -> g.count).sum();
        home.binding.giftStoreButton.performClick();
        Dialog store = ShadowDialog.getLatestDialog();
        row(() -> store.getWindow().getDecorView(), "玫瑰").performClick();
        awaitToast(home.getString(R.string.send_gift_success));
        assertEquals(roses + 1, server.user(10002).giftRecords.stream().filter(g -> g.giftId == 1).mapToInt(g -> g.count).sum());
        // After paying, the cached wallet of the logged-in user must equal the server's wallet, so
        // the app refreshes its cache from the reply.
        assertEquals(server.user(10001).wallet.coinNum, UserCache.getInstance().getUser().wallet.coinNum);

        shadowOf(home).clickMenuItem(R.id.more);
        // Item 0 of the "more" menu opens the report dialog. Its first reason is picked up front,
        // so the server record can be matched as "sender -> target: reason".
        shadowOf(listOfLatestDialog()).performItemClick(0);
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        String reason = (String) report.getListView().getAdapter().getItem(0);
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast(home.getString(R.string.report_success));
        assertTrue(server.reports.contains("10001 -> 10002: " + reason));
    }

    @Test
    public void profileScrollsUnderItsBarToTagsAnswersAndGifts() {
        agreePrivacy();
        requireObjectBox(); // the profile screen stores each visit
        login("13800000001");
        // Tags, answers and gifts are added before the profile opens so that all three sections
        // have content. The heights checked below are positive only when the sections are laid out
        // with that content.
        UsersModel peer = server.user(10002);
        UsersTagModel tag = new UsersTagModel();
        tag.name = "旅行";
        peer.usersTags.add(tag);
        MyAnswerModel answer = new MyAnswerModel();
        answer.content = "去爬山";
        peer.myAnswers.add(answer);
        GiftRecordModel gift = new GiftRecordModel();
        gift.name = "玫瑰";
        gift.count = 2;
        peer.giftRecords.add(gift);
        UsersHomeActivity home = openLoadedProfile(10002);
        View screen = home.getWindow().getDecorView();
        assertTrue(home.tagContainer.getHeight() > 0);
        assertTrue(home.answerRecycler.getHeight() > 0);
        assertTrue(home.giftRecycler.getHeight() > 0);
        // A false visible rect means the gift section starts below the first screen, so reaching
        // it needs the two swipes.
        assertFalse(home.expandLayout.getLocalVisibleRect(new Rect())); // below the screen

        swipeUp(screen);
        swipeUp(screen);
        assertTrue(find(home.answerRecycler, "去爬山") != null);
        // Tapping the gift section must open the gift store, which shows the section is on screen
        // and wired after the scrolling.
        tap(home.expandLayout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftStoreBottomSheetDialog);
    }

    /** A finger drawn up the screen, from 80% of its height to 20%. */
    private static void swipeUp(View screen) {
        // One event is moved through DOWN at 80% of the height, nine MOVEs and a final UP. Each
        // step subtracts 6%, so step 10 gives 0.8 - 0.6 = 0.2.
        float x = screen.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, screen.getHeight() * 0.8f, 0);
        screen.dispatchTouchEvent(event);
        for (int i = 1; i <= 10; i++) {
            event.setAction(i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP);
            event.setLocation(x, screen.getHeight() * (0.8f - 0.06f * i));
            screen.dispatchTouchEvent(event);
        }
        event.recycle();
        // The pause lets any scroll or fling started by the gesture settle before the caller
        // checks positions.
        advance(500);
    }

    @Test
    public void followAndFansTabsAndFollowButtonUpdatesTheOtherList() {
        // The setup gives the first user one fan and two followed users. The second user follows
        // the first, and the first then follows the third and the second, so the second user shows
        // up on both tabs.
        agreePrivacy();
        login("13800000002");
        toggleFollow(10001);
        login("13800000001");
        toggleFollow(10003);
        toggleFollow(10002);
        try {
            FollowActivity follow = Robolectric.setupActivity(FollowActivity.class);
            FollowListFragment following = (FollowListFragment) follow.getSupportFragmentManager().getFragments().get(0);
            View followRow = row(() -> following.binding.recyclerView, "阿杰");
            row(() -> following.binding.recyclerView, "晓晓");
            assertFalse(following.binding.refreshLayout.autoLoadMore()); // a short page is the last one

            // The fans tab is created only when the pager reaches it, so the fragment is fetched
            // after the page change.
            follow.binding.viewPager.setCurrentItem(1);
            FansListFragment fans = (FansListFragment) follow.getSupportFragmentManager().getFragments().get(1);
            View fanRow = row(() -> fans.binding.recyclerView, "阿杰");
            assertEquals("已关注", ((android.widget.TextView) fanRow.findViewById(R.id.follow_btn)).getText().toString());

            // Clicking the button on a fan row unfollows that fan. The wait watches the adapter
            // data, and the advance lets the row rebind. The row is looked up again because the
            // earlier view may have been rebound.
            fanRow.findViewById(R.id.follow_btn).performClick();
            await(() -> !fans.adapter.getData().get(0).isFollow);
            advance(500);
            fanRow = row(() -> fans.binding.recyclerView, "阿杰");
            assertEquals("关注", ((android.widget.TextView) fanRow.findViewById(R.id.follow_btn)).getText().toString());

            // Back on the first tab, the same user must now show as not followed. This proves that
            // a change made in the fans list reaches the open following list.
            follow.binding.viewPager.setCurrentItem(0);
            advance(500);
            followRow = row(() -> following.binding.recyclerView, "阿杰");
            assertEquals("关注", ((android.widget.TextView) followRow.findViewById(R.id.follow_btn)).getText().toString());
            followRow.performClick();
            assertEquals(10002, shadowOf(follow).getNextStartedActivity().getIntExtra("uid", -1));
        } finally {
            // Only the third user and the second user's own follow are undone here. The follow of
            // the second user was already undone by the fans-tab click in the body.
            toggleFollow(10003);
            login("13800000002");
            toggleFollow(10001);
        }
    }

    @Test
    public void visitorsListForMembersAndBuyPanelOtherwise() {
        agreePrivacy();
        requireObjectBox(); // the profile screen stores each visit
        login("13800000001");
        // Opening a profile is what records the visit. The test relies on the first account not
        // being a member and the third being one.
        openLoadedProfile(10003); // records the visit
        VisitorsActivity notMember = Robolectric.setupActivity(VisitorsActivity.class);
        assertTrue(notMember.binding.notVipLay.isShown());
        assertFalse(notMember.binding.contentLay.isShown());
        notMember.binding.buyMember.performClick();
        assertEquals(MemberCentreActivity.class.getName(), shadowOf(notMember).getNextStartedActivity().getComponent().getClassName());

        // The visited account then sees its visitor, and tapping the row opens that visitor's
        // profile by uid.
        login("13800000003");
        VisitorsActivity member = Robolectric.setupActivity(VisitorsActivity.class);
        row(() -> member.binding.recyclerView, "小雨").performClick();
        assertEquals(10001, shadowOf(member).getNextStartedActivity().getIntExtra("uid", -1));
    }

    @Test
    public void blacklistFromProfileListsOpensAndRemoves() {
        agreePrivacy();
        requireObjectBox(); // the profile screen stores each visit
        login("13800000004");
        UsersHomeActivity home = openLoadedProfile(10002);
        shadowOf(home).clickMenuItem(R.id.more);
        // Item 1 of the "more" menu is the blacklist entry. It asks for confirmation in a dialog
        // that shows the tips text and a blacklist button.
        shadowOf(listOfLatestDialog()).performItemClick(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(find(confirm.getWindow().getDecorView(), home.getString(R.string.add_blacklist_tips)) != null);
        button(confirm, home.getString(R.string.blacklist)).performClick();
        awaitToast(home.getString(R.string.add_blacklist_success));
        UsersHomeActivity second = openLoadedProfile(10001);
        shadowOf(second).clickMenuItem(R.id.more);
        shadowOf(listOfLatestDialog()).performItemClick(1);
        button(ShadowDialog.getLatestDialog(), home.getString(R.string.blacklist)).performClick();
        awaitToast(home.getString(R.string.add_blacklist_success));

        // Both blocked users must be listed. A plain tap opens the profile, while a long press
        // must only open the menu.
        BlacklistActivity blacklist = Robolectric.setupActivity(BlacklistActivity.class);
        View blocked = row(() -> blacklist.binding.recyclerView, "阿杰");
        row(() -> blacklist.binding.recyclerView, "小雨");
        blocked.performClick();
        assertEquals(10002, shadowOf(blacklist).getNextStartedActivity().getIntExtra("uid", -1));

        longPress(blocked); // the menu, and nothing else
        assertNull(shadowOf(blacklist).getNextStartedActivity());
        // Item 1 of the row menu removes the entry. The open list must drop the row after a short
        // advance, and a freshly created screen proves the server removed it too.
        shadowOf(listOfLatestDialog()).performItemClick(1);
        advance(100);
        assertNull(find(blacklist.binding.recyclerView, "阿杰"));
        BlacklistActivity again = Robolectric.setupActivity(BlacklistActivity.class);
        View other = row(() -> again.binding.recyclerView, "小雨");
        assertNull(find(again.binding.recyclerView, "阿杰"));
        // Removing the second entry as well leaves this account's blacklist empty again for later
        // tests.
        other.performLongClick();
        shadowOf(listOfLatestDialog()).performItemClick(1);
        advance(100);
        assertNull(find(again.binding.recyclerView, "小雨"));
    }

    @Test
    public void blacklistLoadMoreAfterAFailureLoadsTheSamePage() {
        login("13800000004");
        // Each registration's callback blocks the new account, so the count reaches 21 only after
        // every nested request has finished.
        AtomicInteger blocked = new AtomicInteger();
        for (int i = 0; i < 21; i++) { // a page of 20 and one more
            new RegisterRequest() {
                @Override
                public void onPostExecute(UsersLoginModel model) {
                    new AddBlacklistRequest() {
                        @Override
                        public void onPostExecute(BlacklistModel added) {
                            blocked.incrementAndGet();
                        }
                    }.request(model.uid);
                }
            }.request("用户" + i, "", null, null, 1, 0, null, "wx" + i, "86", null);
        }
        // Twenty-one entries fill one page of 20 and leave one for a second page.
        await(() -> blocked.get() == 21);
        BlacklistActivity blacklist = Robolectric.setupActivity(BlacklistActivity.class);
        await(() -> blacklist.adapter.getData().size() == 20);
        // While the server is down the load-more fails. The next load-more must ask for the same
        // second page, so the list ends at 21 instead of skipping or repeating a page.
        serverDown(true);
        loadMore(blacklist.binding.refreshLayout);
        serverDown(false);
        loadMore(blacklist.binding.refreshLayout);
        assertEquals(21, blacklist.adapter.getData().size());
    }

    @Test
    public void rules_giftWithTooFewCoinsOpensTopUpInstead() {
        agreePrivacy();
        requireObjectBox(); // the profile screen stores each visit
        // The wallet of the payer is lowered to 5, below the price given in the comment, and
        // restored in finally.
        int coins = server.user(10002).wallet.coinNum;
        server.user(10002).wallet.coinNum = 5; // a rose costs 10
        try {
            login("13800000002");
            UsersHomeActivity home = openLoadedProfile(10001);
            int roses = server.user(10001).giftRecords.stream().filter(g -> g.giftId == 1).mapToInt(g -> g.count).sum();
            home.binding.giftStoreButton.performClick();
            Dialog store = ShadowDialog.getLatestDialog();
            row(() -> store.getWindow().getDecorView(), "玫瑰").performClick();
            // Too few coins must open the top-up sheet in place of sending. It reports the 10
            // coins required, and no gift or charge reaches the server.
            await(() -> ShadowDialog.getLatestDialog() instanceof CoinTopupBottomSheetDialog);
            CoinTopupBottomSheetDialog topup = (CoinTopupBottomSheetDialog) ShadowDialog.getLatestDialog();
            assertTrue(topup.isShowing());
            assertEquals(10, topup.requiredCoins);
            assertEquals(home.getString(R.string.coin_topup_format_01), topup.binding.tipText.getText().toString());
            assertEquals(roses, server.user(10001).giftRecords.stream().filter(g -> g.giftId == 1).mapToInt(g -> g.count).sum());
            assertEquals(5, server.user(10002).wallet.coinNum);
        } finally {
            server.user(10002).wallet.coinNum = coins;
        }
    }

    @Test
    public void rules_frozenAccountShowsOnlyTheFreezeDialogAndOkCloses() {
        agreePrivacy();
        login("13800000001");
        // The freeze flag is set before the profile opens and cleared in finally, so later tests
        // see the account normally.
        server.user(10004).isFreeze = true;
        try {
            UsersHomeActivity home = openProfile(10004);
            // mainView never becomes visible for a frozen user, so the wait is on the loaded user
            // field instead.
            await(() -> home.user != null);
            Dialog frozen = ShadowDialog.getLatestDialog();
            assertTrue(frozen.isShowing());
            assertTrue(find(frozen.getWindow().getDecorView(), home.getString(R.string.account_freeze_tips)) != null);
            assertFalse(home.binding.mainView.getVisibility() == View.VISIBLE);
            // Pressing OK on the freeze dialog closes the profile screen.
            button(frozen, home.getString(R.string.ok)).performClick();
            assertTrue(home.isFinishing());
        } finally {
            server.user(10004).isFreeze = false;
        }
    }

    @Test
    public void rules_profileOpensOwnScreenForOwnUidAndRefusesMissingOrUnknownUser() {
        agreePrivacy();
        login("13800000001");
        // Opening one's own uid sends the user to the edit-info screen and finishes the profile.
        UsersHomeActivity own = openProfile(10001);
        assertTrue(own.isFinishing());
        assertEquals("com.belvinex.jiaoyou.activity.EditUsersInfoActivity", shadowOf(own).getNextStartedActivity().getComponent().getClassName());

        // With no "uid" extra the screen toasts an error but stays open.
        UsersHomeActivity missing = Robolectric.buildActivity(UsersHomeActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("ID错误"));
        assertFalse(missing.isFinishing());

        // The server has no user 99999, so the screen toasts that the user is missing and
        // finishes.
        UsersHomeActivity unknown = openProfile(99999);
        awaitToast("用户不存在");
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void rules_unfollowOnProfileUpdatesOpenFollowListAndCachedButton() {
        agreePrivacy();
        requireObjectBox(); // the profile screen stores each visit
        login("13800000001");
        // The first user follows the fourth so that the fourth appears in the open following list
        // before the profile changes anything.
        toggleFollow(10004);
        FollowActivity follow = Robolectric.setupActivity(FollowActivity.class);
        FollowListFragment following = (FollowListFragment) follow.getSupportFragmentManager().getFragments().get(0);
        row(() -> following.binding.recyclerView, "大宇");

        UsersHomeActivity home = openLoadedProfile(10004);
        home.binding.followButton.performClick();
        awaitToast(home.getString(R.string.follow_cancle));
        advance(500);
        // Unfollowing on the profile must reach the following list that is already open, after the
        // advance lets it update.
        View unfollowed = row(() -> following.binding.recyclerView, "大宇");
        assertEquals("关注", ((android.widget.TextView) unfollowed.findViewById(R.id.follow_btn)).getText().toString());

        unfollowed.findViewById(R.id.follow_btn).performClick();
        await(() -> following.adapter.getData().get(0).isFollow);
        // The unloaded profile already shows the followed state, set by the list button, from
        // cache. The final toggleFollow then undoes that follow.
        UsersHomeActivity again = openProfile(10004); // the button shows the cached state before the profile loads
        assertEquals(home.getString(R.string.already_support), again.binding.followButton.getText().toString());
        toggleFollow(10004);
    }

    @Test
    public void rules_listsWithoutSessionShowServerRefusalAndFansAsksNothing() {
        agreePrivacy();
        // agreePrivacy reads the cached session through the SDK's app holder, which may still
        // hold an earlier test's application: no one is logged in here.
        UserCache.instance = null;
        FollowActivity follow = Robolectric.setupActivity(FollowActivity.class);
        // The following tab asks the server and shows its refusal as a toast. awaitToast then
        // resets, so the next check sees only toasts raised later.
        awaitToast("请先登录");
        follow.binding.viewPager.setCurrentItem(1);
        FansListFragment fans = (FansListFragment) follow.getSupportFragmentManager().getFragments().get(1);
        advance(500);
        // The fans tab sends no request without a session, so it stays empty and raises no new
        // refusal toast.
        assertTrue(fans.adapter.getData().isEmpty());
        assertFalse(ShadowToast.showedToast("请先登录"));
    }

    @Test
    public void rules_followAndFansLoadMoreAfterAFailedOneShowTheFailedPage() {
        agreePrivacy();
        int[] others = new int[21]; // a page of 20 and one more
        // Each new account follows the first user, which relies on registerByWechat leaving that
        // account logged in. This gives the first user 21 fans, and the loop below makes it follow
        // all 21 back.
        for (int i = 0; i < others.length; i++) {
            others[i] = StartAccountTest.registerByWechat().uid;
            toggleFollow(10001);
        }
        login("13800000001");
        for (int uid : others) {
            toggleFollow(uid);
        }
        FollowActivity follow = Robolectric.setupActivity(FollowActivity.class);
        FollowListFragment following = (FollowListFragment) follow.getSupportFragmentManager().getFragments().get(0);
        await(() -> following.adapter.getData().size() == 20);
        // For each tab, a failed load-more followed by a successful one must fetch the missing
        // second page, ending at 21 entries.
        serverDown(true);
        loadMore(following.binding.refreshLayout);
        serverDown(false);
        loadMore(following.binding.refreshLayout);
        assertEquals(21, following.adapter.getData().size());

        follow.binding.viewPager.setCurrentItem(1);
        FansListFragment fans = (FansListFragment) follow.getSupportFragmentManager().getFragments().get(1);
        await(() -> fans.adapter.getData().size() == 20);
        serverDown(true);
        loadMore(fans.binding.refreshLayout);
        serverDown(false);
        loadMore(fans.binding.refreshLayout);
        assertEquals(21, fans.adapter.getData().size());
    }
}
