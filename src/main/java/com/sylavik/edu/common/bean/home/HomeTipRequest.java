/*
 * Request bean for a page of home-page tips. The constructor fixes the service code and the common
 * endpoint. The caller sets the user and parent uuids plus the paging pair, all as strings.
 */
package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：首页小提示
 */
public class HomeTipRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * The field name matches LoginResponse's parent_uuid, so a caller can copy that value in
     * unchanged.
     */
    private String parent_uuid;
    /**
     * Page number and size as text, for example "1" and "20"; their validity is left to the
     * server.
     */
    private String cur_page;
    private String page_size;

    public HomeTipRequest() {
        serviceCode = "C042";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public String getCur_page() {
        return cur_page;
    }

    public void setCur_page(String cur_page) {
        this.cur_page = cur_page;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }
}
