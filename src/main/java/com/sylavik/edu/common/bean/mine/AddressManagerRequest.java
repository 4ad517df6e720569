/*
 * Request for the address list. The constructor fixes service code "P027" and the "/parent" path,
 * and the caller supplies client_user_uuid and custom_uuid, the same two ids that
 * AddressAddRequest carries.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：地址列表
 */
public class AddressManagerRequest extends IHttpRequest {

    private String client_user_uuid;
    private String custom_uuid;

    public AddressManagerRequest() {
        serviceCode = "P027";
        mUrl = WebUrl.getWebBaseAddress() + "/parent";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getCustom_uuid() {
        return custom_uuid;
    }

    public void setCustom_uuid(String custom_uuid) {
        this.custom_uuid = custom_uuid;
    }
}
