/*
 * Fills the RadioGroup and the two RadioButton fields of MessageFragment when
 * ButterKnife.bind(this, view) is called in initView. Each id is looked up under the given root
 * and cast to its type, and a missing or mismatched view throws. unbind nulls all three fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.sylavik.edu.message;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.edu.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.message_menu = Utils.findRequiredViewAsType(source, R.id.message_menu, "field 'message_menu'", RadioGroup.class);
    target.sys_msg_rb = Utils.findRequiredViewAsType(source, R.id.sys_msg_rb, "field 'sys_msg_rb'", RadioButton.class);
    target.course_msg_rb = Utils.findRequiredViewAsType(source, R.id.course_msg_rb, "field 'course_msg_rb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_menu = null;
    target.sys_msg_rb = null;
    target.course_msg_rb = null;
  }
}
