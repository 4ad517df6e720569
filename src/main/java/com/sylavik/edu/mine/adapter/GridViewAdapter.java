/*
 * Drives a photo-picking grid in which getCount and getView decide, cell by cell, whether to draw
 * a picked photo from getArrays() or the trailing add cell. A tap on the add cell starts
 * PhotoSelectorActivity for the host's result, allowing only the number of photos still left. A
 * tap on a photo's delete mark removes the photo here and then tells the host. setMax must be
 * called before the grid is shown, since the maximum starts at zero.
 */
package com.sylavik.edu.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.sylavik.edu.R;
import com.sylavik.edu.core.util.CommonUtils;

import java.util.ArrayList;

/**
 * Photo grid: the picked photos, each with a delete mark, then an add cell while fewer than the
 * maximum are picked. The add cell opens the photo selector for the host's request code; the
 * host appends the result to getArrays().
 */
public class GridViewAdapter extends BaseAdapter {
    private Activity mActivity;
    private int mRequestCode;
    /**
     * This stays zero until setMax is called; with zero, getCount never includes the add cell, so
     * nothing can be picked.
     */
    private int mMax;
    private ArrayList<PhotoModel> mArrays = new ArrayList<>();
    private GridViewAdapterDeletePhotoListenser mDeleteListener;

    public interface GridViewAdapterDeletePhotoListenser {
        void deletephoto(int position);
    }

    public GridViewAdapter(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public void setMax(int max) {
        mMax = max;
    }

    public ArrayList<PhotoModel> getArrays() {
        return mArrays;
    }

    public void setGridViewAdapterDeletePhotoListenser(GridViewAdapterDeletePhotoListenser listener) {
        mDeleteListener = listener;
    }

    @Override
    public int getCount() {
        // One extra cell for adding appears while the count is below the maximum: with a maximum
        // of 9, three photos give four cells and nine photos give nine.
        return mArrays.size() < mMax ? mArrays.size() + 1 : mArrays.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no model, hence null at position mArrays.size().
        return position < mArrays.size() ? mArrays.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_grid_photo, parent, false);
        }
        ImageView photo_iv = convertView.findViewById(R.id.photo_iv);
        TextView add_tv = convertView.findViewById(R.id.add_tv);
        TextView del_tv = convertView.findViewById(R.id.del_tv);
        if (position < mArrays.size()) {
            add_tv.setVisibility(View.GONE);
            photo_iv.setVisibility(View.VISIBLE);
            del_tv.setVisibility(View.VISIBLE);
            CommonUtils.displayImage("file://" + mArrays.get(position).getOriginalPath(), photo_iv, -1);
            del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo is removed and the grid redrawn before the listener is told the
                    // index the photo had, so the host sees a list that is already one shorter.
                    mArrays.remove(position);
                    notifyDataSetChanged();
                    if (mDeleteListener != null) {
                        mDeleteListener.deletephoto(position);
                    }
                }
            });
            // A recycled view may have been the add cell, so its click listener is cleared here;
            // otherwise this photo cell would open the selector.
            convertView.setOnClickListener(null);
        } else {
            photo_iv.setVisibility(View.GONE);
            del_tv.setVisibility(View.GONE);
            add_tv.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, PhotoSelectorActivity.class);
                    // Asks only for what is left: with a maximum of 9 and three picked, the
                    // selector is limited to six.
                    intent.putExtra("intent_photo_num_limit", mMax - mArrays.size());
                    mActivity.startActivityForResult(intent, mRequestCode);
                }
            });
        }
        return convertView;
    }
}
