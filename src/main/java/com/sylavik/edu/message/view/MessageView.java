/*
 * Callbacks a message screen implements to receive request start, end, success and failure.
 */
package com.sylavik.edu.message.view;

import com.sylavik.edu.common.bean.RequestReponse;

/**
 * 消息视图
 */
public interface MessageView {

    void onBegin();

    void onEnd();

    void onSuccess(RequestReponse requestReponse);

    void onFail(RequestReponse requestReponse);
}
