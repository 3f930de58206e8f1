/*
 * Part of the XPopupExt stand-in (com.lxj:xpopupext, not served): a bottom popup holding the
 * picker's wheels (platform NumberPickers) over a "确定" button.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;

abstract class PickerPopup extends BottomPopupView {

    protected final LinearLayout wheels;

    PickerPopup(Context context) {
        super(context);
        wheels = new LinearLayout(context);
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void addContent() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // Only a confirm button here; XPopupExt's pickers also show a cancel button.
        TextView confirm = new TextView(getContext());
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        confirm.setPadding(32, 32, 32, 32);
        confirm.setOnClickListener(this::onConfirm);
        content.addView(confirm);
        content.addView(wheels);
        addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected abstract void onConfirm(View v);
}
