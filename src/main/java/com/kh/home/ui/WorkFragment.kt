/*
 * Shows the work layout and paints its fake status bar view white once the view exists; onReady
 * does nothing.
 */
package com.kh.home.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.kh.common.base.BaseFragment
import com.kh.work.R

class WorkFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_work

    override fun initData() {
        requireView().findViewById<View>(R.id.fake_status_bar).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    override fun onReady() {
    }

}
