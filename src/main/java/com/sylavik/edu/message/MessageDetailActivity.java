/*
 * Shows a single message passed in through intent extras. initView sets the layout, binds the text
 * views and sets the title bar text. initData reads the TITLE, TIME and CONTENT extras that
 * MessageChildFragment puts. It fills each view only when its extra is not empty; otherwise the
 * layout's own text stays. The time is formatted by CommonUtils.getMsgDate and the content
 * rendered by ImageTextUtil.setImageText. The MessageView callbacks are empty because this screen
 * makes no request.
 */
package com.sylavik.edu.message;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.ImageTextUtil;
import com.sylavik.edu.message.view.MessageView;

/** 描述：消息详情 */
public class MessageDetailActivity extends ToolBarActivity implements MessageView {

  @BindView(R.id.title_tv) TextView title_tv;
  @BindView(R.id.time_tv) TextView time_tv;
  @BindView(R.id.content_tv) TextView content_tv;
  /**
   * These extra keys are shared with MessageChildFragment, which writes them when a message is
   * tapped.
   */
  public static final String TITLE = "TITLE";
  public static final String TIME = "TIME";
  public static final String CONTENT = "CONTENT";
  private String mTitle;
  private String mTime;
  private String mContent;

  @Override public void initView() {
    setContentView(R.layout.activity_message_detail);
    // Binding follows setContentView so the text views exist, and must come before initData
    // touches them.
    ButterKnife.bind(this);
    setStringTitle(getResources().getString(R.string.message_detail));
  }

  @Override public void initListener() {

  }

  @Override public void initData() {
    mTitle = getIntent().getStringExtra(TITLE);
    mTime = getIntent().getStringExtra(TIME);
    mContent = getIntent().getStringExtra(CONTENT);
    if (!TextUtils.isEmpty(mTitle)) {
      title_tv.setText(mTitle);
    }
    if (!TextUtils.isEmpty(mTime)) {
      time_tv.setText(CommonUtils.getMsgDate(mTime));
    }
    if (!TextUtils.isEmpty(mContent)) {
      ImageTextUtil.setImageText(content_tv,mContent);
    }
  }

  @Override public void onSuccess(RequestReponse requestReponse) {

  }

  @Override public void onBegin() {

  }

  @Override public void onEnd() {

  }

  @Override public void onFail(RequestReponse requestReponse) {

  }
}
