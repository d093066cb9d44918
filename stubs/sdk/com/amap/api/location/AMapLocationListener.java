/*
 * Stand-in for the AMap location SDK (com.amap.api:location, a client of the device and of AMap's
 * servers that hands on no fix under Robolectric): the listener a client hands its results to.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    /** A fix (error code 0) or a failure (error code and text). */
    void onLocationChanged(AMapLocation location);
}
