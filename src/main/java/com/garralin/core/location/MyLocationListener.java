/*
 * A plain LocationListener that hands every new fix to an optional MapLocationOverlay for its
 * accuracy display, and only logs provider and status changes.
 */
package com.garralin.core.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import com.garralin.core.util.LogUtils;

public class MyLocationListener implements LocationListener {
    /**
     * Can be set at any time with setMapLocationOverlay; while it is null, fixes are only logged.
     */
    private MapLocationOverlay mapLocationOverlay;
    public void setMapLocationOverlay(MapLocationOverlay mapLocationOverlay) {
        this.mapLocationOverlay = mapLocationOverlay;
    }
    //如果位置发生变化,更新位置信息
    @Override
    public void onLocationChanged(Location location) {
        LogUtils.e("yk","onLocationChanged" + location.toString());
        if (mapLocationOverlay != null){
            mapLocationOverlay.onRefreshAccuracy(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LogUtils.e("yk", "onStatusChanged" + status);
        // Maps the three LocationProvider status constants to their own log lines; any other value
        // only gets the generic line above.
        if (status == LocationProvider.OUT_OF_SERVICE) {
            LogUtils.e("yk","无服务" + status);
        } else if (status == LocationProvider.AVAILABLE) {
            LogUtils.e("yk","provider可用" + status);
        } else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            LogUtils.e("yk","provider不可用" + status);
        }
    }

    @Override
    public void onProviderEnabled(String s) {
        LogUtils.e("yk","onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String s) {
        LogUtils.e("yk","onProviderDisabled");
    }
}
