/*
 * Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport, a remote service):
 * it reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
