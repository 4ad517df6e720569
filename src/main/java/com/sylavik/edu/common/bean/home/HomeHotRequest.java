/*
 * Request bean for the home-page hot adverts. The constructor fixes the service code and the
 * common endpoint. The caller sets the user's uuid, the adv_place and the entrance, all as
 * strings.
 */
package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：首页热点广告
 */
public class HomeHotRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * The place the adverts are asked for, sent as text; its values are defined by the server, not
     * checked here.
     */
    private String adv_place;
    private String entrance;

    public HomeHotRequest() {
        serviceCode = "C036";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getAdv_place() {
        return adv_place;
    }

    public void setAdv_place(String adv_place) {
        this.adv_place = adv_place;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
