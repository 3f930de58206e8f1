/*
 * Stand-in for XPopup's InputConfirmPopupView (com.lxj:xpopup, not served): the caller's layout
 * with XPopup's ids tv_title, tv_content, et_input, tv_cancel and tv_confirm (found by name, as the
 * app's resources hold them); confirm hands the typed text on, cancel closes.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends CenterPopupView {

    private final int layoutId;
    private final CharSequence title, content, inputContent, hint;
    private final OnInputConfirmListener confirmListener;
    private final OnCancelListener cancelListener;

    public InputConfirmPopupView(Context context, int layoutId, CharSequence title, CharSequence content,
            CharSequence inputContent, CharSequence hint, OnInputConfirmListener confirmListener,
            OnCancelListener cancelListener) {
        super(context);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.inputContent = inputContent;
        this.hint = hint;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        TextView titleView = view("tv_title");
        TextView contentView = view("tv_content");
        EditText input = view("et_input");
        // An empty or null title or content leaves the layout's own text showing here; XPopup
        // hides those views instead.
        if (titleView != null && title != null) titleView.setText(title);
        if (contentView != null && content != null) contentView.setText(content);
        if (inputContent != null) input.setText(inputContent);
        if (hint != null) input.setHint(hint);
        view("tv_cancel").setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        view("tv_confirm").setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm(input.getText().toString().trim());
            dismiss();
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(String name) {
        return (T) findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }
}
