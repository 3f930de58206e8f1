/*
 * Declares the empty-state layout for LoadSir and returns false from onReloadEvent.
 */
package com.kh.common.loadsir

import android.content.Context
import android.view.View
import com.kh.common.R
import com.kingja.loadsir.callback.Callback

class EmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.base_layout_empty

    override fun onReloadEvent(context: Context, view: View): Boolean = false
}
