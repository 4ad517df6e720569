/*
 * Lists keyword suggestions in the same item_poi rows as PoiAdapter. Each row shows the key as its
 * title and, below it, the city and district followed by the distance from the located position
 * when both points are known. The check mark is always hidden.
 */
package com.sylavik.edu.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sylavik.edu.R;

import java.util.List;

/**
 * Keyword suggestions, each with its area and its distance from the located position.
 */
public class PoiSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<SuggestionResult.SuggestionInfo> mInfos;
    private LatLng mMyLocation;

    public PoiSearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> infos, LatLng myLocation) {
        mContext = context;
        mInfos = infos;
        mMyLocation = myLocation;
    }

    @Override
    public int getCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi, parent, false);
        }
        SuggestionResult.SuggestionInfo info = mInfos.get(position);
        ((TextView) convertView.findViewById(R.id.poi_name_tv)).setText(info.key);
        // A missing city or district becomes empty, and the two are joined without a separator.
        String area = (info.city == null ? "" : info.city) + (info.district == null ? "" : info.district);
        // No distance is shown when the location isn't known yet or the suggestion has no point.
        if (mMyLocation != null && info.pt != null) {
            area = area + "  " + distance(mMyLocation, info.pt);
        }
        ((TextView) convertView.findViewById(R.id.poi_address_tv)).setText(area);
        convertView.findViewById(R.id.poi_check_tv).setVisibility(View.INVISIBLE);
        return convertView;
    }

    private static String distance(LatLng a, LatLng b) {
        double m = DistanceUtil.getDistance(a, b);
        // Shows whole metres below a kilometre and kilometres to one decimal above it: 850.7 m
        // shows as 850m and 1234 m as 1.2km.
        return m < 1000 ? (int) m + "m" : String.format("%.1fkm", m / 1000);
    }
}
