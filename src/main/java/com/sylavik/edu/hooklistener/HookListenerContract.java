/*
 * Holds three view callbacks for click, long click and focus change, the last also receiving the
 * focus state.
 */
package com.sylavik.edu.hooklistener;

import android.view.View;

public class HookListenerContract {

    public interface OnClickListener {
        void doInListener(View view);
    }

    public interface OnFocusChangeListener {
        void doInListener(View view, boolean hasFocus);
    }

    public interface OnLongClickListener {
        void doInListener(View view);
    }

}
