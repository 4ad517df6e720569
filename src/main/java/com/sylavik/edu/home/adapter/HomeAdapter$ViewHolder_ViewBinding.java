/*
 * Fills the eleven view fields of a HomeAdapter row holder from the row's view and clears them on
 * unbind. HomeAdapter.ViewHolder reaches this class through ButterKnife.bind only for rows
 * inflated from the item layout, so header, navigation, empty and footer holders are never bound
 * here. Each lookup is by resource id and is checked against the field's declared type. unbind
 * drops the target before nulling the fields, so a second call finds it null and throws.
 */
package com.sylavik.edu.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolder target;

  /**
   * The string arguments name the field each id feeds, for the error raised when a required view
   * is missing or has the wrong type; ratingBar must be an AppCompatRatingBar, not just any view.
   */
  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.left_icon_iv = Utils.findRequiredViewAsType(source, R.id.left_icon_iv, "field 'left_icon_iv'", ImageView.class);
    target.try_listen_iv = Utils.findRequiredViewAsType(source, R.id.try_listen_iv, "field 'try_listen_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.class_type_tv = Utils.findRequiredViewAsType(source, R.id.class_type_tv, "field 'class_type_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
    target.place_tv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'place_tv'", TextView.class);
    target.distance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
    target.price_rl = Utils.findRequiredViewAsType(source, R.id.price_rl, "field 'price_rl'", RelativeLayout.class);
    target.status_lable_tv = Utils.findRequiredViewAsType(source, R.id.status_lable_tv, "field 'status_lable_tv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail with the
    // exception above instead of running again.
    this.target = null;

    target.left_icon_iv = null;
    target.try_listen_iv = null;
    target.title_tv = null;
    target.class_type_tv = null;
    target.price_tv = null;
    target.company_tv = null;
    target.place_tv = null;
    target.distance_tv = null;
    target.price_rl = null;
    target.status_lable_tv = null;
    target.ratingBar = null;
  }
}
