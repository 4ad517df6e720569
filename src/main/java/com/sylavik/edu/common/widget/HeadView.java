/*
 * Hosts a single ImageView that fills the frame and is clipped to an oval outline, so any picture
 * loaded into it shows as a circle. setAvatarRadius replaces that fill with a fixed square centred
 * in the frame.
 */
package com.sylavik.edu.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylavik.edu.core.util.CommonUtils;

/** A round avatar: an ImageView clipped to a circle, as large as the view or as set. */
public class HeadView extends FrameLayout {

    private final ImageView mAvatarView;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAvatarView = new ImageView(context);
        mAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mAvatarView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline follows the view's current size each time it is queried: a square
                // view gives a circle and a non-square one an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        mAvatarView.setClipToOutline(true);
        addView(mAvatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAvatarRadius(Context context, int radiusDp) {
        // The diameter is twice the radius. For example, 20 dp at density 2 gives 40 × 2 + 0.5 =
        // 80.5, which is truncated to 80 px.
        int size = (int) CommonUtils.dip2px(context, radiusDp * 2);
        mAvatarView.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
    }

    public ImageView getAvatarView() {
        return mAvatarView;
    }
}
