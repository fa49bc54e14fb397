/*
 * Shows the icebreaker questions the user has not answered yet and opens the answer editor for the
 * tapped one. loadProblems reads the full question list as JSON from the disk cache, drops the
 * questions already referenced by the cached user's answers, and initAdapter binds the result to
 * the recycler view. When the cache is empty, it fetches the list, stores it under the same key
 * and runs itself again. Tapping a row starts EditMyAnswerActivity for a result, and a successful
 * result closes this screen.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.belvinex.jiaoyou.model.MyProblemModel;
import com.belvinex.jiaoyou.net.MyProblemListRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import databinding.ActivityMyProblemSelBinding;

import adapter.MyProblemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import manager.UserCache;

/**
 * 破冰问题选择页.
 */
public class MyProblemSelActivity extends BaseActivity {

    public ActivityMyProblemSelBinding binding;
    /**
     * Backs both the adapter and the click lookups, so an adapter position indexes straight into
     * it. Each load replaces it with a new list rather than clearing it.
     */
    public List<MyProblemModel> problems;
    public MyProblemAdapter problemAdapter;

    /**
     * Request code that onActivityResult matches to recognise the answer editor's result.
     */
    public static final int REQUEST_EDIT_ANSWER = 101;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyProblemSelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadProblems();
    }

    /**
     * Rebuilds problems from scratch on each call. With no saved answers, every parsed problem is
     * offered. Otherwise only problems whose id matches no answer are offered. With nothing
     * cached, the list stays empty until the requested questions arrive.
     */
    public final void loadProblems() {
        problems = new ArrayList<>();
        String json = CacheDiskUtils.getInstance().getString("allproblem.json");
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic List<MyProblemModel> type, so
            // Gson builds model objects instead of untyped maps.
            Type listType = new TypeToken<List<MyProblemModel>>() {
            }.getType();
            Gson parser = new Gson();
            List<MyProblemModel> myProblems = parser.fromJson(json, listType);
            // Requires a cached user, since the answers come from the cached user's info.
            List<MyAnswerModel> myAnswers = UserCache.getInstance().getUserInfo().myAnswers;
            if (myAnswers != null && myAnswers.size() > 0) {
                if (myProblems != null && myProblems.size() > 0) {
                    // Only offer problems that have not been answered yet
                    for (MyProblemModel problem : myProblems) {
                        boolean answered = false;
                        for (MyAnswerModel answer : myAnswers) {
                            if (answer.myProblem.id == problem.id) {
                                answered = true;
                                break;
                            }
                        }
                        if (!answered) {
                            problems.add(problem);
                        }
                    }
                }
            } else {
                if (myProblems != null && myProblems.size() > 0) {
                    problems.addAll(myProblems);
                }
            }
        } else {
            // Nothing cached yet: the questions are requested, cached and offered.
            new MyProblemListRequest() {
                @Override
                public void onPostExecute(List<MyProblemModel> result) {
                    if (result != null && result.size() > 0) {
                        CacheDiskUtils.getInstance().put("allproblem.json", new Gson().toJson(result));
                        // The rerun reads back the list just cached, filters it against the
                        // answers and rebuilds the adapter, replacing the empty one set below.
                        loadProblems();
                    }
                }
            }.request();
        }
        // Runs on every path, so in the fetch case an empty adapter is shown until the callback
        // fires.
        initAdapter();
    }

    public final void initAdapter() {
        problemAdapter = new MyProblemAdapter(problems);
        problemAdapter.setOnItemClickListener((adapter, view, position) ->
                onProblemClick(adapter, view, position));
        binding.recyclerView.setAdapter(problemAdapter);
    }

    private void onProblemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, EditMyAnswerActivity.class);
        intent.putExtra("my_problem", problems.get(position));
        startActivityForResult(intent, REQUEST_EDIT_ANSWER);
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the answer editor closes this screen; cancelling keeps the
        // list open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_ANSWER) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
