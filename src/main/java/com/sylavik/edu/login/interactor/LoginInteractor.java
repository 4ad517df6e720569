/*
 * Sends the two network calls of phone-number login: one asks the server to send a verification
 * code, the other logs in with that code, and each reports its outcome to a listener. Each method
 * fills a request bean and builds an observable through OkHttpHelper, passing the caller's simple
 * class name as the third argument. The request runs on the IO scheduler and its results arrive on
 * the Android main thread. The listener gets onBegin when subscription starts, then onSuccess or
 * onFail with a response object, then onEnd on unsubscribe. On failure the Throwable is not passed
 * on; the listener receives a newly constructed, empty response instead.
 */
package com.sylavik.edu.login.interactor;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.sylavik.edu.UjoyApplication;
import com.sylavik.edu.biz.login.LoginBiz;
import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.bean.certifier.CertiferRequest;
import com.sylavik.edu.common.bean.certifier.CertiferResponse;
import com.sylavik.edu.common.bean.login.LoginRequest;
import com.sylavik.edu.common.bean.login.LoginResponse;
import com.sylavik.edu.common.http.OkHttpHelper;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.PermissionCheckUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginInteractor {

  private LoginBiz mLoginBiz;

  public LoginInteractor() {
    mLoginBiz = new LoginBiz();
  }

  /**
   * 获取验证码
   *
   * @param context
   * @param telphone 手机号
   * @param type 用户类型
   */
  public void requestCertiferCode(
      Context context,
      String telphone,
      String randType,
      String type,
      OnLoginInteractorListener listener) {
    CertiferRequest certiferRequest = new CertiferRequest();
    certiferRequest.setPhone(telphone);
    certiferRequest.setRand_type(randType);
    certiferRequest.setUser_type(type);
    // subscribeOn moves the HTTP work to the IO pool, and observeOn makes the success and error
    // callbacks below run on the main thread, so a listener may update views directly.
    OkHttpHelper.instance(context)
        .createObservable(certiferRequest, CertiferResponse.class, context.getClass().getSimpleName())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          // doOnSubscribe sits after observeOn, so onBegin runs on the thread that calls
          // subscribe, which is the caller of this method, before the request goes out.
          @Override public void call() {
            listener.onBegin();
          }
        })
        .doOnUnsubscribe(new Action0() {
          // RxJava unsubscribes after onCompleted or onError, so onEnd comes after onSuccess or
          // onFail.
          @Override public void call() {
            listener.onEnd();
          }
        })
        .subscribe(
            new Action1<CertiferResponse>() {
              @Override public void call(CertiferResponse requestResponse) {
                listener.onSuccess(requestResponse);
              }
            },
            new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                // The error's cause is dropped here, so a listener cannot tell a network error
                // from a parse error by its argument.
                CertiferResponse certiferResponse = new CertiferResponse();
                listener.onFail(certiferResponse);
              }
            });
  }

  public void login(
      Context context, String telphone, String certifierCode, OnLoginInteractorListener listener) {
    LoginRequest loginRequest = new LoginRequest();
    // Stays empty when the phone-state permission is missing, so the request then carries an empty
    // system_uuid.
    String IMEI = "";
    boolean isPermisstionGranted =
        PermissionCheckUtils.getInstance()
            .checkPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
    // getDeviceId needs READ_PHONE_STATE and throws SecurityException without it, which is why the
    // permission is checked first.
    if (isPermisstionGranted) {
      TelephonyManager telManager =
          (TelephonyManager) UjoyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
      IMEI = telManager.getDeviceId();
    }

    // These codes are fixed on every login, and the user type is fixed too, unlike
    // requestCertiferCode, where the caller passes it in.
    loginRequest.setRegister_mode("2");
    loginRequest.setService_type("6");
    loginRequest.setRand(certifierCode);
    loginRequest.setLogin_id(telphone);
    loginRequest.setUser_type("2");
    loginRequest.setAppType("ANDROID");
    loginRequest.setApp_id(context.getPackageName());
    // The "" + turns both values into strings: the OS release string such as "10" goes to
    // system_name and the API level such as 29 goes to system_version as "29".
    loginRequest.setSystem_name("" + android.os.Build.VERSION.RELEASE);
    loginRequest.setSystem_uuid(IMEI);
    loginRequest.setSystem_version("" + android.os.Build.VERSION.SDK_INT);
    loginRequest.setSystem_devicemodel(android.os.Build.MODEL);
    loginRequest.setClient_version(CommonUtils.getVersion(context));
    loginRequest.setLogin_type("1");
    // The push registration ID is read through the application context, not the calling context.
    loginRequest.setJg_userid(JPushInterface.getRegistrationID(context.getApplicationContext()));
    OkHttpHelper.instance(context)
        .createObservable(loginRequest, LoginResponse.class, context.getClass().getSimpleName())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            listener.onBegin();
          }
        })
        .doOnUnsubscribe(new Action0() {
          @Override public void call() {
            listener.onEnd();
          }
        })

        .subscribe(
            new Action1<LoginResponse>() {
              @Override public void call(LoginResponse responese) {
                listener.onSuccess(responese);
              }
            },
            new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                // As in requestCertiferCode, the listener gets an empty LoginResponse and never
                // the Throwable.
                LoginResponse loginResponse = new LoginResponse();
                listener.onFail(loginResponse);
              }
            });
  }

  /**
   * Adds no methods to IInteractorListener; it is the listener type both request methods take, and
   * LoginPresenter implements it.
   */
  public interface OnLoginInteractorListener extends IInteractorListener {}
}
