/*
 * Callbacks for one request's lifecycle: start, end, and a success or failure carrying a reply
 * bean.
 */
package com.sylavik.edu.common.bean;

public interface IInteractorListener {

    void onBegin();

    void onEnd();

    void onSuccess(RequestReponse response);

    void onFail(RequestReponse response);
}
