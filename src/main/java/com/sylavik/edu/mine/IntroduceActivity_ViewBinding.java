/*
 * Looks up the three views IntroduceActivity needs and stores them in its fields, then clears them
 * on unbind. The one-argument constructor searches from the window's decor view, so it must run
 * after setContentView.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target, View source) {
    this.target = target;

    target.introduce_rl = Utils.findRequiredViewAsType(source, R.id.introduce_rl, "field 'introduce_rl'", RelativeLayout.class);
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.qr_iv = Utils.findRequiredViewAsType(source, R.id.qr_iv, "field 'qr_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduce_rl = null;
    target.bg_iv = null;
    target.qr_iv = null;
  }
}
