/*
 * Binds the web view and progress bar of AdWebContentActivityNew from its layout into the
 * activity's fields, and clears them again on unbind, so each binding is meant to be bound once
 * and unbound once.
 */
package com.sylavik.edu.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class AdWebContentActivityNew_ViewBinding implements Unbinder {
    private AdWebContentActivityNew target;

    public AdWebContentActivityNew_ViewBinding(AdWebContentActivityNew target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AdWebContentActivityNew_ViewBinding(AdWebContentActivityNew target, View source) {
        this.target = target;

        target.web = Utils.findRequiredViewAsType(source, R.id.htmlwebcontent, "field 'web'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        AdWebContentActivityNew target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web = null;
        target.progressBar = null;
    }
}
