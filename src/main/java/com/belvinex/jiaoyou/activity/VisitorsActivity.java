/*
 * Visitors screen. onResume uses the cached login user to choose between the buy-member panel and
 * the list, and loads the first page when a member has nothing loaded yet. load sends a
 * VisitorsListRequest for one page of PAGE_SIZE items. Its callbacks stop the spinner and the
 * refresh and load-more indicators, then replace or extend the adapter's data. Pull-to-refresh and
 * load-more both go through load, and the page field moves only when a request succeeds.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.net.VisitorsListRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.VisitorsAdapter;
import app.ui.binding.ActivityVisitorsBinding;
import manager.AppHolder;
import manager.UserCache;
import util.ToastUtil;

/**
 * The users who visited the current user: the paged list for members, the buy-member panel
 * otherwise.
 */
public class VisitorsActivity extends BaseActivity {

    /**
     * Number of items requested per page; a page that returns fewer items is treated as the last
     * one.
     */
    public static final int PAGE_SIZE = 20;

    public ActivityVisitorsBinding binding;
    public VisitorsAdapter adapter;
    public final List<UsersModel> visitors = new ArrayList<>();
    /**
     * Index of the last page that loaded successfully. Load-more asks for page + 1, so a failed
     * load-more retries the same page.
     */
    public int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVisitorsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new VisitorsAdapter(visitors);
        adapter.setOnItemClickListener((a, view, position) ->
                AppHolder.getInstance().openUserProfile(this, visitors.get(position).uid));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(layout -> load(0));
        binding.refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        binding.buyMember.setOnClickListener(v -> startActivity(new Intent(this, MemberCentreActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        UsersLoginModel user = UserCache.getInstance().getUser();
        boolean member = user != null && user.isMember;
        binding.notVipLay.setVisibility(member ? View.GONE : View.VISIBLE);
        binding.contentLay.setVisibility(member ? View.VISIBLE : View.GONE);
        if (user != null) {
            binding.greetUserName.setText(user.nickname);
        }
        // Loads only when the list is empty, so coming back to the screen keeps the loaded list
        // instead of reloading it. A user who became a member elsewhere gets the first page on the
        // next resume.
        if (member && visitors.isEmpty()) {
            load(0);
        }
    }

    public void load(int requestPage) {
        new VisitorsListRequest() {
            @Override
            public void onPostExecute(List<UsersModel> result) {
                binding.spinKit.setVisibility(View.GONE);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                page = requestPage;
                // Page 0 (the first load or a pull-to-refresh) replaces the list; later pages are
                // appended.
                if (requestPage == 0) {
                    adapter.setList(result);
                } else {
                    adapter.addData(result);
                }
                // For example, a full page of 20 keeps load-more on, while a page of 13 turns it
                // off as the end of the list.
                binding.refreshLayout.setEnableLoadMore(result.size() >= PAGE_SIZE);
                binding.visitorsNum.setText(String.valueOf(visitors.size()));
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                binding.spinKit.setVisibility(View.GONE);
                // Passing false marks the refresh or load-more as failed; page is left unchanged.
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
                ToastUtil.show(errorResult.msg);
            }
        }.request(requestPage, PAGE_SIZE);
    }
}
