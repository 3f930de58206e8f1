/*
 * Declares a BaseFragment subclass that returns layout id 0 and leaves its ready and data hooks
 * empty.
 */
package com.kh.your.ui.listings

import com.kh.common.base.BaseFragment

class PlaceholderActivity:BaseFragment() {
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onReady() {

    }

    override fun initData() {

    }

}
