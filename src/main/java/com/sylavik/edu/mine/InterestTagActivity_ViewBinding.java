/*
 * Connects InterestTagActivity to its layout. The constructor looks up each bound view by id and
 * stores it in the activity's field. It also attaches click listeners that forward the save,
 * change and warning-close clicks to the activity's onClick. unbind reverses this once, clearing
 * the fields and listeners.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InterestTagActivity_ViewBinding implements Unbinder {
  private InterestTagActivity target;

  private View idBtnSaveView;

  private View tvXingquChangeView;

  private View idIvWaringView;

  public InterestTagActivity_ViewBinding(InterestTagActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; initView
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InterestTagActivity_ViewBinding(final InterestTagActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw; the quoted text names
    // the field in that error.
    target.idLlWaring = Utils.findRequiredViewAsType(source, R.id.id_ll_waring, "field 'idLlWaring'", RelativeLayout.class);
    target.ageFlowLayout = Utils.findRequiredViewAsType(source, R.id.age_flow_layout, "field 'ageFlowLayout'", TagFlowLayout.class);
    target.allFlowLayout = Utils.findRequiredViewAsType(source, R.id.all_flow_layout, "field 'allFlowLayout'", TagFlowLayout.class);
    // The save button is looked up once, both stored in the activity's field and kept here so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.id_btn_save, "field 'idBtnSave' and method 'onClick'");
    target.idBtnSave = Utils.castView(view, R.id.id_btn_save, "field 'idBtnSave'", Button.class);
    idBtnSaveView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTvAll = Utils.findRequiredViewAsType(source, R.id.id_tv_all, "field 'idTvAll'", AppCompatEditText.class);
    target.userSelectTag = Utils.findRequiredViewAsType(source, R.id.user_select_tag, "field 'userSelectTag'", TagFlowLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xingqu_change, "method 'onClick'");
    tvXingquChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_waring, "method 'onClick'");
    idIvWaringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterestTagActivity target = this.target;
    // A second unbind call throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLlWaring = null;
    target.ageFlowLayout = null;
    target.allFlowLayout = null;
    target.idBtnSave = null;
    target.idTvAll = null;
    target.userSelectTag = null;
    target.cbAll = null;

    // Removing the listeners drops the views' references to the activity.
    idBtnSaveView.setOnClickListener(null);
    idBtnSaveView = null;
    tvXingquChangeView.setOnClickListener(null);
    tvXingquChangeView = null;
    idIvWaringView.setOnClickListener(null);
    idIvWaringView = null;
  }
}
