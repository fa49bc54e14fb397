/*
 * Lets the user pick a nearby place to send in a chat. A LocationTask runs a PoiSearchHelper
 * search and reports to this activity through PoiCallback, seeded with the cached location when
 * one exists. Results fill PoiAdapter and preselect the first. send returns the selected PoiModel
 * as extra poi with RESULT_OK.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.LocationModel;
import com.belvinex.jiaoyou.model.PoiModel;

import java.util.ArrayList;
import java.util.List;

import adapter.PoiAdapter;
import databinding.ActivityShareLocationBinding;
import location.LocationTask;
import location.PoiCallback;
import location.PoiSearchHelper;
import manager.AppHolder;
import util.ToastUtil;

/**
 * Picks a place near the user to share in a chat; returns RESULT_OK with the extra poi.
 */
public class ShareLocationActivity extends BaseActivity implements PoiCallback {

    public ActivityShareLocationBinding binding;
    public PoiAdapter adapter;
    public final List<PoiModel> pois = new ArrayList<>();
    public LocationTask locationTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new PoiAdapter(pois);
        // A tap only moves the selection; sending needs the button.
        adapter.setOnItemClickListener((a, view, position) -> adapter.setSelectedPosition(position));
        binding.recyclerView.setAdapter(adapter);
        binding.sendButton.setOnClickListener(v -> send());

        PoiSearchHelper.PoiSearchOptions options = new PoiSearchHelper.PoiSearchOptions();
        LocationModel location = AppHolder.getInstance().getLocation();
        // With no cached location the search starts from the options' defaults.
        if (location != null) {
            options.setCity(location.city).setLatitude(location.latitude).setLongitude(location.longitude);
        }
        locationTask = new LocationTask(options, new PoiSearchHelper(), this);
        locationTask.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the task so no callbacks arrive for the destroyed screen.
        locationTask.stop();
    }

    public void send() {
        // getItemOrNull gives null when the selected position holds no item, for example before
        // any result has arrived.
        PoiModel poi = adapter.getItemOrNull(adapter.getSelectedPosition());
        if (poi == null) {
            ToastUtil.show("请选择位置");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("poi", poi));
        finish();
    }

    @Override
    public void onError(String msg) {
        // The loading view is hidden on both error and result, so it never stays up after the
        // search ends.
        binding.loadingView.setVisibility(View.GONE);
        ToastUtil.show(msg);
    }

    @Override
    public void onResult(List<PoiModel> list) {
        binding.loadingView.setVisibility(View.GONE);
        adapter.setList(list);
        if (!list.isEmpty()) {
            // The first result is preselected, so sending works without a tap; an empty result
            // leaves nothing selected.
            adapter.setSelectedPosition(0);
        }
    }
}
