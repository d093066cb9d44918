/*
 * Wraps a single AMap location client that starts high-accuracy positioning as soon as the first
 * instance is built, then fans each result out. A successful fix is converted with
 * TransformUtil.gcj02ToGps84 and cached as the last location. It is then passed to every
 * registered OnAMapLocationListener and posted on RxBus under the tag "refreshLocation". A failure
 * only reaches the registered listeners. The listener map records, per listener, whether it has
 * already received a fix, so the success callback can flag the first one. onDestroy tears the
 * client down and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.garralin.core.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garralin.core.databus.RxBus;
import com.garralin.core.util.TransformUtil;

import java.util.HashMap;

public class AMapLocationUtil {

    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance to other threads.
     */
    private static volatile AMapLocationUtil mInstance;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    /**
     * Only written on a successful fix, so a failure leaves the previous value in place; it stays
     * null until the first success.
     */
    private LocationRefreshBean lastLocation;
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    int locationType = aMapLocation.getLocationType(); //获取当前定位结果来源，如网络定位结果，详见定位类型表
                    double lat = aMapLocation.getLatitude();//获取纬度
                    double lon = aMapLocation.getLongitude();//获取经度
                    float accuracy = aMapLocation.getAccuracy();//获取精度信息
                    long date = aMapLocation.getTime();
                    //高德定位得到的是国测局经纬度
                    double[] gps84 = TransformUtil.gcj02ToGps84(lat, lon);
                    // The converted pair is read as [latitude, longitude]. These converted values,
                    // not the raw ones, go into the bean, the cache, the listeners and the bus.
                    lat = gps84[0];
                    lon = gps84[1];
                    LocationRefreshBean location = new LocationRefreshBean(lat,lon,accuracy,locationType,date);
                    lastLocation = location;
                    if(mapLocationListenerHashMap != null && mapLocationListenerHashMap.size()>0){
                        for (OnAMapLocationListener onAMapLocationListener : mapLocationListenerHashMap.keySet()){
                            // A false value means this listener has not had a fix yet: on that fix
                            // the entry flips to true and the callback gets isFirst = true, and
                            // later fixes pass false. Replacing the value of an existing key is
                            // not a structural change, so the put does not break the keySet
                            // iteration.
                            boolean isFirst = mapLocationListenerHashMap.get(onAMapLocationListener);
                            if(!isFirst){
                                mapLocationListenerHashMap.put(onAMapLocationListener,true);
                            }
                            onAMapLocationListener.onAMapLocationSuccess(location,!isFirst);
                        }
                    }
                    RxBus.getInstance().sendDataActoin(location,"refreshLocation");
                } else {
                    if(mapLocationListenerHashMap != null && mapLocationListenerHashMap.size()>0){
                        for (OnAMapLocationListener onAMapLocationListener : mapLocationListenerHashMap.keySet()){
                            // Failed results carry the error code and text in the message, but
                            // they are neither cached nor posted to RxBus.
                            onAMapLocationListener.onAMapLocationFail("定位失败："+aMapLocation.getErrorCode()+"_"+aMapLocation.getErrorInfo());
                        }
                    }
                }
            }
        }
    };

    /**
     * The key is the listener; the value is whether it has already been given a fix.
     */
    private HashMap<OnAMapLocationListener,Boolean> mapLocationListenerHashMap = new HashMap<>();

    private AMapLocationUtil(Context context){
        //初始化定位
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //给定位客户端对象设置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setMockEnable(false);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(30000);
        if(mLocationClient!=null){
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

    }

    //单例模式
    public static AMapLocationUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AMapLocationUtil.class) {
                if (mInstance == null) {
                    // Only the first call's context is used; later calls ignore their argument
                    // until onDestroy clears the instance.
                    mInstance = new AMapLocationUtil(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public void addOnAMapLocationListener(OnAMapLocationListener onAMapLocationListener){
        // If a fix is cached, the new listener gets it at once as its first fix, so it is marked
        // as served and the next live fix reports false. Otherwise it waits for the next live fix.
        // Adding the same listener again overwrites its flag.
        if(getLastLocation() != null) {
            mapLocationListenerHashMap.put(onAMapLocationListener,true);
            onAMapLocationListener.onAMapLocationSuccess(getLastLocation(),true);
        }else{
            mapLocationListenerHashMap.put(onAMapLocationListener,false);
        }
    }

    public void removeOnAMapLocationListener(OnAMapLocationListener onAMapLocationListener){
        if(mapLocationListenerHashMap.containsKey(onAMapLocationListener)){
            mapLocationListenerHashMap.remove(onAMapLocationListener);
        }
    }


    /**
     * Stops and releases the client and clears the singleton. A later getInstance creates a new
     * instance with no listeners and no cached fix.
     */
    public void onDestroy(){
        if(mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationListener = null;
            mLocationClient.onDestroy();
            mLocationClient = null;

            mInstance = null;
        }
    }

    public LocationRefreshBean getLastLocation(){
        if(lastLocation != null) {
            return lastLocation;
        }else{
            return null;
        }
    }

    //模拟定位点
    public LocationRefreshBean getMoNiLocation(){
        // Returns a new bean with fixed coordinates on each call, unrelated to the client or the
        // cached fix.
        LocationRefreshBean locationRefreshBean = new LocationRefreshBean(29.59,106.54,42,0);
        return locationRefreshBean;
    }

    /**
     * isFirst is true only for the first fix a listener is given, whether it comes from the cache
     * at registration or from a live result.
     */
    public interface OnAMapLocationListener{
        void onAMapLocationSuccess(LocationRefreshBean location,boolean isFirst);
        void onAMapLocationFail(String errorInfo);
    }

}
