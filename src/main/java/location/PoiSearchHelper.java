/*
 * Runs one asynchronous place search and turns its hits into PoiModel objects for a PoiCallback.
 * init builds the query from a PoiSearchOptions and registers this object as the search listener.
 * start sends the request, and onPoiSearched maps the answer and reports either a list or an error
 * text. stop drops the callback and the search, so later answers are ignored, and init must run
 * again before another start.
 */
package location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.MyApplication;
import com.belvinex.jiaoyou.model.PoiModel;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchHelper implements SearchController, PoiSearch.OnPoiSearchListener {

    public PoiCallback callback;
    public PoiSearch.Query query;
    public PoiSearch search;

    @Override
    public void init(PoiCallback callback, PoiSearchOptions options) {
        try {
            // These privacy flags are set before the PoiSearch below is constructed.
            MapsInitializer.updatePrivacyShow(MyApplication.getInstance(), true, true);
            MapsInitializer.updatePrivacyAgree(MyApplication.getInstance(), true);
            AMapLocationClient.updatePrivacyShow(MyApplication.getInstance(), true, true);
            AMapLocationClient.updatePrivacyAgree(MyApplication.getInstance(), true);

            this.callback = callback;
            query = new PoiSearch.Query(PoiSearchOptions.getKeyword(options), PoiSearchOptions.getType(options), PoiSearchOptions.getCity(options));// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
            query.setPageSize(PoiSearchOptions.getPageSize(options));// 设置每页最多返回多少条poiitem
            query.setPageNum(PoiSearchOptions.getPageNum(options));// 设置查询页码
            search = new PoiSearch(MyApplication.getInstance(), query);
            // A bound is set only when both coordinates are nonzero, e.g. latitude 0 with
            // longitude 116.4 searches by keyword, type and city with no centre point.
            if (PoiSearchOptions.getLatitude2(options) != 0 && PoiSearchOptions.getLongitude2(options) != 0) {
                search.setBound(new PoiSearch.SearchBound(new LatLonPoint(PoiSearchOptions.getLatitude2(options), PoiSearchOptions.getLongitude2(options)), PoiSearchOptions.getRadius(options)));// 设置搜索中心点及半径，自定义搜索范围
            }
            search.setOnPoiSearchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        if (search != null) {
            // Results arrive later through onPoiSearched on this listener.
            search.searchPOIAsyn();
        }
    }

    @Override
    public void stop() {
        // Clearing callback makes onPoiSearched drop a reply that is still in flight; clearing
        // search makes start() a no-op.
        callback = null;
        query = null;
        search = null;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // An answer that arrives after stop has no callback left and is dropped.
        if (callback == null) return;
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            try {
                // A successful call with no result or no query is reported as "no result" rather
                // than as a failure.
                if (poiResult != null && poiResult.getQuery() != null) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    // A null or empty hit list also falls through to the "no result" message.
                    if (poiItems != null && poiItems.size() > 0) {
                        List<PoiModel> list = new ArrayList<>();
                        for (PoiItem poiItem : poiItems) {
                            PoiModel poi = new PoiModel();
                            poi.poiId = poiItem.getPoiId();
                            poi.adCode = poiItem.getAdCode();
                            poi.adName = poiItem.getAdName();
                            poi.businessArea = poiItem.getBusinessArea();
                            poi.cityCode = poiItem.getCityCode();
                            poi.cityName = poiItem.getCityName();
                            poi.distance = poiItem.getDistance();
                            poi.email = poiItem.getEmail();
                            poi.postcode = poiItem.getPostcode();
                            poi.provinceCode = poiItem.getProvinceCode();
                            poi.provinceName = poiItem.getProvinceName();
                            poi.snippet = poiItem.getSnippet();
                            poi.title = poiItem.getTitle();
                            poi.typeCode = poiItem.getTypeCode();
                            poi.typeDes = poiItem.getTypeDes();
                            // Reads getLatLonPoint() without a null check; an exception here is
                            // caught below and ends in onError("").
                            poi.longitude = poiItem.getLatLonPoint().getLongitude();
                            poi.latitude = poiItem.getLatLonPoint().getLatitude();
                            list.add(poi);
                        }
                        callback.onResult(list);
                        // Returning here keeps the error calls below from also firing after a
                        // successful list.
                        return;
                    }
                    callback.onError(MyApplication.getInstance().getResources().getString(R.string.no_search_result));
                } else {
                    callback.onError(MyApplication.getInstance().getResources().getString(R.string.no_search_result));
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reached for any non-success code, and after a caught exception.
        callback.onError("");
    }

    /**
     * Carries search settings with usable defaults: an empty keyword, city and type, page 1 of 30
     * items, radius 1000. Latitude and longitude stay 0, which means no bound.
     */
    public static class PoiSearchOptions {
        public String keyword = "";
        public String city = "";
        public String type = "";
        public double latitude = 0;
        public double longitude = 0;
        public int pageSize = 30;
        public int pageNum = 1;
        public int radius = 1000;

        public void setType(String type) {
            this.type = type;
        }

        /**
         * City, coordinate and keyword setters return this so they can be chained; the type, page
         * and radius setters do not.
         */
        public PoiSearchOptions setCity(String city) {
            this.city = city;
            return this;
        }

        public PoiSearchOptions setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public PoiSearchOptions setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public PoiSearchOptions setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public static String getKeyword(PoiSearchOptions options) {
            return options.keyword;
        }

        public static String getCity(PoiSearchOptions options) {
            return options.city;
        }

        public static String getType(PoiSearchOptions options) {
            return options.type;
        }

        public static int getPageSize(PoiSearchOptions options) {
            return options.pageSize;
        }

        /**
         * Read by init, which treats 0 as no centre point.
         */
        public static double getLatitude2(PoiSearchOptions options) {
            return options.latitude;
        }

        public static int getPageNum(PoiSearchOptions options) {
            return options.pageNum;
        }

        public static double getLongitude2(PoiSearchOptions options) {
            return options.longitude;
        }

        public static int getRadius(PoiSearchOptions options) {
            return options.radius;
        }
    }

}
