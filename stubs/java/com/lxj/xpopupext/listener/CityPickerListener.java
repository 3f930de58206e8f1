/* Stand-in for XPopupExt's CityPickerListener (com.lxj:xpopupext, not served). */
package com.lxj.xpopupext.listener;

import android.view.View;

public interface CityPickerListener {
    void onCityConfirm(String province, String city, String area, View v);

    void onCityChange(String province, String city, String area);
}
