/*
 * Keeps one location client for the app and caches what the last usable fix reported, so screens
 * can read the address, city, area code and coordinates without waiting for a callback. start
 * creates and configures the client on first use and only restarts it on later calls.
 * detoryLocation stops the client and drops it, so the next start builds a fresh one. Fixes of
 * other types are ignored and leave the cached values as they were.
 */
package com.sylavik.edu.common.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sylavik.edu.common.bean.event.RequestProductEvent;
import com.sylavik.edu.common.bean.map.Location;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's current position from the location client: address, city, area code and
 * coordinates of the last fix. Each fix posts RequestProductEvent, which loads the home list.
 */
public class BLocationUtil implements BDLocationListener {

    private static BLocationUtil sInstance;
    private final Context mContext;
    /**
     * Null until start and again after detoryLocation; the listener is registered once per client
     * it builds.
     */
    private LocationClient mClient;
    /**
     * Stays true once any fix has arrived; stop and detoryLocation do not reset it, so the getters
     * keep returning the last fix.
     */
    private boolean mSuccess;
    private String mAddress;
    private String mCity;
    private String mAddressCode;
    /**
     * A single instance whose fields are overwritten on each fix, so callers holding it see later
     * updates; until the first fix both coordinates are empty strings.
     */
    private final Location mLocation = new Location("", "");

    private BLocationUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BLocationUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BLocationUtil(context);
        }
        return sInstance;
    }

    public void start() {
        if (mClient == null) {
            mClient = new LocationClient(mContext);
            mClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            // Fixes arrive in bd09ll coordinates, so anything using getmLocation must treat them
            // in that system.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            mClient.setLocOption(option);
        }
        // Runs on every start, so a client paused by stop resumes without being rebuilt.
        mClient.start();
    }

    public void stop() {
        if (mClient != null) {
            mClient.stop();
        }
    }

    public void detoryLocation() {
        stop();
        mClient = null;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        int type = location.getLocType();
        // Only GPS, network and offline fixes are accepted; any other result type returns here
        // before the cache is touched or the event is posted.
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation && type != BDLocation.TypeOffLineLocation) {
            return;
        }
        mAddress = location.getAddrStr();
        mCity = location.getCity();
        mAddressCode = location.getAdCode();
        mLocation.setLat(String.valueOf(location.getLatitude()));
        mLocation.setLng(String.valueOf(location.getLongitude()));
        mSuccess = true;
        // Posted on every accepted fix, not just the first, so subscribers reload each time the
        // position updates.
        EventBus.getDefault().post(new RequestProductEvent());
    }

    public boolean isSuccessLoaction() {
        return mSuccess;
    }

    public String getmAddress() {
        return mAddress;
    }

    public String getmCity() {
        return mCity;
    }

    public String getmAddressCode() {
        return mAddressCode;
    }

    public Location getmLocation() {
        return mLocation;
    }
}
