/*
 * Supplies the loading layout for LoadSir and returns true from onReloadEvent and
 * getSuccessVisible; the attach and detach overrides only call the base class.
 */
package com.kh.common.loadsir

import android.content.Context
import android.view.View
import com.kh.common.R
import com.kingja.loadsir.callback.Callback

class LoadingCallback : Callback() {

    override fun onCreateView(): Int = R.layout.base_layout_loading

    override fun onReloadEvent(context: Context, view: View): Boolean = true

    override fun onAttach(context: Context, view: View) {
        super.onAttach(context, view)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun getSuccessVisible(): Boolean = true

}
