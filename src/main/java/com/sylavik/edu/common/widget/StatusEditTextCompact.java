/*
 * Watches the first child of the content view on every global layout. While the keyboard seems
 * open it sets that child's height to the bottom of the visible window frame, and otherwise sets
 * it back to MATCH_PARENT.
 */
package com.sylavik.edu.common.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A window drawn under the status bar is no longer resized for the soft keyboard; this shrinks
 * the content to the visible part while the keyboard shows.
 */
public class StatusEditTextCompact {

    private final View mChild;
    private int mPreviousBottom;

    public static void assistActivity(View contentView) {
        // The registered listener keeps the instance alive, so nothing needs to hold it; each call
        // adds one more listener.
        new StatusEditTextCompact(contentView);
    }

    private StatusEditTextCompact(View contentView) {
        mChild = ((ViewGroup) contentView).getChildAt(0);
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        // Skipping an unchanged bottom stops the requestLayout below from setting off this
        // listener again without end.
        if (visible.bottom == mPreviousBottom) {
            return;
        }
        mPreviousBottom = visible.bottom;
        int full = mChild.getRootView().getHeight();
        // A drop of more than a quarter of the root height counts as the keyboard. For example, a
        // 2000 px root with visible bottom 1200 leaves 800 > 500, so the child shrinks to 1200 px.
        boolean keyboardShown = visible.bottom > 0 && full - visible.bottom > full / 4;
        mChild.getLayoutParams().height = keyboardShown ? visible.bottom : ViewGroup.LayoutParams.MATCH_PARENT;
        mChild.requestLayout();
    }
}
