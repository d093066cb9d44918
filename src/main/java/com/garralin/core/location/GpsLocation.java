/*
 * Listens to the Android LocationManager for both GPS and network updates and passes filtered
 * fixes on to one OnGpsLocationListener. Registration happens in addGpsListener, which is reached
 * through enableMyLocation or through the GPS provider coming back on while enabled; it also seeds
 * the state with the last known fix. Every fix goes through setLocationChange, whether it is live,
 * seeded or polled on a satellite-status event. That method keeps the latest accepted location and
 * drops GPS fixes that moved less than 0.1 m from the last accepted GPS point. mEnable guards
 * against repeat enabling, and provider and status callbacks are forwarded to the same listener.
 */
package com.garralin.core.location;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.garralin.core.util.LogUtils;
import com.garralin.core.util.Spatialcalculate;

public class GpsLocation implements LocationListener, GpsStatus.Listener {

    /**
     * Becomes null after releaseMyLocation, which is why every forward checks it first.
     */
    private OnGpsLocationListener mListener = null;
    private LocationManager mManager = null;
    /**
     * The latest accepted fix from either handled provider, returned by getLocation.
     */
    private Location mLocation;
    private boolean mEnable = false;
    /**
     * The reference point for the 0.1 m GPS filter; only accepted GPS fixes update it.
     */
    private Location mLocationLast = null;
    /**
     * Counts every GPS fix seen, accepted or not, and only whether it has passed 1 matters.
     * Nothing shown resets it, so after a disable and enable the first GPS fix is still compared
     * with the old reference.
     */
    private int m_iCount = 0;

    public GpsLocation(Context context, OnGpsLocationListener listener) {
        mManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        mListener = listener;
    }

    /**
     * Only providers named "GPS" or "GARRALIN" (case-insensitive) are handled. Network fixes and
     * null are dropped. GARRALIN fixes pass unfiltered and never move the GPS reference point.
     */
    public void setLocationChange(Location location) {
        if(null != location) {
            if (location.getProvider().toUpperCase().equals("GPS")) {
                m_iCount++;
                // From the second GPS fix on, a move under 0.1 m is dropped without updating the
                // reference, so slow drift is measured from the last accepted point. For fixes
                // 0.06 m and then 0.12 m from that point, the first is dropped and the second is
                // accepted.
                if (m_iCount > 1) {
                    double dist;
                    dist = Spatialcalculate.toMeters(mLocationLast, location);//计算两点间距离，返回单位为米
                    if (dist >= 0.1) {
                        mLocation = location;
                        mLocationLast = location;
                        if (null != mListener) {
                            mListener.onLocationChanged(location);
                        }
                    }
                } else {
                    mLocation = location;
                    mLocationLast = location;
                    if (null != mListener) {
                        mListener.onLocationChanged(location);
                    }
                }
            } else if (location.getProvider().toUpperCase().equals("GARRALIN")) {
                mLocation = location;
                if (null != mListener) {
                    mListener.onLocationChanged(location);
                }
            }
        }
    }

    public Location getLocation() {
        return mLocation;
    }

    public boolean enableMyLocation() {
        // Repeat calls return early without registering again or notifying; the method returns
        // true in every case.
        if (mEnable) {
            return true;
        }
        LogUtils.i("gps","enableMyLocation");

        mEnable = true;
        addGpsListener();

        if (null != mListener) {
            mListener.onLocationEnableChange();
        }

        return true;
    }

    public void disableMyLocation() {
        LogUtils.i("gps","disableMyLocation");
        mEnable = false;
        removeGpsListener();
        if (null != mListener) {
            mListener.onLocationEnableChange();
        }
    }

    public void releaseMyLocation() {
        mEnable = false;
        // Unlike disableMyLocation, this fires no onLocationEnableChange, and with the listener
        // cleared no later callback is forwarded.
        removeGpsListener();
        mListener = null;
    }

    public boolean isMyLocationEnable() {
        return mEnable;
    }

    private void addGpsListener() {
        Location location = null;
        if (mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LogUtils.i("gps","enableMyLocation requestLocationUpdates GPS_PROVIDER");
        }
        try {
            // Asks for updates at most every 1000 ms and 2 m. Each provider has its own try, so a
            // failure on GPS, such as a SecurityException, does not stop the network registration.
            mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 2.0f, this);
            // The status listener is only added while the GPS provider is on; onProviderEnabled
            // calls this method again to add it later.
            if(isSystemGpsOpen()) {
                mManager.addGpsStatusListener(this);
            }
            location = mManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            LogUtils.i("gps","enableMyLocation requestLocationUpdates NETWORK_PROVIDER");
        }
        try {
            mManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 2.0f, this);
            // The seed fix prefers the last known GPS location and falls back to the network one.
            if (null == location) {
                location = mManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != location) {
            setLocationChange(location);
        }
    }

    private void removeGpsListener() {
        if (null != mManager) {
            mManager.removeUpdates(this);
            try {
                // Android 11 起 GpsStatus 接口不再可用（注册时同样被 try 接住）
                mManager.removeGpsStatusListener(this);
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }
        setLocationChange(null);
    }

    public boolean isSystemGpsOpen() {
        boolean bOpen = false;

        bOpen = mManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtils.i("gps","isSystemGpsOpen = "+bOpen);
        return bOpen;
    };
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                LogUtils.i("gps","onGpsStatusChanged GPS_EVENT_FIRST_FIX");
                break;
            // Each satellite-status event re-reads the last known location, GPS first, and feeds
            // it through the same filter. A repeated identical GPS fix is 0 m away and so is
            // dropped.
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                LogUtils.i("gps","onGpsStatusChanged GPS_EVENT_SATELLITE_STATUS");
                Location location = null;
                if (mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    location = mManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    LogUtils.i("gps","onGpsStatusChanged GPS_PROVIDER");
                }
                if (null == location && mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    location = mManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    LogUtils.i("gps","onGpsStatusChanged NETWORK_PROVIDER");
                }

                if (null != location) {
                    setLocationChange(location);
                }
                break;
        }

    }

    public void onLocationChanged(Location location) {
        LogUtils.i("gps","onLocationChanged location = " + location);

        if(null==location){
            return;
        }
        setLocationChange(location);
    }

    public void onProviderDisabled(String provider) {
        LogUtils.i("gps","onProviderDisabled = " + provider);
        if (null != mListener) {
            mListener.onProviderDisabled(provider);
        }
    }

    public void onProviderEnabled(String provider) {
        LogUtils.i("gps","onProviderEnabled = " + provider);
        // While enabled, GPS returning calls addGpsListener again, which re-registers this
        // listener and now also adds the status listener because GPS is on.
        if (mEnable && provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
            addGpsListener();
        }
        else if (mEnable && provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
            enableMyLocation();
        }
        if (null != mListener) {
            mListener.onProviderEnabled(provider);
        }
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        LogUtils.i("gps", "onStatusChanged provider = " + provider + ", status =" + status);
        if (null != mListener) {
            mListener.onStatusChanged(provider, status, extras);
        }
    }

    /**
     * Extends LocationListener so the same object receives the forwarded provider and status
     * callbacks. onLocationEnableChange follows enableMyLocation when it switches on and every
     * disableMyLocation, and isMyLocationEnable gives the new state.
     */
    public interface OnGpsLocationListener extends LocationListener {
        void onLocationEnableChange();
    }
}
