/*
 * A bottom-sheet gift store that pages gifts in a 4 × 2 grid with a dot indicator, and shows the
 * viewer's coin count. Gifts come from the disk cache; only when that is empty or absent does the
 * loader request them, then rebuild the pager. An optional header shows the recipient's avatar and
 * nickname when both are given. Gift taps and the recharge button go to the listener, which also
 * gets show, dismiss and one height callback.
 */
package com.belvinex.jiaoyou.dialog;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.GiftStoreModel;
import com.belvinex.jiaoyou.net.AllGiftStoreRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.lang.reflect.Type;
import java.util.List;

import databinding.DialogGiftStoreBinding;

import app.ui.widget.CircleIndicator;

import adapters.GiftStoreAdapter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import util.ImageLoader;
import util.ToastUtil;

import manager.UserCache;

import indicator.PagerIndicatorHelper;

public class GiftStoreBottomSheetDialog extends BottomSheetDialog {

    public GiftStoreListener listener;
    public DialogGiftStoreBinding binding;
    /**
     * Null until the cache or the loader supplies a list; the loader replaces the reference rather
     * than refilling it.
     */
    public List<GiftStoreModel> gifts;
    /**
     * Together with rowCount this gives 8 gifts per page, used both by the pager adapter and the
     * indicator's dot count.
     */
    public final int columnCount = 4;
    public final int rowCount = 2;

    public GiftStoreBottomSheetDialog(@NonNull Context context, String nickname, String avatarUrl) {
        super(context);
        binding = DialogGiftStoreBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The header is bound before loadData so its visibility is settled on construction.
        bindUserInfo(nickname, avatarUrl);
        loadData();
        setupListeners();
    }

    /**
     * 绑定数据
     */
    public final void loadData() {
        try {
            String giftsJson = CacheDiskUtils.getInstance().getString("gift_store.json");
            if (!TextUtils.isEmpty(giftsJson)) {
                Type type = new TypeToken<List<GiftStoreModel>>(){}.getType();
                // A parse failure jumps to the outer catch, so the pager, the request and the coin
                // count below are all skipped.
                gifts = new Gson().fromJson(giftsJson, type);
            }

            // A non-empty cache is shown with no network request at all.
            if (gifts != null && gifts.size() > 0) {
                setupPager();
            }
            else {
                new GiftStoreListLoader().request();
            }

            // 绑定金币数
            binding.coinText.setText(String.valueOf(UserCache.getInstance().getUser() != null
                    && UserCache.getInstance().getUser().wallet != null ? UserCache.getInstance().getUser().wallet.coinNum : 0));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindUserInfo(String nickname, String avatarUrl) {
        // Both values are needed; either one empty hides the whole header row.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(avatarUrl)) {
            binding.userInfoLayout.setVisibility(View.GONE);
            return;
        }

        // 头像和昵称
        ImageLoader.load(getContext(), binding.avatarView, avatarUrl, R.mipmap.default_avatar, R.mipmap.default_avatar);
        binding.infoText.setText(getContext().getString(R.string.gift_info_format, nickname));
        // 显示该控件
        binding.userInfoLayout.setVisibility(View.VISIBLE);
    }

    public final void setupListeners() {
        binding.contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on its first pre-draw, so the height is reported once.
                binding.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (listener != null) {
                    listener.onHeightMeasured(GiftStoreBottomSheetDialog.this, binding.contentView.getHeight());
                }
                return true;
            }
        });
        binding.rechargeButton.setOnClickListener(this::onRechargeClick);
    }

    private void onGiftClick(GiftStoreModel gift) {
        if (listener != null) {
            listener.onGiftSelected(this, gift);
        }
    }

    private void onRechargeClick(View view) {
        if (listener != null) {
            listener.onRechargeClicked(this);
        }
    }

    /**
     * 选中页
     */
    private void selectPage(int position) {
        // Called from an indicator dot tap with that dot's page index.
        binding.pager.setCurrentItem(position);
    }

    /**
     * 设置礼物列表适配器
     */
    public final void setupPager() {
        try {
            // Each gift tap inside the pages is routed to onGiftClick and from there to the
            // listener.
            final GiftStoreAdapter pagerAdapter = new GiftStoreAdapter(gifts, columnCount, rowCount, this::onGiftClick);
            binding.pager.setAdapter(pagerAdapter);
            // 设置页码指示器
            setupIndicator();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupIndicator() {
        try {
            if (getContext() != null) {
                CircleIndicator circleIndicator = new CircleIndicator(getContext());
                // 设置按钮数量
                int count = (int) Math.ceil(gifts.size() / (float) (columnCount * rowCount));
                circleIndicator.setCircleCount(count);
                // 设置按钮颜色
                circleIndicator.setNormalCircleColor(Color.parseColor("#D6D6D6"));
                circleIndicator.setSelectedCircleColor(Color.parseColor("#8B8B8B"));
                // 添加页码点击事件处理程序
                circleIndicator.setCircleClickListener(this::selectPage);

                binding.indicator.setNavigator(circleIndicator);

                // Keeps the selected dot in step with the pager's current page.
                PagerIndicatorHelper.bind(binding.indicator, binding.pager);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(GiftStoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onShow(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public interface GiftStoreListener {
        // 对话框显示
        void onShow(Dialog dialog);

        // 对话框关闭
        void onDismiss(Dialog dialog);

        // 容器高度计算完成
        void onHeightMeasured(Dialog dialog, int height);

        void onGiftSelected(Dialog dialog, GiftStoreModel gift);

        void onRechargeClicked(Dialog dialog);
    }

    public class GiftStoreListLoader extends AllGiftStoreRequest {
        @Override
        public void onPostExecute(List<GiftStoreModel> list) {
            if (list != null) {
                if (list.size() > 0) {
                    // Only a non-empty result replaces the list; nothing is written to the disk
                    // cache here.
                    gifts = list;
                    setupPager();
                }
            }
        }

        @Override
        public void onErrorResult(ErrorResult error) {
            // The error message is toasted and no pager is built.
            ToastUtil.showToast(error.msg);
        }
    }

}
