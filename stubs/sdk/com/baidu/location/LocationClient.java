// Stand-in for Baidu's location client: start() delivers one fix from system property stub.location ("lat,lng[,province,city,district,street,adcode,cityCode]") on the main looper; unset, none.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDAbstractLocationListener listener;
    private Runnable pending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Options are ignored in this stub, so a scan span never repeats fixes as in Baidu's client.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        String fix = System.getProperty("stub.location");
        if (fix == null || listener == null) {
            return;
        }
        BDAbstractLocationListener target = listener;
        BDLocation location = new BDLocation(fix.split(",", -1));
        pending = () -> target.onReceiveLocation(location);
        handler.post(pending);
    }

    public void stop() {
        handler.removeCallbacks(pending);
    }
}
