/*
 * Supplies the error-state layout for LoadSir, with no other overrides.
 */
package com.kh.common.loadsir

import com.kh.common.R
import com.kingja.loadsir.callback.Callback

class ErrorCallback : Callback() {

    override fun onCreateView(): Int = R.layout.base_layout_error
}
