/*
 * Presenter that starts message requests through a MessageInteractor and passes each of the
 * interactor's four callbacks unchanged to the MessageView it was built with.
 */
package com.sylavik.edu.message.presenter;

import android.content.Context;

import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.message.interactor.MessageInteractor;
import com.sylavik.edu.message.view.MessageView;

public class MessagePresenter implements MessageInteractor.OnMessageInteractorListener {
    private MessageView mMessageView;
    private MessageInteractor mMessageInteractor;

    public MessagePresenter(MessageView messageView) {
        mMessageView = messageView;
        mMessageInteractor = new MessageInteractor();
    }

    public void requestMessage(Context context, String userId, String msgType, String curPage, String pageSize) {
        // The presenter itself is the listener, so the outcome reaches the view through the
        // callbacks below.
        mMessageInteractor.requestMessage(context, userId, msgType, curPage, pageSize, this);
    }

    @Override
    public void onBegin() {
        mMessageView.onBegin();
    }

    @Override
    public void onEnd() {
        mMessageView.onEnd();
    }

    @Override
    public void onSuccess(RequestReponse response) {
        mMessageView.onSuccess(response);
    }

    @Override
    public void onFail(RequestReponse response) {
        mMessageView.onFail(response);
    }
}
