/*
 * Request for the help question list. The constructor sets service code "C020" and the "/common"
 * path on the base address, and question_tp selects which list comes back.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：帮助问题列表（question_tp "0" 热门）
 */
public class FeedHelpHotQuestionRequest extends IHttpRequest {

    private String client_user_uuid;
    private String user_type;
    private String question_tp;

    /**
     * Unlike the address and account requests, this one targets the "/common" path rather than
     * "/parent".
     */
    public FeedHelpHotQuestionRequest() {
        serviceCode = "C020";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getQuestion_tp() {
        return question_tp;
    }

    public void setQuestion_tp(String question_tp) {
        this.question_tp = question_tp;
    }
}
