/*
 * Passes code and login requests from a LoginView to a LoginInteractor, registering itself as the
 * listener, and relays success and failure back to that view. onBegin and onEnd are swallowed
 * here, so the view's own onBegin and onEnd are never called from this presenter.
 */
package com.sylavik.edu.login.presenter;

import android.content.Context;

import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.login.interactor.LoginInteractor;
import com.sylavik.edu.login.view.LoginView;

public class LoginPresenter implements LoginInteractor.OnLoginInteractorListener {
  private LoginView loginView;
  private LoginInteractor loginInteractor;

  public LoginPresenter(LoginView loginView) {
    this.loginView = loginView;
    loginInteractor = new LoginInteractor();
  }

  public void requestCertiferCode(
      Context context, String telphone, String randType, String type) {
    loginInteractor.requestCertiferCode(context, telphone, randType, type, this);
  }

  public void login(Context context, String telphone, String certifierCode) {
    loginInteractor.login(context, telphone, certifierCode, this);
  }

  @Override public void onBegin() {

  }

  @Override public void onEnd() {

  }

  /**
   * Code and login responses both arrive at this one method, so the view must tell them apart by
   * their type.
   */
  @Override public void onSuccess(RequestReponse responese) {
    if (loginView != null) {
      loginView.onSuccess(responese);
    }
  }

  @Override public void onFail(RequestReponse responese) {
    if (loginView != null) {
      loginView.onFail(responese);
    }
  }
}
