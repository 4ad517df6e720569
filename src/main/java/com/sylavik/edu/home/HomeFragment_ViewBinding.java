/*
 * Binds HomeFragment's view fields from the fragment's root view and routes taps on the search
 * icon to HomeFragment.onClick; unbind undoes both. Every lookup is required, so the constructor
 * must run after the layout holding all these ids is inflated. unbind may be called only once.
 */
package com.sylavik.edu.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View searchIvView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and typed lookups also throw if the view
    // has a different class; navigation_layout is taken as a plain View.
    target.homeSrl = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeSrl'", SwipeRefreshLayout.class);
    target.home_rv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'home_rv'", RecyclerView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.home_top_rl = Utils.findRequiredViewAsType(source, R.id.home_top_rl, "field 'home_top_rl'", RelativeLayout.class);
    target.navigation_layout = Utils.findRequiredView(source, R.id.navigation_layout, "field 'navigation_layout'");
    target.hover_rg_bottom_menu = Utils.findRequiredViewAsType(source, R.id.rg_bottom_menu, "field 'hover_rg_bottom_menu'", RadioGroup.class);
    target.hover_btn_product_try = Utils.findRequiredViewAsType(source, R.id.btn_product_try, "field 'hover_btn_product_try'", RadioButton.class);
    target.hover_btn_check_for_you = Utils.findRequiredViewAsType(source, R.id.btn_check_for_you, "field 'hover_btn_check_for_you'", RadioButton.class);
    target.hover_btn_organization = Utils.findRequiredViewAsType(source, R.id.btn_organization, "field 'hover_btn_organization'", RadioButton.class);
    // The search icon has no field on the fragment; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onClick'");
    searchIvView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // released, so rapid double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSrl = null;
    target.home_rv = null;
    target.location_tv = null;
    target.home_top_rl = null;
    target.navigation_layout = null;
    target.hover_rg_bottom_menu = null;
    target.hover_btn_product_try = null;
    target.hover_btn_check_for_you = null;
    target.hover_btn_organization = null;

    searchIvView.setOnClickListener(null);
    searchIvView = null;
  }
}
