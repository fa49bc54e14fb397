/*
 * Lets the signed-in user edit their profile fields, photo gallery and answers to profile
 * questions. Edits go into working copies taken from the cached user, and a save happens only when
 * they differ from it. Field edits arrive through onActivityResult or picker dialogs. Photos live
 * in `pictures`, which keeps a trailing null entry that the grid shows as the "add" tile. Saving
 * runs in stages: new photos (id -1) are uploaded to OSS, onUploadSuccess gives each its object
 * key and id 0, and once no negative id remains the list is submitted, followed by the profile
 * fields if they changed. EventBus refresh events rebuild the tags and answers when other screens
 * change them.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.CityModel;
import com.belvinex.jiaoyou.model.EduModel;
import com.belvinex.jiaoyou.model.EmotionModel;
import com.belvinex.jiaoyou.model.JobModel;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.belvinex.jiaoyou.model.MyProblemModel;
import com.belvinex.jiaoyou.model.PictureModel;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.UsersTagModel;
import com.belvinex.jiaoyou.net.MyProblemListRequest;
import com.belvinex.jiaoyou.net.AddPictureRequest;
import com.belvinex.jiaoyou.net.DeleteMyAnswerRequest;
import com.belvinex.jiaoyou.net.ModifyUsersInfoRequest;
import com.belvinex.jiaoyou.net.OSSFileUploadRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adapter.MyAnswerAdapter;
import adapter.MyPictureAdapter;

import databinding.ActivityEditUsersInfoBinding;

import app.swipe.MovableItemCallback;

import event.RefreshEvent;
import event.RefreshEvent.EventType;

import loading.LoadingDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.constant.OssPaths;

import app.permission.EditUsersInfoPermissions;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import picker.PictureSelectorHelper;

import manager.AppHolder;
import manager.UserCache;

import upload.OssListenerHub;
import upload.OssUploadListener;

import util.ColorUtils;
import util.DatePickerUtils;
import util.ToastUtil;

/**
 * 编辑用户资料界面
 */
@RuntimePermissions
public class EditUsersInfoActivity extends BaseActivity implements OssUploadListener {
    /**
     * The request codes are passed to startActivityForResult and matched again in
     * onActivityResult. MAX_FREE_PICTURES limits non-members only when they tap the add tile.
     * MAX_PICTURES limits everyone there and in pickPicture, and it is also the size above which
     * updatePicturePlaceholder drops the add tile.
     */
    public static final int REQUEST_CITY = 102,
            REQUEST_NICKNAME = 103,
            REQUEST_SIGNATURE = 104,
            REQUEST_JOB = 105,
            //非会员最多可添加的照片数
            MAX_FREE_PICTURES = 8,
            //会员最多添加的照片数
            MAX_PICTURES = 16;

    /**
     * Built over the `pictures` list, so changing that list and calling notifyDataSetChanged is
     * what updates the photo grid.
     */
    public MyPictureAdapter pictureAdapter;
    public ActivityEditUsersInfoBinding binding;
    //问题数据集
    public List<MyProblemModel> myProblems;
    //我回答的问题
    public List<MyAnswerModel> myAnswers;
    /**
     * Shows `myAnswers`, whose last item may be a blank MyAnswerModel (id 0) acting as an "answer
     * another question" tile.
     */
    public MyAnswerAdapter myAnswersAdapter;
    //学历
    public List<EduModel> edus;
    //情感
    public List<EmotionModel> emotions;
    /**
     * The user's photos in display order, plus at most one trailing null placeholder. Entries with
     * id -1 are picked locally and not yet uploaded. Entries with id 0 are uploaded to OSS but not
     * yet submitted.
     */
    public List<PictureModel> pictures;
    /**
     * -1 means the next picked image is inserted before the placeholder. A value of 0 or more
     * means it replaces the photo at that position. pickPicture resets it to -1 after applying a
     * pick.
     */
    public int selectedPictureIndex = -1;
    /**
     * The cached user as it was when the screen loaded. It is the baseline for isInfoChanged and
     * the source of the tags and answers shown.
     */
    public UsersLoginModel originalUser;
    public String nickname;
    /**
     * -1 marks an unset birthday: bindUserInfo leaves the row empty and showBirthdayPicker
     * substitutes a default date.
     */
    public long birthday = -1;
    public CityModel hometownCity;
    public ProvinceModel hometownProvince;
    public String signature;
    public JobModel job;
    public EduModel edu;
    public EmotionModel emotion;

    /**
     * Set to true before each permission request and to false when a rationale callback runs.
     * While it is false, the never-ask-again handlers do not show their settings dialog.
     */
    public boolean pickAfterPermission = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEditUsersInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fills the working fields and all views from the cached user. With no cached user it
        // returns at once, and nothing is bound.
        loadUserInfo();

        setupListeners();
    }

    public final void setupListeners() {
        // Runs once, on the first draw after layout, because it removes itself. It scrolls back to
        // the top after the tag view has taken its height, and returns true so that frame is still
        // drawn.
        binding.tagsView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.tagsView.getViewTreeObserver().removeOnPreDrawListener(this);
                binding.scrollView.scrollTo(0, 0);
                return true;
            }
        });

        // Registers for OSS upload callbacks, which are matched to photos by file path in
        // onUploadFailed and onUploadSuccess. onDestroy removes it.
        OssListenerHub.getInstance().addListener(this);

        binding.nicknameItem.setOnClickListener(this::onNicknameClick);
        binding.birthdayItem.setOnClickListener(this::onBirthdayClick);
        binding.signatureItem.setOnClickListener(this::onSignatureClick);
        binding.jobItem.setOnClickListener(this::onJobClick);
        binding.eduItem.setOnClickListener(this::onEduClick);
        binding.emotionItem.setOnClickListener(this::onEmotionClick);
        binding.hometownItem.setOnClickListener(this::onCityClick);

        // The same listener is set on the row and on the tag area, so tapping either one opens tag
        // selection. The new tags return through a TAGS refresh event, not through an activity
        // result.
        View.OnClickListener tagsClickListener = this::onTagsClick;
        binding.tagsItem.setOnClickListener(tagsClickListener);
        binding.tagsLayout.setOnClickListener(tagsClickListener);
    }

    public final void loadUserInfo() {
        try {
            if (UserCache.getInstance().getUser() == null) {
                return;
            }

            // Each editable field is copied so that edits can be compared with originalUser until
            // saving.
            originalUser = UserCache.getInstance().getUser();
            nickname = originalUser.nickname;
            birthday = originalUser.birthday;
            signature = originalUser.signature;
            hometownProvince = originalUser.hometownProvince;
            hometownCity = originalUser.hometownCity;
            job = originalUser.job;
            edu = originalUser.edu;
            emotion = originalUser.emotion;

            bindUserInfo();

            bindTags();

            setupAnswers();

            setupPictureAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the answer list from the cached answers, adding a blank tile when questions remain
     * unanswered. For example, 5 questions and 3 answers give 4 items, the last blank. It can run
     * twice: once here, and again from loadAllProblems' request callback once the question list
     * has been fetched and cached.
     */
    public final void setupAnswers() {
        //加载问题数据集
        myProblems = loadAllProblems();

        // loadAllProblems returns null when nothing is cached yet. The title then stays hidden and
        // no blank tile is added until the later call.
        myAnswers = new ArrayList<>();

        if (originalUser.myAnswers != null && originalUser.myAnswers.size() > 0) {
            //将我的回答数据集填充到列表中
            myAnswers.addAll(originalUser.myAnswers);
        }

        // The blank tile appears only while the number of questions exceeds the number of answers.
        // With 4 questions and 4 answers, no tile is added.
        if (myProblems != null && myProblems.size() > 0) {
            //问题数据集存在
            binding.answersTitle.setVisibility(View.VISIBLE);

            //问题数量大于回答数量
            if (myProblems.size() > myAnswers.size()) {
                //最后添加一个空项
                myAnswers.add(new MyAnswerModel());
            }
        } else {
            //隐藏标题
            binding.answersTitle.setVisibility(View.GONE);
        }

        //设置适配器
        myAnswersAdapter = new MyAnswerAdapter(myAnswers);
        binding.answersRecyclerView.setAdapter(myAnswersAdapter);

        // A long click offers deletion of a saved answer. A click opens the editor, or the
        // question chooser for the blank tile.
        myAnswersAdapter.setOnItemLongClickListener((adapter, view, position) -> onAnswerLongClick(adapter, view, position));
        myAnswersAdapter.setOnItemClickListener((adapter, view, position) -> onAnswerClick(adapter, view, position));
    }

    /**
     * Builds the photo list as a copy of the cached photos plus one null placeholder. For example,
     * 3 photos give a list of size 4 whose index 3 is null.
     */
    public final void setupPictureAdapter() {
        try {
            //初始化集合
            pictures = new ArrayList<>();

            if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().pictures != null) {
                //将用户自己的照片集合拷贝到此集合中
                pictures.addAll(UserCache.getInstance().getUser().pictures);
            }

            //集合最后添加一个空项
            pictures.add(null);

            pictureAdapter = new MyPictureAdapter(pictures);
            // The touch helper is attached to the grid and also handed to the adapter's draggable
            // module, so a long press starts a drag that reorders `pictures`. hasUnsavedPictures
            // then sees the new order as a change by comparing ids position by position.
            MovableItemCallback callback = new MovableItemCallback(pictureAdapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(binding.picturesRecyclerView);

            //为适配器设置拖动辅助类
            pictureAdapter.getDraggableModule().setItemTouchHelper(touchHelper);
            pictureAdapter.getDraggableModule().setDragEnabled(true);
            pictureAdapter.getDraggableModule().setDragOnLongPressEnabled(true);

            binding.picturesRecyclerView.setAdapter(pictureAdapter);
            pictureAdapter.setOnItemClickListener((adapter, view, position) -> onPictureItemClick(adapter, view, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPictureItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            //获取项目对应的照片
            PictureModel picture = pictures.get(position);

            // A photo opens the delete/replace menu. The null tile applies the limits. A
            // non-member with 8 or more photos gets a membership dialog, or a toast if membership
            // is hidden. A member with 16 photos gets no response. Otherwise the tile starts an
            // append pick.
            if (picture != null) {
                showPictureMenu(position);
            } else {
                //空项
                if (UserCache.getInstance().getUser() != null && !UserCache.getInstance().getUser().isMember &&
                        getPictureCount() >= MAX_FREE_PICTURES) {
                    //非会员最多可添加8张照片
                    if (!AppHolder.getInstance().isMemberHidden()) {
                        //提示开通会员
                        new OKBottomDialog(this)
                                .setContent(getString(R.string.open_member_max_add_picture_format, MAX_PICTURES))
                                .setCancelText(getString(R.string.cancel))
                                .setOkText(getString(R.string.open_member))
                                .setOnOkClickListener(this::openMemberCentre)
                                .show();
                    } else {
                        //提示非会员
                        ToastUtil.show(R.string.not_member_add_picture_tips);
                    }

                } else if (getPictureCount() < MAX_PICTURES) {
                    //设置为-1，表示添加；
                    //与之相反，设置大于-1的值，表示更改集合中对应位置的值
                    selectedPictureIndex = -1;
                    //选择照片
                    checkPicturePermission();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only saved answers (id not 0) can be deleted. For the blank tile this returns false, leaving
     * the long press unconsumed.
     */
    private boolean onAnswerLongClick(BaseQuickAdapter adapter, View view, int position) {
        MyAnswerModel answer = myAnswers.get(position);
        if (answer != null && answer.id != 0) {
            //显示是否删除的对话框
            new OKBottomDialog(this)
                    .setContent(getString(R.string.tips_delete_data))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.ok))
                    .setOnOkClickListener(v -> deleteAnswer(position, v))
                    .show();
            return true;
        }
        return false;
    }

    /**
     * The position is read when OK is pressed. DeleteAnswerRequest then replaces the cached
     * answers with the server's list and posts an ANSWER event, which rebuilds this list.
     */
    private void deleteAnswer(int position, View view) {
        //删除答案
        new DeleteAnswerRequest().request(myAnswers.get(position).id);
    }

    private void onAnswerClick(BaseQuickAdapter adapter, View view, int position) {
        MyAnswerModel model = myAnswers.get(position);

        //如果当前项为空的样式
        if (model.id == 0) {
            // 跳转到选择问题界面
            Intent intent = new Intent(this, MyProblemSelActivity.class);
            // The blank tile has id 0, so it opens the question chooser. A saved answer opens the
            // editor with its question and text.
            startActivity(intent);
        } else {
            //跳转到编辑界面
            Intent intent = new Intent(this, EditMyAnswerActivity.class);
            intent.putExtra("my_problem", model.myProblem);
            intent.putExtra("answer_content", model.content);
            startActivity(intent);
        }
    }

    /**
     * 加载问题数据集
     */
    public final List<MyProblemModel> loadAllProblems() {
        // Parses the questions from the disk cache key with Gson. When the cache is empty it
        // starts a request and returns null. A non-empty response is written to the same key
        // before setupAnswers runs again, so the second pass finds it. An empty or null response
        // caches nothing, and the section stays hidden.
        String json = CacheDiskUtils.getInstance().getString("allproblem.json");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<MyProblemModel>>() {
            }.getType();

            Gson gson = new Gson();
            return (List<MyProblemModel>) gson.fromJson(json, type);
        } else {
            // Nothing cached yet: the questions are requested, cached, and the answers set up again.
            new MyProblemListRequest() {
                @Override
                public void onPostExecute(List<MyProblemModel> result) {
                    if (result != null && result.size() > 0) {
                        CacheDiskUtils.getInstance().put("allproblem.json", new Gson().toJson(result));
                        setupAnswers();
                    }
                }
            }.request();
            return null;
        }
    }

    /**
     * Replaces all tags. Each user tag gets a colour drawn at random from the tag_colors array:
     * with 6 colours, the index is floor(random × 6), from 0 to 5. That colour fills three slots
     * of the four-int array, with white in the third. A final "add tag" entry uses the theme's
     * primary colour. With no tags, the empty view is shown instead.
     */
    public final void bindTags() {
        try {
            //清除标签
            binding.tagsView.removeAllTags();

            if (originalUser.usersTags != null && originalUser.usersTags.size() > 0) {
                binding.emptyTagsView.setVisibility(View.GONE);
                binding.tagsView.setVisibility(View.VISIBLE);

                String[] tagColors = getResources().getStringArray(R.array.tag_colors);

                List<int[]> colors = new ArrayList<>();

                List<String> data = new ArrayList<>();
                for (UsersTagModel tag : originalUser.usersTags) {
                    //随机选取标签颜色，文字为白色
                    int color = Color.parseColor(tagColors[(int) (Math.random() * tagColors.length)]);
                    colors.add(new int[]{color, color, Color.WHITE, color});
                    data.add(tag.name);
                }

                //添加标签项
                data.add(getString(R.string.add_tag2));
                int color = ColorUtils.getAttrColor(this, android.R.attr.colorPrimary);
                colors.add(new int[]{color, color, Color.WHITE, color});

                binding.tagsView.setTags(data, colors);
            } else {
                binding.emptyTagsView.setVisibility(View.VISIBLE);
                binding.tagsView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen province and city come back under REQUEST_CITY in onActivityResult.
     */
    private void onCityClick(View view) {
        startActivityForResult(new Intent(this, CitySelActivity.class), REQUEST_CITY);
    }

    private void onTagsClick(View view) {
        startActivity(new Intent(this, EditUsersTagsSelActivity.class));
    }

    /**
     * The current working nickname is passed in so the editor starts from it. The result arrives
     * under REQUEST_NICKNAME.
     */
    private void onNicknameClick(View view) {
        Intent intent = new Intent(this, EditNicknameActivity.class);
        intent.putExtra("nickname", nickname);
        startActivityForResult(intent, REQUEST_NICKNAME);
    }

    /**
     * The working signature is passed to the editor. The result arrives under REQUEST_SIGNATURE.
     */
    private void onSignatureClick(View view) {
        Intent intent = new Intent(this, EditSignatureActivity.class);
        intent.putExtra("signature", signature);
        startActivityForResult(intent, REQUEST_SIGNATURE);
    }

    private void onBirthdayClick(View view) {
        showBirthdayPicker();
    }

    /**
     * The chosen job returns as a parcelable under REQUEST_JOB.
     */
    private void onJobClick(View view) {
        startActivityForResult(new Intent(this, EditJobsSelActivity.class), REQUEST_JOB);
    }

    private void onEduClick(View view) {
        showEduPicker();
    }

    private void onEmotionClick(View view) {
        showEmotionPicker();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    /**
     * Save submits only when photos or fields differ, and otherwise just closes. The home arrow
     * asks before leaving when there are changes, the same as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.save) {
            if (hasUnsavedPictures() || isInfoChanged()) {
                //提交更改
                saveUserInfo();
            } else {
                finish();
            }
            return true;
        } else if (itemId == android.R.id.home) {
            if (hasUnsavedPictures() || isInfoChanged()) {
                showLeaveDialog();
            } else {
                finish();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports true when any photo has id 0 or less (picked, or uploaded but not submitted), when
     * the counts differ, or when the ids differ at any position. For example, original ids [5, 7]
     * against current [7, 5] differ at index 0, which counts as a reorder. An exception makes it
     * report false.
     */
    public final boolean hasUnsavedPictures() {
        try {
            List<PictureModel> originalPictures;
            if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().pictures != null) {
                originalPictures = UserCache.getInstance().getUser().pictures;
            } else {
                originalPictures = new ArrayList<>();
            }

            // Works on a copy so that removing the placeholder leaves the displayed list intact.
            // remove(null) removes only the first null, and the list keeps at most one.
            List<PictureModel> currPictures = new ArrayList<>(pictures);
            //移除空项
            currPictures.remove(null);

            for (PictureModel picture : currPictures) {
                //存在服务器未保存的数据
                if (picture.id <= 0) {
                    return true;
                }
            }

            //原集合与当前集合个数不同
            if (originalPictures.size() != currPictures.size()) {
                return true;
            }

            for (int i = 0; i < originalPictures.size(); i++) {
                if (originalPictures.get(i).id != currPictures.get(i).id) {
                    //原图片与当前图片不同
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public final boolean isInfoChanged() {
        // An exception during the comparison leaves the result false, so the screen then treats
        // the fields as unchanged. TextUtils.equals treats two nulls as equal.
        boolean result = false;
        try {
            // Only the hometown city id is compared, not the province. A field not set yet (no
            // hometown, job, education or emotion) counts as id 0.
            result = !TextUtils.equals(originalUser.nickname, nickname) ||
                    originalUser.birthday != birthday ||
                    (originalUser.hometownCity == null ? 0 : originalUser.hometownCity.id) != (hometownCity == null ? 0 : hometownCity.id) ||
                    !TextUtils.equals(originalUser.signature, signature) ||
                    (originalUser.job == null ? 0 : originalUser.job.id) != (job == null ? 0 : job.id) ||
                    (originalUser.edu == null ? 0 : originalUser.edu.id) != (edu == null ? 0 : edu.id) ||
                    (originalUser.emotion == null ? 0 : originalUser.emotion.id) != (emotion == null ? 0 : emotion.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The back key follows the same rule as the home arrow: a confirmation dialog when something
     * changed, otherwise finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (hasUnsavedPictures() || isInfoChanged()) {
                showLeaveDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Carries only the edited profile fields. The hometown province and the photos are not set on
     * it, and photos are submitted separately by UploadPicturesRequest.
     */
    public final UsersLoginModel buildUserInfo() {
        UsersLoginModel user = new UsersLoginModel();
        user.nickname = nickname;
        user.birthday = birthday;
        user.hometownCity = hometownCity;
        user.signature = signature;
        user.job = job;
        user.edu = edu;
        user.emotion = emotion;

        return user;
    }

    /**
     * Keeps the add tile consistent after a change. With 16 photos plus the placeholder (size 17,
     * above MAX_PICTURES), the null is removed and no add tile shows. After a deletion leaves 15
     * photos and no placeholder, a null is appended again. An empty list is left as it is.
     */
    public void updatePicturePlaceholder() {
        try {
            if (pictures.size() > MAX_PICTURES) {
                pictures.remove(null);
            } else if (pictures.size() > 0) {
                //确保最后一项是空项
                if (pictures.get(pictures.size() - 1) != null) {
                    pictures.add(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Photo changes take priority. Each photo with id below 0 starts its own OSS upload, and
     * onUploadSuccess submits the list once all of them finish. If only ids of 0 remain or the
     * order changed, the list is submitted at once. The profile fields follow from
     * UploadPicturesRequest when they also changed. Without photo changes, only the fields are
     * sent.
     */
    public final void saveUserInfo() {
        try {
            if (hasUnsavedPictures()) {
                //存在未上传的图片
                List<PictureModel> nonPlaceholderPictures = new ArrayList<>(pictures);

                //移除空项
                nonPlaceholderPictures.remove(null);

                //统计未上传的照片数
                int count = 0;
                for (PictureModel picture : nonPlaceholderPictures) {
                    //未上传到OSS（id 0 已上传，只待提交）
                    if (picture.id < 0) {
                        count++;

                        LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);

                        // The object name is built from the folder, the user id and the local
                        // file's extension. The local path stays in picture.path until
                        // onUploadSuccess swaps in the object key.
                        String path = OssPaths.buildFileName("v2/picture/", AppHolder.getInstance().getUserId(), FileUtils.getFileExtension(picture.path));
                        new OSSFileUploadRequest().request(path, picture.path);
                    }
                }

                // A zero count means every photo already has an id of 0 or more, so there is no
                // upload to wait for.
                if (count <= 0) {
                    //没有需要上传的照片，直接提交照片集合
                    submitPictures();
                }
            } else {
                new ModifyInfoRequest().request(buildUserInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the photos in their current on-screen order, without the placeholder. The order
     * matters because the response's first photo becomes the avatar.
     */
    public final void submitPictures() {
        List<PictureModel> nonPlaceholderPictures = new ArrayList<>(pictures);
        nonPlaceholderPictures.remove(null);
        new UploadPicturesRequest().request(nonPlaceholderPictures);
    }

    public final void showPictureMenu(int position) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.operating);
        // The menu array's first item deletes and its second replaces, matching the switch in
        // onPictureMenuSelected.
        builder.setItems(R.array.edit_picture_dialog_menu, (dialog, index) -> onPictureMenuSelected(position, dialog, index));
        builder.show();
    }

    private void onPictureMenuSelected(int position, DialogInterface dialog, int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                //删除当前图片
                dialog.dismiss();

                // A size of more than 2 means at least two photos, or a full list without a
                // placeholder. One photo plus the placeholder (size 2) is refused with a toast, so
                // the last photo cannot be deleted.
                if (pictures.size() > 2) {
                    //删除当前图片
                    pictureAdapter.removeAt(position);
                    // The placeholder is restored after a removal from a full list, then the whole
                    // grid is redrawn.
                    updatePicturePlaceholder();
                    pictureAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(R.string.delete_avatar_tips);
                }
                break;
            case 1:
                //更换图片
                dialog.dismiss();

                // The position is remembered so that pickPicture overwrites this slot instead of
                // appending.
                selectedPictureIndex = position;

                //选择照片
                checkPicturePermission();
                break;
        }
    }

    /**
     * 提示退出
     */
    public final void showLeaveDialog() {
        // Cancel discards the edits and closes the screen. OK runs the same save path as the menu.
        new OKBottomDialog(this)
                .setContent(getString(R.string.users_info_edit_back_tips))
                .setCancelText(getString(R.string.cancel))
                .setOkText(getString(R.string.save))
                .setOnCancelClickListener(this::onDiscardClick)
                .setOnOkClickListener(this::onSaveClick)
                .show();
    }

    private void onDiscardClick(View view) {
        //丢弃修改
        finish();
    }

    private void onSaveClick(View view) {
        //保存修改
        saveUserInfo();
    }

    /**
     * 显示学历选择器
     */
    public final void showEduPicker() {
        // Options come from the cached "edus.json", or from the bundled raw resource when the
        // cache is empty. The current education is preselected by matching id, defaulting to index
        // 0. The parsed list is kept in `edus` so onEduSelected can index it.
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

            String json = CacheDiskUtils.getInstance().getString("edus.json");
            if (TextUtils.isEmpty(json)) {
                json = ResourceUtils.readRaw2String(R.raw.edus);
            }
            Type type = new TypeToken<List<EduModel>>() {
            }.getType();

            Gson gson = new Gson();
            edus = (List<EduModel>) gson.fromJson(json, type);

            int tempIndex = 0;
            List<String> names = new ArrayList<>();
            for (int i = 0; i < edus.size(); i++) {
                EduModel edu = edus.get(i);
                names.add(edu.name);

                if (this.edu != null && this.edu.id == edu.id) {
                    tempIndex = i;
                }
            }

            // The dialog closes as soon as an option is tapped, so one tap both chooses and
            // confirms.
            builder.setSingleChoiceItems(names.toArray(new String[0]), tempIndex, (dialog, index) -> onEduSelected(dialog, index));

            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示情感选择器
     */
    public final void showEmotionPicker() {
        // Works the same way as showEduPicker, reading "emotions.json" or the raw fallback and
        // keeping the list in `emotions` for onEmotionSelected.
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

            String json = CacheDiskUtils.getInstance().getString("emotions.json");
            if (TextUtils.isEmpty(json)) {
                json = ResourceUtils.readRaw2String(R.raw.emotions);
            }
            Type type = new TypeToken<List<EmotionModel>>() {
            }.getType();

            Gson gson = new Gson();
            emotions = (List<EmotionModel>) gson.fromJson(json, type);

            int tempIndex = 0;
            List<String> names = new ArrayList<>();
            for (int i = 0; i < emotions.size(); i++) {
                EmotionModel emotion = emotions.get(i);
                names.add(emotion.name);

                if (this.emotion != null && this.emotion.id == emotion.id) {
                    tempIndex = i;
                }
            }

            builder.setSingleChoiceItems(names.toArray(new String[0]), tempIndex, (dialog, index) -> onEmotionSelected(dialog, index));

            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择了学历
     */
    private void onEduSelected(DialogInterface dialog, int which) {
        // Only the working field and its row change here. Nothing is sent until saving, and
        // isInfoChanged compares the value by id.
        edu = edus.get(which);
        if (edu != null) {
            binding.eduItem.setCenterText(edu.name);
        }
        dialog.dismiss();
    }

    /**
     * 选择了情感
     */
    private void onEmotionSelected(DialogInterface dialog, int which) {
        // Updates only the working field and its row. The server sees the value only after saving.
        emotion = emotions.get(which);
        if (emotion != null) {
            binding.emotionItem.setCenterText(emotion.name);
        }
        dialog.dismiss();
    }

    /**
     * Adds or replaces a photo with the first cropped image picked. Only the image bounds are
     * decoded, which gives its width, height and MIME type without loading the pixels. The new
     * model gets id -1 to mark it for upload.
     */
    public final void pickPicture() {
        PictureSelectorHelper.selectPicture(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                try {
                    if (result != null && result.size() > 0) {
                        String path = result.get(0).getCutPath();
                        //解析图片尺寸与宽高等信息
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        //只解析图片边界，获得初始宽高与 mimetype
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(new File(path).getAbsolutePath(), opts);
                        PictureModel picture = new PictureModel(-1, opts.outWidth, opts.outHeight, path, opts.outMimeType, (int) FileUtils.getFileLength(path));

                        // A replacement is allowed even when the list is full. An append needs
                        // fewer than MAX_PICTURES photos.
                        if (getPictureCount() < MAX_PICTURES || selectedPictureIndex >= 0) {
                            //如果是覆盖指定位置的图片
                            if (selectedPictureIndex >= 0) {
                                // Inserting at size - 1 places the photo just before the trailing
                                // placeholder. For example, [a, b, c, null] becomes [a, b, c, new,
                                // null].
                                pictures.set(selectedPictureIndex, picture);
                            } else {
                                //向集合中添加
                                pictures.add(pictures.size() - 1, picture);
                            }

                            updatePicturePlaceholder();

                            pictureAdapter.notifyDataSetChanged();

                            selectedPictureIndex = -1;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Counts photos without the placeholder. If copying fails, it falls back to the raw list size.
     */
    public int getPictureCount() {
        try {
            List<PictureModel> currPictures = new ArrayList<>(pictures);
            currPictures.remove(null);

            return currPictures.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pictures.size();
    }

    /**
     * Undoes both registrations: EventBus from onStart and the OSS hub from setupListeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        OssListenerHub.getInstance().removeListener(this);
    }

    /**
     * Shows only the values that are set. The hometown needs both province and city, and the
     * birthday shows as yyyy-MM-dd in the default locale.
     */
    public final void bindUserInfo() {
        try {
            binding.nicknameItem.setCenterText(nickname);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            if (birthday != -1) {
                binding.birthdayItem.setCenterText(TimeUtils.millis2String(birthday, sdf));
            }

            if (!TextUtils.isEmpty(signature)) {
                binding.signatureItem.setCenterText(signature);
            }

            if (hometownProvince != null && hometownCity != null) {
                binding.hometownItem.setCenterText(hometownProvince.name + " " + hometownCity.name);
            }

            if (job != null) {
                binding.jobItem.setCenterText(job.name);
            }

            if (edu != null) {
                binding.eduItem.setCenterText(edu.name);
            }

            if (emotion != null) {
                binding.emotionItem.setCenterText(emotion.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each request code reads its own extra into the matching working field. Results other than
     * RESULT_OK leave the fields untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == RESULT_OK && requestCode == REQUEST_NICKNAME) {
                nickname = data.getStringExtra("nickname");
                binding.nicknameItem.setCenterText(nickname);
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_CITY) {
                hometownProvince = data.getParcelableExtra("province");
                hometownCity = data.getParcelableExtra("city");

                if (hometownProvince != null && hometownCity != null) {
                    binding.hometownItem.setCenterText(hometownProvince.name + " " + hometownCity.name);
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_SIGNATURE) {
                signature = data.getStringExtra("signature");
                if (!TextUtils.isEmpty(signature)) {
                    binding.signatureItem.setCenterText(signature);
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_JOB) {
                job = data.getParcelableExtra("job");
                if (job != null) {
                    binding.jobItem.setCenterText(job.name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles Android 13+ media permission when "don't ask again" applies. It offers the app
     * settings page, unless a rationale already ran during this request.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain(Manifest.permission.READ_MEDIA_IMAGES)
    public void showMediaPermissionRationale() {
        if (pickAfterPermission) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContent(getString(R.string.permission_content_05))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOnOkClickListener(EditUsersInfoActivity::openMediaPermissionSettings)
                    .show();
        }
    }

    /**
     * Handles the storage permissions the same way as the media handler, for devices below Android
     * 13.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStoragePermissionRationale() {
        if (pickAfterPermission) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContent(getString(R.string.permission_content_01))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOnOkClickListener(EditUsersInfoActivity::openStoragePermissionSettings)
                    .show();
        }
    }

    /**
     * Opens the app's system details page, where the permission can be turned on by hand.
     */
    public static void openStoragePermissionSettings(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    public static void openMediaPermissionSettings(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted() {
    }

    /**
     * With media permission granted, it goes straight to the picker.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    public void onMediaPermissionGranted() {
        pickPicture();
    }

    /**
     * Android 13 and later ask for READ_MEDIA_IMAGES. Older versions ask for the read and write
     * storage permissions. Through the annotated methods here, a grant leads to pickPicture.
     */
    public void checkPicturePermission() {
        try {
            //允许在权限被拒绝后显示前往设置的提示框
            pickAfterPermission = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EditUsersInfoPermissions.requestMediaImagesPermission(this);
            } else {
                EditUsersInfoPermissions.requestStoragePermission(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickPictureWithPermission() {
        pickPicture();
    }

    /**
     * No custom explanation is shown: the system request goes ahead at once, and the flag is
     * cleared so the settings dialog is skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnShowRationale(Manifest.permission.READ_MEDIA_IMAGES)
    public void onMediaPermissionDenied(PermissionRequest request) {
        request.proceed();

        pickAfterPermission = false;
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied(PermissionRequest request) {
        request.proceed();

        pickAfterPermission = false;
    }

    /**
     * Forwarding the result is what lets the annotated granted, denied and never-ask-again methods
     * run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EditUsersInfoPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Submits the profile fields with a loading dialog. On success, the server's user replaces the
     * cached one and is saved, a USERS refresh is posted, and the screen closes. A null response
     * shows a failure toast and keeps the screen open.
     */
    public class ModifyInfoRequest extends ModifyUsersInfoRequest {
        @Override
        public Call request(UsersLoginModel requestData) {
            LoadingDialog.getInstance().show(EditUsersInfoActivity.this, R.string.dialog_request_submit);
            return super.request(requestData);
        }

        @Override
        public void onPostExecute(UsersLoginModel response) {
            LoadingDialog.getInstance().dismiss();

            if (response != null) {
                //缓存
                UserCache.getInstance().setUser(response);
                UserCache.getInstance().saveUser(response);

                //通知刷新用户资料
                EventBus.getDefault().post(new RefreshEvent(EventType.USERS));

                EditUsersInfoActivity.this.finish();
            } else {
                ToastUtil.showMessage("提交失败");
            }
        }

        @Override
        public void onErrorResult(ErrorResult error) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showMessage(error.msg);
        }
    }

    /**
     * Submits the photo list. A non-empty response becomes the cached photos, its first path
     * becomes the avatar, and the user is saved. If the profile fields also changed,
     * ModifyInfoRequest runs next and closes the screen. Otherwise the screen posts a refresh and
     * closes here.
     */
    public class UploadPicturesRequest extends AddPictureRequest {
        @Override
        public Call request(List<PictureModel> list) {
            LoadingDialog.getInstance().show(EditUsersInfoActivity.this, R.string.dialog_request_submit);
            return super.request(list);
        }

        @Override
        public void onPostExecute(List<PictureModel> response) {
            try {
                LoadingDialog.getInstance().dismiss();

                if (response != null && response.size() > 0) {
                    if (UserCache.getInstance().getUser() != null) {
                        //保存图片集合
                        UserCache.getInstance().getUser().pictures = response;
                        //获取第一张作为头像地址
                        UserCache.getInstance().getUser().avatarUrl = response.get(0).path;

                        UserCache.getInstance().saveUser(UserCache.getInstance().getUser());
                    }

                    // isInfoChanged still compares with originalUser, so field edits made together
                    // with photo changes are sent in this second request.
                    if (isInfoChanged()) {
                        //提交修改
                        new ModifyInfoRequest().request(buildUserInfo());
                    } else {
                        EventBus.getDefault().post(new RefreshEvent(EventType.USERS));

                        EditUsersInfoActivity.this.finish();

                        ToastUtil.showMessage("修改成功");
                    }
                } else {
                    ToastUtil.showMessage("图片上传失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult error) {
            ToastUtil.showMessage(error.msg);
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }

    /**
     * The failure is handled only when it belongs to a photo in this list, found by its local
     * path. An upload started elsewhere through the shared hub is ignored.
     */
    @Override
    public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        try {
            for (PictureModel picture : pictures) {
                if (picture != null && picture.path.equals(request.getUploadFilePath())) {
                    //移除进度弹出框
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.showMessage("图片上传失败，请稍后重试！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The photo whose local path matches the finished upload gets the OSS object key and id 0
     * (uploaded, not yet submitted). The count is then taken of photos still below 0. With two new
     * photos, the first success leaves a count of 1 and the second leaves 0, which submits the
     * list. After a failure the count never reaches 0, so nothing is submitted.
     */
    @Override
    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
        try {
            //判断是否所有OSS文件都上传完毕
            int count = 0;
            for (int i = 0; i < pictures.size(); i++) {
                if (pictures.get(i) != null) {
                    if (request.getUploadFilePath().equals(pictures.get(i).path)) {
                        //替换为OSS上的路径，并标记为已上传
                        pictures.get(i).path = request.getObjectKey();
                        pictures.get(i).id = 0;
                    }

                    if (pictures.get(i).id < 0) {
                        //该图片未上传到服务器
                        count++;
                    }
                }
            }

            if (count == 0) {
                LoadingDialog.getInstance().dismiss();

                //所有图片已上传完毕，提交到服务器
                submitPictures();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The isRegistered check stops a repeated onStart from registering this activity twice.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * TAGS re-renders the tags from originalUser. ANSWER rebuilds the answer list from
     * originalUser.myAnswers in place, using the same blank-tile rule as setupAnswers, so the
     * existing adapter only needs a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersInfoChangeEvent(RefreshEvent event) {
        if (event.type == EventType.TAGS) {
            //显示标签
            bindTags();
        } else if (event.type == EventType.ANSWER) {
            //刷新适配器
            myAnswers.clear();

            if (originalUser.myAnswers != null && originalUser.myAnswers.size() > 0) {
                //将我的回答数据集填充到列表中
                myAnswers.addAll(originalUser.myAnswers);
            }

            //有问题数据时显示标题
            binding.answersTitle.setVisibility(myProblems != null && myProblems.size() > 0 ? View.VISIBLE : View.GONE);

            //问题数量大于回答数量
            if (myProblems != null && myProblems.size() > myAnswers.size()) {
                //最后添加一个空项
                myAnswers.add(new MyAnswerModel());
            }

            myAnswersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null response counts as an empty list. The cached user's answers are replaced and saved,
     * then an ANSWER event asks this screen to rebuild its list.
     */
    public static class DeleteAnswerRequest extends DeleteMyAnswerRequest {
        @Override
        public void onPostExecute(List<MyAnswerModel> response) {
            if (response == null) {
                response = new ArrayList<>();
            }

            if (UserCache.getInstance().getUser() != null) {
                UserCache.getInstance().getUser().myAnswers = response;

                UserCache.getInstance().saveUser(UserCache.getInstance().getUser());
            }

            //通知刷新回答列表
            EventBus.getDefault().post(new RefreshEvent(EventType.ANSWER));
        }

        @Override
        public void onErrorResult(ErrorResult error) {
            ToastUtil.showMessage(error.msg);
        }
    }

    private void openMemberCentre(View v) {
        startActivity(new Intent(this, MemberCentreActivity.class));
    }

    /**
     * An unset birthday (-1) is set in the field itself to 1990-01-01 before the picker opens, so
     * the picker starts on that date.
     */
    public void showBirthdayPicker() {
        if (birthday == -1) {
            birthday = TimeUtils.string2Millis("1990-01-01", "yyyy-MM-dd");
        }

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(birthday);

        DatePickerUtils.showDatePicker(this, selectedDate, (date, v) -> onBirthdaySelected(date, v));
    }

    /**
     * Stores the chosen date as epoch milliseconds and shows it as yyyy-MM-dd in the default
     * locale.
     */
    private void onBirthdaySelected(Date date, View v) {
        try {
            birthday = date.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            binding.birthdayItem.setCenterText(TimeUtils.millis2String(birthday, sdf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
