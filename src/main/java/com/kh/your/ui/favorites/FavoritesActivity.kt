/*
 * Shows a three-tab favorites screen. initData fills dictItems with three entries, then builds the
 * pager adapter and the tab mediator from that same list. Each tab's label is its entry's text,
 * and each page is a FavoritesListFragment built from its entry's value. dictItems must be filled
 * before both are attached, because both read its size and index it by position.
 */
package com.kh.your.ui.favorites

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseActivity
import com.kh.service.entity.DictItemEntity
import com.kh.your.R
import kotlinx.android.synthetic.main.activity_favorites.*

class FavoritesActivity : BaseActivity() {

    // Shared by tab labels and pages; an entry's index is both its tab position and its page
    // position.
    val dictItems = mutableListOf<DictItemEntity.DictItem>()

    override fun getLayoutId(): Int = R.layout.activity_favorites

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("我的收藏")
        dictItems.add(DictItemEntity.DictItem("新房", "新房", "newHouse"))
        dictItems.add(DictItemEntity.DictItem("服务", "服务", "service"))
        dictItems.add(DictItemEntity.DictItem("小区", "小区", "community"))

        // Being an inner class, the adapter reads this activity's dictItems directly for its page
        // count and page types.
        pagerAdapter = FavoritesPagerAdapter(this)
        vp_favorites.adapter = pagerAdapter

        // The mediator calls configureTab once per position to set that tab's label from
        // dictItems.
        TabLayoutMediator(tab_layout_favorites, vp_favorites) { tab, position ->
            configureTab(this, tab, position)
        }.attach()

        vp_favorites.currentItem = 0
        // With only three pages, a limit of 3 keeps every page's fragment alive, so switching tabs
        // does not recreate a list.
        vp_favorites.offscreenPageLimit = 3

    }

    lateinit var pagerAdapter: FavoritesPagerAdapter

    companion object {
        /**
         * Being in the companion object, it has no outer instance, so the activity is passed in
         * explicitly.
         */
        private fun configureTab(activity: FavoritesActivity, tab: TabLayout.Tab, position: Int) {
            tab.text = activity.dictItems[position].text
        }
    }

    inner class FavoritesPagerAdapter(fragment: FragmentActivity) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = dictItems.size

        override fun createFragment(position: Int): Fragment {
            // For position 0 this is "newHouse", which becomes the fragment's list type.
            val type = dictItems[position].value

            return FavoritesListFragment.newInstance(type)
        }

    }
}
