/*
 * Holds the launch-screen reply: sixteen String fields and one long, each with a plain getter and
 * setter, with the field declarations spread among the accessors rather than grouped at the top.
 * The values cover app version and update data, share text, and the launch advertisement's image
 * path, wait time and batch number. Nothing is parsed or checked here; every String starts null
 * and the long starts at 0.
 */
package com.sylavik.edu.common.bean.splash;

import com.sylavik.edu.common.bean.RequestReponse;

/**
 * 启动页面Response
 *
 */
public class SplashAdvResponse extends RequestReponse {
    private String ANDROID_VERSION;
    private String ANDROID_UPDATE_URL;
    private String ANDROID_DOWNLOAD_URL;
    private String ANDROID_DOWNLOAD_PAGE_URL;
    /**
     * Kept as a String, so version codes must be parsed before they are compared: as text, 9 sorts
     * after 10.
     */
    private String ANDROID_VERSION_CODE;
    /**
     * Stored exactly as received; this class never computes or compares a digest.
     */
    private String ANDROID_UPDATE_MD5;
    private String ANDROID_APPID;
    /**
     * A String, not a boolean; which values mean a forced update is not decided in this class.
     */
    private String ANDROID_FORCE_UPDATE;
    private String APP_TYPE;//app类型
    private  String  ADV_AFFIX_PATH;  //图片PATH
    public String getANDROID_DOWNLOAD_PAGE_URL() {
        return ANDROID_DOWNLOAD_PAGE_URL;
    }

    public void setANDROID_DOWNLOAD_PAGE_URL(String ANDROID_DOWNLOAD_PAGE_URL) {
        this.ANDROID_DOWNLOAD_PAGE_URL = ANDROID_DOWNLOAD_PAGE_URL;
    }

    public String getSHARE_TITLE() {
        return SHARE_TITLE;
    }

    public void setSHARE_TITLE(String SHARE_TITLE) {
        this.SHARE_TITLE = SHARE_TITLE;
    }

    public String getSHARE_DESC() {
        return SHARE_DESC;
    }

    public void setSHARE_DESC(String SHARE_DESC) {
        this.SHARE_DESC = SHARE_DESC;
    }

    /**
     * Both share strings are declared after their accessors; Java allows instance methods to use a
     * field that is declared further down.
     */
    private String SHARE_TITLE;//字符串 分享出去的标题
    private String SHARE_DESC;//字符串 分享出去的描述

    public String getAPP_VERSION() {
        return APP_VERSION;
    }

    public void setAPP_VERSION(String APP_VERSION) {
        this.APP_VERSION = APP_VERSION;
    }

    public String getAPP_TYPE() {
        return APP_TYPE;
    }

    public void setAPP_TYPE(String APP_TYPE) {
        this.APP_TYPE = APP_TYPE;
    }

    public String getAPP_DESC() {
        return APP_DESC;
    }

    public void setAPP_DESC(String APP_DESC) {
        this.APP_DESC = APP_DESC;
    }

    private String APP_VERSION;//app版本
    private String APP_DESC;  //字符串 版本描述

    public String getANDROID_UPDATE_MD5() {
        return ANDROID_UPDATE_MD5;
    }

    public void setANDROID_UPDATE_MD5(String ANDROID_UPDATE_MD5) {
        this.ANDROID_UPDATE_MD5 = ANDROID_UPDATE_MD5;
    }

    public String getANDROID_VERSION_CODE() {
        return ANDROID_VERSION_CODE;
    }

    public void setANDROID_VERSION_CODE(String ANDROID_VERSION_CODE) {
        this.ANDROID_VERSION_CODE = ANDROID_VERSION_CODE;
    }

    public String getANDROID_APK_SIZE() {
        return ANDROID_APK_SIZE;
    }

    public void setANDROID_APK_SIZE(String ANDROID_APK_SIZE) {
        this.ANDROID_APK_SIZE = ANDROID_APK_SIZE;
    }

    /**
     * Package size as text, with no unit fixed here.
     */
    private String ANDROID_APK_SIZE;//包文件大小

    public String getANDROID_APPID() {
        return ANDROID_APPID;
    }

    public void setANDROID_APPID(String ANDROID_APPID) {
        this.ANDROID_APPID = ANDROID_APPID;
    }

    public String getANDROID_VERSION() {
        return ANDROID_VERSION;
    }

    public void setANDROID_VERSION(String ANDROID_VERSION) {
        this.ANDROID_VERSION = ANDROID_VERSION;
    }

    public String getANDROID_DOWNLOAD_URL() {
        return ANDROID_DOWNLOAD_URL;
    }

    public void setANDROID_DOWNLOAD_URL(String ANDROID_DOWNLOAD_URL) {
        this.ANDROID_DOWNLOAD_URL = ANDROID_DOWNLOAD_URL;
    }

    public String getANDROID_UPDATE_URL() {
        return ANDROID_UPDATE_URL;
    }

    public void setANDROID_UPDATE_URL(String ANDROID_UPDATE_URL) {
        this.ANDROID_UPDATE_URL = ANDROID_UPDATE_URL;
    }

    public String getANDROID_FORCE_UPDATE() {
        return ANDROID_FORCE_UPDATE;
    }

    public void setANDROID_FORCE_UPDATE(String ANDROID_FORCE_UPDATE) {
        this.ANDROID_FORCE_UPDATE = ANDROID_FORCE_UPDATE;
    }


    /**
     * The one primitive field: when never set it reads 0 rather than null, so a value of 0 cannot
     * be told apart from a missing value.
     */
    private long ADV_WAIT_TM;          //数值  广告显示时间
    /**
     * Batch identifier for the launch ad, kept as a String like the other identifiers.
     */
    private String APP_ADV_BATCHNO;//app开机广告批次

    public long getADV_WAIT_TM() {
        return ADV_WAIT_TM;
    }

    public void setADV_WAIT_TM(long ADV_WAIT_TM) {
        this.ADV_WAIT_TM = ADV_WAIT_TM;
    }

    public String getAPP_ADV_BATCHNO() {
        return APP_ADV_BATCHNO;
    }

    public void setAPP_ADV_BATCHNO(String APP_ADV_BATCHNO) {
        this.APP_ADV_BATCHNO = APP_ADV_BATCHNO;
    }

    public String getADV_AFFIX_PATH() {
        return ADV_AFFIX_PATH;
    }

    public void setADV_AFFIX_PATH(String ADV_AFFIX_PATH) {
        this.ADV_AFFIX_PATH = ADV_AFFIX_PATH;
    }
}
