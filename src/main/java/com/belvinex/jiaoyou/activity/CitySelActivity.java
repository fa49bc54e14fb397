/*
 * Two-column province and city picker that returns the chosen pair to the caller. loadData fills
 * the lists first from the disk cache under city.json, then always sends CityListLoader. A
 * non-empty reply refreshes the cache, but it only builds the lists when the cache gave nothing,
 * so cached data stays on screen until the next visit. The city column uses one list object,
 * cities, which province taps refill in place.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.CityModel;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.belvinex.jiaoyou.net.CityListRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import databinding.CitySelBinding;

import adapter.CityAdapter;
import adapter.ProvinceAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public class CitySelActivity extends BaseActivity {

    public CitySelBinding binding;
    public List<ProvinceModel> provinces;
    public ProvinceAdapter provinceAdapter;
    /**
     * One list instance shared with CityAdapter; it is cleared and refilled, never replaced, so
     * the adapter keeps seeing the current cities.
     */
    public List<CityModel> cities;
    public CityAdapter cityAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CitySelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadData();
    }

    public final void loadData() {
        CityListLoader loader;
        cities = new ArrayList<>();
        String json = CacheDiskUtils.getInstance().getString("city.json");
        if (!TextUtils.isEmpty(json)) {
            Type provincesType = new TypeToken<List<ProvinceModel>>() {
            }.getType();
            provinces = new Gson().fromJson(json, provincesType);
            // A missing or empty cached list skips building the columns here, so the network reply
            // builds them instead.
            if (provinces != null && provinces.size() > 0) {
                setupProvinceList();
                setupCityList();
            }
        }
        loader = new CityListLoader();
        loader.request();
    }

    public final void setupProvinceList() {
        provinceAdapter = new ProvinceAdapter(provinces);
        provinceAdapter.setOnItemClickListener(this::onProvinceSelected);
        binding.provinceRecycler.setAdapter(provinceAdapter);
    }

    private void onProvinceSelected(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        cities.clear();
        cities.addAll(provinces.get(position).cities);
        // Needed because the adapter's list was changed in place rather than swapped.
        cityAdapter.notifyDataSetChanged();
        provinceAdapter.setSelectedPosition(position);
    }

    public final void setupCityList() {
        cities.clear();
        // Starts on the first province's cities; provinces must be non-empty, which both callers
        // check first.
        cities.addAll(provinces.get(0).cities);
        cityAdapter = new CityAdapter(cities);
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent i = new Intent();
                i.putExtra("city", cities.get(position));
                // The province sent back is the one the adapter marks as selected, so the city and
                // province stay paired after province taps.
                i.putExtra("province", provinces.get(provinceAdapter.getSelectedPosition()));
                setResult(RESULT_OK, i);
                finish();
            }
        });
        binding.cityRecycler.setAdapter(cityAdapter);
    }

    public class CityListLoader extends CityListRequest {

        @Override
        public void onPostExecute(List<ProvinceModel> result) {
            if (null != result && result.size() > 0) {
                // Every non-empty reply is cached, even when the screen already shows cached data,
                // so the next visit starts with fresh data.
                CacheDiskUtils.getInstance().put("city.json", new Gson().toJson(result));
                if (provinces == null || provinces.size() == 0) {
                    provinces = result;
                    setupProvinceList();
                    setupCityList();
                }
            }
        }
    }
}
