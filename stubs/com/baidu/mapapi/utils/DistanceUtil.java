// Stand-in for Baidu map's com.baidu.mapapi.utils.DistanceUtil: great-circle distance between two points.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    /** Great-circle distance in metres. */
    public static double getDistance(LatLng a, LatLng b) {
        double rad = Math.PI / 180, s = Math.sin((b.latitude - a.latitude) * rad / 2), t = Math.sin((b.longitude - a.longitude) * rad / 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(s * s + Math.cos(a.latitude * rad) * Math.cos(b.latitude * rad) * t * t));
    }
}
