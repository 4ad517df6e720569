/*
 * Reply bean for a file upload: the stored file's uuid and its path, both as received.
 */
package com.sylavik.edu.common.bean.login;

import com.sylavik.edu.common.bean.RequestReponse;

public class UploaderResponse extends RequestReponse {

    /**
     * The uuid identifies the upload; the path is what a picture field such as avatar can hold.
     */
    private String affix_uuid;
    private String affix_path;

    public String getAffix_uuid() {
        return affix_uuid;
    }

    public void setAffix_uuid(String affix_uuid) {
        this.affix_uuid = affix_uuid;
    }

    public String getAffix_path() {
        return affix_path;
    }

    public void setAffix_path(String affix_path) {
        this.affix_path = affix_path;
    }
}
