/*
 * Request bean that uploads a crash report together with the login id and the client and device
 * details. The constructor sets its service code and the common endpoint. The caller fills the
 * five string fields before posting. None of them is checked here, so a report can be sent with
 * any of them null.
 */
package com.sylavik.edu.common.bean.crash;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：上传崩溃信息，回复 CrashResponse
 */
public class CrashRequest extends IHttpRequest {

    private String login_id;
    /**
     * The error text as one string; no length limit is applied before sending.
     */
    private String error_msg;
    /**
     * The app's own version, kept apart from system_version, the operating system's version.
     */
    private String client_version;
    private String system_version;
    private String system_devicemodel;

    public CrashRequest() {
        // Every instance carries this same code; the fields alone vary.
        serviceCode = "C048";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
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
}
