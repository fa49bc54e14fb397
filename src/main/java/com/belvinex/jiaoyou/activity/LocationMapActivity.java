/*
 * Shows one place passed in as the "location" parcelable extra: its title and address as text and
 * a pin on an embedded Amap MapView. The activity forwards each lifecycle step to that view.
 * onCreate must call loadIntentData before showLocationOnMap, because the latter reads the mapInfo
 * set by the former. The route menu item sends the user to an external map app for navigation. It
 * picks by the install flags recorded at load time, or offers a chooser when both apps are
 * present. Coordinates go to Amap as they are, but are first converted from GCJ-02 to BD-09 for
 * Baidu Maps.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import annotation.NonNull2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.AppUtils;
import com.belvinex.jiaoyou.MyApplication;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.MapInfoModel;

import binding.LocationMapBinding;

import androidx.appcompat.app.AlertDialog;

import util.ToastUtil;

public class LocationMapActivity extends BaseActivity {

    /**
     * Filled from the intent in loadIntentData and read by showLocationOnMap, openAmap and
     * openBaiduMap.
     */
    public MapInfoModel mapInfo;

    public LocationMapBinding binding;

    /**
     * Obtained lazily from the MapView on the first showLocationOnMap call.
     */
    public AMap aMap;

    public UiSettings uiSettings;

    //是否安装了高德地图、百度地图
    public boolean amapInstalled;
    /**
     * Both flags are set once in loadIntentData and decide the branch in launchNavigation.
     */
    public boolean baiduMapInstalled;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK privacy-shown and privacy-agreed flags are set before the map view is inflated
        // and created.
        MapsInitializer.updatePrivacyShow(MyApplication.getInstance(), true, true);
        MapsInitializer.updatePrivacyAgree(MyApplication.getInstance(), true);
        AMapLocationClient.updatePrivacyShow(MyApplication.getInstance(), true, true);
        AMapLocationClient.updatePrivacyAgree(MyApplication.getInstance(), true);

        binding = LocationMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The MapView needs onCreate with the saved state before getMap is used; the other
        // lifecycle overrides forward resume, pause, destroy and state saving in the same way.
        binding.mapView.onCreate(savedInstanceState);

        //初始化界面
        loadIntentData();

        //显示位置
        showLocationOnMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        binding.mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，暂停地图的绘制
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull2 Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.location_map_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.route) {
            //发起路线规划
            launchNavigation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示地图上指定位置
     */
    public final void showLocationOnMap() {
        try {
            // Setup runs only once, so the zoom level is applied just on the first call; each call
            // still pans and adds another marker.
            if (aMap == null) {
                aMap = binding.mapView.getMap();

                uiSettings = aMap.getUiSettings();
                //不显示缩放按钮
                uiSettings.setZoomControlsEnabled(false);

                //设置显示缩放级别16
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            }

            // LatLng takes latitude first, the reverse of the array order used in openBaiduMap.
            final LatLng latLng = new LatLng(mapInfo.latitude, mapInfo.longitude);

            //画面移动至指定点
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));

            //标记位置
            MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.share_location_pin_icon)))
                    .draggable(true);
            aMap.addMarker(markerOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载界面数据
     */
    public final void loadIntentData() {

        try {
            final Intent intent = getIntent();
            // With no "location" extra mapInfo stays null and the text views keep their layout
            // defaults.
            mapInfo = intent.getParcelableExtra("location");
            if (mapInfo != null) {
                binding.titleText.setText(mapInfo.title);
                binding.addressText.setText(mapInfo.address);
            }

            //判断手机是否安装了高德地图 百度地图
            amapInstalled = AppUtils.isAppInstalled("com.autonavi.minimap");
            baiduMapInstalled = AppUtils.isAppInstalled("com.baidu.BaiduMap");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据已安装的地图软件发起导航
     */
    public final void launchNavigation() {
        // When both apps are installed the choice goes to showMapChooser, whose item indices map
        // onto openAmap and openBaiduMap.
        if (baiduMapInstalled && amapInstalled) {
            //安装了百度地图 和 高德地图
            showMapChooser();
        } else if (amapInstalled) {
            //高德地图App客户端
            openAmap();
        } else if (baiduMapInstalled) {
            openBaiduMap();
        } else {
            ToastUtil.show("您未安装地图软件");
        }
    }

    /**
     * 打开高德地图
     */
    public final void openAmap() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("androidamap://viewMap?sourceApplication=");
            stringBuilder.append(AppUtils.getAppName());
            stringBuilder.append("&lat=");
            // mapInfo coordinates are appended unconverted, unlike openBaiduMap, and the address
            // is URI-encoded so spaces or ampersands cannot break the query.
            stringBuilder.append(mapInfo.latitude);
            stringBuilder.append("&lon=");
            stringBuilder.append(mapInfo.longitude);
            stringBuilder.append("&dev=0&poiname=");
            stringBuilder.append(Uri.encode(mapInfo.address));

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString()));
            // The package restriction ensures only the Amap app can handle this intent.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择使用地图
     */
    public final void showMapChooser() {
        try {
            // The item order must match the which cases in onMapChooserSelected: index 0 opens
            // Amap, index 1 opens Baidu Maps.
            final String[] items = {"高德地图", "百度地图"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setItems(items, this::onMapChooserSelected);

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户选择地图类型
     *
     * @param dialogInterface 选择对话框
     * @param which           选中项：0 高德地图，1 百度地图
     */
    private void onMapChooserSelected(DialogInterface dialogInterface, int which) {
        try {

            dialogInterface.dismiss();
            // Any other index is ignored after the dialog closes.
            switch (which) {
                case 0:
                    //高德地图
                    openAmap();
                    break;
                case 1:
                    //百度地图
                    openBaiduMap();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开百度地图
     */
    public final void openBaiduMap() {
        try {
            //gcj02
            final double[] locationPoint = {mapInfo.longitude, mapInfo.latitude};
            //转换为bd09坐标系
            double[] bmapLocation = gcj02ToBd09(locationPoint[0], locationPoint[1]);

            Intent intent = new Intent();
            // The location query takes latitude before longitude, so index 1 of the converted pair
            // comes first.
            String mUri =
                    "baidumap://map/marker?location="
                            + bmapLocation[1]
                            + ","
                            + bmapLocation[0]
                            + "&title="
                            + Uri.encode(mapInfo.title)
                            + "&content="
                            + Uri.encode(mapInfo.address)
                            + "&traffic=on&src="
                            + AppUtils.getAppPackageName();
            // No package is set, so the intent goes to whatever app handles the baidumap scheme.
            intent.setData(Uri.parse(mUri));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将GCJ-02 国测局 高德地图默认采用 坐标系 转换为bd09坐标 百度地图默认采用的坐标
     *
     * @param lng GCJ-02 经度
     * @param lat GCJ-02 纬度
     * @return bd09 坐标，[0] 为经度，[1] 为纬度
     */
    public final double[] gcj02ToBd09(double lng, double lat) {
        // Pi scaled by 3000/180, used as the frequency factor for the small sine and cosine terms
        // below.
        final double pi = 3.14159265358979324 * 3000.0 / 180.0;

        final double[] doubles = new double[2];
        try {
            // The point is put in polar form about the origin, nudged slightly in radius and
            // angle, then turned back to x/y with fixed offsets added. Example: for lng 116.4 and
            // lat 39.9, z is about 123.05, so the angle nudge moves the point by at most about
            // 0.0004 and the radius nudge by at most 0.00002, on top of the +0.0065 and +0.006
            // offsets.
            double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * pi);
            double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * pi);
            double bd_lng = z * Math.cos(theta) + 0.0065;
            double bd_lat = z * Math.sin(theta) + 0.006;
            doubles[0] = bd_lng;
            doubles[1] = bd_lat;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doubles;
    }
}
