/*
 * Loads tag categories, marks the user's cached tags as selected, and submits the selection.
 * loadTags fills tagCategories from disk or, failing that, from a request whose callback caches
 * and draws them. setupTagList then flags matching tags through isSel, which the adapter shows and
 * the Save handler reads. TagsSubmitter wraps the submit request in a loading dialog that each
 * callback closes. On success it stores the returned tags on the cached user, posts a TAGS refresh
 * event and finishes.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersTagCategoryModel;
import com.belvinex.jiaoyou.model.UsersTagModel;
import com.belvinex.jiaoyou.net.AddUsersTagRequest;
import com.belvinex.jiaoyou.net.UsersTagListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import adapters.UsersTagCategoryAdapter;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import app.ui.binding.UsersTagsSelBinding;

import manager.UserCache;

import event.RefreshEvent;

import util.ToastUtil;

import loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Tag picker built from the cached "tags.json", requested when nothing is cached. The user's current tags are preselected, and
 * Save submits every tag marked isSel.
 */
public class EditUsersTagsSelActivity extends BaseActivity {

    public UsersTagsSelBinding binding;
    public List<UsersTagCategoryModel> tagCategories;
    public UsersTagCategoryAdapter tagAdapter;

    /**
     * Success here means any non-null list, an empty one included; only null shows the request
     * error and keeps the screen open.
     */
    public class TagsSubmitter extends AddUsersTagRequest {
        @Override
        public void onPostExecute(List<UsersTagModel> usersTags) {
            LoadingDialog.getInstance().dismiss();
            if (usersTags != null) {
                if (UserCache.getInstance().getUser() != null) {
                    UserCache.getInstance().getUser().usersTags = usersTags;
                    UserCache.getInstance().saveUser(UserCache.getInstance().getUser());
                }

                RefreshEvent event = new RefreshEvent(RefreshEvent.EventType.TAGS);
                EventBus.getDefault().post(event);

                finish();
            } else {
                ToastUtil.showResource(R.string.request_error);
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showText(errorResult.msg);
        }

        @Override
        public Call request(List<UsersTagModel> usersTags) {
            // The dialog is shown before sending so that both onPostExecute and onErrorResult have
            // one to dismiss.
            LoadingDialog.getInstance().show(EditUsersTagsSelActivity.this, R.string.dialog_request_submit);
            return super.request(usersTags);
        }
    }


    public final void loadTags() {
        String resposeStr = CacheDiskUtils.getInstance().getString("tags.json");
        if (!TextUtils.isEmpty(resposeStr)) {
            Type UserTagsType = new TypeToken<List<UsersTagCategoryModel>>() {}.getType();
            Gson parser = new Gson();
            tagCategories = parser.fromJson(resposeStr, UserTagsType);
        } else {
            // Nothing cached yet: the tags are requested, cached and shown.
            new UsersTagListRequest() {
                @Override
                public void onPostExecute(List<UsersTagCategoryModel> result) {
                    if (result != null) {
                        // The list is written to the cache before setupTagList flags isSel, so the
                        // stored JSON holds the flags as the server sent them, not the user's
                        // preselection.
                        CacheDiskUtils.getInstance().put("tags.json", new Gson().toJson(result));
                        tagCategories = result;
                        setupTagList();
                    }
                }
            }.request();
        }
        // On the cached path this draws the list. On the request path tagCategories is still null
        // here, so the call returns without effect and the callback draws the list later.
        setupTagList();
    }

    public final void setupTagList() {
        try {
            if (tagCategories != null && tagCategories.size() > 0) {
                // With no cached user or no tag list, nothing is preselected and every tag keeps
                // the isSel it was parsed with.
                List<UsersTagModel> cachedUsersTags = UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().usersTags == null ?
                        new ArrayList<>() : UserCache.getInstance().getUser().usersTags;
                // Mark the tags the user already has as selected
                for (UsersTagCategoryModel tagCategory : tagCategories) {
                    if (tagCategory.usersTags != null) {
                        for (UsersTagModel cachedTag : cachedUsersTags) {
                            for (UsersTagModel tag : tagCategory.usersTags) {
                                // Matched by id across every category: a cached tag with id 7
                                // flags tag 7 wherever it appears. Flags are only ever set here,
                                // never cleared.
                                if (cachedTag.id == tag.id) {
                                    tag.isSel = true;
                                }
                            }
                        }
                    }
                }
                tagAdapter = new UsersTagCategoryAdapter(tagCategories);
                binding.tagList.setAdapter(tagAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UsersTagsSelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadTags();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Without loaded categories, the save tap falls through to the default handling and
        // nothing is sent.
        if (id == R.id.save && tagCategories != null) {
            // Tags are collected across all categories in list order. With nothing selected, an
            // empty list is submitted; with no categories loaded, nothing is.
            List<UsersTagModel> submitTags = new ArrayList<>();
            // Categories with a null tag list are skipped instead of failing the loop.
            for (UsersTagCategoryModel tagCategory : tagCategories) {
                if (tagCategory.usersTags == null) continue;
                for (UsersTagModel tag : tagCategory.usersTags) {
                    if (tag.isSel) {
                        submitTags.add(tag);
                    }
                }
            }

            TagsSubmitter tagsSubmitter = new TagsSubmitter();
            tagsSubmitter.request(submitTags);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
