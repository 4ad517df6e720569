package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.common.bean.RequestReponse;

/**
 * Reply bean for a news detail: a system uuid and the content text, both stored as received.
 */
public class NewsDetailResponse extends RequestReponse {

    private String system_uuid;
    /**
     * The body kept as one string; any markup in it is passed on untouched.
     */
    private String content;

    public String getSystem_uuid() {
        return system_uuid;
    }

    public void setSystem_uuid(String system_uuid) {
        this.system_uuid = system_uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
