/*
 * Shows a list of local media items passed in the launching intent as swipeable, zoomable pages.
 * The user can delete the visible item after confirming in a bottom dialog, and the remaining list
 * is handed back as the activity result. initPictures reads the "picture_urls" and "position"
 * extras and installs DeletePagerAdapter, which reads the shared mediaList directly.
 * deleteCurrentPhoto changes that same list and then asks the adapter to rebuild its pages. Back,
 * the home arrow and deleting the last item all finish through returnResultAndFinish.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.luck.picture.lib.entity.LocalMedia;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.PhotoViewPagerDeleteBinding;

import util.ImageLoader;
import util.StatusBarUtils;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 图片预览一个ViewPager实现图片的预览,有删除图片功能,点击图片toolbar出现隐藏动画
 */
public class PhotoViewPagerDeleteActivity extends BaseActivity {

    public PhotoViewPagerDeleteBinding binding;
    public DeletePagerAdapter pagerAdapter;
    /**
     * Shared by the adapter, the page indicator and the result. Deletions change this instance in
     * place, so the adapter's count follows it once the adapter is notified.
     */
    public List<LocalMedia> mediaList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(getWindow(), false);
        binding = PhotoViewPagerDeleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // toolbar and pageIndicator are inherited fields, and both are null-checked here and
        // before every indicator update.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        }

        // initPictures must run first because it sets the indicator for the starting page, while
        // the listener only reacts to later page selections.
        initPictures();
        addPageChangeListener();
    }

    /**
     * 添加页面切换监听
     */
    public final void addPageChangeListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pageIndicator != null) {
                    // Pages are zero-based, so with 4 items and page 0 selected, the format
                    // receives 1 and 4.
                    pageIndicator.setText(String.format(getString(R.string.photo_view_page_num), position + 1,
                            mediaList.size()));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            // Deletion happens only when the dialog's OK is pressed; this branch then falls
            // through to the superclass call.
            new OKBottomDialog(this)
                    .setContent(getString(R.string.photo_view_delete_image_tips))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.ok))
                    .setOnOkClickListener(this::deleteCurrentPhoto).show();
        } else if (id == android.R.id.home) {
            returnResultAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除当前显示的图片
     */
    private void deleteCurrentPhoto(View view) {
        // getCurrentItem returns an int, so this is List.remove(int): it drops the item at the
        // visible position rather than matching an object.
        mediaList.remove(binding.viewPager.getCurrentItem());
        if (mediaList == null || mediaList.size() == 0) {
            returnResultAndFinish();
        } else {
            // Runs the overridden notifyDataSetChanged, which forces the live pages to be
            // recreated so the removed image's view does not stay on screen.
            pagerAdapter.notifyDataSetChanged();
            if (pageIndicator != null) {
                pageIndicator.setText(String.format(getString(R.string.photo_view_page_num),
                        binding.viewPager.getCurrentItem() + 1, mediaList.size()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        returnResultAndFinish();
    }

    /**
     * 结束并返回删除后的图片列表
     */
    public final void returnResultAndFinish() {
        Intent intent = new Intent();
        // The list came from getParcelableArrayListExtra, which yields an ArrayList, so the cast
        // holds for it. The same key is used for input and output.
        intent.putParcelableArrayListExtra("picture_urls", (ArrayList<LocalMedia>) mediaList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void initPictures() {
        mediaList = getIntent().getParcelableArrayListExtra("picture_urls");
        int index = getIntent().getIntExtra("position", 0);

        if (mediaList != null && mediaList.size() > 0) {
            if (pageIndicator != null) {
                pageIndicator.setText(String.format(getString(R.string.photo_view_page_num), index + 1,
                        mediaList.size()));
            }
            pagerAdapter = new DeletePagerAdapter();
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.setCurrentItem(index);
        } else {
            // With a missing or empty list, the activity closes without setting a result.
            finish();
        }
    }

    public class DeletePagerAdapter extends PagerAdapter {
        //图片刷新次数
        public int pendingRefreshCount = 0;

        @Override
        public int getCount() {
            return mediaList == null ? 0 : mediaList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);  //删除页卡
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {  //这个方法用来实例化页卡

            LocalMedia media = mediaList.get(position);
            View item = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_view, container, false);
            PhotoView photoView = item.findViewById(R.id.iv_photo);
            photoView.enable();

            ImageLoader.load(container.getContext(), photoView, media.getPath());

            // Tapping any page toggles the toolbar between VISIBLE and GONE and switches the
            // status bar between black and the photoview primary colour, so both change together
            // on each tap.
            photoView.setOnClickListener(v -> {
                // 显示或隐藏Toolbar
                if (toolbar.getVisibility() == View.VISIBLE) {
                    // 显示状态，隐藏
                    toolbar.startAnimation(AnimationUtils.loadAnimation(PhotoViewPagerDeleteActivity.this,
                            R.anim.translate_up_in_02));
                    toolbar.setVisibility(View.GONE);
                    // 状态栏设为黑色
                    setStatusBarColor(Color.BLACK);
                } else {
                    // 隐藏状态，显示
                    toolbar.startAnimation(AnimationUtils.loadAnimation(PhotoViewPagerDeleteActivity.this,
                            R.anim.translate_down_out_02));
                    toolbar.setVisibility(View.VISIBLE);
                    // 恢复状态栏颜色
                    setStatusBarColor(getResources().getColor(R.color.photoview_colorPrimary));
                }
            });

            // This addView overload takes width and height, and -1 is MATCH_PARENT for both. The
            // returned view is its own key, matching the identity check in isViewFromObject.
            container.addView(item, -1, -1);  //添加页卡
            return item;  //返回该view对象，作为key
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // After a change, the first pendingRefreshCount calls return POSITION_NONE, so
            // ViewPager destroys those pages and re-instantiates them from the updated list. Later
            // calls fall back to the default.
            if (pendingRefreshCount > 0) {
                pendingRefreshCount--;
                // 数据变化后让页面重新创建
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            pendingRefreshCount = getCount();
            super.notifyDataSetChanged();
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int statusBarColor) {
        Window window = getWindow();
        // The translucent-status flag is cleared and system-bar background drawing is enabled
        // because Window.setStatusBarColor has no visible effect without them.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }
}
