// Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptor: an overlay image (only passed as null here).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private BitmapDescriptor() {
    }
}
