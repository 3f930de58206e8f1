/*
 * Stand-in for XPopup's CenterPopupView: the content sits in the middle of the window.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        // No dimmed backdrop or scale animation here, unlike XPopup's CenterPopupView.
        addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
