/*
 * Exercises the settings, security centre, about, help, feedback, sticker store and picture viewer
 * screens under Robolectric, against the server the tests log in to. Screens are started with
 * Robolectric. Each started intent is taken from the shadow, a child screen is built from it, and
 * its result is passed back with receiveResult. Dialogs are reached through ShadowDialog and their
 * buttons pressed by exact text with clickText, and delayed work is driven with advance. The
 * static helpers picture and clickText are also used from ProfileEditTest, and the sticker tests
 * need ObjectBox before they run.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.activity.AboutActivity;
import com.belvinex.jiaoyou.activity.AccountBindStatusActivity;
import com.belvinex.jiaoyou.activity.AccountPhoneBindStatusActivity;
import com.belvinex.jiaoyou.activity.BlacklistActivity;
import com.belvinex.jiaoyou.activity.FeedbackActivity;
import com.belvinex.jiaoyou.activity.FeedbackMessageActivity;
import com.belvinex.jiaoyou.activity.HelpAnswerActivity;
import com.belvinex.jiaoyou.activity.HelpCategoryProblemActivity;
import com.belvinex.jiaoyou.activity.HelpFeedbackActivity;
import com.belvinex.jiaoyou.activity.HelpSearchActivity;
import com.belvinex.jiaoyou.activity.MemberCentreActivity;
import com.belvinex.jiaoyou.activity.ModifyPasswordActivity;
import com.belvinex.jiaoyou.activity.MyFeedbackActivity;
import com.belvinex.jiaoyou.activity.MyStickerActivity;
import com.belvinex.jiaoyou.activity.PhotoViewPagerDeleteActivity;
import com.belvinex.jiaoyou.activity.PictureViewPagerPreviewActivity;
import com.belvinex.jiaoyou.activity.SecurityCenterActivity;
import com.belvinex.jiaoyou.activity.SettingActivity;
import com.belvinex.jiaoyou.activity.SettingNotifyActivity;
import com.belvinex.jiaoyou.activity.SettingPrivacyActivity;
import com.belvinex.jiaoyou.activity.StickerStoreDetailActivity;
import com.belvinex.jiaoyou.activity.StickerStoreHomeActivity;
import com.belvinex.jiaoyou.activity.SuccessActivity;
import com.belvinex.jiaoyou.activity.WebPageActivity;
import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.model.HelpProblemModel;
import com.belvinex.jiaoyou.model.PictureModel;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;

import app.db.BoxStoreHolder;
import db.StickerDao;
import manager.AuthSdkConfig;
import storage.StoragePaths;
import util.SpUtil;

/** Settings, security, about, help, feedback, stickers and picture preview. */
public class SettingsHelpTest extends AppTest {

    /**
     * Each settings row must open its screen. Clearing the cache goes through a confirm dialog to
     * a delayed success toast. Destroying the account needs two confirmations and ends in a toast.
     */
    @Test
    public void settingRowsOpenTheirScreensAndDialogs() {
        agreePrivacy();
        login("13800000001");
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        assertOpens(screen, screen.binding.itemNotify, SettingNotifyActivity.class);
        assertOpens(screen, screen.binding.itemBlacklist, BlacklistActivity.class);
        assertOpens(screen, screen.binding.itemHelpFeedback, HelpFeedbackActivity.class);
        assertOpens(screen, screen.binding.itemSecurityCenter, SecurityCenterActivity.class);
        assertOpens(screen, screen.binding.itemPrivacy, SettingPrivacyActivity.class);

        screen.binding.itemClearCache.performClick();
        Dialog clear = ShadowDialog.getLatestDialog();
        assertTrue(MoneyTest.texts(clear).contains(screen.getString(R.string.clear_cache_tips)));
        clickText(clear, screen.getString(R.string.ok));
        // The success toast only appears once the clock has moved on.
        advance(800);
        assertEquals(screen.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());

        screen.binding.itemDestroyAccount.performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(MoneyTest.texts(tips).contains(screen.getString(R.string.destroy_account_tips_title)));
        clickText(tips, screen.getString(R.string.ok));
        // The second, stricter confirmation appears after a delay of its own.
        advance(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(MoneyTest.texts(confirm).contains(screen.getString(R.string.destroy_account_account_tips_content)));
        clickText(confirm, screen.getString(R.string.ok));
        assertEquals("已提交注销申请", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Every expected row title must appear somewhere in the window, and the about row must open
     * AboutActivity.
     */
    @Test
    public void settingRowsShowTitlesAndAboutRowOpensAbout() {
        agreePrivacy();
        login("13800000001");
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        View shown = screen.getWindow().getDecorView();
        for (String title : new String[]{"消息通知", "隐私设置", "黑名单", "账号与安全", "帮助与反馈", "清理缓存", "注销账号", "退出"}) {
            assertNotNull(title, MainDiscoveryTest.find(shown, title));
        }
        tap(MainDiscoveryTest.row(() -> shown, "关于我们"));
        assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each notification switch is written to the disk cache at once and synced to the server, and
     * a reopened screen reads it back. The privacy switch must survive a reopen as well.
     */
    @Test
    public void notifyAndPrivacySwitchesAreStoredAndNotifySynced() {
        agreePrivacy();
        login("13800000002");
        SettingNotifyActivity notify = Robolectric.setupActivity(SettingNotifyActivity.class);
        assertTrue(switchOf(notify.binding.itemNotify03).isChecked()); // all on by default
        notify.binding.itemNotify03.performClick(); // sound off
        // Sound is turned off first, so the server must report it off before the next switch is
        // touched.
        await(() -> server.notifySetting(10002) != null && !server.notifySetting(10002).isNotifySound);
        notify.binding.itemNotify05.performClick(); // praise off
        // Checked straight after the second click: the cached JSON already holds the earlier
        // change.
        assertTrue(CacheDiskUtils.getInstance().getString("users_notify_setting.json").contains("\"isNotifySound\":false"));
        await(() -> !server.notifySetting(10002).isPraiseNotify);
        assertFalse(server.notifySetting(10002).isNotifySound);
        // Switches that were not touched stay on, on the server and on screen.
        assertTrue(server.notifySetting(10002).isNewMessageNotify);
        SettingNotifyActivity again = Robolectric.setupActivity(SettingNotifyActivity.class);
        assertFalse(switchOf(again.binding.itemNotify03).isChecked());
        assertTrue(switchOf(again.binding.itemNotify04).isChecked());

        SettingPrivacyActivity privacy = Robolectric.setupActivity(SettingPrivacyActivity.class);
        assertTrue(switchOf(privacy.binding.itemPersonaliseRecommend).isChecked());
        privacy.binding.itemPersonaliseRecommend.performClick();
        SettingPrivacyActivity reopened = Robolectric.setupActivity(SettingPrivacyActivity.class);
        assertFalse(switchOf(reopened.binding.itemPersonaliseRecommend).isChecked());
    }

    /**
     * A cache entry that is cut off mid-JSON must fall back to the defaults (all on) and must not
     * stop a switch from syncing.
     */
    @Test
    public void corruptNotifyCacheGivesDefaultsAndSwitchesStillWork() {
        agreePrivacy();
        login("13800000002");
        CacheDiskUtils.getInstance().put("users_notify_setting.json", "{\"isNotifySound\":");
        SettingNotifyActivity notify = Robolectric.setupActivity(SettingNotifyActivity.class);
        assertTrue(switchOf(notify.binding.itemNotify03).isChecked());
        tap(notify.binding.itemNotify03);
        await(() -> server.notifySetting(10002) != null && !server.notifySetting(10002).isNotifySound);
    }

    /**
     * With a phone and a digits-only password the centre shows level 1 and the weak-password
     * label. The QQ row opens the bind screen with social type 2, and a user with a medium
     * password gets level 2.
     */
    @Test
    public void securityLevelAndRows() {
        agreePrivacy();
        login("13800000001"); // phone and a digits-only password
        SecurityCenterActivity screen = Robolectric.setupActivity(SecurityCenterActivity.class);
        assertEquals(screen.getString(R.string.security_level_01), screen.binding.tvSecurityLevel.getText().toString());
        assertTrue(MoneyTest.texts(screen.binding.itemPassword).contains(screen.getString(R.string.pwd_level1)));
        assertTrue(MoneyTest.texts(screen.binding.itemPhone).contains(screen.getString(R.string.already_bind)));
        assertOpens(screen, screen.binding.itemPassword, ModifyPasswordActivity.class);
        assertOpens(screen, screen.binding.itemPhone, AccountPhoneBindStatusActivity.class);
        screen.binding.itemQq.performClick();
        Intent qq = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountBindStatusActivity.class.getName(), qq.getComponent().getClassName());
        // The default 0 in getIntExtra would fail this check if the extra were missing.
        assertEquals(2, qq.getIntExtra("bind_social_type", 0));

        // Logging in as another user, without any reset, switches the account the next screen
        // reads.
        login("13800000003"); // a medium password lifts the level
        SecurityCenterActivity stronger = Robolectric.setupActivity(SecurityCenterActivity.class);
        assertEquals(screen.getString(R.string.security_level_02), stronger.binding.tvSecurityLevel.getText().toString());
    }

    /**
     * Sets three passwords in turn on an account that had none. Six digits give level 1, eight
     * letters and digits level 2, and twelve give level 3, each shown on the open centre without
     * reopening it.
     */
    @Test
    public void eachNewPasswordShowsItsLevelAtOnce() {
        agreePrivacy();
        server.user(10002).sso.wechatOpenid = "wx-ajie"; // phone and WeChat, no password yet
        login("13800000002");
        SecurityCenterActivity screen = Robolectric.setupActivity(SecurityCenterActivity.class);
        String[] passwords = {"123456", "abc12345", "abcdef123456"};
        int[] rows = {R.string.pwd_level1, R.string.pwd_level2, R.string.pwd_level3};
        int[] levels = {R.string.security_level_01, R.string.security_level_02, R.string.security_level_03};
        for (int i = 0; i < passwords.length; i++) {
            tap(screen.binding.itemPassword);
            ModifyPasswordActivity change = Robolectric.buildActivity(ModifyPasswordActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            // The first change has no old password, because the account starts without one. Each
            // later change gives the previous password.
            change.binding.oldPasswordInput.setText(i == 0 ? "" : passwords[i - 1]);
            change.binding.passwordInput.setText(passwords[i]);
            change.binding.passwordConfirmInput.setText(passwords[i]);
            tap(change.binding.submitButton);
            String row = screen.getString(rows[i]);
            await(() -> MoneyTest.texts(screen.binding.itemPassword).contains(row));
            // The server's pwdLevel follows the loop: 1, 2, then 3.
            assertEquals(i + 1, server.user(10002).pwdLevel);
            assertEquals(screen.getString(levels[i]), screen.binding.tvSecurityLevel.getText().toString());
        }
        SecurityCenterActivity reopened = Robolectric.setupActivity(SecurityCenterActivity.class);
        assertEquals(screen.getString(R.string.security_level_03), reopened.binding.tvSecurityLevel.getText().toString());
    }

    /**
     * Opening the bound account's bind screen and pressing its button must clear the openid on the
     * server and update both screens.
     */
    @Test
    public void unbindingWechatUnbindsItOnTheServer() {
        agreePrivacy();
        server.user(10002).sso.wechatOpenid = "wx-ajie";
        login("13800000002");
        // The centre is only opened once the auth config reports that provider enabled.
        await(() -> AuthSdkConfig.getInstance().isWechatEnabled());
        SecurityCenterActivity centre = Robolectric.setupActivity(SecurityCenterActivity.class);
        tap(centre.binding.itemWechat);
        AccountBindStatusActivity screen = Robolectric.buildActivity(AccountBindStatusActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        assertEquals("微信已绑定", screen.binding.tips01.getText().toString());
        tap(screen.binding.bindBtn);
        await(() -> "微信未绑定".equals(screen.binding.tips01.getText().toString()));
        assertNull(server.user(10002).sso.wechatOpenid);
        assertTrue(MoneyTest.texts(centre.binding.itemWechat).contains(centre.getString(R.string.not_bind)));
    }

    /**
     * The company name is loaded and then served from the cache, so a second screen shows it
     * without waiting. Both legal pages load from the server, and a long enough run of logo taps
     * turns debug mode on.
     */
    @Test
    public void aboutShowsCompanyOpensPagesAndNineTapsToggleDebug() throws Exception {
        agreePrivacy();
        login("13800000001");
        AboutActivity screen = Robolectric.setupActivity(AboutActivity.class);
        await(() -> "交友网络科技有限公司".equals(screen.binding.companyName.getText().toString()));
        assertEquals("版本 1.0.0", screen.binding.version.getText().toString());
        AboutActivity cached = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("交友网络科技有限公司", cached.binding.companyName.getText().toString());

        String[] titles = {"用户协议", "隐私政策"};
        View[] rows = {screen.binding.agreement, screen.binding.privacyPolicy};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            // Each row opens the web page screen with its own title.
            assertEquals(titles[i], page.titleText.getText().toString());
            // ApiUrls took its base URL when first loaded, maybe from an earlier test's server.
            String path = URI.create(shadowOf(page.binding.webView).getLastLoadedUrl()).getPath();
            HttpResponse<String> served = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create(server.baseUrl() + path.substring(1))).build(), HttpResponse.BodyHandlers.ofString());
            assertTrue(served.body().contains("<h1>" + titles[i] + "</h1>"));
        }

        // These five taps are followed by a pause that resets the count, so only the ten taps
        // after the pause count.
        for (int i = 0; i < 5; i++) {
            screen.binding.logo.performClick();
        }
        advance(400); // a pause starts the count again
        for (int i = 0; i < 10; i++) {
            screen.binding.logo.performClick();
        }
        assertEquals(screen.getString(R.string.open_debug_model_tips), ShadowToast.getTextOfLatestToast());
        // The debug flag is stored in shared preferences under "is_debug_model".
        assertTrue(SpUtil.getBoolean(app(), "is_debug_model", false));
    }

    /**
     * Help home lists 3 categories and 4 problems. Category 1 opens its 3 problems, whose second
     * answer is shown. A search returns only problems that contain the query, a blank query hides
     * the results, and picking a result opens it and closes the search.
     */
    @Test
    public void helpCategoriesProblemsAnswerAndSearch() {
        agreePrivacy();
        login("13800000001");
        HelpFeedbackActivity home = Robolectric.setupActivity(HelpFeedbackActivity.class);
        await(() -> home.categories.size() == 3 && home.problems.size() == 4);
        MoneyTest.click(home.binding.categoryList, 1);
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals("金币与会员", category.getStringExtra("title"));

        HelpCategoryProblemActivity problems = Robolectric.buildActivity(HelpCategoryProblemActivity.class, category).setup().get();
        assertTrue(StartAccountTest.findText(problems.getToolbar(), "金币与会员").isShown());
        await(() -> problems.problems.size() == 3);
        MoneyTest.click(problems.binding.problemList, 1);
        Intent answer = shadowOf(problems).getNextStartedActivity();
        HelpAnswerActivity shown = Robolectric.buildActivity(HelpAnswerActivity.class, answer).setup().get();
        assertEquals("会员有哪些特权？", shown.binding.titleText.getText().toString());
        assertTrue(shown.binding.answerText.getText().toString().contains("会员"));

        HelpSearchActivity search = Robolectric.setupActivity(HelpSearchActivity.class);
        search.binding.searchView.setQuery("验证码", false);
        await(() -> search.results.size() == 2);
        for (HelpProblemModel p : search.results) {
            // A match may be in the title or in the answer, so the two are joined before the
            // check.
            assertTrue((p.title + p.answer).contains("验证码"));
        }
        search.binding.searchView.setQuery(" ", false);
        // A single space counts as blank and hides the result list.
        assertEquals(View.GONE, search.binding.resultList.getVisibility());
        search.binding.searchView.setQuery("提现", false);
        await(() -> search.results.size() == 1);
        MoneyTest.click(search.binding.resultList, 0);
        HelpProblemModel picked = shadowOf(search).getNextStartedActivity().getParcelableExtra("problem");
        assertEquals("礼物收入如何提现？", picked.title);
        assertTrue(search.isFinishing());
    }

    /**
     * Content that is too short is refused with a toast. Two picked pictures are added and one is
     * deleted through the preview screen. The submit uploads the remaining picture under
     * "v2/feedback/" and opens the success screen.
     */
    @Test
    public void feedbackWithPicturesIsUploadedAndSubmitted() throws Exception {
        agreePrivacy();
        login("13800000004");
        FeedbackActivity screen = Robolectric.setupActivity(FeedbackActivity.class);
        await(() -> screen.categories.size() == 4);
        screen.binding.etContent.setText("太短了");
        screen.binding.btnSubmit.performClick();
        assertEquals(screen.getString(R.string.feedback_input_tips_02), ShadowToast.getTextOfLatestToast());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MoneyTest.click(screen.binding.rvPictures, 0); // the add slot opens the gallery
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media(picture("a.png")));
        chosen.add(media(picture("b.png")));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        // The gallery returns two pictures, so the grid holds them plus the add slot.
        assertEquals(3, screen.pictureAdapter.getItemCount()); // two pictures and the add slot

        MoneyTest.click(screen.binding.rvPictures, 1); // preview, delete the second
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoViewPagerDeleteActivity.class.getName(), preview.getComponent().getClassName());
        PhotoViewPagerDeleteActivity pager = Robolectric.buildActivity(PhotoViewPagerDeleteActivity.class, preview).setup().get();
        // The preview opens on the tapped picture, index 1.
        assertEquals(1, pager.binding.viewPager.getCurrentItem());
        shadowOf(pager).clickMenuItem(R.id.delete);
        clickText(ShadowDialog.getLatestDialog(), pager.getString(R.string.ok));
        // Leaving the preview sets its result, which carries the deletion back to the form.
        pager.onBackPressed();
        shadowOf(screen).receiveResult(preview, Activity.RESULT_OK, shadowOf(pager).getResultIntent());
        assertEquals(1, screen.getPictureCount());

        screen.binding.etContent.setText("聊天页面偶尔加载很慢");
        screen.binding.btnSubmit.performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(screen.getString(R.string.success_01), success.getStringExtra("message"));
        assertEquals(1, screen.pictureModels.size());
        String key = screen.pictureModels.get(0).path;
        assertNotNull(server.ossObject(key.substring(key.indexOf("v2/feedback/"))));
    }

    /**
     * Confirming the gallery with nothing ticked must leave only the add slot, so that slot still
     * opens the gallery afterwards. The count goes from 2 to 1, then back to 2 after picking one
     * again.
     */
    @Test
    public void pickerConfirmedEmptyKeepsTheAddSlot() throws Exception {
        agreePrivacy();
        login("13800000004");
        FeedbackActivity screen = Robolectric.setupActivity(FeedbackActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media(picture("a.png")));
        pick(screen, 0, chosen);
        pick(screen, 1, new ArrayList<>()); // all unticked
        assertEquals(1, screen.pictureAdapter.getItemCount());
        pick(screen, 0, chosen); // the add slot opens the gallery again
        assertEquals(2, screen.pictureAdapter.getItemCount());
    }

    /** Taps the row's add slot and confirms the gallery that opens with these pictures. */
    private static void pick(FeedbackActivity screen, int row, ArrayList<LocalMedia> chosen) {
        // Tapping this row opens the gallery, and the listener then returns the prepared
        // selection.
        tap(MoneyTest.row(screen.binding.rvPictures, row));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        assertTrue(screen.getSupportFragmentManager().popBackStackImmediate()); // the gallery closes
    }

    /**
     * With the server stopped, the category request fails and shows a toast. A submit must still
     * close the loading dialog it opens.
     */
    @Test
    public void submitWithoutCategoriesClosesTheLoadingDialog() {
        agreePrivacy();
        login("13800000004");
        // Stopped before the screen starts, so the screen's first request already fails.
        server.stop(); // the category list request fails
        FeedbackActivity screen = Robolectric.setupActivity(FeedbackActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        screen.binding.etContent.setText("聊天页面偶尔加载很慢");
        tap(screen.binding.btnSubmit);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Submits feedback, then opens it from the feedback list and checks its content. In the
     * conversation a blank message is not sent, a text is sent, and two images picked at once
     * become two image messages.
     */
    @Test
    public void feedbackConversationShowsDetailsAndSendsReplies() throws Exception {
        agreePrivacy();
        login("13800000003");
        FeedbackActivity form = Robolectric.setupActivity(FeedbackActivity.class);
        await(() -> form.categories.size() == 4);
        form.binding.etContent.setText("礼物列表显示不全");
        form.binding.btnSubmit.performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);

        MyFeedbackActivity list = Robolectric.setupActivity(MyFeedbackActivity.class);
        // The list holds exactly the feedback just submitted.
        await(() -> list.adapter.getItemCount() == 1);
        MoneyTest.click(list.binding.recyclerView, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        FeedbackMessageActivity chat = Robolectric.buildActivity(FeedbackMessageActivity.class, open).setup().get();
        await(() -> chat.feedback != null);
        assertEquals("礼物列表显示不全", chat.binding.contentText.getText().toString());

        // Only spaces: the message count must stay at zero.
        chat.binding.inputEdit.setText("   "); // blank: nothing is sent
        chat.binding.sendButton.performClick();
        chat.binding.inputEdit.setText("补充：安卓15");
        chat.binding.sendButton.performClick();
        await(() -> chat.messages.size() == 1);
        assertEquals("补充：安卓15", chat.messages.get(0).content);

        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        chat.binding.pickImageButton.performClick();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media(picture("shot.png")));
        chosen.add(media(picture("shot2.png"))); // two at once: each is sent
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        await(() -> chat.messages.size() == 3);
        // Image messages have msgType 1, and their file URL points into the "v2/feedback/image/"
        // folder.
        assertEquals(1, chat.messages.get(1).msgType);
        assertTrue(chat.messages.get(1).fileUrl.contains("v2/feedback/image/"));
        assertEquals(1, chat.messages.get(2).msgType);
    }

    /**
     * A pack is downloaded from a sticker preview dialog, stored in ObjectBox with its three
     * stickers and listed by StickerDao, then removed from the my-stickers screen, which clears
     * the download as well.
     */
    @Test
    public void stickerPackDownloadedStoredAndRemoved() {
        agreePrivacy();
        requireObjectBox();
        login("13800000001");
        StickerStoreHomeActivity home = Robolectric.setupActivity(StickerStoreHomeActivity.class);
        await(() -> home.packs.size() == 2);
        // Opens the first of the two packs, whose id is 1 in the checks below.
        MoneyTest.click(home.binding.recyclerView, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        StickerStoreDetailActivity detail = Robolectric.buildActivity(StickerStoreDetailActivity.class, open).setup().get();
        await(() -> detail.stickerAdapter != null);
        assertEquals(3, detail.stickerAdapter.getItemCount());

        MoneyTest.click(detail.binding.stickerList, 1); // preview, then download from it
        clickText(ShadowDialog.getLatestDialog(), detail.getString(R.string.download));
        await(() -> StoragePaths.isDownloaded(1));
        assertEquals(detail.getString(R.string.already_download), detail.binding.downloadButton.getText().toString());
        StickerPacksTable stored = BoxStoreHolder.getBoxStore().boxFor(StickerPacksTable.class).get(1);
        assertEquals(3, stored.sticker.size());
        // The query the chat sticker bar uses must see the same three stickers.
        assertEquals(3, StickerDao.queryPacks().get(0).stickers.size()); // what the chat sticker bar shows

        MyStickerActivity mine = Robolectric.setupActivity(MyStickerActivity.class);
        assertEquals(1, mine.stickerPacks.size());
        MoneyTest.row(mine.binding.recyclerView, 0).findViewById(R.id.remove_sticker).performClick();
        assertFalse(StoragePaths.isDownloaded(1));
        assertEquals(0, StoragePaths.getStickerPacks().size());
    }

    /**
     * Pack 2 is free only for members. A non-member pressing download is sent to the member centre
     * and nothing is downloaded.
     */
    @Test
    public void membersOnlyPackSendsNonMemberToMembership() {
        agreePrivacy();
        requireObjectBox();
        login("13800000002");
        StickerStoreDetailActivity detail = Robolectric.buildActivity(StickerStoreDetailActivity.class,
                new Intent(app(), StickerStoreDetailActivity.class).putExtra("sticker_packs_id", 2L)).setup().get();
        await(() -> detail.stickerPack != null);
        assertEquals(detail.getString(R.string.member_free), detail.binding.priceText.getText().toString());
        detail.binding.downloadButton.performClick();
        assertEquals(MemberCentreActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(StoragePaths.isDownloaded(2));
    }

    /**
     * A pack id the server does not know shows the server's error message. Pressing download
     * afterwards must not store any pack.
     */
    @Test
    public void unknownPackToastsServerMessage() {
        agreePrivacy();
        requireObjectBox();
        login("13800000001");
        StickerStoreDetailActivity detail = Robolectric.buildActivity(StickerStoreDetailActivity.class,
                new Intent(app(), StickerStoreDetailActivity.class).putExtra("sticker_packs_id", 99L)).setup().get();
        await(() -> "表情包不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.binding.downloadButton.performClick(); // nothing loaded: nothing to download
        assertEquals(0, StoragePaths.getStickerPacks().size());
    }

    /**
     * The viewer opens on the given position, and its counter reads page over total. A tap on the
     * photo hides or shows the toolbar, and save writes the picture out and toasts once its
     * pending list is empty.
     */
    @Test
    public void picturePreviewPagesTogglesToolbarAndSaves() throws Exception {
        agreePrivacy();
        login("13800000001");
        String url = upload("preview/p1.jpg", picture("p1.jpg"));
        ArrayList<PictureModel> pictures = new ArrayList<>();
        // Both pages use the same uploaded file; only ids and order differ.
        pictures.add(new PictureModel(1, 40, 30, url, "image/jpeg", 0));
        pictures.add(new PictureModel(2, 40, 30, url, "image/jpeg", 0));
        Intent intent = new Intent(app(), PictureViewPagerPreviewActivity.class)
                .putParcelableArrayListExtra("picture_urls", pictures).putExtra("position", 1);
        PictureViewPagerPreviewActivity screen = Robolectric.buildActivity(PictureViewPagerPreviewActivity.class, intent).setup().get();
        assertEquals(1, screen.binding.viewPager.getCurrentItem());
        // Position 1 of two pictures reads as "2/2".
        assertEquals("2/2", screen.pageIndicator.getText().toString());
        // the counter's white text stands on the viewer's black
        assertEquals(android.graphics.Color.BLACK, ((android.graphics.drawable.ColorDrawable) screen.binding.getRoot().getBackground()).getColor());
        screen.binding.viewPager.setCurrentItem(0);
        assertEquals("1/2", screen.pageIndicator.getText().toString());

        View photo = ((ViewGroup) screen.binding.viewPager.getChildAt(0)).findViewById(R.id.iv_photo);
        photo.performClick();
        assertEquals(View.GONE, screen.toolbar.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, screen.toolbar.getVisibility());

        // Android creates the manifest's providers at start; Robolectric does not.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Reports 100 total, free and available blocks for the picture folder, so the free-space
        // lookup for the save has figures to use.
        ShadowStatFs.registerStats(StoragePaths.getPath(StoragePaths.PICTURE_DIR), 100, 100, 100);
        shadowOf(screen).clickMenuItem(R.id.save);
        await(() -> screen.getString(R.string.save_to_photo_success).equals(ShadowToast.getTextOfLatestToast()));
        // Paths waiting to be saved are cleared once the save finishes.
        assertTrue(screen.savedPaths.isEmpty());
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so consecutive calls each check the
     * screen started by their own row.
     */
    private static void assertOpens(Activity from, View row, Class<?> screen) {
        row.performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only direct children of the row are searched. A row with no Switch fails the test with "no
     * switch".
     */
    private static Switch switchOf(ItemView item) {
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof Switch) {
                return (Switch) item.getChildAt(i);
            }
        }
        throw new AssertionError("no switch");
    }

    /**
     * findViewsWithText matches any text that contains the string, so the filter keeps only an
     * exact match. get() throws if no view has exactly this text.
     */
    static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(v -> text.equals(((android.widget.TextView) v).getText().toString()))
                .findFirst().get().performClick();
    }

    /**
     * A blank 40 by 30 PNG in the cache folder. A file with the same name is overwritten.
     */
    static File picture(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Both paths are set, the same as the gallery's own pick in ProfileEditTest.
     */
    private static LocalMedia media(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        return media;
    }

    /** Puts a file in the server stand-in's object store, as an earlier upload would have. */
    private static String upload(String key, File file) throws Exception {
        // The key is appended to the object store's URL, and the file is sent with PUT. The
        // returned URL is what the picture viewer is given.
        String url = server.ossUrl() + key;
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                .PUT(HttpRequest.BodyPublishers.ofFile(file.toPath())).build(), HttpResponse.BodyHandlers.discarding());
        return url;
    }
}
