// Stand-in for Baidu map's com.baidu.mapapi.map.MapView: a plain FrameLayout with no tiles; its BaiduMap keeps
// the status, and the view draws a cross at the centre with the centre and zoom as text, plus the location
// dot when the location layer is on.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;

import java.util.Locale;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!SDKInitializer.isInitialized()) {
            throw new IllegalStateException("BDMapSDKException: SDKInitializer.initialize(Context) was not called");
        }
        setWillNotDraw(false);
        setBackgroundColor(0xFFEDEAE2);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These three do nothing here, while the real view pauses, resumes and releases its map
     * rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, d = getResources().getDisplayMetrics().density;
        MapStatus s = map.getMapStatus();
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(cx - 10 * d, cy, cx + 10 * d, cy, paint);
        canvas.drawLine(cx, cy - 10 * d, cx, cy + 10 * d, paint);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f  z%.0f", s.target.latitude, s.target.longitude, s.zoom), 8 * d, getHeight() - 8 * d, paint);
        MyLocationData loc = map.getLocationData();
        if (map.isMyLocationEnabled() && loc != null) {
            // Degrees to pixels at this zoom, on the 256-pixel-tile scale.
            double scale = 256 * Math.pow(2, s.zoom) / 360 * d;
            paint.setColor(0xFF2E9BFF);
            canvas.drawCircle((float) (cx + (loc.longitude - s.target.longitude) * scale),
                    (float) (cy - (loc.latitude - s.target.latitude) * scale / Math.cos(Math.toRadians(s.target.latitude))), 6 * d, paint);
        }
    }
}
