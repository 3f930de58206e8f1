/*
 * Stand-in for XPopup's entry point (com.lxj:xpopup, not served): the builder that shows a custom
 * popup over the activity.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        /** Kept for the callers: the stand-in's popups close only through their own views. */
        public Builder dismissOnTouchOutside(boolean dismiss) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            return popup;
        }
    }
}
