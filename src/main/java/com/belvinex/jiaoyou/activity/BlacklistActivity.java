/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, and lets each row
 * be opened as a profile or removed. onCreate builds the adapter over an empty list and requests
 * the first page. refresh and loadMore move the shared page counter and start a new
 * BlacklistLoader. The loader's callbacks read that same counter to decide whether to replace or
 * append rows, and whether to roll the counter back on failure. Long-pressing a row opens a
 * two-item dialog whose second choice sends a delete request and drops the row locally.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.BlacklistBinding;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.BlacklistModel;
import com.belvinex.jiaoyou.net.BlacklistRequest;
import com.belvinex.jiaoyou.net.DeleteBlacklistRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import adapter.BlacklistAdapter;

import manager.AppHolder;

import util.ToastUtil;

public class BlacklistActivity extends BaseActivity {

    public BlacklistBinding binding;
    /**
     * Rows per request; a reply shorter than this is taken as the last page and turns load-more
     * off.
     */
    public final int pageSize = 20;
    /**
     * Zero-based page last requested, shared with BlacklistLoader, which checks for page 0 to tell
     * a refresh from an append.
     */
    public int page = 0;
    public BlacklistAdapter adapter;
    /**
     * Backing list handed to the adapter; initData creates it empty before the adapter is built.
     */
    public List<BlacklistModel> blacklist;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BlacklistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        setupListeners();
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes the loader clear the old rows and switch load-more back on when the
        // reply arrives.
        page = 0;
        new BlacklistLoader().request(page, pageSize);
    }

    /**
     * The counter is incremented before the request, so the loader sees the page being fetched. A
     * failed request takes it back, so the next load asks for the same page.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        page++;
        new BlacklistLoader().request(page, pageSize);
    }

    public final void setupAdapter() {
        adapter = new BlacklistAdapter(blacklist);
        // Shown by the adapter when it holds no rows, for example after an empty first page.
        adapter.setEmptyView(createEmptyView());
        binding.recyclerView.setAdapter(adapter);
        // Both handlers receive the adapter position and use it to index blacklist directly.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> openProfile(baseQuickAdapter, view, position));
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> onItemLongClick(baseQuickAdapter, view, position));
    }

    public final View createEmptyView() {
        // Inflated against the recycler's parent so it gets layout params, but not attached,
        // because the adapter places it itself.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_05, (ViewGroup) binding.recyclerView.getParent(), false);
        ImageView icon = emptyView.findViewById(R.id.icon);
        TextView tv1 = emptyView.findViewById(R.id.tv1);
        TextView tv2 = emptyView.findViewById(R.id.tv2);
        icon.setImageResource(R.mipmap.bg_empty_blacklist);
        tv1.setText(R.string.empty_tips_10);
        tv2.setText(R.string.empty_tips_11);
        return emptyView;
    }

    private void openProfile(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            // An out-of-range position or a null row lands in the catch and is only logged, so a
            // tap cannot crash the screen.
            AppHolder.getInstance().openUserProfile(this, blacklist.get(position).uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        showOperationDialog(position);
        // Returning true marks the long press as handled.
        return true;
    }

    public final void showOperationDialog(int position) {
        // The item order fixes what which means in onOperationSelected: 0 opens the profile and 1
        // removes the entry from the blacklist.
        String[] items = new String[]{getString(R.string.view_profile), getString(R.string.cancel_blacklist)};
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.operating);
        builder.setItems(items, (dialog, which) -> {
            onOperationSelected(position, dialog, which);
        });
        builder.show();
    }

    private void onOperationSelected(int position, DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            if (which == 0) {
                AppHolder.getInstance().openUserProfile(this, blacklist.get(position).uid);
            } else if (which == 1) {
                // The uid is read before removeAt, because removing the row shifts what this
                // position points to; the row is dropped without waiting for the reply.
                new BlacklistDeleter().request(blacklist.get(position).uid);
                adapter.removeAt(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initData() {
        blacklist = new ArrayList<>();
        setupAdapter();
        // The first load uses page 0, so the loader treats the reply as a full replacement.
        new BlacklistLoader().request(page, pageSize);
    }

    public final void setupListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
    }

    /**
     * Inner class, so its callbacks can reach the activity's binding, adapter and page counter.
     */
    public class BlacklistLoader extends BlacklistRequest {

        @Override
        public void onPostExecute(List<BlacklistModel> result) {
            try {
                // Both spinners are stopped, whichever gesture started this request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A null or empty later page leaves the current rows untouched, while an empty
                // page 0 clears them.
                if (null != result && result.size() > 0) {
                    // Page 0 means a refresh: load-more is switched back on in case an earlier
                    // short page turned it off, and the old rows are cleared before the new ones
                    // are added.
                    if (page == 0) {
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        adapter.getData().clear();
                    }
                    adapter.addData(result);
                } else if (page == 0) {
                    adapter.setList(null);
                }

                // With pageSize 20, a reply of 20 rows keeps load-more on, while 13 rows or none
                // turns it off because no further page is expected.
                if (null == result || result.size() <= 0 || result.size() < pageSize) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }

                binding.contentLay.setVisibility(View.VISIBLE);
                binding.spinKit.setVisibility(View.GONE);

                if (null == blacklist || blacklist.size() == 0) {
                    binding.refreshLayout.setEnableRefresh(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showText(result.msg);
            // On page 0 only the refresh is marked failed; on a later page the counter steps back,
            // e.g. from 3 to 2, so the next load-more asks for page 3 again.
            if (page == 0) {
                binding.refreshLayout.finishRefresh(false);
            } else {
                binding.refreshLayout.finishLoadMore(false);
                page--;
            }
        }
    }

    /**
     * Static because it touches no activity state; a successful delete needs no UI work, since the
     * row was already removed when the request was sent.
     */
    public static class BlacklistDeleter extends DeleteBlacklistRequest {

        @Override
        public void onPostExecute(Boolean result) {

        }

        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showText(result.msg);
        }
    }
}
