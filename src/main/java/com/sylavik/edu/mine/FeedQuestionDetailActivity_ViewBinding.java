/*
 * Connects FeedQuestionDetailActivity's title, content and no-data views to its annotated fields
 * by id, and clears them again in unbind. Lookups throw when an id is missing or has an unexpected
 * type. The single-argument constructor searches the activity's decor view, so it needs the
 * content view set first.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class FeedQuestionDetailActivity_ViewBinding implements Unbinder {
  private FeedQuestionDetailActivity target;

  public FeedQuestionDetailActivity_ViewBinding(FeedQuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedQuestionDetailActivity_ViewBinding(FeedQuestionDetailActivity target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedQuestionDetailActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.content_tv = null;
    target.no_data_layout = null;
  }
}
