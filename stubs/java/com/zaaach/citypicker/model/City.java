/*
 * Stand-in for CityPicker's City (com.zaaach:citypicker, not served): a city the picker offers.
 */
package com.zaaach.citypicker.model;

public class City {

    private final String name;
    private final String province;
    /**
     * Stored but never returned here; CityPicker's City offers getPinyin.
     */
    private final String pinyin;
    private final String code;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
