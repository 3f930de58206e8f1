/*
 * Stand-in for wheelview's WheelView (com.contrarywind:wheelview, not served): shows the current
 * item of its adapter as text; setCurrentItem turns the wheel. The look setters are kept plain.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Unlike the library's WheelView, which draws several items on a scrolling wheel, this stub shows
 * only the current item as text and cannot be scrolled.
 */
public class WheelView extends TextView {

    public enum DividerType { FILL, WRAP, CIRCLE }

    private WheelAdapter<?> adapter;
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        show();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        show();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void show() {
        if (adapter != null && currentItem >= 0 && currentItem < adapter.getItemsCount()) {
            setText(String.valueOf(adapter.getItem(currentItem)));
        }
    }

    public void setItemsVisibleCount(int count) {
    }

    public void setAlphaGradient(boolean alphaGradient) {
    }

    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setDividerColor(int color) {
    }

    public void setDividerType(DividerType type) {
    }

    public void setLineSpacingMultiplier(float multiplier) {
    }

    public void setTextColorOut(int color) {
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    public void isCenterLabel(boolean centerLabel) {
    }
}
