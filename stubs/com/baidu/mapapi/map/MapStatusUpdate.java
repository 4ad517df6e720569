// Stand-in for Baidu map's com.baidu.mapapi.map.MapStatusUpdate: a change of map status (see MapStatusUpdateFactory).
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
