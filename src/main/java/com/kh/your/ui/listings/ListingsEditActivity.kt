/*
 * Activity that shows the listing edit layout and sets up no data of its own.
 */
package com.kh.your.ui.listings

import android.os.Bundle
import com.kh.common.base.BaseActivity
import com.kh.your.R

class ListingsEditActivity :BaseActivity() {
    override fun getLayoutId(): Int  = R.layout.activity_listings_edit

    override fun initData(bundle: Bundle?) {
    }
}
