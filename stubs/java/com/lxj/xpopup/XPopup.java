/*
 * Stand-in for XPopup's entry point (com.lxj:xpopup, not served): the builder that shows a custom
 * popup over the activity.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Kept for the callers: the stand-in's popups close only through their own views. */
        public Builder dismissOnTouchOutside(boolean dismiss) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            return popup;
        }

        /** A text input over cancel and confirm, laid out by bindLayoutId with XPopup's ids. */
        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content,
                CharSequence inputContent, CharSequence hint, OnInputConfirmListener confirmListener,
                OnCancelListener cancelListener, int bindLayoutId) {
            return new InputConfirmPopupView(context, bindLayoutId, title, content, inputContent, hint,
                    confirmListener, cancelListener);
        }
    }
}
