/*
 * Shows two tabbed pages on a ViewPager2, each backed by a fragment, with each tab's caption taken
 * from the same titles list by index.
 */
package com.kh.create.ui.houseold

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseFragment
import com.kh.common.base.TabPagerAdapter
import com.kh.create.R
import kotlinx.android.synthetic.main.fragment_house_menu.*

class HouseMenuFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_house_menu
    }

    override fun initData() {
        val titles = listOf("我要卖", "我要买")
        val fragments = listOf<BaseFragment>(SaleFragment(), BuyFragment())
        val adapter = TabPagerAdapter(requireActivity(), titles, fragments)

        vp_house_menu.adapter = adapter

        // The mediator needs the adapter already set on the pager, so this call must follow the
        // assignment above. The titles and fragments lists must keep the same order and length.
        TabLayoutMediator(tab_layout_house_menu, vp_house_menu) { tab, position ->
            setTabTitle(titles, tab, position)
        }.attach()

        vp_house_menu.currentItem = 0
        vp_house_menu.offscreenPageLimit = 2
    }

    private fun setTabTitle(titles: List<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }

    override fun onReady() {
    }
}
