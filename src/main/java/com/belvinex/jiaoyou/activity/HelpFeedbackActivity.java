/*
 * Help home screen where one request fills both a category list and a list of common problems,
 * then the loading view is replaced by the content. Tapping a category opens
 * HelpCategoryProblemActivity with its id and name, and tapping a problem opens
 * HelpAnswerActivity. The search button, the feedback button and the my-feedback menu item each
 * open their own screen. The two lists are created in loadData, handed to their adapters, and
 * indexed by position in the click handlers.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.HelpCategoryModel;
import com.belvinex.jiaoyou.model.HelpHomeModel;
import com.belvinex.jiaoyou.model.HelpProblemModel;
import com.belvinex.jiaoyou.net.HelpHomeRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.ProblemAdapter;
import adapter.CategoryAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import databinding.HelpFeedbackBinding;

import util.ToastUtil;

public class HelpFeedbackActivity extends BaseActivity {
    public HelpFeedbackBinding binding;
    public List<HelpCategoryModel> categories;
    public CategoryAdapter categoryAdapter;
    public List<HelpProblemModel> problems;
    public ProblemAdapter problemAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HelpFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadData();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_feedback_menu, menu);
        return true;
    }

    /**
     * Only my_feedback is handled here; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.my_feedback) {
            startActivity(new Intent(HelpFeedbackActivity.this, MyFeedbackActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both lists and adapters must exist before the request starts, because its callback clears
     * the lists and adds to the adapters.
     */
    public final void loadData() {
        categories = new ArrayList<>();
        problems = new ArrayList<>();
        setupProblemAdapter();
        setupCategoryAdapter();
        new HelpHomeLoader().request();
    }

    private void onProblemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(HelpFeedbackActivity.this, HelpAnswerActivity.class);
        // problems is the list given to ProblemAdapter, so the position maps onto it.
        intent.putExtra("problem", problems.get(position));
        startActivity(intent);
    }

    /**
     * "id" and "title" are the keys HelpCategoryProblemActivity reads, so the two sides must be
     * renamed together.
     */
    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        HelpCategoryModel category = categories.get(position);
        Intent intent = new Intent(HelpFeedbackActivity.this, HelpCategoryProblemActivity.class);
        intent.putExtra("id", category.id);
        intent.putExtra("title", category.name);
        startActivity(intent);
    }

    /**
     * The search screen finishes itself when a result is chosen, so back from the answer lands
     * here.
     */
    private void onSearchClick(View view) {
        startActivity(new Intent(HelpFeedbackActivity.this, HelpSearchActivity.class));
    }

    private void onFeedbackClick(View view) {
        Intent intent = new Intent(HelpFeedbackActivity.this, FeedbackActivity.class);
        startActivity(intent);
    }

    public final void setupListeners() {
        binding.searchButton.setOnClickListener(view -> onSearchClick(view));
        binding.feedbackButton.setOnClickListener(view -> onFeedbackClick(view));
    }

    public final void setupCategoryAdapter() {
        this.categoryAdapter = new CategoryAdapter(categories);
        binding.categoryList.setAdapter(this.categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryClick(adapter, view, position));
    }

    public final void setupProblemAdapter() {
        problemAdapter = new ProblemAdapter(problems);
        binding.problemList.setAdapter(problemAdapter);
        this.problemAdapter.setOnItemClickListener((adapter, view, position) -> onProblemClick(adapter, view, position));
    }

    /**
     * One reply refills both lists, so categories and problems update together. A null reply or an
     * error leaves the loading view showing, and only errors show a toast.
     */
    public class HelpHomeLoader extends HelpHomeRequest {
        @Override
        public void onPostExecute(HelpHomeModel helpHomeModel) {
            if (helpHomeModel != null) {
                categories.clear();
                categoryAdapter.addData(helpHomeModel.helpCategorys);
                problems.clear();
                problemAdapter.addData(helpHomeModel.helpProblems);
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
