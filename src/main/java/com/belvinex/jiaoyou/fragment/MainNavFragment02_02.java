/*
 * Shows a paged grid of recommended pictures, loading page 0 as soon as the view is first created.
 * loadData builds a fresh adapter over the pictures list and sends the request; refresh, loadMore
 * and reload set the shared page field before each request, and PictureRecommendCallback reads it.
 * A page 0 response replaces the items and turns the refresh and load-more gestures on, later
 * pages append, and a failed later page steps page back by one. Tapping an item opens the profile
 * for the uid on its model.
 */
package com.belvinex.jiaoyou.fragment;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.RecommendPictureModel;
import com.belvinex.jiaoyou.net.RecommendPictureRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.PicturesAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.binding.PicturesBinding;

import manager.AppHolder;

import util.ToastUtil;

public class MainNavFragment02_02 extends Fragment {

    public PicturesBinding binding;
    /**
     * Root view cached across onCreateView calls, so the request is made only on first creation.
     */
    public View root;

    public List<RecommendPictureModel> pictures;

    public PicturesAdapter adapter;

    /**
     * Number of pictures asked for in each request.
     */
    public final int pageSize = 20;
    /**
     * Zero-based page index; 0 makes the callback replace the items instead of appending.
     */
    public int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (root == null) {
            binding = PicturesBinding.inflate(inflater, container, false);
            root = binding.getRoot();


            loadData();
            bindListeners();
        }

        // A cached view may still be attached to its previous container, and adding a view that
        // has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    /**
     * 加载数据
     */
    public final void loadData() {

        // Each call starts from a new list and a new adapter, dropping any earlier items.
        pictures = new ArrayList<>();
        initRecyclerView();

        new PictureRecommendCallback().request(page, pageSize);

    }

    public final void initRecyclerView() {

        try {

            adapter = new PicturesAdapter(pictures);
            adapter.setEmptyView(createEmptyView());
            binding.recyclerView.setAdapter(adapter);

            // The gestures stay off until a non-empty page 0 arrives; until then the empty view's
            // tap is the way to retry.
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.setEnableRefresh(false);
            adapter.setOnItemClickListener(this::openUserProfile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final View createEmptyView() {

        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_08, (ViewGroup) binding.recyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv1)).setText(R.string.empty_tips_05);
        ((TextView) emptyView.findViewById(R.id.tv2)).setText(R.string.empty_tips_06);
        // Tapping the empty view asks for page 0 again through reload.
        emptyView.setOnClickListener(this::reload);

        return emptyView;
    }


    public final void bindListeners() {
        binding.refreshLayout.setOnRefreshListener(this::refresh);

        binding.refreshLayout.setOnLoadMoreListener(this::loadMore);

    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout RefreshLayout
     */
    private void refresh(RefreshLayout refreshLayout) {
        // Page 0 tells the callback to clear the current pictures before adding the new ones.
        page = 0;
        new PictureRecommendCallback().request(page, pageSize);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout RefreshLayout
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // For example page 0 becomes 1 and the next 20 pictures are asked for; on failure the
        // callback sets page back to 0.
        page++;
        new PictureRecommendCallback().request(page, pageSize);
    }


    private void reload(View v) {

        binding.loadingView.setVisibility(View.VISIBLE);
        binding.contentView.setVisibility(View.GONE);

        page = 0;
        new PictureRecommendCallback().request(page, pageSize);
    }

    private void openUserProfile(BaseQuickAdapter adapter, View view, int position) {
        try {

            // The position indexes pictures, the list handed to the adapter; an out-of-range index
            // is caught and only logged.
            RecommendPictureModel model = pictures.get(position);

            AppHolder.getInstance().openUserProfile(getActivity(), model.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so each response reads and changes the fragment's page, adapter and binding.
     */
    public class PictureRecommendCallback extends RecommendPictureRequest {

        @Override
        public void onPostExecute(List<RecommendPictureModel> list) {
            try {

                // Both are finished because the response does not record which gesture, if any,
                // started the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // A null or empty list leaves the items as they were; the content then shows with
                // its empty view.
                if (list != null && list.size() > 0) {

                    // For example a refresh after two pages sets page to 0, so the 40 shown
                    // pictures are cleared before the new page is added.
                    if (page == 0) {
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        adapter.getData().clear();
                    }

                    adapter.addData(list);
                }

                binding.loadingView.setVisibility(View.GONE);
                binding.contentView.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            try {

                ToastUtil.show(result.msg);

                binding.loadingView.setVisibility(View.GONE);
                binding.contentView.setVisibility(View.VISIBLE);

                // A failed page 0 marks the refresh as failed and keeps page at 0; a failed later
                // page marks the load-more as failed.
                if (page == 0) {
                    binding.refreshLayout.finishRefresh(false);
                } else {
                    binding.refreshLayout.finishLoadMore(false);
                    page--; // the next load more asks for the failed page again
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
