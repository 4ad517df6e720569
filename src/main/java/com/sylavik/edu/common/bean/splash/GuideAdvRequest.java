/*
 * Request for the guide-page call, with service code C046 on the /common endpoint, carrying two
 * String parameters that are set before use.
 */
package com.sylavik.edu.common.bean.splash;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：获取引导页信息
 *
 */
public class GuideAdvRequest extends IHttpRequest {
    private String entrance;
    private String app_id;

    /**
     * The URL is fixed at construction: base address B gives B/common.
     */
    public GuideAdvRequest() {
        serviceCode = "C046";
        this.mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
