/*
 * Hosts three home tabs in a ViewPager2 tied to a TabLayout. The pager adapter creates a
 * FollowFragment for the first page and RecommendFragment instances for the rest. tabTitles sets
 * both the page count and the tab labels. The pager opens on the third page with all three pages
 * kept alive.
 */
package com.kh.home.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseFragment
import com.kh.home.R

class HomeFragment : BaseFragment() {
    inner class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabTitles.size
        }

        /**
         * Positions 1 and 2 differ only by the string passed to newInstance, and the else branch
         * is not reached while tabTitles holds three entries.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FollowFragment()
                1 -> RecommendFragment.newInstance("need")
                2 -> RecommendFragment.newInstance("recommend")
                else -> RecommendFragment.newInstance("recommend")
            }
        }
    }

    private lateinit var pagerAdapter: HomePagerAdapter
    /**
     * Its size drives getItemCount, so adding a title adds a page that falls to the else branch.
     */
    val tabTitles = arrayListOf<String>(
        "关注",
        "客需",
        "推荐",
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    @SuppressLint("ResourceAsColor")
    override fun initData() {
        pagerAdapter = HomePagerAdapter(this)
        requireView().findViewById<View>(R.id.fake_status_bar).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<ViewPager2>(R.id.vp_home).adapter = pagerAdapter
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.home_tab_layout), requireView().findViewById<ViewPager2>(R.id.vp_home)) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // Index 2 is the third tab, so the page shown first is the one made with "recommend".
        requireView().findViewById<ViewPager2>(R.id.vp_home).setCurrentItem(2)
        // A limit of 3 with only three pages keeps all of them built, so switching tabs does not
        // recreate any of them.
        requireView().findViewById<ViewPager2>(R.id.vp_home).offscreenPageLimit = 3
    }

    override fun onReady() {

    }
}
