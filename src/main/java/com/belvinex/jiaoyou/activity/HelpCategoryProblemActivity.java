/*
 * Lists the help problems of one category. The category id and title come from the launching
 * intent, and the title goes to the action bar. The list is fetched from the server into an
 * adapter built on the shared problems list, and tapping a row opens HelpAnswerActivity with that
 * problem.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.blankj.utilcode.util.StringUtils;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.HelpProblemModel;
import com.belvinex.jiaoyou.net.ProblemsListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.ProblemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import databinding.HelpCategoryProblemBinding;

import util.ToastUtil;

public class HelpCategoryProblemActivity extends BaseActivity {

    public HelpCategoryProblemBinding binding;

    public List<HelpProblemModel> problems;
    public ProblemAdapter problemAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HelpCategoryProblemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadProblems();
    }

    /**
     * A missing "id" extra requests category 0, and an empty title keeps the default action bar
     * title. The adapter is built before the request is sent, so the callback always finds it.
     */
    public final void loadProblems() {
        int categoryId = getIntent().getIntExtra("id", 0);
        String categoryName = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(categoryName)) {
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setTitle(categoryName);
            }
        }
        problems = new ArrayList<>();
        setupAdapter();

        new ProblemsLoader().request(categoryId);
    }

    /**
     * position indexes problems directly, which holds only while problems is the adapter's own
     * data list.
     */
    private void onProblemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(HelpCategoryProblemActivity.this, HelpAnswerActivity.class);
        intent.putExtra("problem", problems.get(position));
        startActivity(intent);
    }

    public final void setupAdapter() {
        problemAdapter = new ProblemAdapter(problems);
        binding.problemList.setAdapter(problemAdapter);
        problemAdapter.setOnItemClickListener((adapter, view, position) -> onProblemClick(adapter, view, position));
    }

    /**
     * A non-null list replaces the old rows and shows the content; a null list or an error leaves
     * the loading view up.
     */
    public class ProblemsLoader extends ProblemsListRequest {
        @Override
        public void onPostExecute(List<HelpProblemModel> problemModels) {
            if (null != problemModels) {
                problems.clear();
                problemAdapter.addData(problemModels);
                binding.loadingView.setVisibility(View.GONE);
                binding.contentView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            ToastUtil.showToast(errorResult.msg);
        }
    }
}
