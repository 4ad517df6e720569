package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

/**
 * Reply bean for the carousel: one list of HomeBundle entries, each a slide with its picture path,
 * title and the data it refers to. All values are strings, kept exactly as received.
 */
public class HomeBundleResponse extends RequestReponse {

    /**
     * Not initialised here, so it stays null until setAdvertList is called; callers must check
     * before iterating.
     */
    private List<HomeBundle> advertList;

    public List<HomeBundle> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<HomeBundle> advertList) {
        this.advertList = advertList;
    }

    /**
     * One carousel slide; static, so it is built without an outer HomeBundleResponse instance.
     */
    public static class HomeBundle {

        private String ADVERT_PIC_UUID;
        /**
         * Path of the slide's picture, kept as received; no base address is added here.
         */
        private String AFFIX_PATH;
        private String CREATE_MODE;
        /**
         * DATA_TYPE and DATA_UUID are stored as unparsed strings; nothing here checks that one
         * fits the other.
         */
        private String DATA_TYPE;
        private String DATA_UUID;
        private String TITLE;

        public String getADVERT_PIC_UUID() {
            return ADVERT_PIC_UUID;
        }

        public void setADVERT_PIC_UUID(String ADVERT_PIC_UUID) {
            this.ADVERT_PIC_UUID = ADVERT_PIC_UUID;
        }

        public String getAFFIX_PATH() {
            return AFFIX_PATH;
        }

        public void setAFFIX_PATH(String AFFIX_PATH) {
            this.AFFIX_PATH = AFFIX_PATH;
        }

        public String getCREATE_MODE() {
            return CREATE_MODE;
        }

        public void setCREATE_MODE(String CREATE_MODE) {
            this.CREATE_MODE = CREATE_MODE;
        }

        public String getDATA_TYPE() {
            return DATA_TYPE;
        }

        public void setDATA_TYPE(String DATA_TYPE) {
            this.DATA_TYPE = DATA_TYPE;
        }

        public String getDATA_UUID() {
            return DATA_UUID;
        }

        public void setDATA_UUID(String DATA_UUID) {
            this.DATA_UUID = DATA_UUID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }
}
