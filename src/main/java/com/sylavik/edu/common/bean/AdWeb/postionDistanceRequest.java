/*
 * Request bean asking whether a position lies within a distance of a course. The constructor fixes
 * the service code and the common endpoint, and the caller fills the four fields through the
 * setters before posting. Every value is a string, so the coordinates and the limit travel as
 * text.
 */
package com.sylavik.edu.common.bean.AdWeb;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：判断位置与课程的距离是否超出 length 公里
 */
public class postionDistanceRequest extends IHttpRequest {

    private String course_uuid;
    private String latitude;
    /**
     * The limit the distance is compared with, sent as text such as "5"; nothing here checks that
     * it is numeric.
     */
    private String length;
    private String longitude;

    public postionDistanceRequest() {
        serviceCode = "C050";
        mUrl = WebUrl.getWebBaseAddress() + "/common";
    }

    public String getCourse_uuid() {
        return course_uuid;
    }

    public void setCourse_uuid(String course_uuid) {
        this.course_uuid = course_uuid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
