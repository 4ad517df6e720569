package com.sylavik.edu.splash.view;

import com.sylavik.edu.common.bean.RequestReponse;

/**
 * 启动页面视图
 */

public interface SplashView {
    /**
     * 设置进度条
     */
    void uploaddownloading(int progress);

    /**
     * 下载失败
     */
    void uploaddownFail();

    /**
     * 下载成功
     */
    void uploadOver(String fileName);

    /**
     * 开始请求数据
     */
    void onBegin();

    /**
     * 请求数据成功
     */
    void onSuccess(RequestReponse requestReponse);

    /**
     * 请求数据失败
     */
    void onFail(RequestReponse requestReponse);

    /**
     * 请求数据结束
     */
    void onEnd();

}
