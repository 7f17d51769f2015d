// Stand-in for AMap's PoiSearch: a keyword search over the POI data file amap_poi.json (a class
// path resource from stubs/resources). A POI matches when its title or address contains the
// keyword and, if the query names a city, its city name or code equals it. The listener gets the
// page on the main looper with code 1000, AMap's success code.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** Whether the other query asks the same: keyword, city, page size and page. */
        public boolean queryEquals(Query other) {
            return other != null && String.valueOf(keyword).equals(String.valueOf(other.keyword))
                    && String.valueOf(city).equals(String.valueOf(other.city))
                    && pageSize == other.pageSize && pageNum == other.pageNum;
        }
    }

    private static class Poi {
        String title, snippet, cityName, cityCode;
        double lat, lng;
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> page = new ArrayList<>();
        String key = query.keyword == null ? "" : query.keyword.trim();
        if (!key.isEmpty()) {
            Poi[] pois = new Gson().fromJson(new InputStreamReader(
                    getClass().getClassLoader().getResourceAsStream("amap_poi.json"), StandardCharsets.UTF_8), Poi[].class);
            int skip = Math.max(0, query.pageNum - 1) * query.pageSize;
            for (Poi p : pois) {
                boolean inCity = query.city == null || query.city.isEmpty()
                        || query.city.equals(p.cityName) || query.city.equals(p.cityCode);
                if (inCity && (p.title.contains(key) || p.snippet.contains(key)) && skip-- <= 0 && page.size() < query.pageSize) {
                    page.add(new PoiItem(new LatLonPoint(p.lat, p.lng), p.title, p.snippet));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(query, page), 1000);
            }
        });
    }
}
