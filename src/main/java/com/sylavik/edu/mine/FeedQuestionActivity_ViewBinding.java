/*
 * Connects FeedQuestionActivity's annotated fields to views found by id under a root view and
 * attaches the call button's click handler; unbind later clears both. Each required lookup throws
 * if the id is absent or the view has a different type. The one-argument constructor uses the
 * activity window's decor view as the root, so the layout must already be set.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class FeedQuestionActivity_ViewBinding implements Unbinder {
  private FeedQuestionActivity target;

  /**
   * Keeps the call button so that unbind can remove the listener installed on it.
   */
  private View view7f080075;

  public FeedQuestionActivity_ViewBinding(FeedQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedQuestionActivity_ViewBinding(final FeedQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.question_menu = Utils.findRequiredViewAsType(source, R.id.question_menu, "field 'question_menu'", RadioGroup.class);
    target.question_course_rb = Utils.findRequiredViewAsType(source, R.id.question_course_rb, "field 'question_course_rb'", RadioButton.class);
    target.question_pay_rb = Utils.findRequiredViewAsType(source, R.id.question_pay_rb, "field 'question_pay_rb'", RadioButton.class);
    target.question_struct_rb = Utils.findRequiredViewAsType(source, R.id.question_struct_rb, "field 'question_struct_rb'", RadioButton.class);
    // The description string names the bound method, so a lookup failure message points at
    // onClick.
    view = Utils.findRequiredView(source, R.id.bottom_callPhone, "method 'onClick'");
    view7f080075 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedQuestionActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_menu = null;
    target.question_course_rb = null;
    target.question_pay_rb = null;
    target.question_struct_rb = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
  }
}
