/*
 * A bottom-sheet dialog that lists coin top-up prices and hands the chosen one to a listener. The
 * constructor inflates the layout, then loadData shows prices from the disk cache, builds the
 * adapter and requests fresh prices when the cache is empty or more than five minutes old. The
 * loader refills the same list and notifies the adapter, then writes the result back to the cache
 * with a sync time. The listener gets show, dismiss, height and selection callbacks, and must be
 * set before the first draw to receive the height.
 */
package com.belvinex.jiaoyou.dialog;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.belvinex.jiaoyou.net.CoinPriceListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import databinding.DialogCoinTopupBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import adapter.CoinPriceAdapter;

import manager.UserCache;

import util.SpUtil;
import util.ToastUtil;

public class CoinTopupBottomSheetDialog extends BottomSheetDialog {

    /**
     * Created once per loadData call and afterwards only cleared and refilled, never reassigned;
     * onConfirmClick indexes it with the adapter's selected position.
     */
    public List<CoinPriceModel> coinPrices;
    public DialogCoinTopupBinding binding;
    public CoinPriceAdapter priceAdapter;
    /**
     * Compared with the cached wallet's coinNum to pick the tip text.
     */
    public int requiredCoins;

    public CoinTopupListener listener;

    public CoinTopupBottomSheetDialog(@NonNull Context context, int coins) {
        super(context);
        binding = DialogCoinTopupBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        this.requiredCoins = coins;
        // loadData must run first: it creates priceAdapter, which the confirm click set up in
        // setupListeners reads.
        loadData();
        setupListeners();
    }

    /**
     * 绑定数据
     */
    public final void loadData() {
        try {
            // A fresh, empty list, so later size checks never see null, even when the cache is
            // missing.
            coinPrices = new ArrayList<>();
            String coinPriceJson = CacheDiskUtils.getInstance().getString("coin_price.json");
            if (!TextUtils.isEmpty(coinPriceJson)) {
                Type type = new TypeToken<List<CoinPriceModel>>(){}.getType();
                try {
                    List<CoinPriceModel> list = new Gson().fromJson(coinPriceJson, type);
                    if (list != null && list.size() > 0) {
                        coinPrices.addAll(list);
                    }
                }
                catch (Exception e) {
                    // A malformed cache gives no prices, so the request below fetches them.
                    e.printStackTrace();
                }
            }
            // The adapter is built before any request starts, because the loader's onPostExecute
            // calls priceAdapter.notifyDataSetChanged.
            setupAdapter();

            long lastTime = SpUtil.getLong(getContext(), "syn_coin_price_time");
            // 300000 ms is five minutes; e.g. last sync at 1,000,000 and now 1,250,000 gives
            // 250,000, so synTime is false and cached prices are kept.
            boolean synTime = System.currentTimeMillis() - lastTime > 300000;

            // Cached prices stay on screen while the request runs.
            if (coinPrices.size() <= 0 || synTime) {
                new CoinPriceListLoader().request();
            }

            // 余额提示
            if (UserCache.getInstance().getUser() != null
                            && UserCache.getInstance().getUser().wallet != null) {
                // E.g. requiredCoins 50 and coinNum 30 shows the first string; coinNum 80 shows
                // the second, filled with 80. With no user or wallet the tip keeps its layout
                // text.
                if (requiredCoins > UserCache.getInstance().getUser().wallet.coinNum) {
                    binding.tipText.setText(getContext().getString(R.string.coin_topup_format_01));
                }
                else {
                    binding.tipText.setText(getContext().getString(R.string.coin_topup_format_02, UserCache.getInstance().getUser().wallet.coinNum));
                }
            }

        }
        catch (Exception e) {
            // A failure here is only printed; the constructor still goes on to setupListeners.
            e.printStackTrace();
        }
    }

    /**
     * 设置列表适配器
     */
    public final void setupAdapter() {
        priceAdapter = new CoinPriceAdapter(coinPrices, null);
        binding.priceRecycler.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    public final void setupListeners() {
        // The listener removes itself on its first pre-draw, so the height is reported once;
        // returning true lets that draw go ahead.
        binding.contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (listener != null) {
                    listener.onHeightMeasured(CoinTopupBottomSheetDialog.this, binding.contentView.getHeight());
                }
                return true;
            }
        });

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 设置列表项点击事件响应
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Marks the row; onConfirmClick later reads the mark back through getSelectedPosition.
        priceAdapter.select(position);
    }

    private void onConfirmClick(View view) {
        // With no prices (not yet loaded, failed or empty) there is nothing to pass.
        if (listener != null && coinPrices.size() > priceAdapter.getSelectedPosition()) {
            // E.g. three prices with row 1 selected passes coinPrices.get(1); the dialog stays
            // open.
            listener.onCoinSelected(this, coinPrices.get(priceAdapter.getSelectedPosition()));
        }
    }

    public void setListener(CoinTopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed before the listener hears of it.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    /**
     * An inner, non-static class, so its callbacks write straight into this dialog's coinPrices
     * and priceAdapter.
     */
    public class CoinPriceListLoader extends CoinPriceListRequest {
        @Override
        public void onPostExecute(List<CoinPriceModel> list) {
            try {
                // Only a non-empty result replaces the prices, goes to the disk cache under the name
                // loadData reads, and stamps the sync time. A null or empty result keeps the
                // cached prices, so the next open retries.
                if (list != null) {
                    if (list.size() > 0) {
                        coinPrices.clear();
                        coinPrices.addAll(list);
                        priceAdapter.notifyDataSetChanged();
                        CacheDiskUtils.getInstance().put("coin_price.json", new Gson().toJson(list));
                        SpUtil.putLong(CoinTopupBottomSheetDialog.this.getContext(), "syn_coin_price_time", System.currentTimeMillis());
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult error) {
            // The error message is toasted and the shown prices are left as they were.
            ToastUtil.showToast(error.msg);
        }
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public interface CoinTopupListener {
        // 对话框显示
        void onShow(Dialog dialog);

        // 对话框关闭
        void onDismiss(Dialog dialog);

        // 容器高度计算完成
        void onHeightMeasured(Dialog dialog, int height);

        /**
         * Receives the price row at the selected position.
         */
        void onCoinSelected(Dialog dialog, CoinPriceModel price);
    }

}
