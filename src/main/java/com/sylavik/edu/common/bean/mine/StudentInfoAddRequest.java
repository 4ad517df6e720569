/*
 * Request for adding or editing a student's details. The constructor sets service code "P022" and
 * the "/parent" path. One class covers both cases, which are selected by whether student_uuid is
 * empty, and the caller fills the profile fields, all plain strings, through the setters.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

/**
 * 接口：添加 / 修改学生信息（student_uuid 为空时添加）
 */
public class StudentInfoAddRequest extends IHttpRequest {

    private String client_user_uuid;
    private String parent_uuid;
    /**
     * Set this only when editing. Clearing it on a request that was built for an edit turns that
     * request into an add.
     */
    private String student_uuid;
    /**
     * Holds an id rather than any file contents; whatever produces that id happens outside this
     * class.
     */
    private String affix_uuid;
    /**
     * Kept as text, so the caller formats the date before setting it; no format is checked here.
     */
    private String birth;
    private String first_name;
    private String grade;
    private String school;
    private String second_name;
    private String sex;

    public StudentInfoAddRequest() {
        serviceCode = "P022";
        mUrl = WebUrl.getWebBaseAddress() + "/parent";
    }

    public String getClient_user_uuid() {
        return client_user_uuid;
    }

    public void setClient_user_uuid(String client_user_uuid) {
        this.client_user_uuid = client_user_uuid;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public String getStudent_uuid() {
        return student_uuid;
    }

    public void setStudent_uuid(String student_uuid) {
        this.student_uuid = student_uuid;
    }

    public String getAffix_uuid() {
        return affix_uuid;
    }

    public void setAffix_uuid(String affix_uuid) {
        this.affix_uuid = affix_uuid;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSecond_name() {
        return second_name;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
