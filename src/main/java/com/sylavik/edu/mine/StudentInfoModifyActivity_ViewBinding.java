/*
 * Binds the student-info edit screen's views into StudentInfoModifyActivity's fields and sends
 * taps on seven views to the activity's single onClick(View), which receives the view that was
 * tapped. The constructor looks up each view by id in the given root and casts it. It keeps the
 * clickable views in private fields so that unbind() can detach their listeners later. unbind()
 * also nulls every view field on the activity. Bind once after the layout is set and unbind once
 * when the screen is done, because a second unbind throws.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;
import com.sylavik.edu.common.widget.HeadView;

public class StudentInfoModifyActivity_ViewBinding implements Unbinder {
  private StudentInfoModifyActivity target;

  private View mineHvClick;
  private View delBtnClick;
  private View saveBtnClick;
  private View submitBtnClick;
  private View avatarTvClick;
  private View gradeRlClick;
  private View birthdayRlClick;

  /**
   * Binds against the activity's whole window, so the content view must already be set when this
   * runs.
   */
  public StudentInfoModifyActivity_ViewBinding(StudentInfoModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentInfoModifyActivity_ViewBinding(final StudentInfoModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing from source, so a layout without any of these ids fails at bind time rather than
    // with a null later.
    view = Utils.findRequiredView(source, R.id.mine_hv, "field 'mine_hv' and method 'onClick'");
    target.mine_hv = Utils.castView(view, R.id.mine_hv, "field 'mine_hv'", HeadView.class);
    mineHvClick = view;
    // DebouncingOnClickListener drops further clicks until the main looper runs the re-enable task
    // it posts, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_girl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'rb_girl'", RadioButton.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
    target.grade_tv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'grade_tv'", TextView.class);
    target.school_et = Utils.findRequiredViewAsType(source, R.id.school_et, "field 'school_et'", EditText.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'del_btn' and method 'onClick'");
    target.del_btn = Utils.castView(view, R.id.del_btn, "field 'del_btn'", Button.class);
    delBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // avatar_tv, grade_rl and birthday_rl only take clicks: they get no activity field, only the
    // kept reference that unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.avatar_tv, "method 'onClick'");
    avatarTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_rl, "method 'onClick'");
    gradeRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_rl, "method 'onClick'");
    birthdayRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentInfoModifyActivity target = this.target;
    // target is cleared first, which makes unbind one-shot: a second call finds null and throws
    // instead of touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_hv = null;
    target.rg_sex = null;
    target.rb_man = null;
    target.rb_girl = null;
    target.birthday_tv = null;
    target.grade_tv = null;
    target.school_et = null;
    target.name_et = null;
    target.name = null;
    target.sex = null;
    target.birthday = null;
    target.del_btn = null;
    target.save_btn = null;
    target.submit_btn = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the activity and the views may outlive this binding.
    mineHvClick.setOnClickListener(null);
    mineHvClick = null;
    delBtnClick.setOnClickListener(null);
    delBtnClick = null;
    saveBtnClick.setOnClickListener(null);
    saveBtnClick = null;
    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
    avatarTvClick.setOnClickListener(null);
    avatarTvClick = null;
    gradeRlClick.setOnClickListener(null);
    gradeRlClick = null;
    birthdayRlClick.setOnClickListener(null);
    birthdayRlClick = null;
  }
}
