/*
 * Reply bean holding lists of Couse items for the home page. HomeStructRequest's comment says it
 * is answered with this class too, so one type serves both the course and the institution queries.
 * Each item is a flat record of strings: institution and course identifiers, names, rating, price,
 * lecture range, address and distance. No field is parsed or checked, so numbers such as the price
 * or the distance reach the screen as text.
 */
package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.ArrayList;

public class HomeProductResponse extends RequestReponse {

    /**
     * Null until setCourseList is called; a reply without this list leaves it null rather than
     * empty.
     */
    private ArrayList<Couse> courseList;
    /**
     * Reuses the Couse item type; the course-only fields may simply be absent for these entries.
     * Like courseList, it is null until set.
     */
    private ArrayList<Couse> insList;

    public ArrayList<Couse> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<Couse> courseList) {
        this.courseList = courseList;
    }

    public ArrayList<Couse> getInsList() {
        return insList;
    }

    public void setInsList(ArrayList<Couse> insList) {
        this.insList = insList;
    }

    /**
     * One list row; static, so it is built without an outer reply.
     */
    public static class Couse {

        /**
         * Identifier of the institution, present in both lists.
         */
        private String ins_uuid;
        /**
         * Identifier of the course; postionDistanceRequest takes a course_uuid of the same name.
         */
        private String course_uuid;
        /**
         * Short name, with ins_cn_nm below as the full name; they are separate fields, and one is
         * not derived from the other.
         */
        private String ins_cn_nm_abbr;
        private String ins_cn_nm;
        /**
         * The rating as text; it is not converted to a number here.
         */
        private String all_star_rating;
        /**
         * Sign status as an opaque string; its values come from the server.
         */
        private String sign_st;
        private String course_tp;
        /**
         * Picture path as received, with no base address added.
         */
        private String affix_path;
        private String course_name;
        private String teach_mode;
        /**
         * Lower and upper bounds of the lecture range, each a separate string; nothing checks that
         * min is not above max.
         */
        private String lecture_min;
        private String lecture_max;
        /**
         * The price as text, so formatting and currency are left to whoever displays it.
         */
        private String course_price;
        private String teacher_identity;
        private String address;
        /**
         * The distance as computed by the server, sent back as text and not recomputed from the
         * request's coordinates.
         */
        private String distance;

        public String getIns_uuid() {
            return ins_uuid;
        }

        public void setIns_uuid(String ins_uuid) {
            this.ins_uuid = ins_uuid;
        }

        public String getCourse_uuid() {
            return course_uuid;
        }

        public void setCourse_uuid(String course_uuid) {
            this.course_uuid = course_uuid;
        }

        public String getIns_cn_nm_abbr() {
            return ins_cn_nm_abbr;
        }

        public void setIns_cn_nm_abbr(String ins_cn_nm_abbr) {
            this.ins_cn_nm_abbr = ins_cn_nm_abbr;
        }

        public String getIns_cn_nm() {
            return ins_cn_nm;
        }

        public void setIns_cn_nm(String ins_cn_nm) {
            this.ins_cn_nm = ins_cn_nm;
        }

        public String getAll_star_rating() {
            return all_star_rating;
        }

        public void setAll_star_rating(String all_star_rating) {
            this.all_star_rating = all_star_rating;
        }

        public String getSign_st() {
            return sign_st;
        }

        public void setSign_st(String sign_st) {
            this.sign_st = sign_st;
        }

        public String getCourse_tp() {
            return course_tp;
        }

        public void setCourse_tp(String course_tp) {
            this.course_tp = course_tp;
        }

        public String getAffix_path() {
            return affix_path;
        }

        public void setAffix_path(String affix_path) {
            this.affix_path = affix_path;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getTeach_mode() {
            return teach_mode;
        }

        public void setTeach_mode(String teach_mode) {
            this.teach_mode = teach_mode;
        }

        public String getLecture_min() {
            return lecture_min;
        }

        public void setLecture_min(String lecture_min) {
            this.lecture_min = lecture_min;
        }

        public String getLecture_max() {
            return lecture_max;
        }

        public void setLecture_max(String lecture_max) {
            this.lecture_max = lecture_max;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public String getTeacher_identity() {
            return teacher_identity;
        }

        public void setTeacher_identity(String teacher_identity) {
            this.teacher_identity = teacher_identity;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
