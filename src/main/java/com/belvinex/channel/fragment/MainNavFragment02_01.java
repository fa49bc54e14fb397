/*
 * Shows a paged list of recommended nearby users, 21 per request, and opens a user's profile on a
 * row tap or a chat on a tap inside a row. onCreateView builds the view once, then loadData
 * creates the list and adapter and asks for page 0. Each request is a new UsersRecommendCallback
 * whose results land in the shared adapter. The page field is shared state: refresh resets it to
 * 0, load more increments it before requesting, and the callback reads it to choose between
 * replacing and appending rows.
 */
package com.belvinex.channel.fragment;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belvinex.jiaoyou.activity.ChatActivity;
import com.belvinex.jiaoyou.model.UsersRecommendModel;
import com.belvinex.jiaoyou.net.NearbyUsersRecommendRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.UsersAdapter;

import databinding.MainNavFragment0201Binding;

import manager.AppHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import util.ToastUtil;

/**
 * 渠道版本fragment
 */
public class MainNavFragment02_01 extends Fragment {

    public View rootView;
    public MainNavFragment0201Binding binding;

    public List<UsersRecommendModel> users;
    public UsersAdapter adapter;

    /**
     * Page numbers are zero-based, so page 2 asks for the third block of 21 users.
     */
    public final int PAGE_SIZE = 21;
    public int page = 0;

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        new UsersRecommendCallback().request(page, PAGE_SIZE);
    }

    private void onRefresh(RefreshLayout listener) {
        page = 0;
        new UsersRecommendCallback().request(page, PAGE_SIZE);
    }

    /**
     * Any exception, such as a position outside users, is printed and the tap does nothing.
     */
    private void onChatClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("to_account", users.get(position).uid);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onProfileClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            UsersRecommendModel user = users.get(position);
            AppHolder.getInstance().openUserProfile(getActivity(), user.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating, loading and binding listeners happen only on the first call, so a recreated
        // view reuses the cached rootView without fetching again.
        if (rootView == null) {
            this.binding = MainNavFragment0201Binding.inflate(inflater, container, false);
            rootView = this.binding.getRoot();
            loadData();
            setListeners();
        }
        // The cached view may still be attached to its previous container, and a view that has a
        // parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public final void loadData() {
        users = new ArrayList<>();
        setupAdapter();
        new UsersRecommendCallback().request(page, PAGE_SIZE);
    }

    public final void setupAdapter() {
        adapter = new UsersAdapter(users);
        binding.recyclerView.setAdapter(adapter);
        // Both pull gestures start disabled, and onPostExecute enables them only after page 0
        // returns at least one user.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);

        // A tap on the row opens the profile, and a tap on a child view inside the row opens the
        // chat; both index users by adapter position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onProfileClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onChatClick(adapter, view, position);
        });
    }

    public final void setListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    public class UsersRecommendCallback extends NearbyUsersRecommendRequest {

        @Override
        public void onPostExecute(List<UsersRecommendModel> items) {
            try {
                // Both indicators are finished whatever the result, so the gesture that started
                // the request stops either way.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A null or empty list changes nothing else: existing rows and the empty or
                // content visibility stay as they were.
                if (items != null && items.size() > 0) {
                    // Page 0 comes from the initial load or a refresh, so the old rows are cleared
                    // before adding; later pages append.
                    if (page == 0) {
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        adapter.getData().clear();
                    }
                    adapter.addData(items);

                    binding.emptyLayout.setVisibility(View.GONE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            ToastUtil.show(errorResult.msg);
            // On page 0 the request came from the initial load or a refresh, so the refresh
            // indicator is marked as failed; otherwise it came from load more.
            if (page == 0) {
                binding.refreshLayout.finishRefresh(false);
            }
            else {
                binding.refreshLayout.finishLoadMore(false);
                page--; // the next load more asks for the failed page again
            }
        }
    }

}
