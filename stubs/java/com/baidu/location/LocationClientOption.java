/*
 * Stand-in for the Baidu location SDK's options. Only the scan span changes what the stand-in
 * client does (one fix, or one every span); the other options have nothing to act on here.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    int scanSpan;

    public void setScanSpan(int span) { scanSpan = span; }
    public void setLocationMode(LocationMode mode) { }
    public void setCoorType(String type) { }
    public void setIsNeedAddress(boolean need) { }
    public void setIsNeedLocationDescribe(boolean need) { }
    public void setNeedDeviceDirect(boolean need) { }
    public void setLocationNotify(boolean notify) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void setIsNeedLocationPoiList(boolean need) { }
    public void SetIgnoreCacheException(boolean ignore) { }
    public void setOpenGps(boolean open) { }
    public void setIsNeedAltitude(boolean need) { }
}
