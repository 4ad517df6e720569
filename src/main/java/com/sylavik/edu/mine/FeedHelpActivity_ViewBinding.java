/*
 * Assigns FeedHelpActivity's RecyclerView field from a root view and attaches click listeners to
 * five views, each forwarding to FeedHelpActivity.onClick. unbind clears the field and the
 * listeners. It may run only once per binding.
 */
package com.sylavik.edu.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class FeedHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null means the bindings are already cleared.
   */
  private FeedHelpActivity target;

  /**
   * None of these five views has a field in the activity, so they are kept here only so unbind can
   * detach their listeners.
   */
  private View feedbackRlView;

  private View courseTvView;

  private View payTvView;

  private View structureTvView;

  private View contactRlView;

  public FeedHelpActivity_ViewBinding(FeedHelpActivity target) {
    // By default the root is the window's decor view, so the layout must already be set; initView
    // binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FeedHelpActivity_ViewBinding(final FeedHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView, using the quoted text in the
    // error.
    target.feed_rv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feed_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_rl, "method 'onClick'");
    feedbackRlView = view;
    // Debounced so that clicks in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_tv, "method 'onClick'");
    courseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'onClick'");
    payTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.structure_tv, "method 'onClick'");
    structureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_rl, "method 'onClick'");
    contactRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedHelpActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_rv = null;

    // Detaching each listener releases the views' references to the activity.
    feedbackRlView.setOnClickListener(null);
    feedbackRlView = null;
    courseTvView.setOnClickListener(null);
    courseTvView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
    structureTvView.setOnClickListener(null);
    structureTvView = null;
    contactRlView.setOnClickListener(null);
    contactRlView = null;
  }
}
