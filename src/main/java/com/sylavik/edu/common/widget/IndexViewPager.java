/*
 * Extends ViewPager with a flag that, when false, makes it ignore touches, while setCurrentItem
 * can still change pages.
 */
package com.sylavik.edu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off (the main tabs change pages by the buttons). */
public class IndexViewPager extends ViewPager {

    private boolean mScrollable = true;

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled this returns false, so child views keep getting their touches, and the
        // short-circuit skips the pager's own drag tracking.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled the event is left unconsumed, so a drag can never move the pages.
        return mScrollable && super.onTouchEvent(ev);
    }
}
