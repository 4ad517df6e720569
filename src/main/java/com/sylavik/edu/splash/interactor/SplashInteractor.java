/*
 * Runs the splash screen's network work and reports to one OnSplashInteractorListener: the splash
 * configuration, the guide pages, the crash-report upload and the installer download. The three
 * requests go through OkHttpHelper's observable on the io scheduler, with results delivered on the
 * main thread. The first two also report onBegin when subscribed and onEnd when the subscription
 * ends. The download streams the file with its own OkHttp call and reports whole-percent progress,
 * then either the file name or a failure.
 */
package com.sylavik.edu.splash.interactor;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.bean.crash.CrashRequest;
import com.sylavik.edu.common.bean.crash.CrashResponse;
import com.sylavik.edu.common.bean.splash.GuideAdvRequest;
import com.sylavik.edu.common.bean.splash.GuideAdvResponse;
import com.sylavik.edu.common.bean.splash.SplashAdvRequest;
import com.sylavik.edu.common.bean.splash.SplashAdvResponse;
import com.sylavik.edu.common.http.OkHttpHelper;
import com.sylavik.edu.core.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashInteractor {

    /**
     * 启动页配置：广告、版本更新、分享
     */
    public void getSplashAdv(Context context, final OnSplashInteractorListener listener) {
        SplashAdvRequest request = new SplashAdvRequest();
        // The request names this app by package name and client version; entrance is the fixed "2"
        // on both configuration requests.
        request.setApp_id(context.getPackageName());
        request.setAppType("ANDROID");
        request.setClient_version(CommonUtils.getVersion(context));
        request.setEntrance("2");
        // The calling context's simple class name is passed to createObservable along with the
        // response type to parse into.
        OkHttpHelper.instance(context).createObservable(request, SplashAdvResponse.class, context.getClass().getSimpleName())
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
                .subscribe(new Action1<SplashAdvResponse>() {
                    @Override
                    public void call(SplashAdvResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is dropped, and the listener gets an empty response of the
                        // expected type, so onFail can tell which request failed from the class it
                        // receives.
                        listener.onFail(new SplashAdvResponse());
                    }
                });
    }

    /**
     * 引导页
     */
    public void getGuideAdv(Context context, final OnSplashInteractorListener listener) {
        GuideAdvRequest request = new GuideAdvRequest();
        request.setEntrance("2");
        request.setApp_id(context.getPackageName());
        OkHttpHelper.instance(context).createObservable(request, GuideAdvResponse.class, context.getClass().getSimpleName())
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
                .subscribe(new Action1<GuideAdvResponse>() {
                    @Override
                    public void call(GuideAdvResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onFail(new GuideAdvResponse());
                    }
                });
    }

    /**
     * 上传崩溃信息
     */
    public void sendErrorMsg(Context context, String login_id, String error_msg, final OnSplashInteractorListener listener) {
        CrashRequest request = new CrashRequest();
        request.setLogin_id(login_id);
        request.setError_msg(error_msg);
        request.setClient_version(CommonUtils.getVersion(context));
        request.setSystem_version("" + Build.VERSION.SDK_INT);
        request.setSystem_devicemodel(Build.MODEL);
        // There is no onBegin or onEnd for this upload, but its success and failure still reach
        // the same listener's onSuccess and onFail.
        OkHttpHelper.instance(context).createObservable(request, CrashResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CrashResponse>() {
                    @Override
                    public void call(CrashResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onFail(new CrashResponse());
                    }
                });
    }

    /**
     * 下载新版本安装包到 Constant.APP_DIR，进度与结果回到主线程；结果是相对 APP_DIR 的文件名
     */
    public void downLoadApk(final String apkUrl, final OnSplashInteractorListener listener) {
        // The local name is the last path segment of the address, so a path ending in /pkg/edu.apk
        // saves as edu.apk; onDownloadOver receives this same name.
        final String fileName = Uri.parse(apkUrl).getLastPathSegment();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                File file = new File(Constant.APP_DIR, fileName);
                // A plain OkHttpClient is used rather than OkHttpHelper, and try-with-resources
                // closes the response however the block exits.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                    if (!response.isSuccessful()) {
                        // Non-2xx replies take the same IOException path as read failures, so they
                        // also delete the file and report a failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    // Creates the Constant.APP_DIR directory if needed before the file is opened
                    // for writing.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // at 0 throughout the loop.
                    long total = response.body().contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Percent of bytes received: 8192 of 200000 bytes gives 4. The
                            // multiplication is done in long arithmetic before dividing, so large
                            // files don't overflow.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only changes are emitted, so a large file sends about a hundred
                            // progress values instead of one per 8 KB buffer.
                            if (progress != last) {
                                last = progress;
                                subscriber.onNext(progress);
                            }
                        }
                    }
                    // A final 100 always follows the loop. It covers the unknown-length case where
                    // progress stayed at 0, and it may repeat a 100 already sent.
                    subscriber.onNext(100);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // The partly written file is deleted on failure, so no incomplete installer is
                    // left in APP_DIR.
                    file.delete();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer progress) {
                        listener.onDownloading(progress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onDownloadFail();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        listener.onDownloadOver(fileName);
                    }
                });
    }

    /**
     * Adds download callbacks to the common begin, end, success and fail listener, so one
     * implementation can serve every call above.
     */
    public interface OnSplashInteractorListener extends IInteractorListener {

        void onDownloading(int progress);

        void onDownloadFail();

        void onDownloadOver(String fileName);
    }
}
