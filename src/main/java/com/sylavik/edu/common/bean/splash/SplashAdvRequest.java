/*
 * Request for the launch-screen configuration. The constructor sets service code "C047" and the
 * "/common" path, and the caller identifies the app, its type, its client version and the
 * entrance.
 */
package com.sylavik.edu.common.bean.splash;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：启动页配置（广告、版本更新、分享），回复 SplashAdvResponse
 */
public class SplashAdvRequest extends IHttpRequest {

    private String app_id;
    /**
     * Unlike the other fields this one is camel case, so the name it exposes is appType rather
     * than app_type.
     */
    private String appType;
    private String client_version;
    private String entrance;

    public SplashAdvRequest() {
        serviceCode = "C047";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
