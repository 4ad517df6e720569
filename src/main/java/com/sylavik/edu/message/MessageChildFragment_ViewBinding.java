/*
 * Fills the two BindView fields of MessageChildFragment when ButterKnife.bind(this, view) is
 * called in initView. Each id is looked up under the given root and cast to its type, and a
 * missing or mismatched view throws. unbind nulls both fields and may run only once.
 */
package com.sylavik.edu.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class MessageChildFragment_ViewBinding implements Unbinder {
  private MessageChildFragment target;

  public MessageChildFragment_ViewBinding(MessageChildFragment target, View source) {
    this.target = target;

    target.message_rv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'message_rv'", RecyclerView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail with IllegalStateException
    // instead of silently doing nothing.
    this.target = null;

    target.message_rv = null;
    target.no_data_layout = null;
  }
}
