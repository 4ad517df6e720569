/*
 * Request for adding or editing an address. The constructor fixes service code "P028" and the
 * "/parent" path on the base address. One class serves both cases, which are told apart by whether
 * custom_addr_uuid is empty.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：添加 / 修改地址（custom_addr_uuid 为空时添加）
 */
public class AddressAddRequest extends IHttpRequest {

    private String address;
    private String area_cd;
    private String client_user_uuid;
    private String custom_uuid;
    /**
     * Set this only when editing; it is the id that the address list response carries as
     * CUSTOM_ADDR_UUID. Clearing it on a request that was built for an edit turns that request
     * into an add.
     */
    private String custom_addr_uuid;
    private String is_default;
    /**
     * Coordinates travel as strings, so the caller formats latitude and longitude as text before
     * setting them; no range or format is checked here.
     */
    private String latitude;
    private String longitude;

    public AddressAddRequest() {
        serviceCode = "P028";
        mUrl = WebUrl.getWebBaseAddress() + "/parent";
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea_cd() {
        return area_cd;
    }

    public void setArea_cd(String area_cd) {
        this.area_cd = area_cd;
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

    public String getCustom_addr_uuid() {
        return custom_addr_uuid;
    }

    public void setCustom_addr_uuid(String custom_addr_uuid) {
        this.custom_addr_uuid = custom_addr_uuid;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
