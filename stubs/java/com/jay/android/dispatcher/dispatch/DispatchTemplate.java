/*
 * Stand-in for JDispatcher's DispatchTemplate (com.jay.android:dispatcher, not served): the base
 * of a start-up task.
 */
package com.jay.android.dispatcher.dispatch;

import android.app.Application;
import android.content.res.Configuration;

import com.jay.android.dispatcher.common.DispatchItem;

public class DispatchTemplate {

    public void onCreate(Application app, DispatchItem item) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTerminate() {
    }

    public void onTrimMemory(int level) {
    }
}
