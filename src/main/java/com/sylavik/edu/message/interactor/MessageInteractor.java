/*
 * Builds a paged message request and runs it through OkHttpHelper as an RxJava 1 Observable, with
 * network work on the io scheduler and results delivered on the Android main thread. The listener
 * gets onBegin at subscribe time, then either onSuccess or onFail, then onEnd.
 */
package com.sylavik.edu.message.interactor;

import android.content.Context;

import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.bean.message.MessageRequest;
import com.sylavik.edu.common.bean.message.MessageResponse;
import com.sylavik.edu.common.http.OkHttpHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageInteractor {

    /**
     * 消息列表
     */
    public void requestMessage(Context context, String client_user_uuid, String msg_type, String cur_page,
                               String page_size, final OnMessageInteractorListener listener) {
        MessageRequest request = new MessageRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setMsg_type(msg_type);
        request.setCur_page(cur_page);
        request.setPage_size(page_size);
        // The request is tagged with the calling context's simple class name.
        OkHttpHelper.instance(context).createObservable(request, MessageResponse.class, context.getClass().getSimpleName())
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
                .subscribe(new Action1<MessageResponse>() {
                    @Override
                    public void call(MessageResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No error detail reaches the listener. It gets an empty MessageResponse,
                        // which tells it only that the message request failed.
                        listener.onFail(new MessageResponse());
                    }
                });
    }

    /**
     * Adds nothing to IInteractorListener; it only names the listener type for this interactor.
     */
    public interface OnMessageInteractorListener extends IInteractorListener {

    }
}
