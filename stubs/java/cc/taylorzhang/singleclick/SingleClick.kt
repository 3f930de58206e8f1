/*
 * Stand-in for the singleclick library (cc.taylorzhang:singleclick, not served): a click
 * listener that lets one click through per interval, shared by every view unless asked otherwise.
 */
package cc.taylorzhang.singleclick

import android.view.View

private var lastSharedClickTime = 0L

fun View.onSingleClick(
    interval: Int = 500,
    isShareSingleClick: Boolean = true,
    listener: (View) -> Unit
) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        val last = if (isShareSingleClick) lastSharedClickTime else lastClickTime
        if (now - last >= interval) {
            if (isShareSingleClick) lastSharedClickTime = now else lastClickTime = now
            listener(it)
        }
    }
}
