// Stand-in for AMap's AMapLocationClient, a device stand-in: each startLocation() posts one fix on
// the main looper to every registered listener. The fix is the system property park.location
// ("lat,lng", default Shenzhen Futian "22.5431,114.0579"), error code 0, in 深圳市.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Registers a listener; as with AMap, listeners add up (each is called once per fix). */
    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] p = System.getProperty("park.location", "22.5431,114.0579").split(",");
                AMapLocation location = new AMapLocation("lbs");
                location.setLatitude(Double.parseDouble(p[0].trim()));
                location.setLongitude(Double.parseDouble(p[1].trim()));
                location.setCity("深圳市");
                location.setCityCode("0755");
                location.setDistrict("福田区");
                location.setStreet("福中三路");
                location.setStreetNum("2002号");
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
