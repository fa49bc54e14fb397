/*
 * Runs the registration screen, which collects a nickname, a birthday, a gender and an optional
 * avatar, then sends a registration request. onCreate inflates the binding, reads the login and
 * phone extras in loadIntentData, pre-fills the nickname and a default birthday label, and loads
 * the avatar from faceUrl, downloading it to a local file first if needed. Tapping the avatar goes
 * through a runtime-permission check to the selector sheet and then the gallery, which sets
 * avatarPath. On submit, with no avatar the activity registers at once; otherwise it uploads the
 * file to OSS, and the matching onUploadSuccess callback sends the registration. The activity
 * registers itself with OssListenerHub in bindListeners and removes itself in onDestroy.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.fragment.AvatarSelectorSheetDialogFragment;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.DownloadFileRequest;
import com.belvinex.jiaoyou.net.OSSFileUploadRequest;
import com.belvinex.jiaoyou.net.RegisterRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.cause.EndCause;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

import app.permission.RegisterPermissions;

import databinding.ActivityRegisterSubmitBinding;

import manager.AppHolder;
import manager.UserCache;

import storage.StoragePaths;
import util.ImageLoader;
import util.DatePickerUtils;
import util.ToastUtil;

import loading.LoadingDialog;

import app.constant.OssPaths;

import androidx.appcompat.app.AlertDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import picker.PictureSelectorHelper;

import upload.OssListenerHub;
import upload.OssUploadListener;

/**
 * 注册页面
 * 包含头像上传、昵称/生日/性别填写等功能
 */
@RuntimePermissions
public class RegisterSubmitActivity extends BaseActivity implements OssUploadListener {

    /**
     * Assigned in onCreate before any other method touches views, so every view access assumes
     * onCreate has run.
     */
    public ActivityRegisterSubmitBinding binding;
    /**
     * -1 means no birthday chosen yet, and validateInput blocks submit while it stays -1; the
     * label set in loadIntentData does not change this value.
     */
    public long birthdayMillis = -1;
    /**
     * Makes the gender tip dialog in selectGender appear only on the first gender tap of this
     * activity instance.
     */
    public boolean tipsShown = false;
    public int selectedGender = -1; // -1表示未选择，0表示女性，1表示男性

    /**
     * avatarPath is the local image file, either downloaded or cropped from the gallery;
     * avatarObjectKey is the OSS key of the current upload and is used to ignore hub callbacks for
     * other uploads.
     */
    public String avatarPath, phone, smsCode, wxOpenid, faceUrl, refreshToken, accessToken, unionId, phoneZone, avatarObjectKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadIntentData, because that method writes the nickname,
        // birthday and avatar views.
        binding = ActivityRegisterSubmitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Intent data is loaded before the listeners are bound, so the fields are filled before
        // any click handler can read them.
        loadIntentData();
        bindListeners();
    }

    public int gender;

    /**
     * 从Intent中加载数据
     */
    public final void loadIntentData() {
        // A single try wraps every step, so an exception in one step skips the steps after it,
        // including the avatar load.
        try {
            String nickname = getIntent().getStringExtra("nickname");
            gender = getIntent().getIntExtra("gender", 0);
            wxOpenid = getIntent().getStringExtra("wx_openid");
            accessToken = getIntent().getStringExtra("access_token");
            faceUrl = getIntent().getStringExtra("faceurl");
            unionId = getIntent().getStringExtra("unionid");
            refreshToken = getIntent().getStringExtra("refresh_token");
            phone = getIntent().getStringExtra("phone");
            phoneZone = getIntent().getStringExtra("phone_zone");
            smsCode = getIntent().getStringExtra("sms_code");

            // 设置昵称
            if (!TextUtils.isEmpty(nickname)) {
                // 限制昵称长度
                if (nickname.length() > 10) {
                    // Keeps the first 10 UTF-16 chars, so a 12-char nickname "abcdefghijkl"
                    // becomes "abcdefghij".
                    nickname = nickname.substring(0, 10);
                }
                binding.etNickname.setText(nickname);
                // Places the cursor after the pre-filled text.
                binding.etNickname.setSelection(nickname.length());
            }

            // 设置默认生日为当前年龄的25年前
            Calendar calendar = Calendar.getInstance();
            // Only the label uses this date; for example, if today is in 2024, the label shows a
            // date in 1999, while birthdayMillis stays -1.
            calendar.add(Calendar.YEAR, -25);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Label format yyyy-MM-dd; a birthday picked later is shown as yyyy年MM月dd日 instead.
            String defaultBirthday = TimeUtils.millis2String(calendar.getTimeInMillis(), dateFormat);
            binding.tvBirthday.setText(defaultBirthday);

            // 加载头像
            loadAvatar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAvatar() {
        try {
            if (!TextUtils.isEmpty(faceUrl)) {
                // The cache name is the MD5 hex of the URL plus ".jpg", so the same faceUrl always
                // maps to the same file and later visits skip the download.
                String fileNameBase = EncryptUtils.encryptMD5ToString(faceUrl);
                String fileNameWithExt = fileNameBase + ".jpg";
                File facePath = new File(StoragePaths.getPath(StoragePaths.IMAGE_DIR), fileNameWithExt);
                // A missing file starts an asynchronous download, and the image is shown in
                // taskEnd; an existing file is shown at once in the else branch.
                if (!FileUtils.isFileExists(facePath)) {
                    DownloadFileRequest downloadFile = new DownloadFileRequest();
                    downloadFile.request(faceUrl, facePath, fileNameBase, new DownloadListener() {
                        @Override
                        public void taskStart(@NonNull DownloadTask task) {
                        }

                        @Override
                        public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {
                        }

                        @Override
                        public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                        }

                        @Override
                        public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {
                        }

                        @Override
                        public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {
                        }

                        @Override
                        public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                        }

                        @Override
                        public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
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
                                // The image is shown only when the download completed, its URL
                                // still equals faceUrl and a file exists; any other end cause
                                // leaves avatarPath unchanged, so submit may register without an
                                // avatar.
                                if (cause == EndCause.COMPLETED && task.getUrl().equals(faceUrl) && task.getFile() != null) {
                                    avatarPath = task.getFile().getPath();
                                    ImageLoader.load(RegisterSubmitActivity.this, binding.ivAvatar,
                                            avatarPath, R.mipmap.default_avatar, R.mipmap.default_avatar);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A cached copy becomes the avatar directly, with no network call.
                    avatarPath = facePath.getPath();
                    ImageLoader.load(RegisterSubmitActivity.this, binding.ivAvatar,
                            avatarPath, R.mipmap.default_avatar, R.mipmap.default_avatar);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定监听器
     */
    public final void bindListeners() {
        // 注册OSS上传监听器
        OssListenerHub.getInstance().addListener(this);

        // 头像选择
        binding.ivAvatar.setOnClickListener(this::requestPermission);

        // 提交按钮
        binding.btnSubmit.setOnClickListener(this::submit);

        // 性别选择
        binding.layoutMale.setOnClickListener(this::onMaleClick);
        // Each gender layout passes a fixed value to selectGender: 0 for female, 1 for male.
        binding.layoutFemale.setOnClickListener(this::onFemaleClick);

        // 生日选择
        binding.layoutBirthday.setOnClickListener(this::onBirthdayClick);
    }

    /**
     * 显示头像选择底部对话框
     */
    public final void showAvatarSelector() {
        // The sheet is given pickAvatar as its callback and opens the gallery through it.
        AvatarSelectorSheetDialogFragment.newInstance(this::pickAvatar)
                .show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 选择头像（从相册）
     */
    private void pickAvatar() {
        // Only the first selected item is used; an empty result or onCancel keeps any earlier
        // avatarPath.
        PictureSelectorHelper.openGallery(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> data) {
                if (data != null && data.size() > 0) {
                    // The cropped file's path is used, not the original's, so the cropped image is
                    // what gets uploaded.
                    avatarPath = data.get(0).getCutPath();
                    ImageLoader.load(RegisterSubmitActivity.this, binding.ivAvatar, avatarPath, R.mipmap.default_avatar, R.mipmap.default_avatar);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 选择女性
     */
    private void onFemaleClick(View v) {
        selectGender(0);
    }

    /**
     * 选择男性
     */
    private void onMaleClick(View v) {
        selectGender(1);
    }

    /**
     * 生日选择点击
     */
    private void onBirthdayClick(View v) {
        showBirthdayPicker();
    }

    /**
     * 显示生日选择器
     */
    public void showBirthdayPicker() {
        // On the first open, birthdayMillis is set to 25 years ago so the picker has a start date;
        // this alone passes the birthday check in validateInput, even if the picker is then
        // dismissed.
        try {
            // 记录用户第一次选择生日
            if (birthdayMillis == -1) {
                // 设置默认生日
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar defaultCalendar = Calendar.getInstance();
                defaultCalendar.add(Calendar.YEAR, -25);
                birthdayMillis = defaultCalendar.getTimeInMillis();
                String defaultBirthday = TimeUtils.millis2String(birthdayMillis, dateFormat);
                binding.tvBirthday.setText(defaultBirthday);
                // Black text marks the birthday as set.
                binding.tvBirthday.setTextColor(getResources().getColor(android.R.color.black, null));
            }

            Calendar calendar = Calendar.getInstance();
            // The picker opens on the last stored birthday, or on the seeded default.
            calendar.setTimeInMillis(birthdayMillis);

            // The chosen date comes back through onBirthdaySelected.
            DatePickerUtils.showDatePicker(this, calendar, this::onBirthdaySelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生日选择回调
     */
    private void onBirthdaySelected(Date date, View v) {
        try {
            // Overwrites the default, so the date sent on submit is the last one picked.
            birthdayMillis = date.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            String birthdayStr = TimeUtils.millis2String(birthdayMillis, dateFormat);
            binding.tvBirthday.setText(birthdayStr);
            binding.tvBirthday.setTextColor(getResources().getColor(android.R.color.black, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 权限相关变量
    public boolean mShouldShowRationale = true;

    /**
     * 请求权限
     */
    private void requestPermission(View v) {
        // Resets the flag before each request, so the settings dialog can show unless a rationale
        // callback fires during this request.
        mShouldShowRationale = true;
        // From API 33 (TIRAMISU), READ_MEDIA_IMAGES is requested; below that, read and write
        // external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RegisterPermissions.requestImagePermissions(this);
        } else {
            RegisterPermissions.requestStoragePermissions(this);
        }
    }

    // ========== 权限相关方法 ==========
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain(Manifest.permission.READ_MEDIA_IMAGES)
    public void showMediaPermissionDialog() {
        // 引导用户前往设置开启媒体权限
        if (mShouldShowRationale) {
            // Shown only if no rationale callback ran in this request; OK opens the app's settings
            // page.
            new OKBottomDialog(this)
                    .setTitle(getString(R.string.permission_title))
                    .setContent(getString(R.string.permission_content_05))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOnOkClickListener(this::openMediaSettings)
                    .show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    public void onMediaPermissionGranted() {
        // On API 33 and up, a granted permission leads straight to the avatar selector.
        showAvatarSelector();
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnShowRationale(Manifest.permission.READ_MEDIA_IMAGES)
    public void onMediaRationale(PermissionRequest request) {
        // The request proceeds with no rationale UI, and clearing the flag then stops the settings
        // dialog from showing in the same request.
        request.proceed();
        mShouldShowRationale = false;
    }

    private void openMediaSettings(View v) {
        // Opens the system details page for this app, where the user can grant the permission by
        // hand.
        PermissionUtils.launchAppDetailsSettings();
    }

    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted() {
        // Storage path for API levels below 33; it leads to the same avatar selector.
        showAvatarSelector();
    }

    @OnShowRationale(value = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageRationale(PermissionRequest request) {
        request.proceed();
        // Same flag rule as the media rationale: once cleared, showStoragePermissionDialog shows
        // nothing.
        mShouldShowRationale = false;
    }

    @OnNeverAskAgain(value = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStoragePermissionDialog() {
        // 引导用户前往设置开启存储权限
        if (mShouldShowRationale) {
            // Storage version of the settings prompt, with a different message string.
            new OKBottomDialog(this)
                    .setTitle(getString(R.string.permission_title))
                    .setContent(getString(R.string.permission_content_01))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOnOkClickListener(this::openStorageSettings)
                    .show();
        }
    }

    @OnPermissionDenied(value = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStorageDeniedDialog() {
        // 权限被拒绝时的处理
    }

    private void openStorageSettings(View v) {
        // Identical to openMediaSettings; each dialog has its own handler.
        PermissionUtils.launchAppDetailsSettings();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards requestCode and grantResults to RegisterPermissions, which decides the outcome
        // of the request.
        RegisterPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void submit(View view) {
        // Hides the keyboard first, so the loading dialog and toasts are not covered.
        KeyboardUtils.hideSoftInput(this);
        if (validateInput()) {
            // The loading dialog stays up until a RegisterSubmitRequest callback or onUploadFailed
            // dismisses it.
            LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
            if (TextUtils.isEmpty(avatarPath)) {
                // With no avatar, the request goes out now, with an empty string in the avatar
                // slot; a null text falls back to "unknown".
                String nickname = binding.etNickname.getText() == null ? "unknown" : binding.etNickname.getText().toString();
                new RegisterSubmitRequest().request(nickname, "", phone, smsCode, selectedGender, birthdayMillis, unionId, wxOpenid, phoneZone, accessToken);
            } else {
                // The key joins the "v2/avatar/" prefix, a new id and the file's extension; it is
                // kept in avatarObjectKey for matching in the upload callbacks.
                avatarObjectKey = OssPaths.buildFileName("v2/avatar/", AppHolder.getInstance().newId(), FileUtils.getFileExtension(avatarPath));
                // The upload result arrives later through onUploadSuccess or onUploadFailed, not
                // as a return value.
                new OSSFileUploadRequest().request(avatarObjectKey, avatarPath);
            }
        }
    }

    @Override
    public void onUploadProgress(PutObjectRequest task, long currentSize, long totalSize) {
    }

    @Override
    public void onUploadSuccess(PutObjectRequest task, PutObjectResult result) {
        // The hub may report other uploads, so only the key saved in submit triggers registration.
        if (task.getObjectKey().equals(avatarObjectKey)) {
            if (binding.etNickname.getText() != null) {
                String nickname = binding.etNickname.getText().toString();
                // The uploaded object's key is sent as the avatar, with the same other fields as
                // the no-avatar path.
                new RegisterSubmitRequest().request(nickname, task.getObjectKey(), phone, smsCode, selectedGender, birthdayMillis, unionId, wxOpenid, phoneZone, accessToken);
            }
        }
    }

    /**
     * Handles the result of both submit paths: success saves the returned login, and an error
     * shows the server message.
     */
    public class RegisterSubmitRequest extends RegisterRequest {
        @Override
        public void onPostExecute(UsersLoginModel user) {
            LoadingDialog.getInstance().dismiss();
            // The returned user model is saved through UserCache with this activity as context.
            UserCache.getInstance().saveLogin(RegisterSubmitActivity.this, user);
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            LoadingDialog.getInstance().dismiss();
            // Shows the error's msg text, not a fixed string resource.
            ToastUtil.showText(errorResult.msg);
        }
    }

    @Override
    public void onUploadFailed(PutObjectRequest task, ClientException clientException, ServiceException serviceException) {
        // Failures for other keys are ignored; a matching one closes the loading dialog and shows
        // an error toast.
        if (task.getObjectKey().equals(avatarObjectKey)) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.show(R.string.upload_file_error);
        }
    }

    public final boolean validateInput() {
        boolean validate = true;
        // textResId is read only when validate is false, and each failing branch sets it, so 0 is
        // never passed to the toast.
        int textResId = 0;
        try {
            // Checks run in this order: blank trimmed nickname, then birthday, then gender; only
            // the first failure is shown, so a user with "  " and no gender sees only the nickname
            // message.
            if (binding.etNickname.getText() != null && TextUtils.isEmpty(binding.etNickname.getText().toString().trim())) {
                validate = false;
                textResId = R.string.input_nickname;
            } else if (birthdayMillis == -1) {
                validate = false;
                textResId = R.string.register_input_tips_01;
            } else if (selectedGender == -1) {
                validate = false;
                textResId = R.string.register_input_tips_02;
            }
            if (!validate) {
                ToastUtil.show(textResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception occurs, the value reached so far is returned.
        return validate;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Back and toolbar home both go through this confirmation; only OK finishes the activity.
     */
    public final void showExitDialog() {
        try {
            KeyboardUtils.hideSoftInput(this);
            new OKBottomDialog(this).setContent(getString(R.string.back_tips_01))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.ok))
                    .setOnOkClickListener(view -> {
                        onBackClick(view);
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back press is replaced by the confirmation dialog, so it never finishes the
        // activity directly.
        showExitDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button gets the same confirmation; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call made in bindListeners.
        OssListenerHub.getInstance().removeListener(this);
    }

    private static void dismissDialog(DialogInterface dialog, int whichButton) {
        // Button handler for the gender tip dialog; it only closes the dialog.
        dialog.dismiss();
    }

    public final void selectGender(int gender) {
        try {
            // The value is stored before recoloring, so any value counts as chosen, but only 0 and
            // 1 change the colors.
            this.selectedGender = gender;

            if (gender == 0) {
                // 选择女性
                binding.tvFemale.setTextColor(getResources().getColor(R.color.female_color, null));
                binding.tvMale.setTextColor(getResources().getColor(R.color.gender_default, null));
                binding.ivMale.setColorFilter(getResources().getColor(R.color.gender_default, null));
                binding.ivFemale.setColorFilter(getResources().getColor(R.color.female_color, null));
            } else if (gender == 1) {
                // 选择男性
                binding.tvMale.setTextColor(getResources().getColor(R.color.male_color, null));
                binding.tvFemale.setTextColor(getResources().getColor(R.color.gender_default, null));
                binding.ivMale.setColorFilter(getResources().getColor(R.color.male_color, null));
                binding.ivFemale.setColorFilter(getResources().getColor(R.color.gender_default, null));
            }

            // The flag is set before the dialog is built, so the tip appears once, even if showing
            // it throws.
            if (!tipsShown) {
                tipsShown = true;
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.register_input_tips_04)
                        .setPositiveButton(R.string.ok, (dialog, whichButton) -> dismissDialog(dialog, whichButton))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
