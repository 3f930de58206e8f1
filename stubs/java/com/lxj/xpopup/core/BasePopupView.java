/*
 * Stand-in for XPopup's BasePopupView (com.lxj:xpopup, not served): a popup that lays its content
 * layout over the activity's window when shown, calls onCreate once, and removes itself when
 * dismissed.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    protected PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean show;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Plain: the stand-in lays the content out in full, whatever its height. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void addContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }

    public BasePopupView show() {
        if (show) {
            return this;
        }
        if (!created) {
            addContent();
            created = true;
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity(getContext()).getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show = true;
        return this;
    }

    public void dismiss() {
        if (show && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        show = false;
    }

    public boolean isShow() {
        return show;
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
