/*
 * Stand-in for JDispatcher's DispatchTemplate (com.jay.android:dispatcher, not served): the base
 * of a start-up task.
 */
package com.jay.android.dispatcher.dispatch;

import android.app.Application;

import com.jay.android.dispatcher.common.DispatchItem;

public class DispatchTemplate {

    public void onCreate(Application app, DispatchItem item) {
    }
}
