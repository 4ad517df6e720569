/*
 * Callback contract for a request's start, its successful or failed response, and its end.
 */
package com.sylavik.edu.home.view;

import com.sylavik.edu.common.bean.RequestReponse;

public interface HomeView {

    void onBegin();

    void onSuccess(RequestReponse reponse);

    void onFail(RequestReponse reponse);

    void onEnd();
}
