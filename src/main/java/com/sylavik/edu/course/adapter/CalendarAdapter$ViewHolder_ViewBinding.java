/*
 * Holds the four views of a calendar list row on a CalendarAdapter.ViewHolder and clears them
 * again on unbind.
 */
package com.sylavik.edu.course.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;
import com.sylavik.edu.common.widget.HeadView;

public class CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.ViewHolder target;

  @UiThread
  public CalendarAdapter$ViewHolder_ViewBinding(CalendarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, which is
    // why CalendarAdapter skips binding for its header, footer and navigation holders.
    target.student_hv = Utils.findRequiredViewAsType(source, R.id.student_hv, "field 'student_hv'", HeadView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_hv = null;
    target.name = null;
    target.age = null;
    target.grade = null;
  }
}
