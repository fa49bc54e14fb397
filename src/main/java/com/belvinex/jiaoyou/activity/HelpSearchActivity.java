/*
 * Live search over help problems. Each non-blank change of the query cancels the running request
 * and starts a new one, whose results replace the list. The toolbar title and navigation icon are
 * hidden, and a cancel menu item closes the screen. Choosing a result opens HelpAnswerActivity and
 * closes the search.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import androidx.appcompat.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.HelpProblemModel;
import com.belvinex.jiaoyou.net.UserHelpSearchRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.ProblemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import databinding.HelpSearchBinding;

import util.ToastUtil;

import okhttp3.Call;

public class HelpSearchActivity extends BaseActivity {

    public HelpSearchBinding binding;

    public List<HelpProblemModel> results;
    public ProblemAdapter resultAdapter;

    /**
     * Last search request, kept so the next keystroke can cancel it; null before the first search.
     */
    public Call searchCall;

    /**
     * expandSearchView runs before the query listener is attached, so text changes during
     * expansion start no search. initResults must come before setupSearchView because the search
     * callback fills resultAdapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = HelpSearchBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar && null != getToolbar()) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            getToolbar().setNavigationIcon(null);
        }

        expandSearchView();
        initResults();
        setupSearchView();
    }

    public final void initResults() {
        this.results = new ArrayList<>();
        setupAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.belvinex.jiaoyou.R.menu.cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == com.belvinex.jiaoyou.R.id.cancel) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void setupSearchView() {
        this.binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Nothing extra happens on submit, since every text change already searches.
            @Override
            public boolean onQueryTextSubmit(String str) {
                return false;
            }

            // Blank or whitespace-only text hides the list but keeps the old rows and leaves any
            // running call alone. Otherwise a running call is cancelled first: typing "ab" sends
            // "a" then "ab", cancelling "a" if it is still in flight. Returning false keeps
            // SearchView's default handling.
            @Override
            public boolean onQueryTextChange(String str) {
                if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
                    HelpSearchActivity.this.binding.resultList.setVisibility(View.GONE);
                } else {
                    if (searchCall != null && searchCall.isExecuted() && !searchCall.isCanceled()) {
                        searchCall.cancel();
                    }
                    HelpSearchActivity.this.binding.resultList.setVisibility(View.VISIBLE);
                    HelpSearchActivity.this.binding.resultList.startLoading();
                    searchCall = new HelpSearchLoader().request(str);
                }
                return false;
            }
        });
    }

    /**
     * Finishing here makes back from the answer skip the search screen.
     */
    private void onResultClick(BaseQuickAdapter adapter, View view, int i) {
        Intent intent = new Intent(this, HelpAnswerActivity.class);
        intent.putExtra("problem", this.results.get(i));
        startActivity(intent);
        finish();
    }

    public final void setupAdapter() {
        this.resultAdapter = new ProblemAdapter(this.results);
        this.binding.resultList.setAdapter(this.resultAdapter);
        this.resultAdapter.setOnItemClickListener((adapter, view, i) -> onResultClick(adapter, view, i));
    }

    public class HelpSearchLoader extends UserHelpSearchRequest {

        /**
         * Rows from the previous query are replaced, not extended, and the loading indicator
         * started in onQueryTextChange stops here.
         */
        @Override
        public void onPostExecute(List<HelpProblemModel> list) {
            results.clear();
            resultAdapter.addData(list);
            binding.resultList.stopLoading();
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            ToastUtil.showToast(errorResult.msg);
        }
    }

    /**
     * Removes the backgrounds of the appcompat search plate and submit area, then expands the view
     * and sets it iconified. If a lookup returns null, the exception is logged and the remaining
     * steps are skipped.
     */
    public void expandSearchView() {
        try {
            this.binding.searchView.findViewById(R.id.search_plate).setBackground(null);
            this.binding.searchView.findViewById(R.id.submit_area).setBackground(null);
            this.binding.searchView.onActionViewExpanded();
            this.binding.searchView.setIconified(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
