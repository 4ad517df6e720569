/*
 * Lists the PoiInfo places given at construction in item_poi rows that show name and address, and
 * marks one chosen row. The host picks the row with setSelectItem and must then refresh the list
 * itself, because the adapter doesn't notify.
 */
package com.sylavik.edu.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.sylavik.edu.R;

import java.util.List;

/**
 * Places near the map centre; the selected row carries a check mark.
 */
public class PoiAdapter extends BaseAdapter {
    private Context mContext;
    private List<PoiInfo> mPoiInfos;
    /**
     * -1 matches no position, so no row is checked until a selection is set.
     */
    private int mSelectItem = -1;

    public PoiAdapter(Context context, List<PoiInfo> poiInfos) {
        mContext = context;
        mPoiInfos = poiInfos;
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
    }

    @Override
    public int getCount() {
        return mPoiInfos == null ? 0 : mPoiInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mPoiInfos.get(position);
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
        PoiInfo info = mPoiInfos.get(position);
        ((TextView) convertView.findViewById(R.id.poi_name_tv)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.poi_address_tv)).setText(info.address);
        // INVISIBLE rather than GONE keeps the space of the check mark, so rows line up whether or
        // not they are checked.
        convertView.findViewById(R.id.poi_check_tv).setVisibility(position == mSelectItem ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
