/*
 * Stand-in for XPopupExt's CityPickerPopup (com.lxj:xpopupext, not served): province, city and
 * area wheels over the app's assets/province.json ([{name, city: [{name, area: [names]}]}]).
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lxj.xpopupext.listener.CityPickerListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class CityPickerPopup extends PickerPopup {

    private final NumberPicker province, city, area;
    private final JsonArray provinces;
    private CityPickerListener listener;

    public CityPickerPopup(Context context) {
        super(context);
        try (InputStreamReader in = new InputStreamReader(context.getAssets().open("province.json"), StandardCharsets.UTF_8)) {
            provinces = JsonParser.parseReader(in).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        province = new NumberPicker(context);
        city = new NumberPicker(context);
        area = new NumberPicker(context);
        wheels.addView(province);
        wheels.addView(city);
        wheels.addView(area);
        fill(province, provinces);
        province.setOnValueChangedListener((p, o, n) -> changed(true));
        city.setOnValueChangedListener((p, o, n) -> changed(false));
        changed(true);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.listener = listener;
        return this;
    }

    private JsonArray cities() {
        return provinces.get(province.getValue()).getAsJsonObject().getAsJsonArray("city");
    }

    private JsonArray areas() {
        return cities().get(city.getValue()).getAsJsonObject().getAsJsonArray("area");
    }

    private void changed(boolean provinceChanged) {
        if (provinceChanged) fill(city, cities());
        fill(area, areas());
        if (listener != null) listener.onCityChange(name(province), name(city), name(area));
    }

    private static void fill(NumberPicker wheel, JsonArray items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).isJsonObject()
                    ? items.get(i).getAsJsonObject().get("name").getAsString() : items.get(i).getAsString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        wheel.setValue(0);
        wheel.setDisplayedValues(names);
    }

    private static String name(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    @Override
    protected void onConfirm(View v) {
        if (listener != null) listener.onCityConfirm(name(province), name(city), name(area), v);
        dismiss();
    }
}
