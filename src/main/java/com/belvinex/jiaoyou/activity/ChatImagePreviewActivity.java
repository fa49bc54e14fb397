/*
 * Full-screen pager of the pictures in one conversation, opened at the message the caller picked.
 * loadImages reads the message id and conversation id from the intent and closes the screen if
 * either is absent. It then loads the conversation's messages of type 1 through MessageDao and
 * finds the index of the picked id. Only after that does it attach PhotoPagerAdapter and jump to
 * that index. Each page is a PhotoView that prefers the local file over the remote URL, and
 * tapping it closes the activity.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.FileUtils;
import com.bm.library.PhotoView;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.db.table.IMessageTable;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ChatImagePreviewBinding;

import dao.MessageDao;

import util.ImageLoader;
import util.StatusBarUtils;
import util.ToastUtil;

public class ChatImagePreviewActivity extends BaseActivity {

    public ChatImagePreviewBinding binding;
    public List<IMessageTable> messages;
    public PhotoPagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(getWindow(), false);
        setStatusBarColor(Color.BLACK);

        binding = ChatImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadImages();
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        // 先取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 最后设置状态栏颜色
        window.setStatusBarColor(color);
    }

    public final void loadImages() {
        try {
            messages = new ArrayList<>();
            // -1 marks a missing extra; if either extra is missing, the screen ends with an error
            // toast.
            long id = getIntent().getLongExtra("id", -1);
            long conversationId = getIntent().getLongExtra("conversation_id", -1);
            if (id == -1 || conversationId == -1) {
                ToastUtil.showRes(R.string.error_data);
                finish();
                return;
            }
            // Stays at the first page when the requested id is not in the list.
            int position = 0;
            List<IMessageTable> temp = MessageDao.listByType(conversationId, 1);
            // A null result leaves the pager without an adapter, so nothing is shown.
            if (temp != null) {
                for (int idx = 0; idx < temp.size(); idx++) {
                    if (id == temp.get(idx).id) {
                        position = idx;
                        break;
                    }
                }
                messages.addAll(temp);
                // The adapter is created only after messages is filled, so its first getCount
                // already sees every item, and setCurrentItem follows setAdapter so the pager has
                // pages to jump to.
                adapter = new PhotoPagerAdapter();
                binding.viewPager.setAdapter(adapter);
                binding.viewPager.setCurrentItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class: it reads the activity's messages list and calls the activity's finish on tap.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        /**
         * 通知刷新后仍需返回 POSITION_NONE 的页面数
         */
        public int pendingRefresh = 0;

        @Override
        public int getCount() {
            // A null list counts as zero pages instead of throwing.
            return messages == null ? 0 : messages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own root view, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_view, container, false);
            try {
                IMessageTable msg = messages.get(position);
                PhotoView iv = rootView.findViewById(R.id.iv_photo);
                iv.enable();

                // The locally stored copy is used when its file exists; otherwise the image is
                // fetched from the message's URL.
                if (FileUtils.isFileExists(msg.localPath)) {
                    ImageLoader.loadFile(container.getContext(), iv, msg.localPath);
                } else {
                    ImageLoader.loadUrl(container.getContext(), iv, msg.fileUrl);
                }

                iv.setOnClickListener(this::onClose);
                // Attached only when setup succeeds; if an exception occurs, the inflated view is
                // still returned but never added to the container.
                container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * 动态更新Item时需要重载此方法
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and rebuild that page; the countdown limits this
            // to the number set at the last notification, after which the default answer applies.
            if (pendingRefresh > 0) {
                pendingRefresh--;
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // The countdown is set before calling super because the pager asks getItemPosition
            // while it handles the notification.
            pendingRefresh = getCount();
            super.notifyDataSetChanged();
        }

        private void onClose(View v) {
            finish();
        }

    }
}
