/*
 * Request bean for one news item's detail. The constructor fixes the service code and the common
 * endpoint. The caller names the user and the advert picture whose detail is wanted.
 */
package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：首页资讯详情
 */
public class NewsDetailRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * Selects which item's detail is returned; it is sent exactly as set.
     */
    private String advert_pic_uuid;

    public NewsDetailRequest() {
        serviceCode = "C045";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getAdvert_pic_uuid() {
        return advert_pic_uuid;
    }

    public void setAdvert_pic_uuid(String advert_pic_uuid) {
        this.advert_pic_uuid = advert_pic_uuid;
    }
}
