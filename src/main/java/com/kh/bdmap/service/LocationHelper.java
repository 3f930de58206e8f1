/*
 * Wraps one Baidu LocationClient kept in static fields, so every LocationHelper instance shares
 * the same client and options. The first constructor call creates the client with the first
 * caller's Context and applies the lazily built default option. Later constructor calls reuse that
 * client. Most methods forward to the client after a null check. applyOption, isStarted,
 * registerListener, requestHotSpot and unregisterListener skip that check, so a helper must be
 * constructed before they are called.
 */
package com.kh.bdmap.service;

import android.content.Context;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private static LocationClientOption option;
    private static LocationClientOption defaultOption;
    private static LocationClient client;
    private Object lock = new Object();

    public LocationHelper(Context context) {
        synchronized (lock) {
            // Only the first construction creates the client; a later Context argument is ignored.
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * A null option is ignored. A running client is stopped before the swap and is not restarted,
     * so the caller must call start again. The method returns false in every case.
     */
    public static boolean applyOption(LocationClientOption option) {
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            // The option is stored as well, so getOption returns it afterwards.
            LocationHelper.option = option;
            client.setLocOption(option);
        }
        return false;
    }

    public void disableAssistant() {
        if (client != null) {
            client.disableAssistantLocation();
        }
    }

    public void enableAssistant(WebView webView) {
        if (client != null) {
            client.enableAssistantLocation(webView);
        }
    }

    /**
     * Built on first call and cached statically; every later call, from any instance, returns the
     * same object.
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
//			可选，设置定位模式，默认高精度
//			LocationMode.Hight_Accuracy：高精度；
//			LocationMode. Battery_Saving：低功耗；
//			LocationMode. Device_Sensors：仅使用设备；
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Uses the bd09ll coordinate type and a scan span of 3000 passed to the SDK.
            defaultOption.setCoorType(MapConfig.COORD_BD09LL);
            defaultOption.setScanSpan(3000);
            //可选，设置是否需要地址信息，默认不需要
            defaultOption.setIsNeedAddress(true);
            //可选，设置是否需要地址描述
            defaultOption.setIsNeedLocationDescribe(true);
            //可选，设置是否需要设备方向结果
            defaultOption.setNeedDeviceDirect(false);
            //可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
            defaultOption.setLocationNotify(false);
            //可选，默认true，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            defaultOption.setIgnoreKillProcess(true);
            //可选，设置是否需要地址描述
            defaultOption.setIsNeedLocationDescribe(true);
            //可选，默认false，设置是否需要POI结果，可以在BDLocation
            defaultOption.setIsNeedLocationPoiList(true);
            //可选，默认false，设置是否收集CRASH信息，默认收集
            defaultOption.SetIgnoreCacheException(false);
            //可选，默认false，设置是否开启Gps定位
            defaultOption.setOpenGps(true);
            /**
             * 可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
             */
            defaultOption.setIsNeedAltitude(false);
        }
        return defaultOption;
    }

    /**
     * Returns the option last passed to applyOption. Otherwise it returns an empty option created
     * on first call and cached. This is not the default option and is not applied to the client
     * here.
     */
    public LocationClientOption getOption() {
        if (option == null) {
            option = new LocationClientOption();
        }
        return option;
    }

    public String getVersion() {
        if (client != null) {
            return client.getVersion();
        }
        return null;
    }

    public boolean isStarted() {
        return client.isStarted();
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener returns false without touching the client; otherwise the listener is
        // registered and true is returned.
        if (listener != null) {
            client.registerLocationListener(listener);
            return true;
        }
        return false;
    }

    public boolean requestHotSpot() {
        return client.requestHotSpotState();
    }

    public void requestLocation() {
        if (client != null) {
            client.requestLocation();
        }
    }

    public void start() {
        synchronized (lock) {
            // The guard makes a second start on a running client do nothing; stop below mirrors
            // it.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }
}
