/*
 * Stand-in for the Baidu location SDK's client (a device service with native code and a remote
 * service). This machine has no positioning hardware: the fix is the setting "baidu.location.fix"
 * (a system property: lat,lng,province,city,cityCode,district,town,street,address), delivered on
 * the main thread after start() and requestLocation(), and again every scan span while started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String DEFAULT_FIX =
            "22.547,114.085947,广东省,深圳市,340,福田区,,深南大道,广东省深圳市福田区深南大道";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = fix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    private static BDLocation fix() {
        String[] parts = System.getProperty("baidu.location.fix", DEFAULT_FIX).split(",", -1);
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(parts[0]);
        location.longitude = Double.parseDouble(parts[1]);
        location.province = parts[2];
        location.city = parts[3];
        location.cityCode = parts[4];
        location.district = parts[5];
        location.town = parts[6];
        location.street = parts[7];
        location.addrStr = parts[8];
        return location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void requestLocation() {
        if (started) {
            handler.post(deliver);
        }
    }

    public boolean requestHotSpotState() {
        return false;
    }

    /** A listener is registered once, however often it is handed in. */
    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public String getVersion() {
        return "stand-in";
    }

    public void enableAssistantLocation(WebView webView) {
    }

    public void disableAssistantLocation() {
    }
}
