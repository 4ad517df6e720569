/*
 * Request that submits feedback. The constructor sets service code "C022" and the "/common" path,
 * and the caller fills the user id, title, content, type and attachments before sending.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：意见反馈
 */
public class FeedRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * All attachments travel in this one string. No joining or formatting happens here, so
     * combining several attachments into it is left to the caller.
     */
    private String feedback_affixs;
    private String feedback_content;
    private String feedback_title;
    /**
     * A type code held as a string; this class neither checks it nor gives it a default.
     */
    private String feedback_tp;

    public FeedRequest() {
        serviceCode = "C022";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getFeedback_affixs() {
        return feedback_affixs;
    }

    public void setFeedback_affixs(String feedback_affixs) {
        this.feedback_affixs = feedback_affixs;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public String getFeedback_title() {
        return feedback_title;
    }

    public void setFeedback_title(String feedback_title) {
        this.feedback_title = feedback_title;
    }

    public String getFeedback_tp() {
        return feedback_tp;
    }

    public void setFeedback_tp(String feedback_tp) {
        this.feedback_tp = feedback_tp;
    }
}
