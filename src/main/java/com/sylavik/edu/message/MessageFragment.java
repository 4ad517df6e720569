/*
 * Hosts two message tabs in a RadioGroup, each showing a MessageChildFragment in the
 * message_content container. initData checks the first button, which fires onCheckedChanged. Each
 * tab creates its child fragment on first selection with type "1" or "2", sets its own label to
 * 28sp and the other to 18sp, and passes the fragment to switchFragmentContent. That method adds a
 * fragment the first time it is shown and afterwards only hides and shows, so each list keeps its
 * loaded pages while the user switches tabs.
 */
package com.sylavik.edu.message;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.core.BaseFragment;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.course.CalendarFragment;
import com.sylavik.edu.course.CourseChildFragment;
import com.sylavik.edu.message.view.MessageView;

public class MessageFragment extends BaseFragment
    implements RadioGroup.OnCheckedChangeListener, MessageView {
  @BindView(R.id.message_menu) RadioGroup message_menu;
  @BindView(R.id.sys_msg_rb) RadioButton sys_msg_rb;
  @BindView(R.id.course_msg_rb) RadioButton course_msg_rb;
  private FragmentTransaction transaction;
  MessageChildFragment mMessageChildFragment;
  MessageChildFragment mMessageCourseFragment;
  private CourseChildFragment mCourseChildFragment;
  private CalendarFragment mCalendarFragment;
  private Fragment mFramentContent;

  @Override public View initView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.message_layout, container, false);
    ButterKnife.bind(this, view);
    if (CommonUtils.isStatusBarHide()) {
      CommonUtils.changeToolViewHeight(getActivity(), message_menu);
    }
    return view;
  }

  @Override public void initListener() {
    // setChecked(true) in initData loads the first tab only if this listener is already
    // registered.
    message_menu.setOnCheckedChangeListener(this);
  }

  @Override public void initData() {
    // Checking the first button fires onCheckedChanged, which creates and shows the type "1" list.
    sys_msg_rb.setChecked(true);
  }

  @Override public void onBegin() {

  }

  @Override public void onEnd() {

  }

  @Override public void onSuccess(RequestReponse requestReponse) {

  }

  @Override public void onFail(RequestReponse requestReponse) {

  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    switch (checkedId) {
      case R.id.sys_msg_rb:
        sys_msg_rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        course_msg_rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Each child fragment is created once and reused, so coming back to a tab does not request
        // page one again.
        if (mMessageChildFragment == null) {
          mMessageChildFragment = new MessageChildFragment();
          Bundle bundle = new Bundle();
          bundle.putString(MessageChildFragment.MESSAGE_TYPE, "1");
          mMessageChildFragment.setArguments(bundle);
        }
        switchFragmentContent(mMessageChildFragment);
        break;
      case R.id.course_msg_rb:
        sys_msg_rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        course_msg_rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        if (mMessageCourseFragment == null) {
          mMessageCourseFragment = new MessageChildFragment();
          Bundle bundle = new Bundle();
          bundle.putString(MessageChildFragment.MESSAGE_TYPE, "2");
          mMessageCourseFragment.setArguments(bundle);
        }
        switchFragmentContent(mMessageCourseFragment);
        break;
    }
  }

  public void switchFragmentContent(Fragment fragment) {

    // Nothing is shown yet, so the fragment is only added.
    if (mFramentContent == null) {
      transaction = getChildFragmentManager().beginTransaction();
      transaction.add(R.id.message_content, fragment).commitAllowingStateLoss();
    } else if (mFramentContent != fragment) {
      transaction = getChildFragmentManager().beginTransaction();
      // isAdded separates a fragment's first appearance, which needs an add, from later ones,
      // which need only a show.
      if (!fragment.isAdded()) {
        transaction.hide(mFramentContent)
            .add(R.id.message_content, fragment)
            .commitAllowingStateLoss();
      } else {
        transaction.hide(mFramentContent).show(fragment).commitAllowingStateLoss();
      }
      // Runs the commit now instead of later, so isAdded is already true if the user switches tabs
      // again quickly, and the fragment is not added twice.
      getChildFragmentManager().executePendingTransactions();
    }
    mFramentContent = fragment;
  }
}
