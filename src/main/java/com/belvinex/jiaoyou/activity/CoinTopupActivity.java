/*
 * Coin top-up screen: shows the current user's avatar, nickname and coin balance, lists the price
 * options, and starts payment for the selected one. Prices come from the disk cache under
 * coin_price.json. They are fetched again when the cache is empty or the last sync time stored
 * through SpUtil is more than five minutes old. The activity listens on EventBus from onStart
 * until onDestroy. Wallet changes redraw the user info, WeChat pay results are passed to
 * PayManager, and PayManager is asked to recheck an H5 payment on every resume.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.belvinex.jiaoyou.net.CoinPriceListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import databinding.CoinTopupBinding;

import adapter.CoinPriceAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import event.WalletChangeEvent;
import event.WechatPayEvent;

import app.pay.PayManager;

import manager.UserCache;

import util.ImageLoader;
import util.SpUtil;
import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinTopupActivity extends BaseActivity {

    public CoinTopupBinding binding;
    public List<CoinPriceModel> coinPrices;
    public CoinPriceAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoinTopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadData();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps pay and wallet events arriving while another screen covers
        // this one.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PayManager.getInstance().recheckWxPayH5();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because onStart runs again after every stop while unregistering
        // happens only in onDestroy, and EventBus throws on a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void refreshUserInfo() {
        try {
            // Each field falls back on its own: no user gives the default avatar and an empty
            // name, and no wallet gives a balance of 0.
            String avatarUrl = null;
            if (UserCache.getInstance().getUser() != null) {
                avatarUrl = UserCache.getInstance().getUser().avatarUrl;
            }
            ImageLoader.loadWithPlaceholder(this, binding.avatar, avatarUrl, R.mipmap.default_avatar, R.mipmap.default_avatar);

            String nickname = null;
            if (UserCache.getInstance().getUser() != null) {
                nickname = UserCache.getInstance().getUser().nickname;
            }
            binding.nickname.setText(nickname);

            int balance = 0;
            if ((UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().wallet != null)) {
                balance = UserCache.getInstance().getUser().wallet.coinNum;
            }
            binding.balance.setText(getString(R.string.account_balance_format, balance));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadData() {
        try {
            refreshUserInfo();
            // Created before setupAdapter and only refilled afterwards, since the adapter holds
            // this instance.
            coinPrices = new ArrayList<>();
            String json = CacheDiskUtils.getInstance().getString("coin_price.json");
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<List<CoinPriceModel>>() {
                }.getType();
                List<CoinPriceModel> temp = new Gson().fromJson(json, type);
                if (null != temp && temp.size() > 0) {
                    coinPrices.addAll(temp);
                }
            }
            setupAdapter();

            boolean isSync = false;
            long lastCacheTime = SpUtil.getLong(this, "syn_coin_price_time");
            // Example: a sync 6 minutes ago gives 360000 ms, above the 300000 limit, so prices are
            // refetched even though a cache exists.
            if (System.currentTimeMillis() - lastCacheTime > 5 * 60 * 1000) {
                isSync = true;
            }
            if (coinPrices.size() <= 0 || isSync) {
                new CoinPriceLoader().request();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupAdapter() {
        adapter = new CoinPriceAdapter(coinPrices, binding.priceContainer);
        binding.priceRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPriceSelected);
    }

    private void onPriceSelected(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        adapter.setSelectedPosition(position);
    }

    public final void setupListeners() {
        binding.payButton.setOnClickListener(this::onPayClick);
    }

    private void onPayClick(View v) {
        try {
            // Uses the payInfo of the row the adapter marks as selected; an out-of-range selection
            // is only logged in the catch.
            PayManager.getInstance().pay(this, coinPrices.get(adapter.getSelectedPosition()).payInfo, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class CoinPriceLoader extends CoinPriceListRequest {

        @Override
        public void onPostExecute(List<CoinPriceModel> result) {
            try {
                if (null != result && result.size() > 0) {
                    // The shared list is refilled in place, so notifyDataSetChanged is enough to
                    // redraw it.
                    coinPrices.clear();
                    coinPrices.addAll(result);
                    adapter.notifyDataSetChanged();

                    // Cache and sync time are written only for a non-empty reply, so after an
                    // empty or failed fetch the five-minute window stays expired and the next open
                    // tries again.
                    CacheDiskUtils.getInstance().put("coin_price.json", new Gson().toJson(result));
                    SpUtil.putLong(CoinTopupActivity.this, "syn_coin_price_time", System.currentTimeMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showText(result.msg);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayEvent(WechatPayEvent event) {
        // Delivered on the main thread; PayManager does all the handling.
        PayManager.getInstance().onWxPayResponse(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletChangeEvent(WalletChangeEvent event) {
        // Redraws the avatar, name and balance from UserCache after the wallet changes, e.g. after
        // a completed top-up.
        refreshUserInfo();
    }

}
