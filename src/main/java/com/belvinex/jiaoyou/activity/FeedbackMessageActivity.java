/*
 * Shows one feedback thread, loaded by the id in the intent, and lets the user reply with text or
 * one picked image. LoadDetailsTask fills feedback and the two lists. Both send paths build a
 * FeedbackMessageModel carrying feedback.id and post it through SendMessageTask, which appends the
 * returned message and scrolls down. An image is uploaded to OSS first: pickImages records its
 * object key in pendingObjectKeys and starts the upload, and the shared OssListenerHub, joined in
 * setupListeners and left in onDestroy, calls back into onUploadSuccess or onUploadFailed. Picking
 * is gated by a runtime permission chosen by API level, and permissionsTip controls whether the
 * settings dialog appears.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.FeedbackMessageModel;
import com.belvinex.jiaoyou.model.FeedbackModel;
import com.belvinex.jiaoyou.model.FeedbackPictureModel;
import com.belvinex.jiaoyou.net.FeedbackDetailsRequest;
import com.belvinex.jiaoyou.net.FeedbackMessageRequest;
import com.belvinex.jiaoyou.net.OSSFileUploadRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.MessageAdapter;
import adapter.PictureAdapter;

import manager.AppHolder;
import manager.UserCache;

import databinding.ActivityFeedbackMessageBinding;

import loading.LoadingDialog;

import app.permission.FeedbackPermissions2;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import picker.PictureSelectorHelper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import upload.OssListenerHub;
import upload.OssUploadListener;

import app.constant.OssPaths;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import util.ImageUtils;
import util.ToastUtil;

/**
 * 反馈消息
 */
@RuntimePermissions
public class FeedbackMessageActivity extends BaseActivity implements OssUploadListener {

    public ActivityFeedbackMessageBinding binding;
    /**
     * Passed to the gallery as the selection limit, so each pick yields at most one upload and one
     * pending key.
     */
    public static final int MAX_PICTURE_COUNT = 1;
    /**
     * Backing lists for the adapters built in setupMessageList and setupPictureList; initData
     * creates them before those methods run.
     */
    public List<FeedbackMessageModel> messages;
    public List<FeedbackPictureModel> pictures;
    public MessageAdapter messageAdapter;
    public PictureAdapter pictureAdapter;
    /**
     * Set true on each image-button tap and cleared by either rationale callback; while it is
     * false the never-ask-again dialogs show nothing.
     */
    public boolean permissionsTip = true;
    /**
     * Null until LoadDetailsTask delivers a non-null model; both send methods read its id, so they
     * rely on the load having finished.
     */
    public FeedbackModel feedback;
    /**
     * Only the keys of the uploads this screen started are kept here. Upload callbacks from the
     * shared hub are matched against them. It is empty when nothing is pending.
     */
    public List<String> pendingObjectKeys = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackMessageBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        initData();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupListeners, so upload callbacks from the shared hub
        // stop reaching this screen once it is destroyed.
        OssListenerHub.getInstance().removeListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a finger-down outside the input bar while the keyboard is up is intercepted;
            // every other event goes to super unchanged.
            if (isTouchOutsideInput(ev)) {
                //如果软键盘是打开的，则隐藏掉
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    binding.inputEdit.clearFocus();
                    KeyboardUtils.hideSoftInput(binding.inputEdit);
                    // Returning false without calling super keeps this down event from reaching
                    // any view, so such a tap only closes the keyboard.
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome to FeedbackPermissions2, the same helper that requestImagePermission
        // uses to start the request.
        FeedbackPermissions2.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onUploadSuccess(PutObjectRequest task, PutObjectResult result) {
        // The hub reports every upload, including ones started elsewhere, so only a pending key
        // is handled. Removing it first means a repeated callback for the same key is ignored.
        if (pendingObjectKeys.remove(task.getObjectKey())) {
            // The local path is used only to read the image size, and the object key becomes the
            // message's file reference; the loading dialog from pickImages stays up until
            // SendMessageTask answers.
            sendImageMessage(task.getUploadFilePath(), task.getObjectKey());
        }
    }

    /**
     * Progress is not shown; the loading dialog from pickImages is the only sign of a running
     * upload.
     */
    @Override public void onUploadProgress(PutObjectRequest task, long currentSize, long totalSize) {}

    @Override
    public void onUploadFailed(PutObjectRequest task, ClientException clientException, ServiceException serviceException) {
        if (pendingObjectKeys.remove(task.getObjectKey())) {
            // A failed upload only closes the loading dialog; no message is sent, and the key has
            // already left the pending list.
            LoadingDialog.getInstance().dismiss();
        }
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        messages = new ArrayList<>();
        pictures = new ArrayList<>();
        // A missing extra gives id 0, which is still passed to the details request.
        int feedbackId = this.getIntent().getIntExtra("id", 0);
        // The lists above exist before the adapters wrap them, and the details load starts last so
        // its result has adapters to fill.
        setupMessageList();
        setupPictureList();
        LoadDetailsTask loadTask = new LoadDetailsTask();
        loadTask.request(feedbackId);
    }

    /**
     * 初始化图片列表
     */
    public final void setupPictureList() {
        pictureAdapter = new PictureAdapter(pictures);
        binding.pictureList.setAdapter(pictureAdapter);
    }

    /**
     * 监听事件
     */
    public final void setupListeners() {
        // Callbacks arrive for every upload the hub reports; the pending-key check in
        // onUploadSuccess and onUploadFailed filters them.
        OssListenerHub.getInstance().addListener(this);
        binding.pickImageButton.setOnClickListener(view -> requestImagePermission(view));
        binding.sendButton.setOnClickListener(view -> onSendClick(view));
    }

    /**
     * 初始化消息列表
     */
    public final void setupMessageList() {
        messageAdapter = new MessageAdapter(messages);
        binding.messageList.setAdapter(messageAdapter);
    }

    /**
     * 检测是否点击到发送表单之外
     */
    public final boolean isTouchOutsideInput(MotionEvent event) {
        try {
            int leftOffset = 0;
            int topOffset = 0;
            // The initial zeros are overwritten by getLocationInWindow with the bar's left and top
            // in window coordinates.
            int[] location = {leftOffset,topOffset};
            binding.inputBar.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + binding.inputBar.getHeight();
            int right = left + binding.inputBar.getWidth();

            // Edges are exclusive. With the bar at left 0, top 1800, width 1080 and height 120,
            // bottom is 1920: a touch at y 1850 is inside and gives false, while y exactly 1800
            // counts as outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception ends here with false, which dispatchTouchEvent treats as inside, so the
        // keyboard is left alone.
        return false;
    }

    /**
     * 检测存储权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted() {
        // Storage variant of the grant path; onMediaPermissionGranted is the API 33 one, and both
        // open the same gallery.
        pickImages();
    }

    /**
     * 用户拒绝了该权限，且选中『不再询问』
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStoragePermissionDialog() {
        // Cleared by a rationale and set again on the next button tap.
        if(permissionsTip) {
            // Confirm opens this app's system settings page, where the permission can be turned on
            // by hand; cancel only closes the dialog.
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_01))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.go_open))
                    .setOnConfirmClickListener((v) -> openStorageSettings(v)).show();
        }
    }

    /**
     * 如果该权限请求被拒绝
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageDenied() {
    }

    /**
     * 用户已拒绝权限申; 解释需要使用该权限
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageRationale(PermissionRequest request) {
        // Proceeding asks the system again. Clearing the flag hides the settings dialog until
        // the user taps the button again.
        request.proceed();
        permissionsTip = false;
    }

    /**
     * 检测图片权限
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission({Manifest.permission.READ_MEDIA_IMAGES})
    public void onMediaPermissionGranted() {
        pickImages();
    }

    /**
     * 申请图片权限,用户已拒绝权限申; 解释需要使用该权限
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnShowRationale({Manifest.permission.READ_MEDIA_IMAGES})
    public void onMediaRationale(PermissionRequest request) {
        request.proceed();
        permissionsTip = false;
    }

    /**
     * 如果该权限请求被拒绝
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain({Manifest.permission.READ_MEDIA_IMAGES})
    public void showMediaPermissionDialog() {
        if(permissionsTip) {
            // Same dialog as the storage case, but with the media-specific content text.
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_05))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.go_open))
                    .setOnConfirmClickListener((v)->openMediaSettings(v)).show();
        }
    }

    /**
     * 选择图片
     */
    public final void pickImages() {
        // Cancelling the gallery does nothing, so neither the loading dialog nor an upload starts.
        PictureSelectorHelper.openGallery(this, null,
                MAX_PICTURE_COUNT, new OnResultCallbackListener<LocalMedia>() {
                    @Override public void onCancel() {}
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {
                            // A null or empty result starts nothing, so the loading dialog appears
                            // only when at least one upload will begin.
                            if(result != null && result.size() != 0) {
                                // One dialog covers the upload and the send that follows;
                                // SendMessageTask or onUploadFailed closes it.
                                LoadingDialog.getInstance().show(FeedbackMessageActivity.this,
                                        R.string.dialog_request_submit);
                                for (LocalMedia media : result) {
                                    String uploadPath;
                                    // Path priority: the sandbox copy if the picker made one, else
                                    // the compressed file, else the original path.
                                    if(media.isToSandboxPath()) {
                                        uploadPath = media.getSandboxPath();
                                    } else if(media.isCompressed()) {
                                        uploadPath = media.getCompressPath();
                                    } else {
                                        uploadPath = media.getPath();
                                    }
                                    // The remote key uses the fixed feedback prefix and the app's
                                    // upload directory. The field list is what onUploadSuccess and
                                    // onUploadFailed compare against.
                                    String objectKey = OssPaths
                                            .buildFileName("v2/feedback/image/", AppHolder.getInstance().getUserId(), FileUtils.getFileExtension(uploadPath));
                                    // The key is added before the upload starts, so even a fast
                                    // hub callback finds it pending.
                                    pendingObjectKeys.add(objectKey);
                                    OSSFileUploadRequest uploadRequest = new OSSFileUploadRequest();
                                    uploadRequest.request(objectKey,uploadPath);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发送图片
     */
    public final void sendImageMessage(String filePath, String fileUrl) {
        // The returned options supply outWidth and outHeight, which are stored as the image's
        // width and height.
        BitmapFactory.Options options = ImageUtils.getImageOptions(filePath);
        SendMessageTask sendTask = new SendMessageTask();
        FeedbackMessageModel msg = new FeedbackMessageModel();
        // Requires feedback to have been set by LoadDetailsTask.
        msg.feedbackId = feedback.id;
        // fileUrl receives the object key handed over by onUploadSuccess, not the local path.
        msg.fileUrl = fileUrl;
        // Type 1 marks an image, against 0 for text in sendTextMessage; no loading dialog is shown
        // here because pickImages already showed one.
        msg.msgType = 1;
        msg.imgW = options.outWidth;
        msg.imgH = options.outHeight;

        sendTask.request(msg);
    }

    /**
     * 打开反馈
     */
    public final void showFeedback(FeedbackModel f) {
        try {
            binding.contentText.setText(f.content);
            // Pictures and messages replace the adapters' items only when non-empty; a null or
            // empty list leaves the current items in place.
            if(f.pictures != null && f.pictures.size() > 0) {
                pictureAdapter.setItems(f.pictures);
            }
            if(f.messages != null && f.messages.size() > 0) {
                messageAdapter.setItems(f.messages);
                if(UserCache.getInstance().getUser() != null) {
                    // Auto-scroll only when the newest message is from someone other than the
                    // cached user, and not at all when no user is cached; the 500 ms delay runs
                    // the scroll after the list update.
                    if(f.messages.get(f.messages.size() - 1).usersId != UserCache.getInstance().getUser().uid) {
                        new Handler().postDelayed(() -> scrollToBottom(), 500);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动到底部查看最新消息
     */
    private void scrollToBottom() {
        binding.chatScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * 发送文本
     */
    public final void sendTextMessage(String content) {
        SendMessageTask sendTask = new SendMessageTask();
        FeedbackMessageModel msg = new FeedbackMessageModel();
        msg.feedbackId = feedback.id;
        msg.content = content;
        msg.msgType = 0;
        // Either SendMessageTask callback closes this dialog.
        LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
        sendTask.request(msg);
    }

    /**
     * 打开存储权限
     */
    public static void openStorageSettings(View v) {
        PermissionUtils.launchAppDetailsSettings();
    }

    /**
     * 打开图片权限
     */
    public static void openMediaSettings(View v) {
        PermissionUtils.launchAppDetailsSettings();
    }

    /**
     * 申请权限
     */
    private void requestImagePermission(View view) {
        permissionsTip = true;
        // API 33 (TIRAMISU) and later ask for READ_MEDIA_IMAGES; earlier versions ask for storage
        // read and write.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            FeedbackPermissions2.requestImagePermissions(this);
        } else {
            FeedbackPermissions2.requestStoragePermissions(this);
        }
    }

    /**
     * 发送click
     */
    private void onSendClick(View view) {
        if(binding.inputEdit.getText() != null) {
            // The keyboard is hidden on every tap, even when nothing ends up being sent.
            KeyboardUtils.hideSoftInput(this);
            String content = binding.inputEdit.getText().toString();
            // Whitespace-only text, such as three spaces, trims to empty and is ignored, leaving
            // the input as it is; otherwise the untrimmed text is sent.
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                sendTextMessage(content);
                // The field is cleared as soon as the request starts, before the server answers;
                // an error later only shows a toast.
                binding.inputEdit.setText(null);
            }
        }
    }

    /**
     * 加载详情任务
     */
    public class LoadDetailsTask extends FeedbackDetailsRequest {

        @Override
        public void onPostExecute(FeedbackModel feedbackModel) {
            // A null model leaves the loading view up and the content hidden, and feedback stays
            // null.
            if(feedbackModel != null) {
                //打开详情
                feedback = feedbackModel;
                showFeedback(feedback);
                binding.loadingView.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            // Errors only show a toast; the loading view stays visible and feedback stays null, so
            // sending is not yet possible.
            ToastUtil.show(errorResult.msg);
        }
    }

    /**
     * 发送消息
     */
    public class SendMessageTask extends FeedbackMessageRequest {

        @Override
        public void onPostExecute(FeedbackMessageModel messageModel) {
            // Dismiss runs first in both callbacks, closing the dialog opened by sendTextMessage
            // or pickImages whatever the outcome.
            LoadingDialog.getInstance().dismiss();
            if(messageModel != null) {
                messageAdapter.addItem(messageModel);
                // The 200 ms delay lets the appended item be laid out, so fullScroll reaches it.
                new Handler().postDelayed(this::scrollToLatest,200);
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.show(errorResult.msg);
        }

        /**
         * 执行滚动
         */
        private void scrollToLatest() {
            binding.chatScroll.fullScroll(View.FOCUS_DOWN);
        }
    }
}
