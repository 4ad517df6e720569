/*
 * Sends the two registration calls, verification code and register, as RxJava streams and reports
 * the outcome through OnRegisterInteractorListener. Each method fills a request bean and asks
 * OkHttpHelper for an observable tagged with the calling context's class name. The network work
 * runs on the io scheduler and callbacks arrive on the Android main thread. The listener sees
 * onBegin when the subscription starts, then onSuccess or onFail, and onEnd when the subscription
 * is released. Errors never reach the listener as exceptions: they become an empty response bean
 * passed to onFail.
 */
package com.sylavik.edu.register.interactor;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.sylavik.edu.UjoyApplication;
import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.bean.certifier.CertiferRequest;
import com.sylavik.edu.common.bean.certifier.CertiferResponse;
import com.sylavik.edu.common.bean.register.RegisterRequest;
import com.sylavik.edu.common.bean.register.RegisterResponse;
import com.sylavik.edu.common.http.OkHttpHelper;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.core.util.PermissionCheckUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterInteractor {
    /**
     * Adds resetTime to the shared listener callbacks; it is called only when the verification
     * code request fails, just before onFail.
     */
    public interface OnRegisterInteractorListener extends IInteractorListener {
        void resetTime();
    }

    /**
     * 获取验证码
     */
    public void requestCertiferCode(Context context, String phone, String rand_typeStr, String user_typeStr, final OnRegisterInteractorListener listener) {

        // The three values go into the request as given; nothing here checks for an empty or null
        // phone.
        CertiferRequest request = new CertiferRequest();
        request.setPhone(phone);
        request.setRand_type(rand_typeStr);
        request.setUser_type(user_typeStr);

        OkHttpHelper.instance(context)
                .createObservable(request, CertiferResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription is released, which RxJava's subscribe does
                        // after the stream completes or errors, so onEnd follows onSuccess or
                        // onFail.
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<CertiferResponse>() {
                    @Override
                    public void call(CertiferResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // resetTime is called before onFail; the throwable is dropped and onFail
                        // receives a freshly built CertiferResponse with no fields set.
                        listener.resetTime();
                        CertiferResponse response = new CertiferResponse();
                        listener.onFail(response);
                    }
                });
    }



    public void register(Context context,String login_id,String rand,final OnRegisterInteractorListener listener) {
        RegisterRequest request = new RegisterRequest();
        // Stays empty when READ_PHONE_STATE is not granted, so system_uuid is then sent as an
        // empty string rather than left out.
        String imei = "";
        boolean isGranted = PermissionCheckUtils.getInstance().checkPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
        if (isGranted) {
            TelephonyManager tm = (TelephonyManager) UjoyApplication
                    .getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
        // The fixed codes and the ANDROID app and client types are sent on every registration;
        // only rand, login_id and the device fields vary.
        request.setRegister_mode("2");
        request.setService_type("2");
        request.setRand(rand);
        request.setLogin_id(login_id);
        request.setUser_type("2");
        request.setAppType("ANDROID");
        request.setApp_id(context.getPackageName());
        // Prefixing an empty string turns the release name and the SDK level into strings, e.g.
        // SDK level 30 becomes "30".
        request.setSystem_name("" + Build.VERSION.RELEASE);
        request.setSystem_uuid(imei);
        request.setSystem_version("" + Build.VERSION.SDK_INT);
        request.setSystem_devicemodel(Build.MODEL);
        request.setClient_version(CommonUtils.getVersion(context));
        request.setClient_tp("ANDROID");
        request.setLogin_type("2");
        // The push registration ID is read using the application context rather than the context
        // passed in.
        request.setJg_userid(JPushInterface.getRegistrationID(context.getApplicationContext()));

        OkHttpHelper.instance(context)
                .createObservable(request, RegisterResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<RegisterResponse>() {
                    @Override
                    public void call(RegisterResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As with the code request, a failure reaches the listener only as an
                        // empty RegisterResponse, but here without a resetTime call.
                        RegisterResponse response = new RegisterResponse();
                        listener.onFail(response);
                    }
                });

    }

}
