/*
 * Request for the detail of one help question. The constructor sets service code "C021" and the
 * "/common" path, and the caller gives the user id and a question_uuid taken from a QUESTION_UUID
 * entry of the question list.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：帮助问题详情
 */
public class FeedHelpQuestionDetailRequest extends IHttpRequest {

    private String client_user_uuid;
    private String question_uuid;

    public FeedHelpQuestionDetailRequest() {
        serviceCode = "C021";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getQuestion_uuid() {
        return question_uuid;
    }

    public void setQuestion_uuid(String question_uuid) {
        this.question_uuid = question_uuid;
    }
}
