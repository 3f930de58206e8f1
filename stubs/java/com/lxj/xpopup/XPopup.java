/*
 * Stand-in for XPopup's entry point (com.lxj:xpopup, not served): its Builder, which hands the
 * popup back to be shown. The popups here cover the window, so there is no outside to touch.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
