/*
 * Request bean for the home page's first-level menu. The constructor fixes the service code and
 * the common endpoint. The caller sets the user's uuid and the two subject type strings that
 * filter the menu.
 */
package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：首页一级菜单
 */
public class HomeMenuRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * subject_tp_type and subject_type are two separate keys; setting one leaves the other null.
     */
    private String subject_tp_type;
    private String subject_type;

    public HomeMenuRequest() {
        serviceCode = "C041";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getSubject_tp_type() {
        return subject_tp_type;
    }

    public void setSubject_tp_type(String subject_tp_type) {
        this.subject_tp_type = subject_tp_type;
    }

    public String getSubject_type() {
        return subject_type;
    }

    public void setSubject_type(String subject_type) {
        this.subject_type = subject_type;
    }
}
