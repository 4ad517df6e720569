/*
 * Callbacks a registration screen implements to receive results, lifecycle events and countdown
 * resets from RegisterPresenter.
 */
package com.sylavik.edu.register.view;

import com.sylavik.edu.common.bean.RequestReponse;

public interface RegisterView {
    void onSuccess(RequestReponse response);

    void onFail(RequestReponse response);

    void onBegin();

    void onEnd();

    void resetTime();
}
