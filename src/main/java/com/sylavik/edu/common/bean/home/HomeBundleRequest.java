/*
 * Request bean for the home-page carousel. The constructor fixes the service code and the common
 * endpoint. The caller supplies the user's uuid plus the entrance and position strings, which pick
 * the carousel on the server.
 */
package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：首页轮播图
 */
public class HomeBundleRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * Entrance and position are free text here; their allowed values are checked by the server,
     * not by this class.
     */
    private String entrance;
    private String position;

    public HomeBundleRequest() {
        serviceCode = "C040";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
