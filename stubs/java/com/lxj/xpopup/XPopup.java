/*
 * Stand-in for XPopup's entry point (com.lxj:xpopup, not served): the builder hands back the
 * custom popup, which shows itself over the activity (see core.BasePopupView).
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        /** Plain: the stand-in's popups close only through their own views. */
        public Builder dismissOnTouchOutside(Boolean dismiss) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
