/*
 * Request bean for a page of messages of one type. It is the only request shown that posts to the
 * "/parent" endpoint. The caller sets the user, the type and the paging strings before sending.
 */
package com.sylavik.edu.common.bean.message;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：消息列表（msg_type "1" 系统消息，"2" 课程消息），回复 MessageResponse
 */
public class MessageRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * Sent as text, such as "1"; other values are not rejected here.
     */
    private String msg_type;
    /**
     * Paging values as strings, for example "1" and "10"; nothing checks that they are positive
     * numbers.
     */
    private String cur_page;
    private String page_size;

    public MessageRequest() {
        serviceCode = "P031";
        // The "/parent" base differs from "/common", so this service code must belong to that
        // endpoint.
        mUrl = WebUrl.getWebBaseAddress() + "/parent";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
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
