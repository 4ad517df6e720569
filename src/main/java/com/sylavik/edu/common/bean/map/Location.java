/*
 * Plain holder of one position whose latitude and longitude stay strings, so they copy straight
 * into the requests' latitude and longitude fields.
 */
package com.sylavik.edu.common.bean.map;

/**
 * A located position, latitude and longitude kept as the strings the requests send.
 */
public class Location {

    private String lat;
    private String lng;

    /**
     * The no-argument constructor leaves both values null until the setters run.
     */
    public Location() {
    }

    /**
     * Stores both strings as given; neither is checked to be a number or to lie in range.
     */
    public Location(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
