/*
 * Holds what the registration call returns on top of RequestReponse: three uuid strings and a
 * respCode, each read and written through plain accessors and null until set.
 */
package com.sylavik.edu.common.bean.register;

import com.sylavik.edu.common.bean.RequestReponse;

public class RegisterResponse extends RequestReponse {

    private String client_user_uuid;
    private String teacher_uuid;
    private String parent_uuid;
    /**
     * respCode is a private field of this class, read and written only by the two accessors below.
     */
    private String respCode;
    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getTeacher_uuid() {
        return teacher_uuid;
    }

    public void setTeacher_uuid(String teacher_uuid) {
        this.teacher_uuid = teacher_uuid;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }
    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

}
