/*
 * Binds MainActivity's four tab radio buttons and attaches click handlers to each button and to
 * its surrounding layout, so a tap on either calls the same tab method. Every clickable view is
 * kept in a field so unbind can remove its listener. unbind clears the activity fields and
 * listeners and may be called only once.
 */
package com.sylavik.edu.home;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnHomeView;

  private View btnCourseView;

  private View btnMessageView;

  private View btnMineView;

  private View layoutHomeView;

  private View layoutCourseView;

  private View layoutMessageView;

  private View layoutMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view once, then both casts it into the field and attaches the click handler;
    // castView throws if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btn_home' and method 'onHomeTablick'");
    target.btn_home = Utils.castView(view, R.id.btn_home, "field 'btn_home'", RadioButton.class);
    btnHomeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTablick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_course, "field 'btn_course' and method 'onCourseTabClick'");
    target.btn_course = Utils.castView(view, R.id.btn_course, "field 'btn_course'", RadioButton.class);
    btnCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btn_message' and method 'onMessageTabClick'");
    target.btn_message = Utils.castView(view, R.id.btn_message, "field 'btn_message'", RadioButton.class);
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine, "field 'btn_mine' and method 'onMineTabClick'");
    target.btn_mine = Utils.castView(view, R.id.btn_mine, "field 'btn_mine'", RadioButton.class);
    btnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineTabClick();
      }
    });
    // The layout wrappers have no field on the activity, only a click handler calling the same
    // method as the matching button.
    view = Utils.findRequiredView(source, R.id.layout_home, "method 'onHomeTablick'");
    layoutHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTablick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_course, "method 'onCourseTabClick'");
    layoutCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onMessageTabClick'");
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine, "method 'onMineTabClick'");
    layoutMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineTabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled first, so a repeated unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_home = null;
    target.btn_course = null;
    target.btn_message = null;
    target.btn_mine = null;

    // Listeners are removed from all eight stored views, so none of them still references the
    // activity through its handler.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnCourseView.setOnClickListener(null);
    btnCourseView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnMineView.setOnClickListener(null);
    btnMineView = null;
    layoutHomeView.setOnClickListener(null);
    layoutHomeView = null;
    layoutCourseView.setOnClickListener(null);
    layoutCourseView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
    layoutMineView.setOnClickListener(null);
    layoutMineView = null;
  }
}
