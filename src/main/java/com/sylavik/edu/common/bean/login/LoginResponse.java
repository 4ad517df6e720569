/*
 * Reply bean for login, carrying the two uuids the other requests send back.
 */
package com.sylavik.edu.common.bean.login;

import com.sylavik.edu.common.bean.RequestReponse;

public class LoginResponse extends RequestReponse {

    /**
     * client_user_uuid goes into the home and message requests' fields of the same name;
     * parent_uuid goes into HomeTipRequest's.
     */
    private String client_user_uuid;
    private String parent_uuid;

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
}
