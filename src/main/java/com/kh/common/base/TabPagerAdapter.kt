/*
 * Pager adapter that serves pre-built fragments by position, with the page count taken from
 * titles, so titles and fragments must have the same length.
 */
package com.kh.common.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(
    fragment: FragmentActivity,
    val titles: List<String>,
    val fragments: List<Fragment>
) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
