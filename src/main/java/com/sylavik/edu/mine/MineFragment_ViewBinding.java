/*
 * Connects MineFragment to its inflated view. The constructor finds the three header views and
 * assigns them to the fragment, then gives fourteen tappable views a debouncing click listener
 * each. Five of them (login, student, order, wallet, coupon) forward to menuOneClick, and nine
 * forward to menuTwoClick, matching the id lists in the fragment's @OnClick annotations. Each
 * tappable view is kept in a field so unbind can detach its listener; unbind also nulls the
 * fragment's fields and may run only once.
 */
package com.sylavik.edu.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.edu.R;
import com.sylavik.edu.common.widget.HeadView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a non-null value means the bindings are live.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove the listeners; apart from login_tv, the fragment has no field
   * for these views.
   */
  private View loginTvView;
  private View studentTvView;
  private View orderTvView;
  private View walletTvView;
  private View couponTvView;
  private View introduceRlView;
  private View courseRlView;
  private View activeRlView;
  private View commentRlView;
  private View resultRlView;
  private View collectRlView;
  private View feedbackRlView;
  private View admissionRlView;
  private View settingRlView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout change fails here rather than as a later null.
    target.mine_hv = Utils.findRequiredViewAsType(source, R.id.mine_hv, "field 'mine_hv'", HeadView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    View view;
    // login_tv is both a bound field and a click target, so the view is looked up once, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'menuOneClick'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
    loginTvView = view;
    // DebouncingOnClickListener ignores repeat taps until the main thread re-enables it after the
    // first one, so a quick double tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOneClick(p0);
      }
    });
    // This id has no field in the fragment, so only the listener is wired; the description string
    // names the method for the error message.
    view = Utils.findRequiredView(source, R.id.student_tv, "method 'menuOneClick'");
    studentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "method 'menuOneClick'");
    orderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv, "method 'menuOneClick'");
    walletTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_tv, "method 'menuOneClick'");
    couponTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOneClick(p0);
      }
    });
    // From here on, the views forward to menuTwoClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.introduce_rl, "method 'menuTwoClick'");
    introduceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_rl, "method 'menuTwoClick'");
    courseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_rl, "method 'menuTwoClick'");
    activeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_rl, "method 'menuTwoClick'");
    commentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_rl, "method 'menuTwoClick'");
    resultRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_rl, "method 'menuTwoClick'");
    collectRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_rl, "method 'menuTwoClick'");
    feedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admission_rl, "method 'menuTwoClick'");
    admissionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_rl, "method 'menuTwoClick'");
    settingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuTwoClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy.
    target.mine_hv = null;
    target.user_name_tv = null;
    target.login_tv = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener, which captured target.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    studentTvView.setOnClickListener(null);
    studentTvView = null;
    orderTvView.setOnClickListener(null);
    orderTvView = null;
    walletTvView.setOnClickListener(null);
    walletTvView = null;
    couponTvView.setOnClickListener(null);
    couponTvView = null;
    introduceRlView.setOnClickListener(null);
    introduceRlView = null;
    courseRlView.setOnClickListener(null);
    courseRlView = null;
    activeRlView.setOnClickListener(null);
    activeRlView = null;
    commentRlView.setOnClickListener(null);
    commentRlView = null;
    resultRlView.setOnClickListener(null);
    resultRlView = null;
    collectRlView.setOnClickListener(null);
    collectRlView = null;
    feedbackRlView.setOnClickListener(null);
    feedbackRlView = null;
    admissionRlView.setOnClickListener(null);
    admissionRlView = null;
    settingRlView.setOnClickListener(null);
    settingRlView = null;
  }
}
