/*
 * Shows another user's profile page: it reads a uid from the launching intent, fetches that user's
 * data, then fills the inherited profile views and lets the viewer follow, chat, send gifts, top
 * up coins, report or blacklist. handleIntent starts the flow. UsersInfoCallback stores the reply
 * in the shared user field and calls refreshUserInfo, which merges location data saved from an
 * earlier visit before binding views. Most click handlers read user.uid, so they expect that fetch
 * to have finished. Follow state comes back through the event bus and is matched on uid. A gift
 * reply with code 1 opens the top-up sheet, whose choice goes to the payment manager.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseHomeActivity;
import com.belvinex.jiaoyou.db.table.UsersBrowseRecordTable;
import com.belvinex.jiaoyou.dialog.CoinTopupBottomSheetDialog;
import com.belvinex.jiaoyou.dialog.GiftStoreBottomSheetDialog;
import com.belvinex.jiaoyou.model.BlacklistModel;
import com.belvinex.jiaoyou.model.CityModel;
import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.belvinex.jiaoyou.model.CountryModel;
import com.belvinex.jiaoyou.model.FollowModel;
import com.belvinex.jiaoyou.model.GiftRecordModel;
import com.belvinex.jiaoyou.model.GiftStoreModel;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.belvinex.jiaoyou.model.SendGiftModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.net.AddBlacklistRequest;
import com.belvinex.jiaoyou.net.AddReportRequest;
import com.belvinex.jiaoyou.net.AddVisitorsRequest;
import com.belvinex.jiaoyou.net.FollowRequest;
import com.belvinex.jiaoyou.net.SendGiftRequest;
import com.belvinex.jiaoyou.net.UsersInfoRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.pay.PayManager;

import databinding.ActivityUsersHomeBinding;

import helper.BrowseRecordHelper;
import cache.FollowCache;

import event.FollowChangeEvent;
import event.WechatPayEvent;

import manager.AppHolder;
import manager.UserCache;

import util.StatusBarUtils;
import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsersHomeActivity extends BaseHomeActivity {

    /**
     * Set only when the profile request returns a non-null model. Until then it is null, yet the
     * click handlers and dialogs read its uid and profile fields.
     */
    public UsersModel user;
    public ActivityUsersHomeBinding binding;
    /**
     * Shared by both top-up entry points: the gift store's recharge button and a send-gift reply
     * with code 1. Only a coin choice does anything: it dismisses the sheet and passes that
     * package's payInfo to the payment manager with 1 as the last argument.
     */
    public CoinTopupBottomSheetDialog.CoinTopupListener topupListener = new CoinTopupBottomSheetDialog.CoinTopupListener() {
        @Override
        public void onShow(Dialog dialog) {

        }

        @Override
        public void onDismiss(Dialog dialog) {

        }

        @Override
        public void onHeightMeasured(Dialog dialog, int height) {

        }

        @Override
        public void onCoinSelected(Dialog dialog, CoinPriceModel model) {
            dialog.dismiss();
            PayManager.getInstance().pay(UsersHomeActivity.this, model.payInfo, 1);
        }
    };


    /**
     * The binding is inflated and set before handleIntent, because handleIntent may call
     * updateFollowButton, which writes to binding.followButton.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUsersHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleIntent();
    }

    /**
     * Adds this screen's buttons on top of the base listeners. The expand area, the gift list and
     * the gift store button all open the same gift store sheet.
     */
    @Override
    public void setupAppBarListener() {
        super.setupAppBarListener();
        binding.chatButton.setOnClickListener(this::onChatClick);
        binding.content.userInfo.expandLayout.setOnClickListener(this::onGiftButtonClick);
        binding.content.userInfo.giftRecycler.setOnClickListener(this::onGiftIconClick);
        binding.giftStoreButton.setOnClickListener(this::onGiftStoreClick);
        binding.followButton.setOnClickListener(this::onFollowClick);
    }

    /**
     * The empty-view text uses one pair of strings when user.sex is 0 and the other pair for any
     * other value. For example, sex 1 gives the _03 and _04 strings. Tapping a gift record opens
     * the gift store rather than showing that record.
     */
    @Override
    public void showGiftList(List<GiftRecordModel> giftRecords) {
        super.showGiftList(giftRecords);
        giftAdapter.setEmptyView(createEmptyViewWithTips(user.sex == 0 ? R.string.users_home_not_gift_01 : R.string.users_home_not_gift_03, user.sex == 0 ? R.string.users_home_not_gift_02 : R.string.users_home_not_gift_04));
        giftAdapter.setOnItemClickListener(this::onGiftItemClick);
    }

    @Override
    public void initAppBarLayout() {
        // 将布局中的控件绑定到父类字段
        appBarLayout = binding.content.appBarLayout;
        collapsingToolbarLayout = binding.content.collapsingToolbarLayout;
        viewPager = binding.content.viewPager;
        magicIndicator = binding.content.magicIndicator;
        pictureCountTag = binding.content.pictureCountTag;
        nameText = binding.content.userInfo.nameText;
        genderTag = binding.content.userInfo.genderTag;
        activeTimeTag = binding.content.userInfo.activeTimeTag;
        onlineTag = binding.content.userInfo.onlineTag;
        answerRecycler = binding.content.userInfo.answerRecycler;
        giftRecycler = binding.content.userInfo.giftRecycler;
        ageItem = binding.content.userInfo.ageItem;
        locationItem = binding.content.userInfo.locationItem;
        jobItem = binding.content.userInfo.jobItem;
        eduItem = binding.content.userInfo.eduItem;
        emotionItem = binding.content.userInfo.emotionItem;
        subtitleText = binding.content.userInfo.subtitleText;
        tagContainer = binding.content.userInfo.tagContainer;
        subtitleLayout = binding.content.userInfo.subtitleLayout;
        expandLayout = binding.content.userInfo.expandLayout;
        tagsLayout = binding.content.userInfo.tagsLayout;
        distanceText = binding.content.userInfo.distanceText;
        onlineStatusText = binding.content.userInfo.onlineStatusText;
        emptyView = binding.content.userInfo.emptyView;
        // Runs only after every field above is assigned, so any of them the base setup reads
        // already points at this layout's views.
        super.initAppBarLayout();
        StatusBarUtils.setLightStatusBar(getWindow(), false);
        // Only the gift store button follows this app-level flag. The expand area and gift list
        // listeners set in setupAppBarListener still open the store.
        if (AppHolder.getInstance().shouldHideGiftStore()) {
            binding.giftStoreButton.setVisibility(View.GONE);
        } else {
            binding.giftStoreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has three outcomes. If the uid is missing (the -1 default), it shows a toast, requests
     * nothing and leaves the screen open. If a user is signed in with a different uid, it loads
     * the profile. Otherwise it opens the own-profile screen and finishes this one: for example,
     * uid 42 while signed in as 42, or any uid with no signed-in user.
     */
    public final void handleIntent() {
        int uid = getIntent().getIntExtra("uid", -1);
        if (uid == -1) {
            ToastUtil.showToast("ID错误");
        } else if (UserCache.getInstance().getUser() != null && uid != UserCache.getInstance().getUser().uid) {
            // The follow label comes from the local cache right away, so the button reads
            // correctly while the network request is still running.
            updateFollowButton(FollowCache.isFollowed(uid));
            UsersInfoCallback callback = new UsersInfoCallback();
            callback.request(uid);
        } else {
            AppHolder.getInstance().openSelfProfile(this);
            finish();
        }
    }

    /**
     * Passes the viewed uid as to_account. With CLEAR_TOP, if a chat activity already runs in the
     * task, the activities above it are closed instead of a second copy being stacked.
     */
    private void onChatClick(View view) {
        Intent chatIntent = new Intent(this, ChatActivity.class);
        chatIntent.putExtra("to_account", user.uid);
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(chatIntent);
    }

    private void onGiftButtonClick(View view) {
        showGiftStore();
    }

    private void onGiftStoreClick(View view) {
        showGiftStore();
    }

    /**
     * The click does not flip the label itself. FollowCallback posts an event, and
     * onFollowChangeEvent applies the server's isFollow value, so the reply decides between follow
     * and unfollow.
     */
    private void onFollowClick(View view) {
        new FollowCallback().request(user.uid);
    }

    private void onGiftItemClick(BaseQuickAdapter adapter, View view, int position) {
        showGiftStore();
    }

    private void onGiftIconClick(View view) {
        showGiftStore();
    }

    /**
     * Confirm handler of the blacklist dialog. Success only shows a toast; this screen stays open.
     */
    private void onAddBlacklistClick(View view) {
        AddBlacklistCallback callback = new AddBlacklistCallback();
        callback.request(user.uid);
    }

    /**
     * already_support is the followed label; follow is the label shown otherwise.
     */
    public final void updateFollowButton(boolean isFollow) {
        if (isFollow) {
            binding.followButton.setText(getResources().getString(R.string.already_support));
        } else {
            binding.followButton.setText(getResources().getString(R.string.follow));
        }
    }

    /**
     * The guard is needed because onStart runs every time the screen comes back to the foreground,
     * and EventBus throws if the same subscriber registers twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PayManager.getInstance().recheckWxPayH5();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so the button text can be changed directly. If no profile has loaded
     * yet, reading user.uid throws, and the catch drops the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeEvent(FollowChangeEvent event) {
        try {
            FollowModel model = event.followModel;
            if (model.uid == user.uid) {
                updateFollowButton(model.isFollow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards payment result events to the payment manager on the main thread. The subscription
     * is live from onStart until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayEvent(WechatPayEvent event) {
        PayManager.getInstance().onWxPayResponse(event);
    }

    /**
     * Static, so it holds no reference to the activity. Open screens learn the new state from the
     * FollowChangeEvent, and this one matches on uid in onFollowChangeEvent.
     */
    public static class FollowCallback extends FollowRequest {
        /**
         * Null replies are ignored. The cache is updated before the event is posted, so a
         * subscriber that reads FollowCache sees the new state. The toast is chosen from the same
         * isFollow value.
         */
        @Override
        public void onPostExecute(FollowModel model) {
            if (model == null) return;
            FollowCache.update(model);
            EventBus.getDefault().post(new FollowChangeEvent(model));
            if (model.isFollow) {
                ToastUtil.showToast(R.string.follow_success);
            } else {
                ToastUtil.showToast(R.string.follow_cancle);
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showToast(result.msg);
        }
    }

    public static class AddBlacklistCallback extends AddBlacklistRequest {

        @Override
        public void onPostExecute(BlacklistModel model) {
            ToastUtil.showToast(R.string.add_blacklist_success);
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showToast(result.msg);
        }
    }

    /**
     * An inner class rather than static, because it writes the activity's user field and uses its
     * binding and window.
     */
    public class UsersInfoCallback extends UsersInfoRequest {
        @Override
        public void onPostExecute(UsersModel model) {
            if (model == null) return;
            try {
                user = model;
                // For a frozen account, loading stops but mainView stays hidden. A non-cancelable
                // dialog whose only button finishes the activity is shown, so the profile is never
                // displayed.
                if (user.isFreeze) {
                    binding.loadingLayout.loadingView.stopLoading();
                    OKBottomDialog dialog = new OKBottomDialog(UsersHomeActivity.this).setMessage(getString(R.string.account_freeze_tips)).setConfirmText(getString(R.string.ok)).setOnConfirmClickListener(this::onFreezeDialogOk);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // 刷新用户信息
                    refreshUserInfo();
                    // 添加浏览记录
                    BrowseRecordHelper.saveRecord(model);

                    // Visibility changes happen before the animations start. The loading view
                    // therefore stays GONE and the main view stays VISIBLE after each 400 ms fade
                    // (1 to 0 and 0 to 1) ends.
                    binding.loadingLayout.loadingView.stopLoading();
                    binding.loadingLayout.loadingView.setVisibility(View.GONE);
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setDuration(400);
                    binding.loadingLayout.loadingView.startAnimation(animation);
                    binding.mainView.setVisibility(View.VISIBLE);
                    animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(400);
                    binding.mainView.startAnimation(animation);

                    StatusBarUtils.setLightStatusBar(getWindow(), false);
                    // A visit is recorded only for non-frozen accounts, after the browse record is
                    // saved. Its reply is not handled here.
                    new AddVisitorsRequest().request(model.uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Any error closes the screen after the toast, since it has no profile to show.
         */
        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showToast(result.msg);
            UsersHomeActivity.this.finish();
        }

        private void onFreezeDialogOk(View view) {
            UsersHomeActivity.this.finish();
        }
    }

    /**
     * Overwrites hometown province, city and country with JSON saved in the local browse record.
     * An empty string leaves the network value in place. refreshUserInfo calls this before
     * saveRecord runs, so it reads the record from a previous visit. If one field fails to parse,
     * the catch skips the fields after it.
     */
    public final void restoreBrowseRecord() {
        try {
            UsersBrowseRecordTable record = BrowseRecordHelper.getRecord(user.uid);
            if (record != null) {
                if (!TextUtils.isEmpty(record.province)) {
                    user.hometownProvince = new com.google.gson.Gson().fromJson(record.province, ProvinceModel.class);
                }
                if (!TextUtils.isEmpty(record.city)) {
                    user.hometownCity = new com.google.gson.Gson().fromJson(record.city, CityModel.class);
                }
                if (!TextUtils.isEmpty(record.country)) {
                    user.country = new com.google.gson.Gson().fromJson(record.country, CountryModel.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The browse record is merged first so bindUserInfo gets the restored location. A throw in any
     * step skips the ones after it: for example, a failure in showPictures leaves answers and
     * gifts unshown.
     */
    public final void refreshUserInfo() {
        try {
            restoreBrowseRecord();
            // 显示用户标签
            showUserTags(user.usersTags);
            // 绑定用户信息
            bindUserInfo(user.juid, user.nickname, user.signature, user.birthday, user.sex, user.isMember, user.job, user.hometownProvince, user.hometownCity, user.edu, user.emotion, user.isOnline, user.offlineContent, user.distance, user.country);
            showPictures(user.pictures);
            showAnswers(user.myAnswers);
            showGiftList(user.giftRecords);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sheet shows the recipient's nickname and avatar. Picking a gift sends its id to the
     * viewed uid. Recharge opens the top-up sheet with 0 as its second argument, where a code-1
     * gift reply passes model.price instead.
     */
    public final void showGiftStore() {
        try {
            GiftStoreBottomSheetDialog dialog = new GiftStoreBottomSheetDialog(this, user.nickname, user.avatarUrl);
            dialog.setListener(new GiftStoreBottomSheetDialog.GiftStoreListener() {
                @Override
                public void onShow(Dialog dialog) {

                }

                @Override
                public void onDismiss(Dialog dialog) {

                }

                @Override
                public void onHeightMeasured(Dialog dialog, int height) {

                }

                @Override
                public void onGiftSelected(Dialog dialog, GiftStoreModel storeModel) {
                    dialog.dismiss();
                    new SendGiftCallback().request(user.uid, storeModel.id);
                }

                @Override
                public void onRechargeClicked(Dialog dialog) {
                    dialog.dismiss();
                    CoinTopupBottomSheetDialog topupDialog = new CoinTopupBottomSheetDialog(UsersHomeActivity.this, 0);
                    topupDialog.setListener(topupListener);
                    topupDialog.show();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 writes the returned balance into the cached user's wallet, only when both exist,
     * saves it, and shows a success toast. Code 1 opens the top-up sheet with model.price. Any
     * other code does nothing.
     */
    public class SendGiftCallback extends SendGiftRequest {
        @Override
        public void onPostExecute(SendGiftModel model) {
            if (model == null) return;
            try {
                if (model.code == 0) {
                    if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().wallet != null) {
                        UserCache.getInstance().getUser().wallet.coinNum = model.balance;
                        UserCache.getInstance().saveUser(UserCache.getInstance().getUser());
                    }
                    ToastUtil.showToast(R.string.send_gift_success);
                } else if (model.code == 1) {
                    CoinTopupBottomSheetDialog dialog = new CoinTopupBottomSheetDialog(UsersHomeActivity.this, model.price);
                    dialog.setListener(topupListener);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showToast(result.msg);
        }
    }

    /**
     * Item order is part of the contract: index 0 is report and index 1 is blacklist, matching the
     * cases in onMoreOptionSelected.
     */
    public final void showMoreMenu() {
        try {
            com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(R.string.operating);
            dialogBuilder.setItems(new String[]{getString(R.string.report), getString(R.string.blacklist)}, this::onMoreOptionSelected);
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Report opens its dialog before closing this menu. Blacklist closes the menu first, then asks
     * for confirmation in a non-cancelable dialog whose confirm button calls onAddBlacklistClick.
     */
    private void onMoreOptionSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                showReportDialog();
                dialog.dismiss();
                break;

            case 1:
                dialog.dismiss();
                OKBottomDialog blacklistDialog = new OKBottomDialog(this).setMessage(getString(R.string.add_blacklist_tips)).setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.blacklist)).setOnConfirmClickListener(this::onAddBlacklistClick);
                blacklistDialog.setCancelable(false);
                blacklistDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Entry 0 is preselected, so the list has a checked position when OK is pressed. The selection
     * listener is null because onReportConfirmed reads the checked item from the list view
     * instead.
     */
    public final void showReportDialog() {
        try {
            com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(R.string.report_abuse);

            String[] entries = getResources().getStringArray(R.array.reports);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_single_choice, entries);

            dialogBuilder.setSingleChoiceItems(adapter, 0, null);
            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            dialogBuilder.setPositiveButton(R.string.ok, this::onReportConfirmed);

            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class AddReportCallback extends AddReportRequest {
        @Override
        public void onPostExecute(Boolean result) {
            ToastUtil.showToast(R.string.report_success);
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showToast(result.msg);
        }
    }

    /**
     * The cast targets the androidx AlertDialog that MaterialAlertDialogBuilder produces. The text
     * of the chosen entry is sent, not its index: for example, if entry 2 is checked, that string
     * from R.array.reports goes to the server.
     */
    private void onReportConfirmed(DialogInterface dialog, int which) {
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        String result = (String) list.getAdapter().getItem(list.getCheckedItemPosition());
        AddReportCallback callback = new AddReportCallback();
        callback.request(user.uid, result);
    }

    /**
     * menuItem is a base-class field, kept so the base can reach the more item after inflation.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_users_home, menu);
        menuItem = menu.findItem(R.id.more);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.more) {
            showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }
}
