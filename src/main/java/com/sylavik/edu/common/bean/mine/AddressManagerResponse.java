/*
 * Response for the address list: a list of Address entries whose fields mirror the
 * AddressAddRequest fields in upper case. An entry's CUSTOM_ADDR_UUID can therefore be copied into
 * AddressAddRequest to edit that address, or into AddressDelRequest to delete it.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

public class AddressManagerResponse extends RequestReponse {

    /**
     * Null until setAddressList runs; the getter returns that same list, so changes made to it are
     * seen by every holder of the response.
     */
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public static class Address {

        private String CUSTOM_ADDR_UUID;
        private String ADDRESS;
        private String AREA_CD;
        private String LATITUDE;
        private String LONGITUDE;
        /**
         * Held as a string, not a boolean, so any check for the default address compares text.
         */
        private String IS_DEFAULT;

        public String getCUSTOM_ADDR_UUID() {
            return CUSTOM_ADDR_UUID;
        }

        public void setCUSTOM_ADDR_UUID(String CUSTOM_ADDR_UUID) {
            this.CUSTOM_ADDR_UUID = CUSTOM_ADDR_UUID;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getAREA_CD() {
            return AREA_CD;
        }

        public void setAREA_CD(String AREA_CD) {
            this.AREA_CD = AREA_CD;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public String getIS_DEFAULT() {
            return IS_DEFAULT;
        }

        public void setIS_DEFAULT(String IS_DEFAULT) {
            this.IS_DEFAULT = IS_DEFAULT;
        }
    }
}
