/*
 * Runs a two-tab creation flow in one activity, with a house-menu fragment at index 0 and a
 * commission fragment at index 1 sharing one frame. showFragment adds or reveals the chosen
 * fragment, and updateTabs recolours the two tab labels and indicators to match. Moving to tab 1
 * is driven by values posted on the shared EventBus under the sale and buy keys, not by taps
 * handled here. Each handler first writes pageIndex on the HouseCreateViewModel and then switches
 * tabs. initData must build the fragments list before either fragment helper runs, since both
 * dereference it with !!.
 */
package com.kh.create.ui.houseold

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.kh.common.base.BaseActivity
import com.kh.common.support.EventBus
import com.kh.create.R
import com.kh.create.vm.HouseCreateViewModel
import kotlinx.android.synthetic.main.activity_create_house.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateHouseActivity : BaseActivity() {

    /**
     * Resolved through Koin. The bus handlers write 0 (sale) or 1 (buy) into its pageIndex.
     */
    val viewModel: HouseCreateViewModel by viewModel()

    /**
     * Stays null until initData fills it. A fragment's position in this list is also the tag it is
     * added under.
     */
    private var fragments: List<Fragment>? = null

    override fun getLayoutId(): Int = R.layout.activity_create_house

    override fun initViewObservable() {
        // The bus keeps the last value of each key: one left by an earlier form is cleared so it
        // neither moves this form to the commission tab nor saves it.
        listOf("KEY_BUS_SALE", "KEY_BUS_BUY", "BUS_EDIT_HOUSE").forEach { EventBus.get().with(it).value = null }
        // Values arrive as Double, but only whether they are non-null matters.
        EventBus.get().with("KEY_BUS_SALE", Double::class.java).observe(this, ::onSaleChanged)
        EventBus.get().with("KEY_BUS_BUY", Double::class.java).observe(this, ::onBuyChanged)
    }

    override fun setStatusBar() {
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.textColorYellow))
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarBackIcon(R.mipmap.icon_guanbi_hei)
        setToolbarTitle("二手房")
        setToolbarColor(ContextCompat.getColor(this, R.color.textColorYellow))

        fragments = ArrayList<Fragment>().apply {
            add(HouseMenuFragment())
            add(CommissionFragment())
        }
        // Starts on tab 0, with its fragment and its tab styling set up together.
        showFragment(0)
        updateTabs(0)
    }

    // Fragments are tagged with their index; an already added one is shown again instead of re-added
    private fun showFragment(index: Int) {
        // Hiding is committed as its own transaction before the show or add. On the first call
        // nothing is tagged yet, so nothing is hidden.
        hideAllFragments()
        val transaction = supportFragmentManager.beginTransaction()
        // Example: the first switch to index 1 finds no tag "1", so fragments[1] is added with tag
        // "1". Later switches find it and only show it, so its state is kept.
        var fragment = supportFragmentManager.findFragmentByTag(index.toString())
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            // The index must be 0 or 1. Any other value throws when the list is read.
            fragment = fragments!![index]
            transaction.add(R.id.frame_create_house, fragment, index.toString())
        }
        transaction.commit()
    }

    private fun hideAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        // Walks the same index range that showFragment uses as tags, so every fragment added so
        // far is hidden.
        for (i in 0 until fragments!!.size) {
            val fragment = supportFragmentManager.findFragmentByTag(i.toString())
            if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commit()
    }

    /**
     * The value is ignored. Sale and buy differ only in the pageIndex written to the view model,
     * and both land on tab 1.
     */
    private fun onSaleChanged(signal: Double?) {
        if (signal == null) return
        viewModel.pageIndex.value = 0
        updateTabs(1)
        showFragment(1)
    }

    private fun onBuyChanged(signal: Double?) {
        if (signal == null) return
        // Same flow as the sale handler, except pageIndex is set to 1.
        viewModel.pageIndex.value = 1
        updateTabs(1)
        showFragment(1)
    }

    /**
     * Index 0 makes the info label and the first indicator black and greys the settings side.
     * Index 1 does the reverse. Any other index leaves the tabs unchanged.
     */
    private fun updateTabs(index: Int) {
        if (index == 0) {
            var drawable: Drawable? = ContextCompat.getDrawable(this, R.mipmap.maifang_icon_fangwuxinxi_black)
            if (drawable != null) {
                // Bounds are set by hand because setCompoundDrawables draws a drawable only within
                // the bounds it already has, unlike the WithIntrinsicBounds variant.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv_create_house_info.setCompoundDrawables(null, drawable, null, null)
            }
            tv_create_house_info.setTextColor(ContextCompat.getColor(this, R.color.textColorBlack))
            iv_create_house_indicator_one.setBackgroundResource(R.mipmap.maifang_zhishitiao_black)
            iv_create_house_indicator_two.setBackgroundResource(R.mipmap.maifang_zhishitiao_gray)
            drawable = ContextCompat.getDrawable(this, R.mipmap.maifang_icon_shezhi_gray)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv_create_house_set.setCompoundDrawables(null, drawable, null, null)
            }
            tv_create_house_set.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselect))
        } else if (index == 1) {
            var drawable: Drawable? = ContextCompat.getDrawable(this, R.mipmap.maifang_icon_fangwuxinxi_gray)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv_create_house_info.setCompoundDrawables(null, drawable, null, null)
            }
            tv_create_house_info.setTextColor(ContextCompat.getColor(this, R.color.textColorUnselect))
            iv_create_house_indicator_one.setBackgroundResource(R.mipmap.maifang_zhishitiao_gray)
            iv_create_house_indicator_two.setBackgroundResource(R.mipmap.maifang_zhishitiao_black)

            drawable = ContextCompat.getDrawable(this, R.mipmap.maifang_icon_shezhi_black)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv_create_house_set.setCompoundDrawables(null, drawable, null, null)
            }
            tv_create_house_set.setTextColor(ContextCompat.getColor(this, R.color.textColorBlack))
        }
    }

}
