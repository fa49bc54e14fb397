/*
 * Shows a paged list of the current user's fans and lets the user follow any of them from their
 * row. onCreateView builds the view once and keeps it. The first time, loadData creates an empty
 * list and adapter and asks for page 0, and initListeners wires pull-to-refresh to page 0 and load
 * more to the next page. Each FansLoadCallback reply fills the adapter, or on error stops the
 * indicator. A follow tap sends a FollowUserRequest whose result is posted as a FollowChangeEvent,
 * and onFollowChangeEvent applies it to the matching row while the fragment is registered, from
 * onStart until onDestroyView.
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

import databinding.FragmentFansListBinding;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.FansModel;
import com.belvinex.jiaoyou.model.FollowModel;
import com.belvinex.jiaoyou.net.FansListRequest;
import com.belvinex.jiaoyou.net.FollowRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.FansListAdapter;

import cache.FollowCache;

import event.FollowChangeEvent;

import manager.AppHolder;
import manager.UserCache;

import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListFragment extends Fragment {
    public View rootView;
    public FragmentFansListBinding binding;
    /**
     * The list handed to the adapter. loadData replaces it with a new list, and it is null before
     * that, which is why onFollowChangeEvent checks it.
     */
    public List<FansModel> fansList;
    /**
     * The number of rows asked for in each request. A reply shorter than this is treated as the
     * last page.
     */
    public final int PAGE_SIZE = 20;
    /**
     * Zero-based index of the last page asked for. Refresh resets it to 0, load more adds one, and
     * a failed load more takes that back.
     */
    public int page = 0;
    public FansListAdapter adapter;

    public final View createEmptyView() {
        // Inflated against the RecyclerView's parent with attach set to false, so its layout
        // params fit that parent without adding it there. The adapter keeps it as its empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_01, (ViewGroup) binding.recyclerView.getParent(), false);
        TextView tv = emptyView.findViewById(R.id.tv1);
        tv.setText(R.string.empty_tips_02);
        return emptyView;
    }

    public final void loadData() {
        try {
            fansList = new ArrayList<>();
            initAdapter();
            // No request is sent when no user is cached. The list then stays empty, and refresh
            // and load more stay off because initAdapter disabled them.
            if (UserCache.getInstance().getUser() != null) {
                new FansLoadCallback().request(UserCache.getInstance().getUser().uid, page, PAGE_SIZE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Both listeners also skip the request when the cached uid is 0, a case loadData does
            // not check.
            if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().uid != 0) {
                page = 0;
                new FansLoadCallback().request(UserCache.getInstance().getUser().uid, page, PAGE_SIZE);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().uid != 0) {
                // Advanced before sending because the callback reads page when the reply arrives.
                // For example, after pages 0 and 1 this asks for page 2.
                page++;
                new FansLoadCallback().request(UserCache.getInstance().getUser().uid, page, PAGE_SIZE);
            }
        });
    }

    public final void initAdapter() {
        adapter = new FansListAdapter(fansList);
        adapter.setEmptyView(createEmptyView());
        binding.recyclerView.setAdapter(adapter);
        // Both gestures stay off until FansLoadCallback receives a non-empty page 0.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FansModel model = (FansModel) adapter.getItemOrNull(position);
            // A null item is skipped instead of opening a user page.
            if (model != null) {
                AppHolder.getInstance().openUserPage(getActivity(), model.uid);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the follow button among the row's child views sends a request. The row's follow
            // state changes later, through the posted FollowChangeEvent.
            if (view.getId() == R.id.follow_btn) {
                FansModel model = (FansModel) adapter.getItemOrNull(position);
                if (model != null) {
                    new FollowUserRequest().request(model.uid);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and view are built only once and reused when the view is created again, so
        // loading and listener setup run only the first time. A kept view that is still attached
        // to an old parent is detached, because a view can have only one parent.
        if (rootView == null) {
            binding = FragmentFansListBinding.inflate(inflater, container, false);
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
        // Registration is undone here and redone in onStart. The isRegistered check there is
        // needed because EventBus throws when a registered subscriber registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter. Only the first row with the event's
     * uid is updated, and only its isFollow flag. For example, a follow of uid 42 at index 3 sets
     * that row's flag and redraws only row 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeEvent(FollowChangeEvent event) {
        try {
            if (fansList != null) {
                for (int i = 0; i < fansList.size(); i++) {
                    if (event.followModel.uid == fansList.get(i).uid) {
                        fansList.get(i).isFollow = event.followModel.isFollow;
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

    /**
     * An inner class so it can read and change page, binding and adapter of this fragment.
     */
    public class FansLoadCallback extends FansListRequest {
        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.show(result.msg);
            // Page 0 means the request came from loadData or a refresh, so the refresh indicator
            // is the one to stop.
            if (0 == page) {
                binding.refreshLayout.finishRefresh(false);
            } else {
                binding.refreshLayout.finishLoadMore(false);
                page--; // the next load more asks for the failed page again
            }
        }

        @Override
        public void onPostExecute(List<FansModel> fansModels) {
            try {
                // Both indicators are stopped because the reply may answer either gesture.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (fansModels != null && fansModels.size() > 0) {
                    // A non-empty page 0 turns both gestures on and replaces the rows. Later pages
                    // are appended. An empty reply keeps the old rows, and page stays advanced.
                    if (0 == page) {
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        adapter.getData().clear();
                    }
                    adapter.addData(fansModels);
                }
                // For example, a reply of 20 rows keeps load more on, while a reply of 13 rows, or
                // none, turns it off, so no further page is asked for.
                if (fansModels == null || fansModels.size() <= 0 || fansModels.size() < PAGE_SIZE) {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
                // Any successful reply, even an empty one, shows the content and hides evEmpty.
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.evEmpty.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A static class because it needs no fragment state. Its result reaches the lists only through
     * FollowCache and the event bus.
     */
    public static class FollowUserRequest extends FollowRequest {
        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.show(result.msg);
        }

        @Override
        public void onPostExecute(FollowModel followModel) {
            // A null reply updates neither the cache nor any list.
            if (followModel != null) {
                FollowCache.update(followModel);
                EventBus.getDefault().post(new FollowChangeEvent(followModel));
            }
        }
    }

}
