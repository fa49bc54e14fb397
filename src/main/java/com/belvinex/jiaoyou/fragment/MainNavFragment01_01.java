/*
 * Shows a paged list of recommended users, and tapping a row opens that user's page. onCreateView
 * builds the view once, loadData creates the list and adapter and asks for page 0, and refresh and
 * load more ask for page 0 or the next page through RecommendLoadCallback. Its empty view doubles
 * as a reload control for page 0.
 */
package com.belvinex.jiaoyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import databinding.FragmentUsersRecommendBinding;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.UsersRecommendModel;
import com.belvinex.jiaoyou.net.UsersRecommendRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.RecommendListAdapter;

import manager.AppHolder;

import util.ToastUtil;

/**
 * 推荐用户列表
 */
public class MainNavFragment01_01 extends Fragment {
    public FragmentUsersRecommendBinding binding;
    public View rootView;
    public RecommendListAdapter adapter;
    public final int PAGE_SIZE = 20;
    public int page = 0;
    /**
     * The list given to the adapter, which the row click handler also reads directly by position.
     */
    public List<UsersRecommendModel> recommendList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = FragmentUsersRecommendBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();

            loadData();
            initListeners();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public final void loadData() {
        recommendList = new ArrayList<>();
        initAdapter();
        // Refresh and load more stay off until this first request returns a non-empty page.
        new RecommendLoadCallback().request(page, PAGE_SIZE);
    }

    public final void initListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            // Resetting to 0 makes the reply replace the rows instead of appending.
            new RecommendLoadCallback().request(page, PAGE_SIZE);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before sending because the callback decides between refresh and load more by
            // reading page.
            page++;
            new RecommendLoadCallback().request(page, PAGE_SIZE);
        });
    }

    public final View createEmptyView() {
        // Uses a layout with two text lines, and the whole view can be clicked to reload.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_08, (ViewGroup) binding.recyclerView.getParent(), false);

        TextView tvTop = emptyView.findViewById(R.id.tv1);
        tvTop.setText(R.string.empty_tips_05);
        TextView tvBottom = emptyView.findViewById(R.id.tv2);
        tvBottom.setText(R.string.empty_tips_06);

        emptyView.setOnClickListener(this::onEmptyViewClick);
        return emptyView;
    }

    // 点击空视图重新加载第一页
    private void onEmptyViewClick(View view) {
        // Shows evEmpty and hides the content while reloading. Any reply, or an error, switches
        // them back.
        binding.evEmpty.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        // Page 0 makes a non-empty reply clear the old rows and turn both gestures on.
        page = 0;
        new RecommendLoadCallback().request(page, PAGE_SIZE);
    }

    public final void initAdapter() {
        try {
            adapter = new RecommendListAdapter(recommendList);
            adapter.setEmptyView(createEmptyView());
            binding.recyclerView.setAdapter(adapter);
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.setEnableRefresh(false);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                try {
                    // Reads recommendList by position. A position out of range throws and is
                    // caught below, so the tap does nothing.
                    UsersRecommendModel model = recommendList.get(position);
                    AppHolder.getInstance().openUserPage(getActivity(), model.uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class RecommendLoadCallback extends UsersRecommendRequest {
        @Override
        public void onErrorResult(ErrorResult result) {
            try {
                ToastUtil.show(result.msg);
                // Content is restored before the page check, so a failed reload from the empty
                // view also brings the list back.
                binding.evEmpty.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                // A page 0 failure stops the refresh indicator, and any later page stops load
                // more.
                if (0 == page) {
                    binding.refreshLayout.finishRefresh(false);
                } else {
                    binding.refreshLayout.finishLoadMore(false);
                    page--; // the next load more asks for the failed page again
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPostExecute(List<UsersRecommendModel> usersRecommendModels) {
            try {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // Unlike the follow lists, load more is never turned off after a short page. A
                // null or empty reply leaves the rows as they were, and shows the content with
                // its empty view.
                if (usersRecommendModels != null && usersRecommendModels.size() > 0) {
                    // For example, a refresh reply of 20 rows first clears the old rows, while a
                    // page 2 reply of 5 rows is appended after them.
                    if (0 == page) {
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        adapter.getData().clear();
                    }
                    adapter.addData(usersRecommendModels);
                }
                binding.evEmpty.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
