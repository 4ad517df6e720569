/*
 * Wires the activity's annotated fields to views in its layout and forwards submit-button clicks
 * to its onClick. The constructor looks up each view by id, checking that it exists and has the
 * expected type, then installs the click listener. unbind reverses this by clearing every field
 * and the listener, and may run only once.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;
import com.sylavik.edu.common.widget.NoScrollGridview;
import com.yyydjk.library.BannerLayout;

public class ApplyStationAddActivity_ViewBinding implements Unbinder {
  private ApplyStationAddActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View submitBtn;

  public ApplyStationAddActivity_ViewBinding(ApplyStationAddActivity target) {
    // Binding from an activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyStationAddActivity_ViewBinding(final ApplyStationAddActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is absent or of another type,
    // so a layout lacking any of these ids cannot be bound.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerLayout'", BannerLayout.class);
    target.pic_grid = Utils.findRequiredViewAsType(source, R.id.pic_grid, "field 'pic_grid'", NoScrollGridview.class);
    target.business_grid = Utils.findRequiredViewAsType(source, R.id.business_grid, "field 'business_grid'", NoScrollGridview.class);
    target.structure_grid = Utils.findRequiredViewAsType(source, R.id.structure_grid, "field 'structure_grid'", NoScrollGridview.class);
    target.structure_name_et = Utils.findRequiredViewAsType(source, R.id.structure_name_et, "field 'structure_name_et'", EditText.class);
    target.product_et = Utils.findRequiredViewAsType(source, R.id.product_et, "field 'product_et'", EditText.class);
    target.contact_name_et = Utils.findRequiredViewAsType(source, R.id.contact_name_et, "field 'contact_name_et'", EditText.class);
    target.contact_phone_et = Utils.findRequiredViewAsType(source, R.id.contact_phone_et, "field 'contact_phone_et'", EditText.class);
    target.structure_et = Utils.findRequiredViewAsType(source, R.id.structure_et, "field 'structure_et'", EditText.class);
    target.structure_name = Utils.findRequiredViewAsType(source, R.id.structure_name, "field 'structure_name'", TextView.class);
    target.add_pic_nums_tv = Utils.findRequiredViewAsType(source, R.id.add_pic_nums_tv, "field 'add_pic_nums_tv'", TextView.class);
    target.add_business_pic_nums_tv = Utils.findRequiredViewAsType(source, R.id.add_business_pic_nums_tv, "field 'add_business_pic_nums_tv'", TextView.class);
    target.add_structure_pic_nums_tv = Utils.findRequiredViewAsType(source, R.id.add_structure_pic_nums_tv, "field 'add_structure_pic_nums_tv'", TextView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contact_phone'", TextView.class);
    target.structure_tv = Utils.findRequiredViewAsType(source, R.id.structure_tv, "field 'structure_tv'", TextView.class);
    target.add_business_pic_nums_tv_mustSingle = Utils.findRequiredViewAsType(source, R.id.add_business_pic_nums_tv_mustSingle, "field 'add_business_pic_nums_tv_mustSingle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtn = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap on submit reaches onClick once instead of starting two upload chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyStationAddActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the views be released even while the activity object is still
    // referenced.
    target.bannerLayout = null;
    target.pic_grid = null;
    target.business_grid = null;
    target.structure_grid = null;
    target.structure_name_et = null;
    target.product_et = null;
    target.contact_name_et = null;
    target.contact_phone_et = null;
    target.structure_et = null;
    target.structure_name = null;
    target.add_pic_nums_tv = null;
    target.add_business_pic_nums_tv = null;
    target.add_structure_pic_nums_tv = null;
    target.product_name = null;
    target.contact_name = null;
    target.contact_phone = null;
    target.structure_tv = null;
    target.add_business_pic_nums_tv_mustSingle = null;

    // Removing the listener drops its hold on the activity through target.
    submitBtn.setOnClickListener(null);
    submitBtn = null;
  }
}
