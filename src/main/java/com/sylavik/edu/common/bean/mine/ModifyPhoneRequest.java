/*
 * Request that changes the account's phone number. The constructor sets service code "C011" and
 * the "/common" path. The caller provides the old and new numbers, rand and the user type, all as
 * strings.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：修改手机号
 */
public class ModifyPhoneRequest extends IHttpRequest {

    private String client_user_uuid;
    private String new_phone;
    private String old_phone;
    /**
     * Passed through unchanged; this class neither produces nor checks it, so the caller must fill
     * it in.
     */
    private String rand;
    private String user_type;

    public ModifyPhoneRequest() {
        serviceCode = "C011";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getNew_phone() {
        return new_phone;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }

    public String getOld_phone() {
        return old_phone;
    }

    public void setOld_phone(String old_phone) {
        this.old_phone = old_phone;
    }

    public String getRand() {
        return rand;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
