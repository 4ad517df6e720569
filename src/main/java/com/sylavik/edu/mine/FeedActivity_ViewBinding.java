/*
 * Connects FeedActivity's fields to views found under a root view and sends clicks on three of
 * those views to FeedActivity.onClick. unbind undoes both steps. It may run only once per binding.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;
import com.sylavik.edu.common.widget.NoScrollGridview;

public class FeedActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null means the bindings are already cleared.
   */
  private FeedActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners. The cancel
   * button has no field in the activity and exists only here.
   */
  private View feedRequestTvView;

  private View submitBtnView;

  private View cancleBtnView;

  public FeedActivity_ViewBinding(FeedActivity target) {
    // By default the root is the window's decor view, so the layout must already be set;
    // FeedActivity.initView binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FeedActivity_ViewBinding(final FeedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.feed_grid = Utils.findRequiredViewAsType(source, R.id.feed_grid, "field 'feed_grid'", NoScrollGridview.class);
    view = Utils.findRequiredView(source, R.id.feed_request_tv, "field 'feed_request_tv' and method 'onClick'");
    target.feed_request_tv = Utils.castView(view, R.id.feed_request_tv, "field 'feed_request_tv'", TextView.class);
    feedRequestTvView = view;
    // The debouncing listener drops clicks that come in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtTxt_content = Utils.findRequiredViewAsType(source, R.id.edtTxt_content, "field 'edtTxt_content'", EditText.class);
    target.photo_nums_tv = Utils.findRequiredViewAsType(source, R.id.photo_nums_tv, "field 'photo_nums_tv'", TextView.class);
    target.feed_request_label = Utils.findRequiredViewAsType(source, R.id.feed_request_label, "field 'feed_request_label'", TextView.class);
    target.feed_content = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'feed_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_btn, "method 'onClick'");
    cancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_grid = null;
    target.feed_request_tv = null;
    target.edtTxt_content = null;
    target.photo_nums_tv = null;
    target.feed_request_label = null;
    target.feed_content = null;
    target.submit_btn = null;

    // Removing the listeners stops the views from holding references back to the activity.
    feedRequestTvView.setOnClickListener(null);
    feedRequestTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    cancleBtnView.setOnClickListener(null);
    cancleBtnView = null;
  }
}
