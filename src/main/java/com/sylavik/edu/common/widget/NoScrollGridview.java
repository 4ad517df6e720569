/*
 * Makes a GridView measure at the full height of all its rows and sets a flag that adapters can
 * read to tell measuring calls apart from display calls.
 */
package com.sylavik.edu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that is as tall as all its rows, for use inside a scrolling page. */
public class NoScrollGridview extends GridView {

    /** True while the grid measures itself (getView is then called for measuring only). */
    public boolean isOnMeasure;

    public NoScrollGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // An AT_MOST limit this large lets GridView grow to fit all its rows; the shift by two
        // keeps the size clear of the two mode bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared at layout, so getView calls from here on are for display.
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
