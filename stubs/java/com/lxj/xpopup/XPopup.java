/*
 * Stand-in for XPopup's entry point (com.lxj:xpopup, not served): the builder hands back the
 * custom popup given, to be shown.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
