/*
 * Binds FeedQuestionFragment's RecyclerView from the inflated fragment view passed as source and
 * clears it in unbind. The lookup throws if feed_rv is missing or has a different type, and a
 * second unbind throws.
 */
package com.sylavik.edu.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class FeedQuestionFragment_ViewBinding implements Unbinder {
  private FeedQuestionFragment target;

  public FeedQuestionFragment_ViewBinding(FeedQuestionFragment target, View source) {
    this.target = target;

    target.feed_rv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feed_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_rv = null;
  }
}
