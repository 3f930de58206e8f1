/*
 * Adjusts an activity's status bar, and only on API 23 and above; on older versions both methods
 * return without any change. One method replaces the window's visibility flags so content draws
 * under a transparent bar with dark icons. The other toggles only the light-bar bit and leaves the
 * other flags as they are.
 */
package com.kh.common.support

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 状态栏设置
 */
class StatusBarUtils {
    fun makeStatusBarTransparent(activity: Activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        val window = activity.window
        val decorView = window.decorView
        // Assigning the flags replaces any earlier visibility flags on the decor view.
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar.
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The window must draw its own bar background, and must not be translucent, for the
        // transparent statusBarColor below to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
    }

    fun setLightStatusBar(activity: Activity, isLight: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val decorView = activity.window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        // OR sets the light-bar bit and AND with its inverse clears it. All other bits keep their
        // current values.
        systemUiVisibility =
            if (isLight) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decorView.systemUiVisibility = systemUiVisibility
    }
}
