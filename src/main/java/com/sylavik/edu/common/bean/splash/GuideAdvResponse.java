/*
 * Holds the guide-page reply: a batch number string and a list of guidePageList entries, each
 * entry a set of strings with plain accessors. The list is null until setGuidePageList is called,
 * and it is stored as given, not copied.
 */
package com.sylavik.edu.common.bean.splash;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

/**
 * 引导页面Response
 *
 */
public class GuideAdvResponse extends RequestReponse {
    String guide_batchno;

    public String getGuide_batchno() {
        return guide_batchno;
    }

    public void setGuide_batchno(String guide_batchno) {
        this.guide_batchno = guide_batchno;
    }

    public List<guidePageList> getGuidePageList() {
        return guidePageList;
    }

    public void setGuidePageList(List<guidePageList> guidePageList) {
        this.guidePageList = guidePageList;
    }

    /**
     * The field stays null, not empty, when no list was set, so callers check it before iterating.
     */
    List<guidePageList> guidePageList;


    /**
     * A non-static inner class, so each entry is tied to an enclosing GuideAdvResponse; outside
     * this class one is created as response.new guidePageList().
     */
    public class guidePageList{

        String ADV_DESC;       //广告描述
        String ADV_PLACE;   //广告位置
        String ENTRANCE;        //入口标识
        /**
         * The order number is held as text; comparing two values as strings puts 10 before 2
         * unless they are parsed to numbers first.
         */
        String ORDERS;              //顺序号
        String AFFIX_PATH;      //图片路径

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        String TITLE;

        public String getADV_DESC() {
            return ADV_DESC;
        }

        public void setADV_DESC(String ADV_DESC) {
            this.ADV_DESC = ADV_DESC;
        }

        public String getADV_PLACE() {
            return ADV_PLACE;
        }

        public void setADV_PLACE(String ADV_PLACE) {
            this.ADV_PLACE = ADV_PLACE;
        }

        public String getENTRANCE() {
            return ENTRANCE;
        }

        public void setENTRANCE(String ENTRANCE) {
            this.ENTRANCE = ENTRANCE;
        }

        public String getORDERS() {
            return ORDERS;
        }

        public void setORDERS(String ORDERS) {
            this.ORDERS = ORDERS;
        }

        public String getAFFIX_PATH() {
            return AFFIX_PATH;
        }

        public void setAFFIX_PATH(String AFFIX_PATH) {
            this.AFFIX_PATH = AFFIX_PATH;
        }

    }
}
