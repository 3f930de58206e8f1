/*
 * Stand-in for LoadSir's LoadService: the target is moved into a frame that takes its place in the
 * parent; a callback's view is laid over it, and the target stays visible only when the callback
 * says so.
 */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {

    private final View target;
    private final FrameLayout layout;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();
    private Callback current;

    LoadService(LoadSir loadSir, View target, Callback.OnReloadListener listener) {
        this.target = target;
        this.listener = listener;
        for (Callback callback : loadSir.callbacks) {
            callbacks.put(callback.getClass(), callback);
        }
        layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(layout, index, params);
        }
        layout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /**
     * Unlike LoadSir, this runs on the calling thread rather than being posted to the main thread,
     * and it repeats detach and attach for the callback already shown.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        if (current != null) {
            layout.removeView(views.get(current.getClass()));
            current.onDetach();
            current = null;
        }
        if (callbackClass == SuccessCallback.class) {
            target.setVisibility(View.VISIBLE);
            return;
        }
        Callback callback = callbacks.get(callbackClass);
        // LoadSir checks this before detaching anything; here the current view is already gone
        // when this throws.
        if (callback == null) {
            throw new IllegalArgumentException("The Callback (" + callbackClass + ") is nonexistent.");
        }
        View view = views.get(callbackClass);
        if (view == null) {
            view = callback.createView(layout.getContext(), listener);
            views.put(callbackClass, view);
        }
        layout.addView(view);
        target.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        callback.onAttach(layout.getContext(), view);
        current = callback;
    }
}
