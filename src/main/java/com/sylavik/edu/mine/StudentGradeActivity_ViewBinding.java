/*
 * Binds StudentGradeActivity's thirteen RadioButton fields from the source view, and unbind sets
 * them back to null. No listeners are attached here, so the activity handles selection itself.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class StudentGradeActivity_ViewBinding implements Unbinder {
  private StudentGradeActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public StudentGradeActivity_ViewBinding(StudentGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentGradeActivity_ViewBinding(StudentGradeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a RadioButton, so the layout must
    // contain all thirteen.
    target.child_rb = Utils.findRequiredViewAsType(source, R.id.child_rb, "field 'child_rb'", RadioButton.class);
    target.class_one_rb = Utils.findRequiredViewAsType(source, R.id.class_one_rb, "field 'class_one_rb'", RadioButton.class);
    target.class_two_rb = Utils.findRequiredViewAsType(source, R.id.class_two_rb, "field 'class_two_rb'", RadioButton.class);
    target.class_three_rb = Utils.findRequiredViewAsType(source, R.id.class_three_rb, "field 'class_three_rb'", RadioButton.class);
    target.class_four_rb = Utils.findRequiredViewAsType(source, R.id.class_four_rb, "field 'class_four_rb'", RadioButton.class);
    target.class_five_rb = Utils.findRequiredViewAsType(source, R.id.class_five_rb, "field 'class_five_rb'", RadioButton.class);
    target.class_six_rb = Utils.findRequiredViewAsType(source, R.id.class_six_rb, "field 'class_six_rb'", RadioButton.class);
    target.super_class_one_rb = Utils.findRequiredViewAsType(source, R.id.super_class_one_rb, "field 'super_class_one_rb'", RadioButton.class);
    target.super_class_two_rb = Utils.findRequiredViewAsType(source, R.id.super_class_two_rb, "field 'super_class_two_rb'", RadioButton.class);
    target.super_class_three_rb = Utils.findRequiredViewAsType(source, R.id.super_class_three_rb, "field 'super_class_three_rb'", RadioButton.class);
    target.high_class_one_rb = Utils.findRequiredViewAsType(source, R.id.high_class_one_rb, "field 'high_class_one_rb'", RadioButton.class);
    target.high_class_two_rb = Utils.findRequiredViewAsType(source, R.id.high_class_two_rb, "field 'high_class_two_rb'", RadioButton.class);
    target.high_class_three_rb = Utils.findRequiredViewAsType(source, R.id.high_class_three_rb, "field 'high_class_three_rb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    StudentGradeActivity target = this.target;
    // A repeated unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the activity no longer points at the old layout.
    target.child_rb = null;
    target.class_one_rb = null;
    target.class_two_rb = null;
    target.class_three_rb = null;
    target.class_four_rb = null;
    target.class_five_rb = null;
    target.class_six_rb = null;
    target.super_class_one_rb = null;
    target.super_class_two_rb = null;
    target.super_class_three_rb = null;
    target.high_class_one_rb = null;
    target.high_class_two_rb = null;
    target.high_class_three_rb = null;
  }
}
