/*
 * Binds the six widgets of a student row into StudentInfoAdapter.ViewHolder by id and clears them
 * again. The constructor looks up each view under source and casts it to the field's type. unbind
 * can succeed only once, because it nulls target and a second call throws.
 */
package com.sylavik.edu.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;
import com.sylavik.edu.common.widget.HeadView;

public class StudentInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentInfoAdapter.ViewHolder target;

  /**
   * Every lookup goes through findRequiredViewAsType, so source must contain all six ids; the
   * adapter binds only inflated row layouts this way, never the head, foot or navigation views.
   */
  public StudentInfoAdapter$ViewHolder_ViewBinding(StudentInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.student_hv = Utils.findRequiredViewAsType(source, R.id.student_hv, "field 'student_hv'", HeadView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.edit_iv = Utils.findRequiredViewAsType(source, R.id.edit_iv, "field 'edit_iv'", ImageView.class);
    target.rb_student = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rb_student'", RadioButton.class);
  }

  @Override
  public void unbind() {
    StudentInfoAdapter.ViewHolder target = this.target;
    // Checking target before nulling it makes a second unbind fail loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.student_hv = null;
    target.name = null;
    target.age = null;
    target.grade = null;
    target.edit_iv = null;
    target.rb_student = null;
  }
}
