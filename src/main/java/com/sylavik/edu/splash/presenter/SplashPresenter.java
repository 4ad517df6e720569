/*
 * Connects the splash view to SplashInteractor. It checks and requests the two storage permissions
 * and starts the configuration, guide, crash-report and download work. As the listener for all of
 * them, it passes each callback straight to the SplashView. Because one listener serves every
 * request, the view's onSuccess and onFail receive the splash, guide and crash responses alike and
 * must tell them apart by type.
 */
package com.sylavik.edu.splash.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.splash.interactor.SplashInteractor;
import com.sylavik.edu.splash.view.SplashView;

public class SplashPresenter implements SplashInteractor.OnSplashInteractorListener {
    /**
     * SplashActivity.onRequestPermissionsResult tests this code.
     */
    private static final int EXTERNAL_STORAGE_REQUEST = 10;
    private static final String[] NEED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private SplashView mSplashView;
    private SplashInteractor mSplashInteractor;

    public SplashPresenter(SplashView splashView, SplashInteractor splashInteractor) {
        mSplashView = splashView;
        mSplashInteractor = splashInteractor;
    }

    /**
     * Returns true only if every permission is granted; the first missing one returns false.
     */
    public boolean checkNeedPermissions(Activity activity) {
        for (String permission : NEED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestNeedPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, NEED_PERMISSIONS, EXTERNAL_STORAGE_REQUEST);
    }

    /**
     * False once the user has refused with "don't ask again".
     */
    public boolean shouldRequestPermission(Activity activity) {
        for (String permission : NEED_PERMISSIONS) {
            // Returns true as soon as any permission would show a rationale. It is also false
            // before the first request, when nothing has been refused yet.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the crash that UJCrashHandler put on the restart intent, once.
     */
    public void sendErrorMsg(Context context, Intent intent) {
        String errorMsg = intent.getStringExtra(Constant.CrashConst.ERROR_MSG);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        // The extra is removed before sending, so a later call with the same intent finds nothing
        // and sends no duplicate report.
        intent.removeExtra(Constant.CrashConst.ERROR_MSG);
        // The login id may be absent, in which case getStringExtra's null is passed on as it is.
        mSplashInteractor.sendErrorMsg(context, intent.getStringExtra(Constant.CrashConst.LOGIN_ID), errorMsg, this);
    }

    public void getSplashAdv(Context context) {
        mSplashInteractor.getSplashAdv(context, this);
    }

    public void getGuideAdv(Context context) {
        mSplashInteractor.getGuideAdv(context, this);
    }

    public void upDateVersion(String apkUrl) {
        mSplashInteractor.downLoadApk(apkUrl, this);
    }

    /**
     * Download callbacks map one-to-one onto the view's upload methods.
     */
    @Override
    public void onDownloading(int progress) {
        mSplashView.uploaddownloading(progress);
    }

    @Override
    public void onDownloadFail() {
        mSplashView.uploaddownFail();
    }

    @Override
    public void onDownloadOver(String fileName) {
        mSplashView.uploadOver(fileName);
    }

    @Override
    public void onBegin() {
        mSplashView.onBegin();
    }

    @Override
    public void onEnd() {
        mSplashView.onEnd();
    }

    @Override
    public void onSuccess(RequestReponse response) {
        mSplashView.onSuccess(response);
    }

    @Override
    public void onFail(RequestReponse response) {
        mSplashView.onFail(response);
    }
}
