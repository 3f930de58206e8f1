package com.kh.common.utils

import android.widget.Toast

object ThrottledToast {

    private var lastMessage: String? = null
    private var lastShowTime: Long = 0

    private fun showToast(msg: String) {
        val context = ApplicationHolder.getApplication()?.applicationContext
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    // A repeated message is shown again only if more than 2 seconds have passed since it was last shown
    fun showOnce(msg: String) {
        if (msg != lastMessage) {
            showToast(msg)
            lastShowTime = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - lastShowTime > 2000) {
            //否则检查这个时间戳减去前一个时间戳，若是超过2秒，说明超过了一次性出现的时间
            showToast(msg)
            lastShowTime = System.currentTimeMillis()
        }
        lastMessage = msg
    }
}
