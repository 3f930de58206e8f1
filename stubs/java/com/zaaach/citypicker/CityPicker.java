/*
 * Stand-in for CityPicker (com.zaaach:citypicker, not served): a list of cities laid over the
 * activity's window, the located city first (asking the listener to locate when it has none), then
 * the hot cities. Tapping a city picks it, 取消 cancels; locateComplete fills in the located city.
 */
package com.zaaach.citypicker;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.Arrays;
import java.util.List;

/**
 * The show method here lays a plain view over the window with only the located city and four fixed
 * hot cities. CityPicker instead shows a dialog with its full city list, index bar and search.
 */
public class CityPicker {

    private static final String TAG = "CityPicker";
    private static final List<City> HOT = Arrays.asList(
            new City("北京", "北京", "beijing", "131"),
            new City("上海", "上海", "shanghai", "289"),
            new City("广州", "广东省", "guangzhou", "257"),
            new City("深圳", "广东省", "shenzhen", "340"));

    private final FragmentActivity activity;
    private LocatedCity locatedCity;
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        this.locatedCity = city;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout panel = new LinearLayout(activity);
        panel.setTag(TAG);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        TextView cancel = row(panel, "取消");
        cancel.setOnClickListener(v -> {
            decor.removeView(panel);
            if (listener != null) listener.onCancel();
        });
        TextView located = row(panel, locatedCity == null ? "定位中..." : locatedCity.getName());
        located.setTag(locatedCity);
        located.setOnClickListener(v -> pick(decor, panel, 0, (City) v.getTag()));
        for (int i = 0; i < HOT.size(); i++) {
            int position = i + 1;
            row(panel, HOT.get(i).getName()).setOnClickListener(v -> pick(decor, panel, position, HOT.get(position - 1)));
        }
        decor.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (locatedCity == null && listener != null) listener.onLocate();
    }

    /** Gives the shown picker its located city; state 132 is a success. */
    public void locateComplete(LocatedCity city, int state) {
        LinearLayout panel = ((ViewGroup) activity.getWindow().getDecorView()).findViewWithTag(TAG);
        if (panel == null || state != 132) return;
        TextView located = (TextView) panel.getChildAt(1);
        located.setText(city.getName());
        located.setTag(city);
    }

    private void pick(ViewGroup decor, LinearLayout panel, int position, City city) {
        if (city == null) return;
        decor.removeView(panel);
        if (listener != null) listener.onPick(position, city);
    }

    private static TextView row(LinearLayout panel, String text) {
        TextView view = new TextView(panel.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(32, 24, 32, 24);
        panel.addView(view);
        return view;
    }
}
