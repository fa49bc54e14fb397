/*
 * Shows the current user's avatar and nickname above entries for wallet, membership, top-up,
 * follows, visitors, gifts, dates, settings, customer service, stickers and help. The profile data
 * comes from UserCache and is refreshed when a RefreshEvent of type USERS arrives on the main
 * thread. AppHolder's review mode hides the membership, top-up and gift entries once, at view
 * creation, and keeps the VIP tag hidden; the tag is re-checked on every resume. Each click either
 * starts an activity or, for wallet and customer service, delegates to AppHolder.
 */
package com.belvinex.jiaoyou.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.CoinTopupActivity;
import com.belvinex.jiaoyou.activity.FollowActivity;
import com.belvinex.jiaoyou.activity.HelpFeedbackActivity;
import com.belvinex.jiaoyou.activity.MemberCentreActivity;
import com.belvinex.jiaoyou.activity.MyDatingActivity;
import com.belvinex.jiaoyou.activity.MyGiftActivity;
import com.belvinex.jiaoyou.activity.SettingActivity;
import com.belvinex.jiaoyou.activity.StickerStoreHomeActivity;
import com.belvinex.jiaoyou.activity.VisitorsActivity;
import com.belvinex.jiaoyou.fragment.base.BaseNavFragment;

import app.ui.binding.FragmentMainNav04Binding;

import event.RefreshEvent;

import manager.AppHolder;
import manager.UserCache;

import util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainNavFragment04 extends BaseNavFragment {

    public FragmentMainNav04Binding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only on the first call and kept in rootView, so the setup below runs once per
        // fragment instance.
        if (rootView == null) {
            binding = FragmentMainNav04Binding.inflate(inflater, container, false);
            rootView = binding.getRoot();
            // 初始化Toolbar
            this.initToolbar(R.string.bottom_navigation_title_04, R.id.toolbar);
            // 审核中，需要隐藏部分内容
            this.updateMemberViews();
            // 更新概要（用户）
            refreshProfile();
            // 初始化事件
            bindClickListeners();
        }

        // A cached rootView may still be attached to the previous container; detaching it avoids
        // adding a view that already has a parent, which Android rejects with an exception.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册Event事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag shows only when a user is cached, that user is a member and review mode is off;
        // checking on each resume picks up membership changes made while away from this screen.
        if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().isMember && !AppHolder.getInstance().isReviewMode()) {
            binding.vipTag.setVisibility(View.VISIBLE);
        } else {
            binding.vipTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 绑定点击事件
    public final void bindClickListeners() {
        binding.lay01.setOnClickListener(this::onWalletClick); // 钱包
        binding.memberCenter.setOnClickListener(this::onMemberCentreClick); // 会员中心
        binding.userBeans.setOnClickListener(this::onCoinTopupClick); // 充值金豆
        binding.follow.setOnClickListener(this::onFollowClick); // 我关注的人
        binding.visitor.setOnClickListener(this::onVisitorsClick); // 最近来访
        binding.myGift.setOnClickListener(this::onMyGiftClick); // 我的礼物
        binding.myDating.setOnClickListener(this::onMyDatingClick); // 我的约会
        binding.setting.setOnClickListener(this::onSettingClick); // 设置
        binding.about.setOnClickListener(this::onServiceClick); // 客服
        binding.stickerStore.setOnClickListener(this::onStickerStoreClick); // 贴纸
        binding.helpFeedback.setOnClickListener(this::onHelpFeedbackClick); // 帮助与反馈
    }

    // 刷新概要（用户）
    public final void refreshProfile() {
        try {
            // With no cached user or an empty URL, no load is started and the avatar view keeps
            // whatever it already shows.
            String avatarUrl = UserCache.getInstance().getUser() != null ? UserCache.getInstance().getUser().avatarUrl : null;
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.load(getContext(), binding.avatarImg, avatarUrl, R.mipmap.default_avatar, R.mipmap.default_avatar);
            }
            // The nickname is set to null, which leaves the text empty, when no user is cached.
            binding.nickname.setText(UserCache.getInstance().getUser() != null ? UserCache.getInstance().getUser().nickname : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 审核中，需要隐藏部分内容
    public final void updateMemberViews() {
        // Only hides; nothing here makes these entries visible again, and this runs once, when the
        // view is first built.
        if (AppHolder.getInstance().isReviewMode()) {
            binding.memberCenter.setVisibility(View.GONE);
            binding.userBeans.setVisibility(View.GONE);
            binding.myGift.setVisibility(View.GONE);
        }
    }

    // 监听Event
    // 用户数据刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersInfoChangeEvent(RefreshEvent event) {
        // RefreshEvents of other types are ignored here.
        if (event.type == RefreshEvent.EventType.USERS) {
            refreshProfile();
        }
    }

    // ================= 点击事件 ====================

    private void onWalletClick(View view) {
        // Wallet opening is delegated to AppHolder with the host activity instead of starting an
        // activity here.
        AppHolder.getInstance().openWallet(getActivity());
    }

    private void onMemberCentreClick(View view) {
        // This and the handlers below each start one activity with no extras, except the customer
        // service handler, which goes through AppHolder.
        startActivity(new Intent(requireContext(), MemberCentreActivity.class));
    }

    private void onMyGiftClick(View view) {
        startActivity(new Intent(requireContext(), MyGiftActivity.class));
    }

    private void onCoinTopupClick(View view) {
        startActivity(new Intent(requireContext(), CoinTopupActivity.class));
    }

    private void onHelpFeedbackClick(View view) {
        startActivity(new Intent(requireContext(), HelpFeedbackActivity.class));
    }

    private void onFollowClick(View view) {
        startActivity(new Intent(requireContext(), FollowActivity.class));
    }

    private void onVisitorsClick(View view) {
        startActivity(new Intent(requireContext(), VisitorsActivity.class));
    }

    private void onSettingClick(View view) {
        startActivity(new Intent(requireContext(), SettingActivity.class));
    }

    private void onMyDatingClick(View view) {
        startActivity(new Intent(requireContext(), MyDatingActivity.class));
    }

    private void onServiceClick(View view) {
        AppHolder.getInstance().openCustomerService(requireContext());
    }

    private void onStickerStoreClick(View view) {
        startActivity(new Intent(requireContext(), StickerStoreHomeActivity.class));
    }

}
