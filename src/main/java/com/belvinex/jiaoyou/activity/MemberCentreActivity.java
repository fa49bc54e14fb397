package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.MemberPriceModel;
import com.belvinex.jiaoyou.model.MemberPrivilegeModel;
import com.belvinex.jiaoyou.net.MemberPriceListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import adapter.MemberPriceAdapter;
import adapter.MemberPrivilegeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import app.ui.binding.ActivityMemberCentreBinding;

import event.WalletChangeEvent;
import event.WechatPayEvent;

import manager.UserCache;

import app.pay.PayManager;

import util.ImageLoader;
import util.SpUtil;
import util.StatusBarUtils;
import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Membership screen: price options, a fixed privilege list, and the user's membership status.
 */
public class MemberCentreActivity extends BaseActivity {

    public ActivityMemberCentreBinding binding;

    public List<MemberPriceModel> priceList;

    public MemberPriceAdapter priceAdapter;

    public MemberPrivilegeAdapter privilegeAdapter;

    private void onPriceItemClick(BaseQuickAdapter adapter, View view, final int position) {
        priceAdapter.selectItem(position);
    }

    private void onPayClick(View v) {
        try {
            // Pays with the payInfo of the selected price. If the list is empty or the selected
            // position is out of range, the exception is caught and nothing is paid.
            PayManager.getInstance().pay(this, priceList.get(priceAdapter.getSelectedPosition()).payInfo, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initPriceList() {
        // The adapter holds the same list object that MemberPriceSyncRequest clears and refills.
        // priceList must not be replaced with a new list after this point.
        priceAdapter = new MemberPriceAdapter(priceList);
        binding.priceRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(this::onPriceItemClick);
    }

    /**
     * Shows cached prices first, then fetches from the network if the cache is empty or the last
     * sync was more than 5 minutes ago. Any exception is caught, which can leave the screen partly
     * set up.
     */
    public final void loadPrices() {
        try {
            priceList = new ArrayList<>();
            String priceJson = CacheDiskUtils.getInstance().getString("member_price.json");
            if (!TextUtils.isEmpty(priceJson)) {
                Type type = new TypeToken<List<MemberPriceModel>>() {
                }.getType();
                List<MemberPriceModel> list = new Gson().fromJson(priceJson, type);
                // A null or empty parse result leaves priceList empty, which forces the network
                // request below.
                if (list != null && list.size() > 0)
                    priceList.addAll(list);
            }

            initPriceList();
            initPrivileges();

            // 是否需要重新请求
            long lastTime = SpUtil.getLong(this, "syn_member_price_time");
            // 超过5分钟更新一次
            boolean needReload = System.currentTimeMillis() - lastTime > 5 * 60 * 1000;

            if (priceList.size() <= 0 || needReload) {
                MemberPriceSyncRequest priceRequest = new MemberPriceSyncRequest();
                priceRequest.request();
            }

            refreshUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it writes straight into this activity's list and adapter.
     */
    public class MemberPriceSyncRequest extends MemberPriceListRequest {
        @Override
        public void onPostExecute(List<MemberPriceModel> response) {
            // A null response keeps the current list. The cache and sync time are written only on
            // success, so a failed fetch is retried the next time prices load.
            if (response != null) {
                try {
                    priceList.clear();
                    priceList.addAll(response);
                    priceAdapter.notifyDataSetChanged();

                    // 缓存价格数据
                    CacheDiskUtils.getInstance().put("member_price.json", new Gson().toJson(response));
                    SpUtil.putLong(MemberCentreActivity.this, "syn_member_price_time", System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            // Shows the error message from the result as a toast.
            ToastUtil.showToast(result.msg);
        }
    }

    /**
     * The privilege list is fixed in code, nine entries, and is not fetched from the server.
     */
    public final void initPrivileges() {
        List<MemberPrivilegeModel> privileges = new ArrayList<>();

        MemberPrivilegeModel memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "无限畅聊";
        memberPrivilegeModel.descr = "与任意异性用户自由无限畅聊";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/12.png";
        privileges.add(memberPrivilegeModel);

        memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "专属名牌";
        memberPrivilegeModel.descr = "VIP专属标识，土豪标配";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/1.png";
        privileges.add(memberPrivilegeModel);

        memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "消息读取回执";
        memberPrivilegeModel.descr = "聊天全掌握，可查看发送的消息对方是否读取";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/11.png";
        privileges.add(memberPrivilegeModel);

        memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "查看谁喜欢我";
        memberPrivilegeModel.descr = "查看对我心动的人，我的人气全掌握";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/3.png";
        privileges.add(memberPrivilegeModel);

        memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "动态访客";
        memberPrivilegeModel.descr = "相访问即缘，不错过任何一次缘分";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/4.png";
        privileges.add(memberPrivilegeModel);

        memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "会员表情";
        memberPrivilegeModel.descr = "趣味聊天专属表情，秀出个性";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/10.png";
        privileges.add(memberPrivilegeModel);

        memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "关注上限";
        memberPrivilegeModel.descr = "好友较多，关注用户数量无上限";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/9.png";
        privileges.add(memberPrivilegeModel);

        memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "会员免广告";
        memberPrivilegeModel.descr = "广告全干掉，我只专注交友";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/6.png";
        privileges.add(memberPrivilegeModel);

        memberPrivilegeModel = new MemberPrivilegeModel();
        memberPrivilegeModel.title = "消息云管理";
        memberPrivilegeModel.descr = "消息不丢，聊天记录随时同步";
        memberPrivilegeModel.iconUrl = "https://assets.example/shejiao_v2/icon/member/7.png";
        privileges.add(memberPrivilegeModel);

        privilegeAdapter = new MemberPrivilegeAdapter(privileges);
        binding.privilegeRecyclerView.setAdapter(privilegeAdapter);
    }

    public final void initListeners() {
        binding.payButton.setOnClickListener(this::onPayClick);
    }

    public final void applyTopInset() {
        // Content is pushed down by status bar height plus action bar height. The cast requires
        // contentLayout's parent to be a FrameLayout.
        int topMargin =
                BarUtils.getStatusBarHeight() + BarUtils.getActionBarHeight();

        ((FrameLayout.LayoutParams) binding.contentLayout.getLayoutParams()).topMargin =
                topMargin;
    }

    public final void refreshUserInfo() {
        try {
            // The URL stays null when no user is cached, and the default avatar resources are
            // passed to the loader.
            String url = null;
            if (UserCache.getInstance().getUser() != null)
                url = UserCache.getInstance().getUser().avatarUrl;
            ImageLoader.load(this, binding.avatar, url, R.mipmap.default_avatar, R.mipmap.default_avatar);
            if (UserCache.getInstance().getUser() != null)
                binding.nickname.setText(UserCache.getInstance().getUser().nickname);

            // Deadline is formatted from milliseconds as yyyy-MM-dd. Non-members get the fixed
            // "not member" text.
            if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().isMember) {// 是会员
                binding.memberDeadline.setText(
                        getString(
                                R.string.memebr_deadline,
                                TimeUtils.millis2String(
                                        UserCache.getInstance().getUser().memberDeadline,
                                        "yyyy-MM-dd"
                                )
                        )
                );
            } else {
                binding.memberDeadline.setText(
                        R.string.not_memebr
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMemberCentreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Pairs with the white back icon below.
        StatusBarUtils.setLightStatusBar(getWindow(), false);

        // toolbar返回键改为白色
        if (toolbar != null)
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);

        // Runs before content loads so the margin applies on the first layout.
        applyTopInset();

        loadPrices();

        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when returning from another app.
        PayManager.getInstance().recheckWxPayH5();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onDestroy. The guard prevents double
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletChangeEvent(WalletChangeEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayEvent(WechatPayEvent event) {
        // WeChat pay results are handed to PayManager to process.
        PayManager.getInstance().onWxPayResponse(event);
    }
}
