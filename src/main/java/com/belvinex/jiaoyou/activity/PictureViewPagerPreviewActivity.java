/*
 * Shows pictures, given as PictureModel paths, as swipeable, zoomable pages and lets the user save
 * the visible one to the device gallery. initData reads the "picture_urls" and "position" extras,
 * creates savedPaths and installs PreviewPagerAdapter, which reads pictureModels directly.
 * savePicture downloads the current picture to a timestamped file in the picture directory and
 * records an MD5 key in savedPaths. When the download completes, the listener's taskEnd inserts
 * the file into MediaStore and then deletes the downloaded copy. Exceptions during setup, saving
 * and completion are caught and printed rather than propagated.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bm.library.PhotoView;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.PictureModel;
import com.belvinex.jiaoyou.net.DownloadFileRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.DownloadListener;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.cause.EndCause;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import app.ui.binding.PictureViewPagerPreviewBinding;

import storage.StoragePaths;
import util.ImageLoader;
import util.ToastUtil;
import util.StatusBarUtils;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 图片预览一个ViewPager实现图片的预览,保存图片功能,点击图片toolbar出现隐藏动画
 */
public class PictureViewPagerPreviewActivity extends BaseActivity {

    public PictureViewPagerPreviewBinding binding;
    /**
     * Read once from the intent. The adapter, the page indicator and savePicture all index into
     * this list by ViewPager position.
     */
    public List<PictureModel> pictureModels;
    //已发起保存的图片
    public List<String> savedPaths;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(getWindow(), false);
        binding = PictureViewPagerPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        }

        // initData must run before the listener is added and before any save, since it creates
        // savedPaths and sets the first indicator text.
        initData();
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
                    // Uses the same one-based numbering as initData, so selecting page 2 of 5
                    // formats 3 and 5.
                    pageIndicator.setText(String.format(getString(R.string.photo_view_page_num), position + 1,
                            pictureModels.size()));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_preview_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Saving does not consume the event; the superclass handler still runs afterwards.
        if (id == R.id.save) {
            savePicture();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存图片
     */
    public final void savePicture() {
        try {
            // The current page index must be below the list size, so with 3 models only items 0 to
            // 2 can be saved.
            if (pictureModels != null && pictureModels.size() > binding.viewPager.getCurrentItem()) {
                PictureModel model = pictureModels.get(binding.viewPager.getCurrentItem());
                if (model == null || TextUtils.isEmpty(model.path)) {
                    return;
                }
                // The MD5 hex string of the source path is the key for this download. It is passed
                // to the request and later compared with the task's tag in taskEnd, and the same
                // path always yields the same key.
                String filename = EncryptUtils.encryptMD5ToString(model.path);

                // The saved file is named with the current time in milliseconds plus .jpg, so
                // saves made in different milliseconds get different files.
                String saveName = System.currentTimeMillis() + ".jpg";
                File file = new File(StoragePaths.getPath(StoragePaths.PICTURE_DIR), saveName);
                // When the target file already exists, nothing is recorded or
                // downloaded.
                if (FileUtils.isFileExists(file)) {
                    return;
                }

                // The key is recorded before the request starts so that taskEnd can find it.
                // Saving the same picture twice before the first save completes adds the key
                // twice, and each successful completion removes one occurrence.
                savedPaths.add(filename);
                DownloadFileRequest request = new DownloadFileRequest();
                // Every callback except taskEnd is empty, so only the end of the task is acted on.
                request.request(model.path, file, filename, new DownloadListener() {
                    @Override
                    public void taskStart(@NonNull DownloadTask task) {

                    }

                    @Override
                    public void connectTrialStart(@NonNull DownloadTask task,
                                                  @NonNull Map<String, List<String>> requestHeaderFields) {

                    }

                    @Override
                    public void connectTrialEnd(@NonNull DownloadTask task, int responseCode,
                                                @NonNull Map<String, List<String>> responseHeaderFields) {

                    }

                    @Override
                    public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                                      @NonNull ResumeFailedCause cause) {

                    }

                    @Override
                    public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

                    }

                    @Override
                    public void connectStart(@NonNull DownloadTask task, int blockIndex,
                                             @NonNull Map<String, List<String>> requestHeaderFields) {

                    }

                    @Override
                    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                                           @NonNull Map<String, List<String>> responseHeaderFields) {

                    }

                    @Override
                    public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {

                    }

                    @Override
                    public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {

                    }

                    @Override
                    public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {

                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                        try {
                            // Acts only on a completed download whose tag string is still in
                            // savedPaths and whose file is known. Any other end cause leaves the
                            // key in savedPaths and shows nothing.
                            if (cause == EndCause.COMPLETED && savedPaths.contains(String.valueOf(task.getTag())) && task.getFile() != null) {
                                ToastUtil.showShort(R.string.save_to_photo_success);
                                savedPaths.remove(String.valueOf(task.getTag()));
                                // 最后通知图库更新
                                MediaStore.Images.Media.insertImage(getContentResolver(), task.getFile().getPath(), null, null);
                                // insertImage copies the image into the media store, which is why
                                // the downloaded file is deleted afterwards. The success toast is
                                // shown before the insert and the delete run.
                                FileUtils.delete(task.getFile().getPath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void initData() {
        try {
            // Created before the extras are read, so the list exists before savePicture can add to
            // it.
            savedPaths = new ArrayList<>();
            pictureModels = getIntent().getParcelableArrayListExtra("picture_urls");
            int index = getIntent().getIntExtra("position", 0);

            if (pictureModels != null && pictureModels.size() > 0) {
                if (pageIndicator != null) {
                    pageIndicator.setText(String.format(getString(R.string.photo_view_page_num), index + 1,
                            pictureModels.size()));
                }
                PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter();
                binding.viewPager.setAdapter(pagerAdapter);
                binding.viewPager.setCurrentItem(index);
            } else {
                // A missing or empty list closes the activity.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one zoomable page per PictureModel on demand from pictureModels. ViewPager calls
     * instantiateItem and destroyItem as pages enter and leave its window, and it uses the
     * returned view as the page key.
     */
    public class PreviewPagerAdapter extends PagerAdapter {
        //图片刷新次数
        public int pendingRefreshCount = 0;

        @Override
        public int getCount() {
            return pictureModels == null ? 0 : pictureModels.size();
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

            PictureModel model = pictureModels.get(position);
            View item = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_view, container, false);
            PhotoView photoView = item.findViewById(R.id.iv_photo);
            photoView.enable();

            // The model's path is passed to ImageLoader.loadUrl for display, while savePicture
            // downloads the same path separately.
            ImageLoader.loadUrl(container.getContext(), photoView, model.path);

            // Tapping any page toggles the toolbar between VISIBLE and GONE and switches the
            // status bar between black and the photoview primary colour on each tap.
            photoView.setOnClickListener(v -> {
                // 显示或隐藏Toolbar
                if (toolbar.getVisibility() == View.VISIBLE) {
                    // 显示状态，隐藏
                    toolbar.startAnimation(AnimationUtils.loadAnimation(PictureViewPagerPreviewActivity.this, R.anim.translate_up_in_02));
                    toolbar.setVisibility(View.GONE);
                    // 状态栏设为黑色
                    setStatusBarColor(Color.BLACK);
                } else {
                    // 隐藏状态，显示
                    toolbar.startAnimation(AnimationUtils.loadAnimation(PictureViewPagerPreviewActivity.this, R.anim.translate_down_out_02));
                    toolbar.setVisibility(View.VISIBLE);
                    // 恢复状态栏颜色
                    setStatusBarColor(getResources().getColor(R.color.photoview_colorPrimary));
                }
            });

            // This addView overload takes width and height, and -1 is MATCH_PARENT for both.
            container.addView(item, -1, -1);  //添加页卡
            return item;  //返回该view对象，作为key
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // After a change, the first pendingRefreshCount calls return POSITION_NONE, so those
            // pages are destroyed and rebuilt from pictureModels; later calls use the default.
            if (pendingRefreshCount > 0) {
                pendingRefreshCount--;
                // 数据变化后让页面重新创建
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // The counter is set before super because super's notification leads ViewPager to call
            // getItemPosition for each live page. With 5 pictures, up to 5 such calls return
            // POSITION_NONE.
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
