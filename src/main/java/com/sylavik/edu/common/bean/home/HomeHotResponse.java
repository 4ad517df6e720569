package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

/**
 * Reply bean for the hot adverts: a list of HotAdv items, each only a description and a picture
 * path.
 */
public class HomeHotResponse extends RequestReponse {

    /**
     * Stays null until setAdsenseList is called, so an absent list must be handled by the caller.
     */
    private List<HotAdv> adsenseList;

    public List<HotAdv> getAdsenseList() {
        return adsenseList;
    }

    public void setAdsenseList(List<HotAdv> adsenseList) {
        this.adsenseList = adsenseList;
    }

    /**
     * One advert; static, so it needs no enclosing reply instance.
     */
    public static class HotAdv {

        private String ADV_DESC;
        private String AFFIX_PATH;

        public String getADV_DESC() {
            return ADV_DESC;
        }

        public void setADV_DESC(String ADV_DESC) {
            this.ADV_DESC = ADV_DESC;
        }

        public String getAFFIX_PATH() {
            return AFFIX_PATH;
        }

        public void setAFFIX_PATH(String AFFIX_PATH) {
            this.AFFIX_PATH = AFFIX_PATH;
        }
    }
}
