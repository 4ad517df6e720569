/*
 * Connects NickNameActivity to its layout. It looks up del_iv and name_et by id under a root view
 * and routes clicks on del_iv and submit_btn to the activity's OnClick. unbind clears the fields
 * and listeners and throws if called a second time.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  private View delIvClick;
  private View submitClick;

  public NickNameActivity_ViewBinding(NickNameActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.del_iv, "field 'del_iv' and method 'OnClick'");
    target.del_iv = Utils.castView(view, R.id.del_iv, "field 'del_iv'", ImageView.class);
    delIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    // submit_btn is bound only for its click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'OnClick'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.del_iv = null;
    target.name_et = null;

    delIvClick.setOnClickListener(null);
    delIvClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
