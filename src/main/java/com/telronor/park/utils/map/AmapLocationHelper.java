/*
 * Lazily builds one process-wide AMap location client set up for a single high-accuracy fix.
 * getInstance uses double-checked locking on a volatile field, so concurrent first callers still
 * create only one instance. Callers register a listener, then call startLocation. Because the
 * option is single-shot, each startLocation call yields one fix.
 */
package com.telronor.park.utils.map;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telronor.park.App;

public class AmapLocationHelper {

    private static volatile AmapLocationHelper instance;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;

    public static AmapLocationHelper getInstance(){
        if (instance==null){
            synchronized (AmapLocationHelper.class){
                if (instance==null){
                    instance = new AmapLocationHelper();
                }
            }
        }
        return instance;
    }

    private AmapLocationHelper(){
        // Built on the App instance rather than an activity, so the long-lived singleton keeps no
        // activity alive.
        mLocationClient = new AMapLocationClient(App.getInstance());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // Alongside once-location, this asks for the most recent fix rather than the first one
        // obtained.
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * set up location listener
     */
    public void setLocationLitener(AMapLocationListener listener){
        // Set this before startLocation, or the single result of that request has no listener to
        // reach.
        mLocationClient.setLocationListener(listener);
    }


    public void startLocation(){
        mLocationClient.startLocation();
    }

}
