/*
 * Turns off vertical scrolling for the RecyclerView, so the surrounding scroll container gets
 * every vertical drag.
 */
package com.sylavik.edu.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical list that shows all its rows and leaves scrolling to the page around it. */
public class LinearViewLayoutManager extends LinearLayoutManager {

    public LinearViewLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
