/*
 * Wires RegisterActivity to its layout. The constructor looks up each view by id under a root view
 * and assigns it to the activity's fields. It also gives each of the eight clickable ids a
 * debouncing listener that calls loginClick. Every clickable view is kept in its own field so
 * unbind can detach its listener later. unbind clears all of this once; a second call throws.
 */
package com.sylavik.edu.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  private RegisterActivity target;

  /**
   * This and the seven fields below each hold one clickable view, kept only so unbind can remove
   * its listener.
   */
  private View view7f0800aa;

  private View view7f0800a9;

  private View view7f0800f3;

  private View view7f0800f1;

  private View view7f080203;

  private View view7f08018f;

  private View view7f080144;

  private View view7f080145;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the lookup root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the id is missing or has the wrong
    // type.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    View view;
    // The view is found once and then cast, because it serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.certifer_send_tv, "field 'certifer_send_tv' and method 'loginClick'");
    target.certifer_send_tv = Utils.castView(view, R.id.certifer_send_tv, "field 'certifer_send_tv'", TextView.class);
    view7f0800aa = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to loginClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    target.certifer_timmer_tv = Utils.findRequiredViewAsType(source, R.id.certifer_timmer_tv, "field 'certifer_timmer_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.certifer_rsend_tv, "field 'certifer_rsend_tv' and method 'loginClick'");
    target.certifer_rsend_tv = Utils.castView(view, R.id.certifer_rsend_tv, "field 'certifer_rsend_tv'", TextView.class);
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_phone_iv, "field 'del_phone_iv' and method 'loginClick'");
    target.del_phone_iv = Utils.castView(view, R.id.del_phone_iv, "field 'del_phone_iv'", ImageView.class);
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_code_iv, "field 'del_code_iv' and method 'loginClick'");
    target.del_code_iv = Utils.castView(view, R.id.del_code_iv, "field 'del_code_iv'", ImageView.class);
    view7f0800f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    // This view and the next three get no field in the activity. They are reachable only through
    // the fields here.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'loginClick'");
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'loginClick'");
    view7f08018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_sytk, "method 'loginClick'");
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_yinsi, "method 'loginClick'");
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.phone_et = null;
    target.password_et = null;
    target.certifer_send_tv = null;
    target.certifer_timmer_tv = null;
    target.certifer_rsend_tv = null;
    target.del_phone_iv = null;
    target.del_code_iv = null;

    // Each listener is detached before its view reference is dropped, so the view no longer points
    // back to the activity.
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
  }
}
