/*
 * Binds SettingActivity's views. The constructor finds each required view in the source view and
 * stores five of them in the activity's fields. It then attaches a debouncing click listener to
 * eight views, and every listener forwards the tapped view to SettingActivity.onClick. unbind
 * reverses all of this by clearing the activity's fields and every listener, and it may run only
 * once.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;
import com.sylavik.edu.common.widget.HeadView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so that unbind can detach it
   * later.
   */
  private View view2131230803;

  private View view2131231055;

  private View view2131231403;

  private View view2131231022;

  private View view2131231150;

  private View view2131231179;

  private View view2131230726;

  private View view2131231057;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or not a HeadView; the quoted name appears in the error
    // message.
    target.mine_hv = Utils.findRequiredViewAsType(source, R.id.mine_hv, "field 'mine_hv'", HeadView.class);
    // un_login_btn is both a field and a click source, so it is first found as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.un_login_btn, "field 'un_login_btn' and method 'onClick'");
    target.un_login_btn = Utils.castView(view, R.id.un_login_btn, "field 'un_login_btn'", Button.class);
    view2131231403 = view;
    // The debouncing listener keeps rapid repeat taps from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    // intrest_tv follows the same pattern as un_login_btn: a field plus a click listener.
    view = Utils.findRequiredView(source, R.id.intrest_tv, "field 'intrest_tv' and method 'onClick'");
    target.intrest_tv = Utils.castView(view, R.id.intrest_tv, "field 'intrest_tv'", TextView.class);
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row views from here on get only a listener and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onClick'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_rl, "method 'onClick'");
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_rl, "method 'onClick'");
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_rl, "method 'onClick'");
    view2131230726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_rl, "method 'onClick'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intrest_rl, "method 'onClick'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first keeps a later call from touching the activity again.
    this.target = null;

    // Nulls the activity's view fields so they no longer point at the old layout.
    target.mine_hv = null;
    target.un_login_btn = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.intrest_tv = null;

    // Removes each listener, because every listener holds a reference to the activity.
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131230726.setOnClickListener(null);
    view2131230726 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
