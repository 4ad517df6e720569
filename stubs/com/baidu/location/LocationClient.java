// Stand-in for Baidu location's com.baidu.location.LocationClient. The position comes from system properties:
//   edu.location.lat, edu.location.lng (bd09ll degrees), optional edu.location.city, edu.location.address.
// When started, a fix goes to the listeners on the main looper, then again every scanSpan ms (>= 1000) until
// stop(). With the address option, the area code comes from the nearest place in
// com/baidu/places.txt, and city and address too unless set. With lat/lng unset there is no fix: listeners get
// locType 62 (TypeCriteriaException) and 4.9E-324 coordinates, as the real SDK reports a failed location.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    /**
     * The context is ignored here, while the real client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private BDLocation locate() {
        BDLocation loc = new BDLocation();
        String lat = System.getProperty("edu.location.lat"), lng = System.getProperty("edu.location.lng");
        if (lat == null || lng == null || lat.trim().isEmpty() || lng.trim().isEmpty()) {
            loc.locType = BDLocation.TypeCriteriaException;
            return loc;
        }
        loc.locType = BDLocation.TypeNetWorkLocation;
        // The properties are used as given, whatever coorType the option names, while the real SDK
        // returns the fix in the option's coordinate type.
        loc.latitude = Double.parseDouble(lat.trim());
        loc.longitude = Double.parseDouble(lng.trim());
        loc.radius = 30f;
        if (option.isNeedAddress) {
            List<Places.Place> near = Places.byDistance(loc.latitude, loc.longitude);
            Places.Place p = near.isEmpty() ? new Places.Place() : near.get(0);
            loc.adCode = p.adcode == 0 ? null : String.valueOf(p.adcode);
            loc.city = System.getProperty("edu.location.city", p.city);
            loc.addrStr = System.getProperty("edu.location.address", p.address);
        }
        return loc;
    }
}
