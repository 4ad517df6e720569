/*
 * Binds the splash screen's image, skip button, countdown text and update-progress views into
 * SplashActivity's fields, and sends taps on the skip button to the activity's OnClick(View).
 * Views are looked up by id in the given root, and binding fails if one is missing. unbind() nulls
 * the fields and detaches the listener, and it may run only once.
 */
package com.sylavik.edu.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View jumpLlClick;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.splash_iv = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'splash_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jump_ll, "field 'jump_ll' and method 'OnClick'");
    target.jump_ll = Utils.castView(view, R.id.jump_ll, "field 'jump_ll'", LinearLayout.class);
    jumpLlClick = view;
    // Debounced: further taps are ignored until the main looper has run the re-enable task that
    // the last tap posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.splash_processtext = Utils.findRequiredViewAsType(source, R.id.splash_processtext, "field 'splash_processtext'", TextView.class);
    target.splash_process = Utils.findRequiredViewAsType(source, R.id.splash_process, "field 'splash_process'", ProgressBar.class);
    target.line_upload = Utils.findRequiredViewAsType(source, R.id.line_upload, "field 'line_upload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_iv = null;
    target.jump_ll = null;
    target.time_tv = null;
    target.splash_processtext = null;
    target.splash_process = null;
    target.line_upload = null;

    // The view reference is kept only so that this listener, which holds the activity, can be
    // removed.
    jumpLlClick.setOnClickListener(null);
    jumpLlClick = null;
  }
}
