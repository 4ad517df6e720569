/*
 * Sends a course uuid, coordinates and a length as a distance-check request through the shared
 * HTTP helper and reports the outcome to the given listener. The request runs on an IO thread and
 * its result arrives on the main thread. onBegin fires when subscribing, onSuccess or onFail
 * carries the outcome, and onEnd fires when the subscription ends.
 */
package com.sylavik.edu.web.interactor;

import android.content.Context;

import com.sylavik.edu.common.bean.AdWeb.postionDistanceRequest;
import com.sylavik.edu.common.bean.AdWeb.postionDistanceResponse;
import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.http.OkHttpHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdWebInteractor {

    public void IsOKDistance(final String course_uuid, final String longitude, final String latitude, final String length, final Context context, final IInteractorListener listener){
        final postionDistanceRequest request = new postionDistanceRequest();
        request.setCourse_uuid(course_uuid);
        request.setLatitude(latitude);
        request.setLength(length);
        request.setLongitude(longitude);
        OkHttpHelper.instance(context)
                .createObservable(request, postionDistanceResponse.class, context.getClass().getSimpleName())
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
                .subscribe(new Action1<postionDistanceResponse>() {
                    @Override
                    public void call(postionDistanceResponse result) {
                        listener.onSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onFail(new postionDistanceResponse());
                    }
                });
    }
}
