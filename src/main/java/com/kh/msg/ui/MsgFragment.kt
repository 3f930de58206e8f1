/*
 * Inflates fragment_msg and paints its fake status bar view white; onReady does nothing.
 */
package com.kh.msg.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.kh.common.base.BaseFragment
import com.kh.msg.R

class MsgFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_msg
    }

    override fun initData() {
        // The !! throws if view is null or lacks fake_status_bar.
        view?.findViewById<View>(R.id.fake_status_bar)!!.
        setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
    }

    override fun onReady() {

    }
}
