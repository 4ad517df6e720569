/*
 * Callbacks a login screen implements to hear when a request starts, ends, succeeds or fails.
 */
package com.sylavik.edu.login.view;

import com.sylavik.edu.common.bean.RequestReponse;

public interface LoginView {

  /** 开始请求 */
  void onBegin();

  /** 请求结束 */
  void onEnd();

  /** 请求成功 */
  void onSuccess(RequestReponse requestReponse);

  /** 请求失败 */
  void onFail(RequestReponse requestReponse);
}
