/*
 * Connects RegisterView to RegisterInteractor: the presenter passes itself as the listener on each
 * call and forwards success, failure and resetTime to the view.
 */
package com.sylavik.edu.register.presenter;

import android.content.Context;

import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.register.interactor.RegisterInteractor;
import com.sylavik.edu.register.view.RegisterView;

public class RegisterPresenter implements RegisterInteractor.OnRegisterInteractorListener {
    private RegisterView registerView;
    private RegisterInteractor registerInteractor;

    public RegisterPresenter(RegisterView registerView, RegisterInteractor registerInteractor) {
        this.registerView = registerView;
        this.registerInteractor = registerInteractor;
    }



    public void requestCertiferCode(Context context, String phone, String rand_typeStr, String user_typeStr) {
        // Passing this as the listener routes every interactor callback back through this
        // presenter.
        this.registerInteractor.requestCertiferCode(context, phone, rand_typeStr, user_typeStr, this);

    }

    public void register(Context context,String login_id,String rand) {
        this.registerInteractor.register(context,login_id,rand, this);
    }


    /**
     * Left empty, so the view's onBegin and onEnd are never called from here even though the
     * interactor reports them.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void resetTime() {
         registerView.resetTime();
    }

    @Override
    public void onSuccess(RequestReponse response) {
        // The view reference may be null, in which case the result is dropped without notice.
        if (null != registerView) {
            registerView.onSuccess(response);
        }
    }

    @Override
    public void onFail(RequestReponse response) {
        if (null != registerView) {
            registerView.onFail(response);
        }
    }

}
