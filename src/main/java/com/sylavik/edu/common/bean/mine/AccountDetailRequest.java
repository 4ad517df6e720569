/*
 * Request for the account detail interface. The constructor fixes service code "P030" and a URL of
 * WebUrl.getWebBaseAddress() plus "/parent". Callers fill the user id, the paging values and the
 * user type through the setters.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：账户明细
 */
public class AccountDetailRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * Paging values are held as strings, so callers pass page numbers already written as text,
     * such as "1"; nothing here checks that they are numeric.
     */
    private String cur_page;
    private String page_size;
    private String user_type;

    public AccountDetailRequest() {
        serviceCode = "P030";
        mUrl = WebUrl.getWebBaseAddress() + "/parent";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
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

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
