/*
 * Stand-in for the AMap location SDK (com.amap.api:location 5.5.0): the real client asks the
 * device and AMap's servers and hands on no fix under Robolectric. This one hands on the Android
 * LocationManager's fixes (GPS and/or network provider by the option's mode) on the main looper,
 * converted to GCJ-02 as the SDK reports them (core.util.GCJ02Util). With setOnceLocationLatest
 * it stops after one fix, as the SDK does (单次定位).
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.garralin.core.util.GCJ02Util;
import com.garralin.mobile.core.MapPos;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final LocationManager manager;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handOn(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        if (started || manager == null) {
            return;
        }
        started = true;
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        try {
            if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f, fixes, Looper.getMainLooper());
            }
            if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.getInterval(), 0f, fixes, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopLocation();
            deliver(failure(12, "缺少定位权限"));
        } catch (IllegalArgumentException e) {
            // 设备没有该定位源
        }
    }

    public void stopLocation() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(fixes);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void handOn(Location fix) {
        if (!started || fix == null) {
            return;
        }
        if (!option.isMockEnable() && fix.isFromMockProvider()) {
            deliver(failure(15, "定位结果被模拟导致定位失败"));
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        MapPos gcj02 = GCJ02Util.gps84ToGcj02(fix.getLatitude(), fix.getLongitude());
        location.setLatitude(gcj02.getY());
        location.setLongitude(gcj02.getX());
        // Every non-GPS fix is reported as type 5 (Wi-Fi) in this stub, whereas the SDK also
        // reports other types for network fixes, such as 6 for cell-based ones.
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5);
        if (option.isOnceLocationLatest()) {
            stopLocation();
        }
        deliver(location);
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
