/*
 * Callbacks a screen implements to hear when a request begins, ends, succeeds or fails.
 */
package com.sylavik.edu.mine.view;

import com.sylavik.edu.common.bean.RequestReponse;

public interface MineView {
    void onSuccess(RequestReponse requestReponse);
    void onFail(RequestReponse requestReponse);
    void onBegin();
    void onEnd();
}
