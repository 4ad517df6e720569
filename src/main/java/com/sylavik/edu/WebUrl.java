/*
 * Builds the H5 and image base addresses once at class load from the "edu.server" system property,
 * or from the default host if it is unset.
 */
package com.sylavik.edu;

/**
 * @Description: H5路劲
 */
public class WebUrl {
    public static String WEB_BASE_ADDRESS = getWebBaseAddress();
    public static String IMAGE_ADDRESS = System.getProperty("edu.server", "https://wx.parentapp.example");
    public static String WEB_ROOT_ADDRESS = IMAGE_ADDRESS + "/apph5";

    public static String getWebBaseAddress() {
        return System.getProperty("edu.server", "https://wx.parentapp.example") + "/app";
    }
}
