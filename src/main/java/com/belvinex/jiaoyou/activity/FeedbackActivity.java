/*
 * Collects user feedback (text, contact, category and up to three pictures) and submits it through
 * FeedbackRequest. The picture grid is backed by selectedMedia, where a null entry stands for the
 * add button. Picking, previewing and deleting pictures all rewrite that list and then call
 * updateAddButton to keep the null entry consistent. Tapping the add button requests storage or
 * media-image permission, depending on API level, before opening the gallery picker. On submit,
 * each picture is uploaded to OSS with its own request. The OssUploadListener callbacks record
 * each object key, and once every picture has one, the feedback request is sent.
 */
package com.belvinex.jiaoyou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.FeedbackCategoryModel;
import com.belvinex.jiaoyou.model.FeedbackModel;
import com.belvinex.jiaoyou.model.FeedbackPictureModel;
import com.belvinex.jiaoyou.net.FeedbackCategoryRequest;
import com.belvinex.jiaoyou.net.FeedbackRequest;
import com.belvinex.jiaoyou.net.OSSFileUploadRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import manager.AppHolder;

import adapter.PictureAdapter;

import databinding.FeedbackBinding;

import loading.LoadingDialog;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import com.chad.library.adapter.base.BaseQuickAdapter;

import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

import app.constant.OssPaths;

import app.permission.FeedbackPermissions;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import picker.PictureSelectorHelper;

import upload.OssListenerHub;
import upload.OssUploadListener;

import util.ImageUtils;
import util.ToastUtil;

/**
 * The activity registers itself with the shared OssListenerHub in initView and unregisters in
 * onDestroy. While it is alive, upload callbacks from that hub reach it.
 */
@RuntimePermissions
public class FeedbackActivity extends BaseActivity implements OssUploadListener {

    /// 相册最大选择图片数量
    public static final int MAX_PICTURE_COUNT = 3;

    ///  请求码 图片预览
    public static final int REQUEST_CODE_PREVIEW = 102;

    /**
     * Starts empty and is filled asynchronously by CategoryListRequest. submitFeedback reads from
     * it, so a submit before the categories arrive fails inside that method's catch.
     */
    public List<FeedbackCategoryModel> categories;

    /// 选中的本地相册数据
    public List<LocalMedia> selectedMedia;

    /// 适配器
    public PictureAdapter pictureAdapter;

    /// 选中的分类
    public int selectedCategory;

    /**
     * Rebuilt on every submit from the current pictures. Each entry's path stays empty until its
     * upload succeeds; onUploadSuccess uses this to tell when all uploads are done.
     */
    public List<FeedbackPictureModel> pictureModels;

    /**
     * Inflated in onCreate before initData and initView run, since both read views from it.
     */
    public FeedbackBinding binding;

    /// 是否提示授权说明
    public boolean showPermissionTips = true;

    /**
     * Static accessor that the anonymous picker callback uses to reach the list on the enclosing
     * activity.
     */
    public static List<LocalMedia> getSelectedMedia(FeedbackActivity feedbackActivity) {
        return feedbackActivity.selectedMedia;
    }

    /// 图片列表点击事件
    private void onPictureItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // A null item is the add-button entry, so the branch below decides between adding
            // pictures and previewing an existing one.
            LocalMedia item = selectedMedia.get(position);
            // 点击添加按钮
            if (item == null) {
                // Re-enabled on each add tap, so the settings dialog can appear again even if an
                // earlier rationale cleared the flag.
                showPermissionTips = true;
                // Android 13 and later use READ_MEDIA_IMAGES instead of the storage permissions.
                // The helper's request leads to selectMediaImages or selectPictures once access is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    FeedbackPermissions.requestMediaImagesPermission(this);
                } else {
                    FeedbackPermissions.requestStoragePermission(this);
                }
            } else { // 预览图片
                Intent intent = new Intent(this, PhotoViewPagerDeleteActivity.class);
                // The position indexes selectedMedia, which includes the add-button entry. That
                // entry is only ever appended at the end by updateAddButton, so the index matches
                // the null-free list from getPictures.
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("picture_urls", (ArrayList<? extends Parcelable>) getPictures());
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSubmitClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        if (checkInput()) {
            // Cleared first so that repeated submits do not carry over models from an earlier
            // attempt.
            pictureModels.clear();
            // The loading dialog stays open until the submit request answers, or an upload or
            // submit error dismisses it.
            LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
            if (getPictureCount() > 0) {
                uploadPictures();
            } else {
                submitFeedback();
            }
        }
    }

    /// 媒体权限弹窗确认按钮点击
    public static void onMediaSettingsClick(View v) {
        PermissionUtils.launchAppDetailsSettings();
    }

    /// 存储权限弹窗确认按钮点击
    public static void onStorageSettingsClick(View v) {
        PermissionUtils.launchAppDetailsSettings();
    }

    /// 初始化数据
    public final void initData() {
        categories = new ArrayList<>();
        selectedMedia = new ArrayList<>();
        pictureModels = new ArrayList<>();
        // Seeds the list with the add-button entry, so the grid starts with a single add tile.
        selectedMedia.add(null);
        initPictureList();
        CategoryListRequest request = new CategoryListRequest();
        request.request();
    }

    /// 初始化图片列表
    public final void initPictureList() {
        pictureAdapter = new PictureAdapter(selectedMedia);
        binding.rvPictures.setAdapter(pictureAdapter);
        // Clicks are routed to onPictureItemClick with the adapter position, which indexes
        // selectedMedia directly.
        pictureAdapter.setOnItemClickListener(this::onPictureItemClick);
    }

    public final void initView() {
        OssListenerHub.getInstance().addListener(this);

        // Submit stays disabled until the text watcher sees non-blank content.
        binding.btnSubmit.setEnabled(false);
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Whitespace-only text keeps the button disabled. Content length is checked
                    // separately by checkInput.
                    binding.btnSubmit.setEnabled(binding.etContent.getText() != null
                            && binding.etContent.getText().toString().trim().length() > 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.btnSubmit.setOnClickListener((View view) -> onSubmitClick(view));
    }

    /// 更新添加按钮
    public void updateAddButton() {
        // 超过选择上限，则最后一个条目项不显示加号
        if (selectedMedia.size() > MAX_PICTURE_COUNT) {
            // This branch handles the case where the add-button entry sits on top of three
            // pictures, giving four items; removing it leaves three.
            selectedMedia.remove(null);
        } else if (selectedMedia.size() < MAX_PICTURE_COUNT) {
            if (!selectedMedia.contains(null)) {
                selectedMedia.add(null);
            }
        }
    }

    /// 获取已选图片数量
    public int getPictureCount() {
        // Counts only real pictures, because getPictures drops the add-button entry.
        List<LocalMedia> list = getPictures();
        return list.size();
    }

    public final boolean checkInput() {
        boolean isOk = true;
        try {
            // Rules: trimmed content must be non-empty (tips_01) and at least 6 characters long
            // (tips_02). For example, "  abc  " trims to 3 characters and fails with tips_02. If
            // getText returns null, both checks are skipped and the input counts as valid.
            int resId = R.string.feedback_input_tips_01;
            if (binding.etContent.getText() != null
                    && TextUtils.isEmpty(binding.etContent.getText().toString().trim())) {
                resId = R.string.feedback_input_tips_01;
                isOk = false;
            } else if (binding.etContent.getText() != null
                    && binding.etContent.getText().toString().trim().length() < 6) {
                resId = R.string.feedback_input_tips_02;
                isOk = false;
            }
            if (!isOk) {
                ToastUtil.showShort(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /// 获取图片列表【不包括添加按钮】
    public List<LocalMedia> getPictures() {
        try {
            // Works on a copy, so removing the add-button entry does not change selectedMedia.
            // List.remove(null) drops only the first null.
            List<LocalMedia> list = new ArrayList<>(selectedMedia);
            list.remove(null);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if the copy throws; callers such as getPictureCount then call size on null.
        return null;
    }

    public final boolean shouldHideKeyboard(View view, MotionEvent event) {
        try {
            // Only a focused EditText can trigger hiding. Any other focused view returns false
            // below.
            if ((view instanceof EditText)) {
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                binding.inputLayout.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + binding.inputLayout.getHeight();
                int right = left + binding.inputLayout.getWidth();
                // Uses strict bounds in window coordinates, so a touch exactly on the edge of
                // inputLayout counts as outside and hides the keyboard.
                if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void openPictureSelector() {
        // The current pictures are passed as the picker's preselection, and the callback then
        // replaces selectedMedia with the full returned selection.
        PictureSelectorHelper.openGallery(this, getPictures(), MAX_PICTURE_COUNT,
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Clearing also drops the add-button entry, so getPictureCount in the loop
                        // counts only newly added pictures.
                        getSelectedMedia(FeedbackActivity.this).clear();
                        if (result != null) {
                            if (result.size() > 0) {
                                for (LocalMedia media : result) {
                                    // Skips results whose file no longer exists and caps the list
                                    // at MAX_PICTURE_COUNT, even if the picker returns more.
                                    if (FileUtils.isFileExists(media.getPath()) && getPictureCount() < MAX_PICTURE_COUNT) {
                                        getSelectedMedia(FeedbackActivity.this).add(media);
                                    }
                                }
                            }
                        }
                        // Must run before the adapter refresh so that the add tile is restored
                        // when fewer than three pictures remain.
                        updateAddButton();
                        pictureAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void selectPictures() {
        openPictureSelector();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStorageSettingsDialog() {
        // Shown only when no rationale was handled during this add tap; otherwise the user just
        // went through the rationale path and gets no settings prompt.
        if (showPermissionTips) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_01))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOkClickListener((View view) -> onStorageSettingsClick(view))
                    .show();
        }
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageRationale(PermissionRequest permissionRequest) {
        // Continues the request immediately without showing an explanation, and suppresses the
        // later settings dialog for this attempt.
        permissionRequest.proceed();
        showPermissionTips = false;
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageDenied() {
    }

    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void selectMediaImages() {
        openPictureSelector();
    }

    @OnNeverAskAgain(Manifest.permission.READ_MEDIA_IMAGES)
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void showMediaSettingsDialog() {
        if (showPermissionTips) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_05))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOkClickListener((View view) -> onMediaSettingsClick(view))
                    .show();
        }
    }

    @OnShowRationale(Manifest.permission.READ_MEDIA_IMAGES)
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public void onMediaRationale(PermissionRequest permissionRequest) {
        permissionRequest.proceed();
        showPermissionTips = false;
    }

    /// 提交反馈内容
    public final void submitFeedback() {
        try {
            // If either field's text is null, nothing is sent and the loading dialog stays as it
            // is.
            if (binding.etContent.getText() != null
                    && binding.etContact.getText() != null) {
                FeedbackModel model = new FeedbackModel();
                // Requires categories to hold an entry at selectedCategory, which is 0 unless
                // changed. Otherwise get throws, and the catch below closes the loading dialog.
                model.categoryId = categories.get(selectedCategory).id;
                model.content = binding.etContent.getText().toString();
                model.contact = binding.etContact.getText().toString();
                // Empty when no pictures were chosen; otherwise every entry carries the object key
                // set in onUploadSuccess.
                model.pictures = pictureModels;
                FeedbackSubmitRequest request = new FeedbackSubmitRequest();
                request.request(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showShort(R.string.network_request_error);
        }
    }

    /// 上传图片
    public void uploadPictures() {
        try {
            List<LocalMedia> list = getPictures();
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                String path;
                // Path preference: sandbox copy first, then the compressed file, then the original
                // path. The chosen path is also the key that onUploadSuccess matches against.
                if (media.isToSandboxPath()) {
                    path = media.getSandboxPath();
                } else if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                // Reads only the image header values (width, height, MIME type) from the options;
                // the file size comes from the File length.
                BitmapFactory.Options options = ImageUtils.getImageOptions(path);
                FeedbackPictureModel model = new FeedbackPictureModel();
                model.localPath = path;
                // The size is narrowed to int, so a file over Integer.MAX_VALUE bytes would wrap.
                model.size = (int) new File(path).length();
                model.width = options.outWidth;
                model.height = options.outHeight;
                model.format = options.outMimeType;
                pictureModels.add(model);
            }
            // Uploads start only after every model is built, so pictureModels.size() is final by
            // the time any success callback counts against it.
            for (FeedbackPictureModel pictureModel : pictureModels) {
                // The object key is derived from a fixed feedback prefix, the current user id and
                // the local file's extension.
                String objectPath = OssPaths.buildFileName("v2/feedback/image/",
                        AppHolder.getInstance().getUserId(), FileUtils.getFileExtension(pictureModel.localPath));
                OSSFileUploadRequest request = new OSSFileUploadRequest();
                request.request(objectPath, pictureModel.localPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /// 判断当前点击的是否位于指定View的范围
    public final boolean isTouchInView(View view, float ex, float ey) {
        if (view == null) {
            return false;
        }
        try {
            // 获取view相对屏幕的位置坐标
            int[] location = new int[2];
            // Screen coordinates with measured size and inclusive edges; returns false if the view
            // is null or the lookup throws.
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            // 判断点击的落点是否在该控件的区域内
            return ey >= top && ey <= bottom && ex >= left && ex <= right;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // 当点击EditText控件以外关闭软键盘
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch on the content field itself never hides the keyboard, even when
                // shouldHideKeyboard would say so.
                if (!isTouchInView(binding.etContent, ev.getX(), ev.getY())) {
                    View v = getCurrentFocus();
                    if (v != null && shouldHideKeyboard(v, ev)) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // HIDE_NOT_ALWAYS lets the system keep the keyboard if the user opened it
                        // explicitly.
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always passes the event on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview screen returns the pictures that remain, under the same "picture_urls" key.
        // A missing list is treated as all pictures deleted.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PREVIEW && data != null) {
            try {
                ArrayList<LocalMedia> pictures = data.getParcelableArrayListExtra("picture_urls");
                if (pictures == null) {
                    pictures = new ArrayList<>();
                }
                selectedMedia.clear();
                selectedMedia.addAll(pictures);
                // Re-adds the add-button entry that the returned list lacks. For example, deleting
                // one of 3 pictures returns 2, and the list becomes 2 pictures plus the add tile.
                updateAddButton();
                pictureAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OssListenerHub.getInstance().removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the helper can call the matching granted, rationale, denied or
        // never-ask method above.
        FeedbackPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onUploadSuccess(PutObjectRequest task, PutObjectResult result) {
        try {
            int count = 0;
            for (FeedbackPictureModel model : pictureModels) {
                // Matches the upload to its model by the local path chosen in uploadPictures, then
                // records the remote object key.
                if (model.localPath.equals(task.getUploadFilePath())) {
                    model.path = task.getObjectKey();
                }
                // Counts every model that already has a key, including ones filled by earlier
                // callbacks. For example, with 3 pictures, the third success makes count 3 and
                // triggers the submit.
                if (!TextUtils.isEmpty(model.path)) {
                    count++;
                }
            }
            if (count == pictureModels.size()) {
                submitFeedback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadProgress(PutObjectRequest task, long uploadedBytes, long totalBytes) {
    }

    @Override
    public void onUploadFailed(PutObjectRequest task, ClientException clientException, ServiceException serviceException) {
        // Any single failed upload closes the loading dialog and shows the error toast.
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showShort("图片上传失败，请稍后重试");
    }

    /// 获取意见反馈类型列表
    public class CategoryListRequest extends FeedbackCategoryRequest {

        @Override
        public void onPostExecute(List<FeedbackCategoryModel> result) {
            // A null result leaves the current list unchanged; the list is never merged with older
            // results.
            if (result != null) {
                categories.clear();
                categories.addAll(result);
            }
        }

        @Override
        public void onErrorResult(ErrorResult error) {
            // Only shows the error message; categories stay empty, so a later submit hits the
            // catch in submitFeedback.
            ToastUtil.showShort(error.msg);
        }
    }

    /// 提交意见反馈
    public class FeedbackSubmitRequest extends FeedbackRequest {

        @Override
        public void onPostExecute(Boolean result) {
            // The Boolean value is not inspected: any successful response opens the success screen
            // and closes this activity.
            LoadingDialog.getInstance().dismiss();
            Intent intent = new Intent(FeedbackActivity.this, SuccessActivity.class);
            intent.putExtra("title", getString(R.string.iwant_feedback));
            intent.putExtra("message", getString(R.string.success_01));
            startActivity(intent);
            finish();
        }

        @Override
        public void onErrorResult(ErrorResult error) {
            // The activity stays open with the user's input intact, so a resubmit rebuilds
            // pictureModels and uploads the pictures again.
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showShort(error.msg);
        }
    }
}
