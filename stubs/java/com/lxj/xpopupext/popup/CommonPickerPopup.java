/* Stand-in for XPopupExt's CommonPickerPopup (com.lxj:xpopupext, not served): one wheel of texts. */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

public class CommonPickerPopup extends PickerPopup {

    private final NumberPicker wheel;
    private List<String> data = new ArrayList<>();
    private CommonPickerListener listener;

    public CommonPickerPopup(Context context) {
        super(context);
        wheel = new NumberPicker(context);
        wheels.addView(wheel);
    }

    public CommonPickerPopup setPickerData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, this.data.size() - 1));
        if (!this.data.isEmpty()) wheel.setDisplayedValues(this.data.toArray(new String[0]));
        return this;
    }

    public CommonPickerPopup setCommonPickerListener(CommonPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onConfirm(View v) {
        // Confirm leaves this popup open here, unlike XPopupExt's, which dismisses it after
        // reporting the item.
        if (listener != null && !data.isEmpty()) {
            listener.onItemSelected(wheel.getValue(), data.get(wheel.getValue()));
        }
    }
}
