/*
 * Shows a toolbar titled from the fragment's arguments over a pager of three tabs, each page a
 * ServiceListFragment. newInstance stores the id and title; initData puts the id into the view
 * model, creates the adapter and asks for the dictionary items. Each dictItem emission calls
 * setupViewPager. The first call fills tabItems with three fixed entries and attaches the adapter.
 * PagerAdapter reads both tabItems and viewModel.dunsId, so both must be set before any page is
 * created.
 */
package com.kh.duns.ui.service

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseFragment
import com.kh.duns.R
import com.kh.duns.vm.ServiceListViewModel
import com.kh.service.entity.DictItemEntity
import kotlinx.android.synthetic.main.fragment_duns_service.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServiceFragment : BaseFragment() {

    companion object Factory {
        /**
         * Either value may be null; initData reads them back under the same keys.
         */
        fun newInstance(dunsId: String?, title: String?): ServiceFragment {
            return ServiceFragment().apply {
                arguments = Bundle().apply {
                    putString("ARGS_ID", dunsId)
                    putString("ARGS_TITLE", title)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_duns_service

    private val viewModel by viewModel<ServiceListViewModel>()

    lateinit var pagerAdapter: PagerAdapter
    val tabItems: MutableList<DictItemEntity.DictItem> = arrayListOf()

    override fun initData() {
        val title = arguments?.getString("ARGS_TITLE")
        val dunsId = arguments?.getString("ARGS_ID")
        // The dunsId must be set before any page exists, because createFragment copies
        // viewModel.dunsId.value into every page it creates.
        viewModel.dunsId.value = dunsId
        setToolbarTitle(title)

        // The adapter is attached to the pager only in setupViewPager, once tabItems holds the
        // entries its item count comes from.
        pagerAdapter = PagerAdapter(this)

        viewModel.loadDictItem()

        viewModel.dictItem.observe(this) {
            setupViewPager(it)
        }
    }

    override fun onReady() {
    }


    private fun setupViewPager(entity: DictItemEntity) {
        // The dictionary flow emits again on every later write: the tabs are built once.
        if (tabItems.isNotEmpty()) return
        val itemOne = DictItemEntity.DictItem("交易中", "交易中", "deal")
        val itemTwo = DictItemEntity.DictItem("已完成", "已完成", "finish")
        val itemThree = DictItemEntity.DictItem("已关闭", "已关闭", "close")
        tabItems.add(itemOne)
        tabItems.add(itemTwo)
        tabItems.add(itemThree)

        vp_duns_service.adapter = pagerAdapter
        // Tab text comes from the entry at the same position: position 0 shows the "deal" entry's
        // text, 1 "finish" and 2 "close".
        TabLayoutMediator(tab_layout_dun_service, vp_duns_service) { tab, position ->
            tabItems[position].let { tab.text = it.text }
        }.attach()
        vp_duns_service.setCurrentItem(0)
        // With a limit of 3 and only three tabs, every page stays alive while the user switches
        // tabs.
        vp_duns_service.offscreenPageLimit = 3
    }

    inner class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return tabItems.size
        }

        override fun createFragment(position: Int): Fragment {
            // The entry's value becomes the page's type, so position 2 creates a page for "close".
            val type = tabItems[position].value
            return ServiceListFragment.newInstance(type, viewModel.dunsId.value)
        }
    }

}
