/*
 * Callbacks receiving a request's result, failure, start and end.
 */
package com.sylavik.edu.web.view;

import com.sylavik.edu.common.bean.RequestReponse;

public interface AdWebView {
    void onSuccess(RequestReponse result);

    void onFail(RequestReponse result);

    void onBegin();

    void onEnd();
}
