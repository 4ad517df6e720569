package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

/**
 * Reply bean for the first-level menu: a list of MenuModel entries, each an identifier, a display
 * name and a picture path.
 */
public class HomeMenuResponse extends RequestReponse {

    /**
     * Null until setSubjectList is called; check before iterating.
     */
    private List<MenuModel> subjectList;

    public List<MenuModel> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<MenuModel> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * One menu entry; static, so it is created without an outer reply object.
     */
    public static class MenuModel {

        /**
         * The entry's identifier, which a caller keeps to ask for that entry's content.
         */
        private String SUBJECT_TP_UUID;
        private String TP_NAME;
        private String AFFIX_PATH;

        public String getSUBJECT_TP_UUID() {
            return SUBJECT_TP_UUID;
        }

        public void setSUBJECT_TP_UUID(String SUBJECT_TP_UUID) {
            this.SUBJECT_TP_UUID = SUBJECT_TP_UUID;
        }

        public String getTP_NAME() {
            return TP_NAME;
        }

        public void setTP_NAME(String TP_NAME) {
            this.TP_NAME = TP_NAME;
        }

        public String getAFFIX_PATH() {
            return AFFIX_PATH;
        }

        public void setAFFIX_PATH(String AFFIX_PATH) {
            this.AFFIX_PATH = AFFIX_PATH;
        }
    }
}
