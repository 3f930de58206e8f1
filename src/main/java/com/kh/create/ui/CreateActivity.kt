/*
 * Shows a creation chooser whose close button and five options are each wired through
 * onSingleClick to a private handler. Closing finishes the screen, and the old-house option opens
 * CreateHouseActivity, then finishes this one.
 */
package com.kh.create.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cc.taylorzhang.singleclick.onSingleClick

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.kh.common.base.BaseActivity
import com.kh.create.R
import com.kh.create.ui.houseold.CreateHouseActivity

import navigation.ActivityNavigator

/**
 * This path lets ARouter open the screen by string, without a class reference.
 */
@Route(path = "/create/CreateActivity")
class CreateActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_create
    }

    /**
     * The ids looked up here must exist in activity_create, or findViewById returns null and the
     * call fails.
     */
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_create_close).onSingleClick {
            onCloseClicked(it)
        }

        findViewById<TextView>(R.id.tv_create_office).onSingleClick {
            onOfficeClicked(it)
        }

        findViewById<TextView>(R.id.tv_create_renting).onSingleClick {
            onRentingClicked(it)
        }

        findViewById<TextView>(R.id.tv_create_shop).onSingleClick {
            onShopClicked(it)
        }

        findViewById<TextView>(R.id.tv_create_house_old).onSingleClick {
            onHouseOldClicked(it)
        }

        findViewById<TextView>(R.id.tv_create_house_new).onSingleClick {
            onHouseNewClicked(it)
        }
    }

    override fun setStatusBar() {
        // Uses the black colour resource for the status bar, through BarUtils.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black))
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onOfficeClicked(view: View) {

    }

    private fun onRentingClicked(view: View) {

    }

    private fun onShopClicked(view: View) {

    }

    private fun onHouseOldClicked(view: View) {
        ActivityNavigator.navigate(this, CreateHouseActivity::class.java)

        // Finishing after the navigate call removes this chooser, so going back from
        // CreateHouseActivity skips it.
        finish()
    }

    private fun onHouseNewClicked(view: View) {

    }
}
