/*
 * Stand-in for XPopupExt's TimePickerPopup (com.lxj:xpopupext, not served): a date picker; in the
 * year mode (Y) the date reported is 1 January of the year picked.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;

public class TimePickerPopup extends PickerPopup {

    public enum Mode { Y }

    private final DatePicker date;
    private TimePickerListener listener;
    private Mode mode;

    public TimePickerPopup(Context context) {
        super(context);
        date = new DatePicker(context);
        date.setOnDateChangedListener((view, year, month, day) -> {
            if (listener != null) listener.onTimeChanged(selected());
        });
        wheels.addView(date);
    }

    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    private java.util.Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The DatePicker still shows month and day in year mode, where XPopupExt's picker shows
        // only a year wheel.
        if (mode == Mode.Y) {
            c.set(date.getYear(), Calendar.JANUARY, 1);
        } else {
            c.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
        }
        return c.getTime();
    }

    @Override
    protected void onConfirm(View v) {
        if (listener != null) listener.onTimeConfirm(selected(), v);
        dismiss();
    }
}
