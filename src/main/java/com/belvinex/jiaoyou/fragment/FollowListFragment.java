/*
 * Shows a paged list of the users the current user follows, with a follow button on each row. The
 * view is built only once. loadData sets up an empty list and adapter and asks for page 0 without
 * checking for a cached user, and initListeners maps refresh to page 0 and load more to the next
 * page. FollowLoadCallback fills the adapter from each reply or stops the indicator on failure. A
 * follow tap goes through FollowUserRequest, whose result is broadcast as a FollowChangeEvent that
 * onFollowChangeEvent applies to the matching row while registered.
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

import databinding.FragmentFollowListBinding;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.FollowModel;
import com.belvinex.jiaoyou.net.FollowListRequest;
import com.belvinex.jiaoyou.net.FollowRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.FollowListAdapter;

import cache.FollowCache;

import event.FollowChangeEvent;

import manager.AppHolder;

import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListFragment extends Fragment {
    public View rootView;
    public FragmentFollowListBinding binding;
    /**
     * Backing list given to the adapter. It is null until loadData creates it, so the event
     * handler checks it.
     */
    public List<FollowModel> followList;
    public final int PAGE_SIZE = 20;
    /**
     * Zero-based page index read by the callback when a reply arrives. A refresh sets it to 0, and
     * each load more raises it by one.
     */
    public int page = 0;
    public FollowListAdapter adapter;

    public final View createEmptyView() {
        // Not attached to the RecyclerView's parent, which is used only to resolve layout params.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_01, (ViewGroup) binding.recyclerView.getParent(), false);

        TextView tv = emptyView.findViewById(R.id.tv1);
        tv.setText(R.string.empty_tips_01);

        return emptyView;
    }

    public final void loadData() {
        followList = new ArrayList<>();
        initAdapter();
        // Sent without any user check, unlike the fans list.
        new FollowLoadCallback().request(page, PAGE_SIZE);
    }

    public final void initListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 0 makes the reply replace the rows rather than append to them.
            page = 0;
            new FollowLoadCallback().request(page, PAGE_SIZE);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            new FollowLoadCallback().request(page, PAGE_SIZE);
        });
    }

    public final void initAdapter() {
        adapter = new FollowListAdapter(followList);
        adapter.setEmptyView(createEmptyView());
        binding.recyclerView.setAdapter(adapter);
        // Refresh and load more stay disabled until the first non-empty page 0 reply enables them.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FollowModel model = (FollowModel) adapter.getItemOrNull(position);
            if (model != null) {
                AppHolder.getInstance().openUserPage(getActivity(), model.uid);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the follow button send a request. The list reflects the change only
            // after the FollowChangeEvent comes back.
            if (view.getId() == R.id.follow_btn) {
                FollowModel model = (FollowModel) adapter.getItemOrNull(position);
                if (model != null) {
                    new FollowUserRequest().request(model.uid);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the kept view is reused, so no reload happens. It is removed from its
        // previous parent because a view can have only one parent.
        if (rootView == null) {
            binding = FragmentFollowListBinding.inflate(inflater, container, false);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onStart registers again when the fragment restarts, so events are missed only while
        // unregistered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds the first row whose uid matches the event and copies only isFollow, then redraws that
     * single row. For example, an unfollow of a row at index 5 clears its flag and calls
     * notifyItemChanged(5).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeEvent(FollowChangeEvent event) {
        try {
            if (followList != null) {
                for (int i = 0; i < followList.size(); i++) {
                    if (event.followModel.uid == followList.get(i).uid) {
                        followList.get(i).isFollow = event.followModel.isFollow;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public class FollowLoadCallback extends FollowListRequest {
        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.show(result.msg);
            // A failure on page 0 stops the refresh indicator. Any other page stops load more.
            if (0 == page) {
                binding.refreshLayout.finishRefresh(false);
            } else {
                binding.refreshLayout.finishLoadMore(false);
                page--; // the next load more asks for the failed page again
            }
        }

        @Override
        public void onPostExecute(List<FollowModel> followModels) {
            try {
                // Both indicators are stopped because the reply could answer a refresh or a load
                // more.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (followModels != null && followModels.size() > 0) {
                    // Only a non-empty page 0 clears the old rows and switches both gestures on. A
                    // null or empty reply changes no rows.
                    if (0 == page) {
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        adapter.getData().clear();
                    }
                    adapter.addData(followModels);
                }
                // For example, with PAGE_SIZE 20, a reply of 20 rows leaves load more on, while 7
                // rows marks the end and turns it off.
                if (followModels == null || followModels.size() <= 0 || followModels.size() < PAGE_SIZE) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.evEmpty.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so it keeps no reference to the fragment.
     */
    public static class FollowUserRequest extends FollowRequest {
        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.show(result.msg);
        }

        @Override
        public void onPostExecute(FollowModel followModel) {
            // The cache is updated and the event posted only for a non-null result.
            if (followModel != null) {
                FollowCache.update(followModel);
                EventBus.getDefault().post(new FollowChangeEvent(followModel));
            }
        }
    }
}
