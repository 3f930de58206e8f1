/*
 * Constants for the map module: coordinate type strings (LocationHelper uses COORD_BD09LL), two
 * location mode codes, and five zoom scales running from 0.1 to 0.8.
 */
package com.kh.bdmap.service;

public class MapConfig {
    /**
     * 火星坐标
     */
    public static final String COORD_GCJ02 = "gcj02";
    /**
     * 百度坐标
     */
    public static final String COORD_BD09LL = "bd09ll";
    /**
     * 百度墨卡托坐标
     */
    public static final String COORD_BD09 = "bd09";

    /**
     * 定位模式
     */
    public static final int LOCATION_MODE_ONE = 1;
    /**
     * 定位模式
     */
    public static final int LOCATION_MODE_TWO = 2;

    /**
     * 地图缩放比例
     */
    public static float[] ZOOM_SCALES = new float[]{0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
