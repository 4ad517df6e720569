// Stand-in for the photoselector module's com.photoselector.ui.PhotoSelectorActivity: lists the device's
// images (MediaStore), lets the user tick up to "intent_photo_num_limit" of them (GIFs only with
// "INTENT_ISCANSELECTGIF") and returns them as an ArrayList<PhotoModel> under "photos".
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.photoselector.model.PhotoModel;

import java.util.ArrayList;

public class PhotoSelectorActivity extends Activity {
    private final ArrayList<PhotoModel> photos = new ArrayList<>();
    private final ArrayList<PhotoModel> selected = new ArrayList<>();
    private int limit;
    private TextView doneTv;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra("intent_photo_num_limit", 9);
        loadPhotos(getIntent().getBooleanExtra("INTENT_ISCANSELECTGIF", false));
        int pad = dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF333333);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = text("返回", pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = text("选择图片", pad);
        title.setGravity(Gravity.CENTER);
        doneTv = text("", pad);
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) return;
                setResult(RESULT_OK, new Intent().putExtra("photos", new ArrayList<>(selected)));
                finish();
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(doneTv);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
            }
        });
        if (photos.isEmpty()) {
            TextView empty = text("没有找到图片", pad);
            empty.setTextColor(Color.GRAY);
            root.addView(empty);
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadPhotos(boolean withGif) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                withGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?", withGif ? null : new String[]{"image/gif"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c == null) return;
        while (c.moveToNext()) {
            String path = c.getString(0);
            if (path != null) photos.add(new PhotoModel(path));
        }
        c.close();
    }

    private void toggle(PhotoModel photo) {
        if (photo.isChecked()) {
            photo.setChecked(false);
            selected.remove(photo);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, "最多只能选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            photo.setChecked(true);
            selected.add(photo);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneTv.setText("完成(" + selected.size() + "/" + limit + ")");
    }

    private TextView text(String s, int pad) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            if (cell == null) {
                cell = new FrameLayout(PhotoSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                ImageView iv = new ImageView(PhotoSelectorActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(size, size));
                TextView mark = text("✓", dp(4));
                mark.setBackgroundColor(0xFF2E9BFF);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            PhotoModel photo = photos.get(position);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo.getOriginalPath(), o);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (o.outWidth / (o.inSampleSize * 2) >= size && o.outHeight / (o.inSampleSize * 2) >= size) {
                o.inSampleSize *= 2;
            }
            ((ImageView) cell.getChildAt(0)).setImageBitmap(BitmapFactory.decodeFile(photo.getOriginalPath(), o));
            cell.getChildAt(1).setVisibility(photo.isChecked() ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
