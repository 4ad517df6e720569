/*
 * Request that deletes one address. The constructor sets service code "P029" and the "/parent"
 * path, and the caller names both the user and the address to remove.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：删除地址
 */
public class AddressDelRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * Identifies the address to delete; this is the same id that AddressManagerResponse.Address
     * exposes as CUSTOM_ADDR_UUID.
     */
    private String custom_addr_uuid;

    public AddressDelRequest() {
        serviceCode = "P029";
        mUrl = WebUrl.getWebBaseAddress() + "/parent";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getCustom_addr_uuid() {
        return custom_addr_uuid;
    }

    public void setCustom_addr_uuid(String custom_addr_uuid) {
        this.custom_addr_uuid = custom_addr_uuid;
    }
}
