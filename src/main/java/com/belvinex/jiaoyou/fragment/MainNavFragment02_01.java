/*
 * Shows a paged list of nearby recommended users, but only once location can be used. On first
 * view creation checkLocationPermission either loads page 0 or shows a location prompt, whose
 * button starts a runtime permission request; the permissions.dispatcher annotations mark the
 * granted, rationale and never-ask-again handlers. The shared page field is set by refresh,
 * loadMore and reload and read by UsersRecommendCallback. A page 0 response replaces the items and
 * turns the refresh and load-more gestures on; later pages append, and a failed later page steps
 * page back by one. locationSettingsOpened lets onResume check location again after the system
 * location settings screen closes.
 */
package com.belvinex.jiaoyou.fragment;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.UsersRecommendModel;
import com.belvinex.jiaoyou.net.NearbyUsersRecommendRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.ArrayList;
import java.util.List;

import adapter.UsersAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.binding.UsersBinding;

import app.location.LocationPresenter;

import manager.AppHolder;

import manager.LocationManager;

import util.ToastUtil;

import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.NeedsPermission;

import ui.permission.LocationPermissionHelper;

@permissions.dispatcher.RuntimePermissions
public class MainNavFragment02_01 extends Fragment {

    /**
     * Root view cached across onCreateView calls; null until the first inflation.
     */
    public UsersBinding binding;
    public View root;

    /**
     * Item list handed to the adapter in initRecyclerView; openUserProfile looks clicked positions
     * up in this list.
     */
    public List<UsersRecommendModel> users;

    public UsersAdapter adapter;
    /**
     * Number of users asked for in each request.
     */
    public final int pageSize = 20;
    /**
     * Zero-based index of the last requested page; 0 makes the callback replace the items instead
     * of appending.
     */
    public int page = 0;
    public boolean locationSettingsOpened = false; // 标记是否从位置设置返回
    public boolean rationaleShown = false; // 标记是否已显示权限说明


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (root == null) {
            binding = UsersBinding.inflate(inflater, container, false);
            root = binding.getRoot();

            checkLocationPermission();
            bindListeners();
        }

        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    /**
     * 检查地理位置权限
     */
    public final void checkLocationPermission() {
        // When location is unavailable, loading and content are hidden and the tips container is
        // shown, whose button (bound in bindListeners) leads to requestLocationPermission.
        if (LocationPresenter.isLocationAvailable(requireContext())) {
            // 权限已授予，加载数据
            loadData();
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.GONE);
            binding.locationTips.container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求位置权限
     */
    private void requestLocationPermission(View v) {
        // Cleared so that a denial arriving without a rationale step calls PermissionUtils.launchAppDetailsSettings().
        rationaleShown = false; // 重置标记
        // The outcome comes back through onRequestPermissionsResult below and the annotated
        // handlers.
        LocationPermissionHelper.requestLocationPermission(this);
    }

    /**
     * 权限被授予时的回调
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionGranted() {
        // 权限被授予时的回调
        if (!LocationPresenter.isGpsOrNetworkEnabled(requireContext())) {
            // 权限已授予但GPS和网络定位都未开启，提示用户开启
            new MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_MaterialAlertDialog_Centered_FullWidthButtons)
                    .setTitle(R.string.tips)
                    .setMessage(R.string.enable_location_setting_tips_content)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.go_open, this::onLocationSettingsClick)
                    .show();
        } else {
            // 刷新定位
            LocationManager.getInstance().startLocation();
            // loadData sends whatever page currently holds, which is 0 on first entry.
            loadData();
        }
    }

    /**
     * 权限被拒绝时的回调
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionDenied() {
        // After never-ask-again the system no longer shows its dialog, so the app details screen
        // is the remaining place to grant the permission.
        if (!rationaleShown) {
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    /**
     * 显示权限说明
     */
    @permissions.dispatcher.OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionRationale(permissions.dispatcher.PermissionRequest request) {
        // No explanation UI is shown; the request simply continues.
        request.proceed(); // 继续请求权限
        // Makes the denial that may follow a rationale skip PermissionUtils.launchAppDetailsSettings().
        rationaleShown = true;
    }

    /**
     * 跳转到位置设置页面
     */
    private void onLocationSettingsClick(DialogInterface dialog, int which) {
        // Set before leaving so that onResume, on return, checks location again and loads if it is
        // now enabled.
        locationSettingsOpened = true;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // Content stays hidden until the callback answers, and each call starts from a fresh list
        // and a fresh adapter, discarding any earlier items.
        binding.locationTips.container.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.contentView.setVisibility(View.GONE);
        users = new ArrayList<>();
        initRecyclerView();

        new UsersRecommendCallback().request(page, pageSize);
    }

    public final void initRecyclerView() {

        try {

            adapter = new UsersAdapter(users);
            adapter.setEmptyView(createEmptyView());
            binding.recyclerView.setAdapter(adapter);

            // Both gestures stay off until a non-empty page 0 arrives, so an empty first result
            // leaves the empty view's tap as the way to retry.
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.setEnableRefresh(false);
            adapter.setOnItemClickListener(this::openUserProfile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final View createEmptyView() {

        // The parent is passed only for layout parameters; attachToRoot is false because the
        // adapter places the empty view itself.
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

        // 请求位置权限
        binding.locationTips.btnOpen.setOnClickListener(this::requestLocationPermission);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout RefreshLayout
     */
    private void refresh(RefreshLayout refreshLayout) {
        // Page 0 tells the callback to clear the current items before adding the fresh ones.
        page = 0;
        new UsersRecommendCallback().request(page, pageSize);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout RefreshLayout
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // For example page 1 becomes 2 and 20 more users are asked for; if that request fails, the
        // callback sets page back to 1.
        page++;
        new UsersRecommendCallback().request(page, pageSize);
    }


    private void reload(View v) {
         // Loading is shown and content hidden until the callback shows the content again.
         binding.loadingView.setVisibility(View.VISIBLE);
         binding.contentView.setVisibility(View.GONE);

        page = 0;
        new UsersRecommendCallback().request(page, pageSize);
    }

    private void openUserProfile(BaseQuickAdapter adapter, View view, int position) {
        try {

            // The position indexes users, so it must match the adapter's order; an out-of-range
            // index is caught and only logged.
            UsersRecommendModel users = this.users.get(position);

            AppHolder.getInstance().openUserProfile(getActivity(), users.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 转发权限请求结果
        LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从位置设置页面返回时检查定位状态
        if (locationSettingsOpened) {
            // The flag is cleared afterwards so that ordinary resumes do not trigger another
            // check.
            checkLocationPermission();
            locationSettingsOpened = false;
        }
    }

    /**
     * An inner class, so each response reads and changes the fragment's page, adapter and binding.
     */
    public class UsersRecommendCallback extends NearbyUsersRecommendRequest {

        @Override
        public void onPostExecute(List<UsersRecommendModel> list) {
            try {

                // Both are finished because the response does not record which gesture, if any,
                // started the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // A null or empty list leaves the items unchanged; the content then shows with its
                // empty view.
                if (list != null && list.size() > 0) {

                    // For example a refresh after three pages sets page to 0, the 60 shown items
                    // are cleared and the new page replaces them.
                    if (page == 0) {
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);

                        adapter.getData().clear();
                    }

                    adapter.addData(list);
                }

                // Content is shown in every successful case, empty or not.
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

                // A failed page 0 (first load, refresh or reload) marks the refresh as failed and
                // keeps page at 0; for later pages the load-more is marked failed instead.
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
