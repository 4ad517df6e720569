/*
 * Finds StudentInfoActivity's list and empty-state views by id and assigns them to its
 * package-private fields; unbind sets them back to null.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class StudentInfoActivity_ViewBinding implements Unbinder {
  private StudentInfoActivity target;

  public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudentInfoActivity_ViewBinding(StudentInfoActivity target, View source) {
    this.target = target;

    target.student_rv = Utils.findRequiredViewAsType(source, R.id.student_rv, "field 'student_rv'", RecyclerView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentInfoActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_rv = null;
    target.no_data_layout = null;
  }
}
