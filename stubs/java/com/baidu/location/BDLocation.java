/*
 * Stand-in for the Baidu location SDK's BDLocation (not served; a device service): one fix.
 */
package com.baidu.location;

/**
 * Fields are package-private with no setters; the SDK's BDLocation offers public setters such as
 * setLatitude.
 */
public class BDLocation {
    double latitude;
    double longitude;
    String province;
    String city;
    String cityCode;
    String district;
    String town;
    String street;
    String addrStr;

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getTown() { return town; }
    public String getStreet() { return street; }
    public String getAddrStr() { return addrStr; }
}
