// Stand-in for Baidu search's com.baidu.mapapi.search.geocode.GeoCoder. Reverse geocoding over
// com/baidu/places.txt: the address is the nearest place's, and the POI list is the (up to 10) places of
// that city, nearest first. The result reaches the listener set at delivery time, on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // The lookup runs at once on the calling thread and only the delivery is posted, whereas
        // the real coder searches online and calls back later.
        final ReverseGeoCodeResult result = lookUp(option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<Places.Place> near = point == null ? new ArrayList<Places.Place>() : Places.byDistance(point.latitude, point.longitude);
        if (near.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        Places.Place first = near.get(0);
        result.location = point;
        result.adcode = first.adcode;
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = first.province;
        detail.city = first.city;
        detail.district = first.district;
        result.addressDetail = detail;
        result.poiList = new ArrayList<>();
        for (Places.Place p : near) {
            if (result.poiList.size() == 10) break;
            if (p.city.equals(first.city)) result.poiList.add(toPoi(p));
        }
        return result;
    }

    private static PoiInfo toPoi(Places.Place p) {
        PoiInfo poi = new PoiInfo();
        poi.name = p.name;
        poi.address = p.address;
        poi.location = new LatLng(p.lat, p.lng);
        return poi;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
