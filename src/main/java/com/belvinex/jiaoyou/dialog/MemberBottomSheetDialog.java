/*
 * A bottom-sheet dialog offering membership price plans for the current user. loadData shows
 * cached plans, builds the adapter and requests fresh plans when the cache is empty or more than
 * five minutes old, then binds the cached user's avatar and nickname. The loader refills the same
 * list, notifies the adapter and writes the cache with a sync time. Confirm dismisses the dialog
 * and passes the selected plan to the listener; the member-centre button opens
 * MemberCentreActivity.
 */
package com.belvinex.jiaoyou.dialog;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.MemberCentreActivity;
import com.belvinex.jiaoyou.model.MemberPriceModel;
import com.belvinex.jiaoyou.net.MemberPriceListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import databinding.DialogMemberBinding;

import adapter.MemberPriceAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import util.ImageLoader;
import util.SpUtil;
import util.ToastUtil;

import manager.UserCache;

public class MemberBottomSheetDialog extends BottomSheetDialog {

    /**
     * Created once per loadData call, then cleared and refilled by the loader; onConfirmClick
     * indexes it with the adapter's selected position.
     */
    public List<MemberPriceModel> memberPrices;
    public DialogMemberBinding binding;
    public MemberPriceAdapter adapter;
    public MemberListener listener;

    public MemberBottomSheetDialog(@NonNull Context context) {
        super(context);
        // 初始化布局
        binding = DialogMemberBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        loadData();
        setupListeners();
    }

    /**
     * 绑定数据
     */
    public final void loadData() {
        try {
            // 先加载本地数据
            memberPrices = new ArrayList<>();
            String memberPriceJson = CacheDiskUtils.getInstance().getString("member_price.json");
            if (!TextUtils.isEmpty(memberPriceJson)) {
                Type type = new TypeToken<List<MemberPriceModel>>(){}.getType();
                // A malformed cache leaves the list empty, so the request below fetches the plans.
                try {
                    List<MemberPriceModel> list = new Gson().fromJson(memberPriceJson, type);
                    if (list != null && list.size() > 0) {
                        memberPrices.addAll(list);
                    }
                }
                catch (Exception e) {
                    // A malformed cache gives no prices, so the request below fetches them.
                    e.printStackTrace();
                }
            }
            // Built before the request starts, because the loader calls
            // adapter.notifyDataSetChanged.
            setupAdapter();

            long lastTime = SpUtil.getLong(getContext(), "syn_member_price_time");
            // 300000 ms is five minutes; e.g. a sync 400,000 ms ago makes this true, so the plans
            // are refetched even when cached ones exist.
            boolean synTime = System.currentTimeMillis() - lastTime > 300000;

            // 检查是否需要网络加载
            if (memberPrices.size() <= 0 || synTime) {
                new MemberPriceListLoader().request();
            }

            // 绑定头像与昵称
            String headimgUrl = null;
            if (UserCache.getInstance().getUser() != null) {
                headimgUrl = UserCache.getInstance().getUser().avatarUrl;
            }

            // With no user the URL is null, and the default avatar is given as both placeholder
            // and error image.
            ImageLoader.load(getContext(), binding.avatarView, headimgUrl, R.mipmap.default_avatar, R.mipmap.default_avatar);
            binding.nicknameText.setText(UserCache.getInstance().getUser() != null ? UserCache.getInstance().getUser().nickname : null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置列表适配器
     */
    public final void setupAdapter() {
        adapter = new MemberPriceAdapter(memberPrices);
        binding.priceRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    public final void setupListeners() {
        binding.contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on its first pre-draw, so the height is reported once.
                binding.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (listener != null) {
                    listener.onHeightMeasured(MemberBottomSheetDialog.this, binding.contentView.getHeight());
                }
                return true;
            }
        });

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.memberCentreButton.setOnClickListener(this::onMemberCentreClick);
    }

    /**
     * 设置列表项点击事件响应
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        adapter.select(position);
    }

    private void onConfirmClick(View view) {
        // E.g. three plans with row 2 selected: the dialog is dismissed, then plan 2 is passed on.
        // Without a listener or with no such row, a data-error toast is shown instead.
        if (this.listener != null && memberPrices.size() > adapter.getSelectedPosition()) {
            // The dismiss runs first, so the listener's onDismiss fires before onMemberSelected.
            dismiss();
            listener.onMemberSelected(memberPrices.get(adapter.getSelectedPosition()));
        }
        else {
            ToastUtil.showToast(R.string.data_error);
        }
    }

    private void onMemberCentreClick(View view) {
        Intent intent = new Intent(getContext(), MemberCentreActivity.class);
        getContext().startActivity(intent);
    }

    public void setListener(MemberListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onShow(this);
        }
    }

    /**
     * 拉取购买会员产品价格列表
     */
    public class MemberPriceListLoader extends MemberPriceListRequest {
        @Override
        public void onPostExecute(List<MemberPriceModel> list) {
            try {
                // Any non-null result, even an empty one, replaces the plans, is cached and stamps
                // the sync time. An empty cached list still triggers a request on the next
                // loadData, because the size check fails.
                if (list != null) {
                    memberPrices.clear();
                    memberPrices.addAll(list);
                    adapter.notifyDataSetChanged();
                    CacheDiskUtils.getInstance().put("member_price.json", new Gson().toJson(list));
                    SpUtil.putLong(MemberBottomSheetDialog.this.getContext(), "syn_member_price_time", System.currentTimeMillis());
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult error) {
            // The error message is toasted and the shown plans are left as they were.
            ToastUtil.showToast(error.msg);
        }
    }

    public interface MemberListener {
        // 对话框显示
        void onShow(Dialog dialog);

        // 对话框关闭
        void onDismiss(Dialog dialog);

        // 容器高度计算完成
        void onHeightMeasured(Dialog dialog, int height);

        /**
         * Receives only the plan, not the dialog.
         */
        void onMemberSelected(MemberPriceModel member);
    }

}
