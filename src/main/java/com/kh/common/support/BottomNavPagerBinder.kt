package com.kh.common.support

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Keeps a bottom navigation and a ViewPager2 on the same page: the n-th menu item shows page n,
 * and a page change selects its item. swipeLocker is applied to both when attached.
 */
class BottomNavPagerBinder(
    private val nav: BottomNavigationView,
    private val pager: ViewPager2,
    private val swipeLocker: (BottomNavigationView, ViewPager2) -> Unit
) {

    interface NavItemSelectedListener {
        fun onNavItemSelected(item: MenuItem)
    }

    fun attach(listener: NavItemSelectedListener) {
        swipeLocker(nav, pager)
        nav.setOnNavigationItemSelectedListener { item ->
            for (i in 0 until nav.menu.size()) {
                if (nav.menu.getItem(i) == item) {
                    pager.setCurrentItem(i, false)
                }
            }
            listener.onNavItemSelected(item)
            true
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                nav.menu.getItem(position).isChecked = true
            }
        })
    }
}
