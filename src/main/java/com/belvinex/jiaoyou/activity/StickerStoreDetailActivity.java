/*
 * Shows one sticker pack, fetched by the sticker_packs_id extra, and lets the user download it.
 * onCreate sizes the cover and starts the detail request. PackDetailRequest stores the pack in the
 * stickerPack field and calls bindPackDetail, which fills the header, the price and download
 * state, and the sticker grid. The main download button and the add button in the preview dialog
 * both lead to downloadPack. downloadPack either opens MemberCentreActivity or runs
 * AddPackRequest, which drives the button through the downloading, downloaded and idle states.
 * stickerPack stays null until the detail request succeeds.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.db.table.StickersTable;
import com.belvinex.jiaoyou.net.AddStickerPacksRequest;
import com.belvinex.jiaoyou.net.StickerPacksDetailRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import adapter.StickerAdapter;

import databinding.ActivityStickerStoreDetailBinding;

import app.db.BoxStoreHolder;

import androidx.appcompat.app.AlertDialog;

import event.AddStickerPacksEvent;

import storage.StoragePaths;

import manager.AppHolder;
import manager.UserCache;

import util.ImageLoader;
import util.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class StickerStoreDetailActivity extends BaseActivity {

    public ActivityStickerStoreDetailBinding binding;

    public StickerPacksTable stickerPack;
    /**
     * Created only in setupStickerList, after the pack detail has arrived.
     */
    public StickerAdapter stickerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStickerStoreDetailBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        applyCoverHeight();
        loadPackFromIntent();
        setListeners();
    }

    /**
     * The cover height is 53% of the screen width, truncated to an int: a width of 1080 gives 572.
     */
    public final void applyCoverHeight() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int coverHeight = (int) (screenWidth * 0.53);
        binding.coverView.getLayoutParams().height = coverHeight;
    }

    public final void setListeners() {
        binding.downloadButton.setOnClickListener(this::onDownloadClick);
    }

    private void onDownloadClick(View view) {
        downloadPack();
    }

    /**
     * The grid is backed by the pack's stickers list. Tapping an item opens a preview of that
     * sticker.
     */
    public final void setupStickerList() {
        stickerAdapter = new StickerAdapter(stickerPack.stickers);
        binding.stickerList.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this::onStickerItemClick);
    }

    private void onStickerItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Items are cast back to StickersTable from the adapter's data. Any failure, such as a
            // bad position, is printed and ignored.
            StickersTable table = (StickersTable) adapter.getData().get(position);
            showStickerPreviewDialog(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showStickerPreviewDialog(StickersTable table) {
        try {
            // The view is inflated separately and given to the builder, so its child views can be
            // found from the view itself after show().
            AlertDialog.Builder builder = new AlertDialog.Builder(StickerStoreDetailActivity.this);
            View view = LayoutInflater.from(StickerStoreDetailActivity.this).inflate(R.layout.dialog_view_07, null);
            builder.setView(view);
            AlertDialog dialog = builder.create();

            Window window = dialog.getWindow();
            if(window != null) {
                window.setBackgroundDrawableResource(R.drawable.inset_round_dialog_bg);
            }

            dialog.show();

            //自定义 内容显示
            ImageView stickerImageView = view.findViewById(R.id.sticker_img);
            ImageView close = view.findViewById(R.id.close);
            Button addSticker = view.findViewById(R.id.add_sticker);

            //下载按钮的文字提示
            if(!AppHolder.getInstance().isVip() && stickerPack.isMember) {
                addSticker.setText(getString(R.string.member_free));
            }else{
                addSticker.setText(getString(R.string.download));
            }

            //下载按钮的状态
            boolean downloaded = StoragePaths.isDownloaded(stickerPack.id);
            // An already downloaded pack overrides that label and disables the button. Otherwise
            // the label chosen above is kept.
            String text = downloaded ? getResources().getString(R.string.already_download) : addSticker.getText().toString();
            addSticker.setText(text);
            addSticker.setEnabled(!downloaded);

            // The preview is a square of half the screen width: 1080 gives 540.
            int imageSize = ScreenUtils.getScreenWidth() / 2;
            stickerImageView.getLayoutParams().width = imageSize;
            stickerImageView.getLayoutParams().height = imageSize;

            // An animated URI is used when it is non-empty, otherwise the static uri.
            // default_sticker_bg is passed for both drawable arguments.
            if (!TextUtils.isEmpty(table.animatedUri)) {
                ImageLoader.loadAnimated(StickerStoreDetailActivity.this, stickerImageView, table.animatedUri,
                        R.drawable.default_sticker_bg, R.drawable.default_sticker_bg);
            } else {
                ImageLoader.load(StickerStoreDetailActivity.this, stickerImageView, table.uri,
                        R.drawable.default_sticker_bg, R.drawable.default_sticker_bg);
            }

            close.setOnClickListener(v -> onCloseDialogClick(dialog, v));
            addSticker.setOnClickListener(v -> onAddStickerClick(dialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static because it only needs the dialog it receives.
     */
    public static void onCloseDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Closes the preview first, then takes the same download path as the main button, including
     * the membership check.
     */
    private void onAddStickerClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        downloadPack();
    }

    /**
     * Called only once stickerPack is set. The loading view is stopped and hidden, and the content
     * fades in over 400 ms.
     */
    public final void bindPackDetail() {
        binding.loadingLayout.loadingView.stopLoading();
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(400);
        binding.loadingLayout.loadingView.startAnimation(hideAnimation);
        binding.contentLayout.setVisibility(View.VISIBLE);
        AlphaAnimation showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(400);
        binding.contentLayout.startAnimation(showAnimation);
        ImageLoader.load(this, binding.iconView, stickerPack.iconUrl, R.drawable.default_sticker_bg, R.drawable.default_sticker_bg);
        ImageLoader.load(this, binding.coverView, stickerPack.coverUrl, R.drawable.default_img_bg, R.drawable.default_img_bg);
        binding.nameText.setText(stickerPack.name);
        binding.descriptionText.setText(stickerPack.description);
        if (stickerPack.isAnim) {
            binding.animBadge.setVisibility(View.VISIBLE);
        } else {
            binding.animBadge.setVisibility(View.GONE);
        }
        // toolbarTitle may be null, so the pack name is set only when it exists.
        TextView toolbarTitleView = toolbarTitle;
        if (toolbarTitleView != null) {
            toolbarTitleView.setText(stickerPack.name);
        }

        //能不能下载 是否为会员的
        if(!AppHolder.getInstance().isVip() && stickerPack.isMember) {
            binding.priceText.setTextColor(Color.parseColor("#34A853"));
            binding.priceText.setText( R.string.member_free );
        }else{
            binding.priceText.setTextColor(Color.parseColor("#888888"));
            binding.priceText.setText( R.string.free );
        }

        // A pack already present in StoragePaths starts in state 1 (downloaded); otherwise it
        // starts in state 0.
        boolean isDownloaded = StoragePaths.isDownloaded(stickerPack.id);
        //状态显示
        updateDownloadButton(isDownloaded ? 1 : 0);

        setupStickerList();
    }

    /**
     * States: 0 is idle and enabled, with the label depending on VIP and member status; 1 is
     * downloaded and disabled; 2 is downloading and disabled. Any other value leaves the button
     * unchanged.
     */
    public final void updateDownloadButton(int state) {
        if (state == 0) {
            //能不能下载 是否为会员的
            if(!AppHolder.getInstance().isVip() && stickerPack.isMember) {
                binding.downloadButton.setText(getString(R.string.member_free));
            }else{
                binding.downloadButton.setText(getString(R.string.download));
            }

            binding.downloadButton.setEnabled(true);
        } else if (state == 1) {
            binding.downloadButton.setText(getResources().getString(R.string.already_download));
            binding.downloadButton.setEnabled(false);
        } else if (state == 2) {
            binding.downloadButton.setText(getResources().getString(R.string.downloading));
            binding.downloadButton.setEnabled(false);
        }
    }

    public final void loadPackFromIntent() {
        // When the extra is missing, -1 is returned and no request is sent, so the loading view
        // stays up. The id is narrowed to int for the request.
        long packId = getIntent().getLongExtra("sticker_packs_id", -1L);
        if(packId != -1L) {
            new PackDetailRequest().request((int) packId);
        }
    }

    public class PackDetailRequest extends StickerPacksDetailRequest {
        @Override
        public void onPostExecute(StickerPacksTable stickerPack) {
            if(stickerPack != null) {
                StickerStoreDetailActivity.this.stickerPack = stickerPack;
                bindPackDetail();
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            ToastUtil.showMessage(errorResult.msg);
        }
    }

    public class AddPackRequest extends AddStickerPacksRequest {
        @Override
        public Call request(long packId) {
            updateDownloadButton(2);
            return super.request(packId);
        }

        @Override
        public void onPostExecute(StickerPacksTable stickerPack) {
            // The pack is stored in the box first. Everything in stickers is then added to
            // sticker, and the pack is saved through StoragePaths. Only after these steps does the
            // button show downloaded and AddStickerPacksEvent go out. An exception at any step
            // skips the remaining steps.
            try {
                BoxStoreHolder.getBoxStore().boxFor(StickerPacksTable.class).put(stickerPack);

                stickerPack.sticker.addAll(stickerPack.stickers);
                StoragePaths.saveStickerPack(stickerPack);

                updateDownloadButton(1);
                EventBus.getDefault().post(new AddStickerPacksEvent(stickerPack));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            ToastUtil.showMessage(errorResult.msg);
            // Resetting to state 0 re-enables the button so the user can retry.
            updateDownloadButton(0);
        }
    }

    public final void downloadPack() {
        try {
            // 会员表情包且当前用户不是会员时打开会员中心
            if(!AppHolder.getInstance().isVip() && stickerPack.isMember && !UserCache.getInstance().getUser().isMember) {
                Intent intent = new Intent(StickerStoreDetailActivity.this, MemberCentreActivity.class);
                startActivity(intent);
            } else {
                new AddPackRequest().request(stickerPack.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
