/*
 * Passes distance checks from a view to AdWebInteractor with a fixed length of "3", acting as the
 * interactor's listener and forwarding non-null responses to the view.
 */
package com.sylavik.edu.web.presenter;

import android.content.Context;

import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.mine.view.MineView;
import com.sylavik.edu.web.interactor.AdWebInteractor;

public class AdWebPresenter implements IInteractorListener {
    private MineView adWebView;
    private AdWebInteractor adWebInteractor = new AdWebInteractor();

    public AdWebPresenter(MineView adWebView) {
        this.adWebView = adWebView;
    }
    public void IsOKDistance(String course_uuid, String longitude, String latitude, Context context) {
        adWebInteractor.IsOKDistance(course_uuid, longitude, latitude,"3",context, this);
    }

    @Override
    public void onSuccess(RequestReponse result) {
        if (result!=null){
            adWebView.onSuccess(result);
        }
    }

    /**
     * Failures also reach the view through its onSuccess, so the view has to inspect the response
     * to tell them apart from real results.
     */
    @Override
    public void onFail(RequestReponse errorInfo) {
        if (errorInfo!=null){
            adWebView.onSuccess(errorInfo);
        }
    }

    /**
     * The start and end of the request are ignored here.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }
}
