/*
 * Connects ModifyPhoneActivity to its layout. The constructor looks up each annotated view by id
 * under a root view and stores it in the activity's fields. It also routes clicks from five views
 * to the activity's onClick. unbind clears those fields and listeners and can run only once per
 * instance.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

/**
 * Holds the target and the clickable views so unbind can later detach exactly the listeners it
 * set.
 */
public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity reaches these views through its own
   * fields.
   */
  private View certiferRsendClick;
  private View delPhoneClick;
  private View delCodeClick;
  private View submitClick;
  private View certiferSendClick;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // With no explicit root, the lookup starts at the window's decor view, so the layout must
    // already be set, as initView does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view is not of the requested type, so a
    // layout mismatch fails at bind time rather than later with a null field.
    target.regidet_et = Utils.findRequiredViewAsType(source, R.id.regidet_et, "field 'regidet_et'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", TextView.class);
    view = Utils.findRequiredView(source, R.id.certifer_send_tv, "field 'certifer_send_tv' and method 'onClick'");
    target.certifer_send_tv = Utils.castView(view, R.id.certifer_send_tv, "field 'certifer_send_tv'", TextView.class);
    certiferSendClick = view;
    // A debouncing listener ignores repeated rapid clicks, so a double tap on send does not start
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.certifer_timmer_tv = Utils.findRequiredViewAsType(source, R.id.certifer_timmer_tv, "field 'certifer_timmer_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.certifer_rsend_tv, "field 'certifer_rsend_tv' and method 'onClick'");
    target.certifer_rsend_tv = Utils.castView(view, R.id.certifer_rsend_tv, "field 'certifer_rsend_tv'", TextView.class);
    certiferRsendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_phone_iv, "field 'del_phone_iv' and method 'onClick'");
    target.del_phone_iv = Utils.castView(view, R.id.del_phone_iv, "field 'del_phone_iv'", ImageView.class);
    delPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_code_iv, "field 'del_code_iv' and method 'onClick'");
    target.del_code_iv = Utils.castView(view, R.id.del_code_iv, "field 'del_code_iv'", ImageView.class);
    delCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneOrgnum = Utils.findRequiredViewAsType(source, R.id.phone_Orgnum, "field 'phoneOrgnum'", TextView.class);
    target.llPhoneOrgnum = Utils.findRequiredViewAsType(source, R.id.ll_phone_orgnum, "field 'llPhoneOrgnum'", LinearLayout.class);
    target.llPhoneNewnum = Utils.findRequiredViewAsType(source, R.id.ll_phone_newnum, "field 'llPhoneNewnum'", LinearLayout.class);
    // submit_btn has no field in the activity, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind call hits the check above.
    this.target = null;

    target.regidet_et = null;
    target.phone_et = null;
    target.certifer_send_tv = null;
    target.certifer_timmer_tv = null;
    target.certifer_rsend_tv = null;
    target.del_phone_iv = null;
    target.del_code_iv = null;
    target.phoneOrgnum = null;
    target.llPhoneOrgnum = null;
    target.llPhoneNewnum = null;

    // Removing listeners stops the views from keeping the activity reachable through the click
    // closures.
    certiferRsendClick.setOnClickListener(null);
    certiferRsendClick = null;
    delPhoneClick.setOnClickListener(null);
    delPhoneClick = null;
    delCodeClick.setOnClickListener(null);
    delCodeClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    certiferSendClick.setOnClickListener(null);
    certiferSendClick = null;
  }
}
