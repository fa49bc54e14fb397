// Stand-in for AMap's search SDK (see com.amap.api.services.core.ServiceSettings): the place search.
// It asks the device's android.location.Geocoder off the main thread for the places around the
// bound's centre (or, with no bound, for the city and keyword by name), keeps those that hold the
// keyword and lie within the radius, nearest first, and answers the requested page on the main
// thread. Geocoder knows no place types, so the query's type is not applied.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (!ServiceSettings.isPrivacyAgreed()) throw new AMapException("隐私合规：请先调用 updatePrivacyShow 和 updatePrivacyAgree");
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(() -> {
            ArrayList<PoiItem> page = new ArrayList<>();
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                page = search();
            } catch (IOException e) {
                code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
            } catch (UnsupportedOperationException e) {
                code = AMapException.CODE_AMAP_SERVICE_NOT_AVAILBLE;
            }
            PoiResult result = new PoiResult(query, page);
            int answer = code;
            handler.post(() -> {
                if (listener != null) listener.onPoiSearched(result, answer);
            });
        }, "PoiSearch-geocoder").start();
    }

    private ArrayList<PoiItem> search() throws IOException {
        if (!Geocoder.isPresent()) throw new UnsupportedOperationException("no geocoder");
        int pageNum = Math.max(query.pageNum, 1);
        int wanted = query.pageSize * pageNum;
        Geocoder geocoder = new Geocoder(context);
        List<Address> places;
        if (bound != null) {
            places = geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), wanted);
        } else {
            String name = query.city + query.keyword;
            places = name.trim().isEmpty() ? null : geocoder.getFromLocationName(name, wanted);
        }
        ArrayList<PoiItem> found = new ArrayList<>();
        if (places == null) return found;
        for (Address place : places) {
            String line = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
            String title = place.getFeatureName() != null ? place.getFeatureName() : line;
            if (title == null || !query.keyword.isEmpty() && !title.contains(query.keyword)
                    && (line == null || !line.contains(query.keyword))) continue;
            LatLonPoint point = place.hasLatitude() && place.hasLongitude()
                    ? new LatLonPoint(place.getLatitude(), place.getLongitude()) : null;
            if (bound != null && point == null) continue;
            PoiItem item = new PoiItem("", point, title, line);
            item.setCityName(place.getLocality());
            item.setProvinceName(place.getAdminArea());
            item.setAdName(place.getSubLocality());
            item.setPostcode(place.getPostalCode());
            if (bound != null) {
                float[] metres = new float[1];
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                        point.getLatitude(), point.getLongitude(), metres);
                if (metres[0] > bound.radius) continue;
                item.setDistance(Math.round(metres[0]));
            }
            found.add(item);
        }
        found.sort(Comparator.comparingInt(PoiItem::getDistance));
        // Pages are cut from at most pageSize times pageNum geocoder answers after the keyword and
        // radius filters, so a later page can come back short or empty, while AMap's service pages
        // on its server and could still have places left; with pageSize 20 and pageNum 2, 40
        // addresses are asked for, and if 25 pass, from is 20 and this page holds 5.
        int from = Math.min(found.size(), query.pageSize * (pageNum - 1));
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
    }

    /** What to search for: a keyword, a place type and a city, and which page of how many places. */
    public static class Query {
        private final String keyword, city;
        private int pageSize = 20, pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle to search in: its centre and its radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
