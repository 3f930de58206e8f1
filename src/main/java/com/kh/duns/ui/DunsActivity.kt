/*
 * Hosts three tab fragments (service, statistics, manager) in a ViewPager2 driven by a bottom
 * navigation bar. The activity reads a title and an id from its launching intent and builds the
 * fragments from them. It then wires the pager, the nav bar and per-tab status bar colours. The
 * fragment map must be built before setupViewPager runs, because the adapter reads it.
 */
package com.kh.duns.ui

import android.os.Bundle
import android.view.MenuItem

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kh.common.base.BaseActivity
import com.kh.common.support.BottomNavPagerBinder
import com.kh.duns.R
import com.kh.duns.ui.manager.ManagerFragment
import com.kh.duns.ui.service.ServiceFragment
import com.kh.duns.ui.stat.StatFragment
import kotlinx.android.synthetic.main.fragment_duns.*

@Route(path = "/duns/DunsActivity")
class DunsActivity : BaseActivity() {

    companion object {
        const val TAB_SERVICE = 0
        const val TAB_STAT = 1
        const val TAB_MANAGER = 2
    }

    // The keys are the TAB_ constants 0 to 2, which double as pager positions.
    private lateinit var fragments: Map<Int, Fragment>

    override fun getLayoutId(): Int {
        return R.layout.fragment_duns
    }

    override fun initData(savedInstanceState: Bundle?) {
        val dunsName = intent.getStringExtra("ARGS_TITLE")
        val dunsId=intent.getStringExtra("ARGS_ID")
        // The map is rebuilt on every creation, including recreation, so setupViewPager always
        // finds it filled.
        fragments = mapOf(
            DunsActivity.TAB_SERVICE to ServiceFragment.newInstance(dunsId,dunsName),
            DunsActivity.TAB_STAT to StatFragment.newInstance(dunsId),
            DunsActivity.TAB_MANAGER to ManagerFragment.newInstance(dunsId)
        )
        // With saved state, the pager is instead attached in onRestoreInstanceState. This way each
        // creation path calls setupViewPager once from this class.
        if (savedInstanceState == null) {
            setupViewPager()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        vp_duns.adapter = FragmentsAdapter(this, fragments)
        // SwipeLocker is handed to the binder. When it is invoked, it disables user swiping, so
        // pages change through the nav bar.
        BottomNavPagerBinder(nav_duns, vp_duns, SwipeLocker).attach(object :
            BottomNavPagerBinder.NavItemSelectedListener {
            override fun onNavItemSelected(item: MenuItem) {
                // The statistics tab gets a blue bar with light icons. The other tabs get a white
                // bar with dark icons.
                if (item.itemId == R.id.navigation_stat) {
                    BarUtils.setStatusBarColor(this@DunsActivity, ContextCompat.getColor(this@DunsActivity, R.color.blue))
                    BarUtils.setStatusBarLightMode(this@DunsActivity, false)
                } else {
                    BarUtils.setStatusBarColor(this@DunsActivity, ContextCompat.getColor(this@DunsActivity, R.color.white))
                    BarUtils.setStatusBarLightMode(this@DunsActivity, true)
                }
            }
        })
        // This marks the first nav item as selected on setup.
        nav_duns.getChildAt(0).isSelected = true
        // Clearing the tint list lets the nav icons keep their own drawable colours.
        nav_duns.itemIconTintList = null
    }

    /**
     * 以下方法防止页面滑动
     */
    private val SwipeLocker: (bnv: BottomNavigationView, vp2: ViewPager2) -> Unit
        get() = { _, vp2 ->
            vp2.isUserInputEnabled = false
        }

    /**
     * ViewPager2 Adapter
     * @param fragmentActivity FragmentActivity
     * @param fragments Map<Int, Fragment>
     */
    inner class FragmentsAdapter(
        private val fragmentActivity: FragmentActivity, fragments: Map<Int, Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {

        private val fragmentMap: Map<Int, Fragment> = fragments

        /**
         * The `!!` throws for any position missing from the map. With keys 0, 1 and 2 and a count
         * of 3, every position the pager requests is present.
         */
        override fun createFragment(position: Int): Fragment = fragmentMap[position]!!

        override fun getItemCount(): Int = fragmentMap.size
    }

    // The status bar is made transparent here, and each tab later recolours it.
    override fun setStatusBar() {
        BarUtils.transparentStatusBar(this);
    }
}
