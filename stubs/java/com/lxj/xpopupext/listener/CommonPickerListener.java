/* Stand-in for XPopupExt's CommonPickerListener (com.lxj:xpopupext, not served). */
package com.lxj.xpopupext.listener;

public interface CommonPickerListener {
    void onItemSelected(int index, String data);
}
