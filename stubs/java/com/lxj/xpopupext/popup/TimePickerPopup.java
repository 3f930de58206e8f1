/* Stand-in for XPopupExt's TimePickerPopup (com.lxj:xpopupext, not served): a date picker. */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;

public class TimePickerPopup extends PickerPopup {

    private final DatePicker date;
    private TimePickerListener listener;

    public TimePickerPopup(Context context) {
        super(context);
        date = new DatePicker(context);
        date.setOnDateChangedListener((view, year, month, day) -> {
            if (listener != null) listener.onTimeChanged(selected());
        });
        wheels.addView(date);
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    private java.util.Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
        return c.getTime();
    }

    @Override
    protected void onConfirm(View v) {
        if (listener != null) listener.onTimeConfirm(selected(), v);
        dismiss();
    }
}
