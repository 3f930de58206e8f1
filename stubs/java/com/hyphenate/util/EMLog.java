/*
 * Stand-in for the Hyphenate chat SDK's EMLog: logging to the Android log.
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
