/*
 * Request bean for verification-code login. Unlike the common-service beans, it posts to the
 * "/teacher" endpoint under its own service code. The caller fills fourteen string fields covering
 * login data, app identity and the device and client versions. Nothing is checked or defaulted
 * here, so any field left unset stays null.
 */
package com.sylavik.edu.common.bean.login;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：验证码登录
 */
public class LoginRequest extends IHttpRequest {

    /**
     * jg_userid is sent as given; this class neither derives nor checks it.
     */
    private String jg_userid;
    /**
     * register_mode, service_type and login_type are separate opaque strings; their values are
     * defined by the server, not here.
     */
    private String register_mode;
    private String service_type;
    /**
     * rand is sent exactly as set, with no trimming or format check.
     */
    private String rand;
    /**
     * The same kind of login id that CrashRequest sends in its login_id field.
     */
    private String login_id;
    private String user_type;
    /**
     * appType and app_id are distinct keys with different naming styles; setting one leaves the
     * other null.
     */
    private String appType;
    private String app_id;
    private String system_name;
    /**
     * system_uuid is kept apart from the version and model fields below; NewsDetailResponse
     * returns a field of the same name.
     */
    private String system_uuid;
    /**
     * system_version, system_devicemodel and client_version match the fields of the same names in
     * CrashRequest, so the same device values can fill both.
     */
    private String system_version;
    private String system_devicemodel;
    private String client_version;
    private String login_type;

    public LoginRequest() {
        serviceCode = "T001";
        // The only request shown that uses "/teacher"; the service code must match that endpoint.
        mUrl = WebUrl.getWebBaseAddress() + "/teacher";
    }

    public String getJg_userid() {
        return jg_userid;
    }

    public void setJg_userid(String jg_userid) {
        this.jg_userid = jg_userid;
    }

    public String getRegister_mode() {
        return register_mode;
    }

    public void setRegister_mode(String register_mode) {
        this.register_mode = register_mode;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getRand() {
        return rand;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getSystem_name() {
        return system_name;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public String getSystem_uuid() {
        return system_uuid;
    }

    public void setSystem_uuid(String system_uuid) {
        this.system_uuid = system_uuid;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getSystem_devicemodel() {
        return system_devicemodel;
    }

    public void setSystem_devicemodel(String system_devicemodel) {
        this.system_devicemodel = system_devicemodel;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }
}
