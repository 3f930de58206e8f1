/*
 * Holds one process-wide Context. init must run before mContext is read.
 */
package com.kh.common.utils

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
    }
}
