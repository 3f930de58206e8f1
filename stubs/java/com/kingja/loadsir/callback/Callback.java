/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served): a state view shown over a registered
 * target: its layout, whether the target stays visible under it, and whether it takes taps.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** True when the callback handles the tap itself; false hands it to the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** A new view of this state for one target; a tap on it goes to the reload listener. */
    public View createView(Context context, OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), null);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, view) && listener != null) {
                listener.onReload(v);
            }
        });
        return view;
    }

    public boolean getSuccessVisible() {
        return false;
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }
}
