/*
 * Supplies the icon-and-label cells of a home menu grid from a list of menu models. getView
 * inflates item_grid_menu_layout only when there is no view to recycle, and keeps the three child
 * views in a holder stored as that view's tag. On every call it then makes the cell square and
 * fills the icon and label from the model at that position.
 */
package com.sylavik.edu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.home.HomeMenuResponse;
import com.sylavik.edu.common.widget.NoScrollGridview;
import com.sylavik.edu.core.util.CommonUtils;

import java.util.List;

public class HomeGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list given to the constructor, kept by reference; getCount and getView read it on every
     * call, and getData returns it.
     */
    private List<HomeMenuResponse.MenuModel> arrays;

    public List<HomeMenuResponse.MenuModel> getData(){
        return this.arrays;
    }

    private int mVerticalSpacing;
    public HomeGridAdapter(Context context, List<HomeMenuResponse.MenuModel> data) {
        this.context = context;
        this.arrays = data;
        //垂直间距
        float itemSpace = 16.0F;
        // 16 dp converted to pixels with CommonUtils.dip2px.
        mVerticalSpacing = (int) CommonUtils.dip2px(context, itemSpace);
    }

    @Override
    public int getCount() {
        return arrays.size();
    }

    @Override
    public Object getItem(int positon) {
        // Returns the position itself rather than the model; models are read through getData.
        return positon;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder = null;
         // A null convertView means there is nothing to recycle, so the layout is inflated and its
         // children looked up once; recycled views reuse the holder from their tag.
         if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_menu_layout,null);
          
            holder = new ViewHolder();

            holder.menu_iv = (ImageView) convertView
                    .findViewById(R.id.menu_iv);
            holder.menu_tv = (TextView) convertView.findViewById(R.id.menu_tv);
             holder.root_view = (LinearLayout)convertView.findViewById(R.id.root_view);
             convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Each cell is a square a quarter of the screen width, e.g. 1080 px gives 270 × 270. It is
        // set on every call, so recycled cells are resized too.
        int width = CommonUtils.getScreenWidth(context)/4;
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         layoutParams.width=width;
         layoutParams.height=width;
         holder.root_view.setLayoutParams(layoutParams);


        HomeMenuResponse.MenuModel menuModel = arrays.get(position);
        // The icon URL is IMAGE_ADDRESS, a slash, then the model's affix path; -1 is passed where
        // HomeAdapter passes a default image resource.
        CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS+"/"+ menuModel.getAFFIX_PATH(),holder.menu_iv,-1);
        holder.menu_tv.setText(arrays.get(position).getTP_NAME());

        if (parent instanceof NoScrollGridview && ((NoScrollGridview) parent).isOnMeasure) {
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView menu_iv;
        TextView menu_tv;
        LinearLayout root_view;
    }
}
