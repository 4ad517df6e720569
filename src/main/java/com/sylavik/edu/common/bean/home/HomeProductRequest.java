/*
 * Request bean for a page of courses under a hot tag, near a position. The constructor fixes the
 * service code and the common endpoint. The caller sets the user, course_st, the paging pair and
 * the coordinates as strings; the server does the filtering and paging.
 */
package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：根据热点标签获取课程列表
 */
public class HomeProductRequest extends IHttpRequest {

    private String client_user_uuid;
    /**
     * course_st is sent as given; this class defines none of its values.
     */
    private String course_st;
    /**
     * Paging values as text, for example cur_page "1" with page_size "10"; nothing here checks
     * that they are positive numbers.
     */
    private String cur_page;
    private String page_size;
    /**
     * Latitude and longitude are plain strings, like the Location bean's lat and lng, so they can
     * be copied across without conversion.
     */
    private String latitude;
    private String longitude;

    public HomeProductRequest() {
        serviceCode = "C043";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getCourse_st() {
        return course_st;
    }

    public void setCourse_st(String course_st) {
        this.course_st = course_st;
    }

    public String getCur_page() {
        return cur_page;
    }

    public void setCur_page(String cur_page) {
        this.cur_page = cur_page;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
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
