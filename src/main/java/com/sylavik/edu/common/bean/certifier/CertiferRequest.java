/*
 * Request bean that asks the server to send an SMS verification code to a phone. The constructor
 * fixes its service code and the common endpoint, and the setters fill the phone number and two
 * type strings, which are sent unchecked.
 */
package com.sylavik.edu.common.bean.certifier;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：发送短信验证码
 */
public class CertiferRequest extends IHttpRequest {

    private String phone;
    private String rand_type;
    private String user_type;

    public CertiferRequest() {
        // Posts to the common address, unlike LoginRequest, which posts to "/teacher".
        serviceCode = "C009";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRand_type() {
        return rand_type;
    }

    public void setRand_type(String rand_type) {
        this.rand_type = rand_type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
