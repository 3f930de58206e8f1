/*
 * Builds a tabbed screen where each tab is a ListingsItemFragment filtered by one dictionary
 * status value. The intent's ARGS_TYPE decides which dictionary status list supplies the tabs and
 * which toolbar title is shown. After loadDictItems delivers, onDictLoaded fills `items` and only
 * then attaches the pager adapter and TabLayoutMediator. `items` is shared by the adapter's count,
 * the tab labels and the fragment arguments, so all three rely on the same index.
 */
package com.kh.your.ui.listings

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseActivity
import com.kh.service.entity.DictItemEntity
import com.kh.service.entity.DictItemEntity.DictItem
import com.kh.your.R
import com.kh.your.vm.ListingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的房源
 */
class MyListingsActivity : BaseActivity() {
    private var type: String? = null
    private val viewModel: ListingsViewModel by viewModel()
    /**
     * Position n in this list is tab n and page n.
     */
    val items = mutableListOf<DictItem>()
    private lateinit var pagerAdapter: PagerAdapter

    override fun getLayoutId() = R.layout.activity_my_listings

    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("ARGS_TYPE")
        pagerAdapter = PagerAdapter(this)
        viewModel.loadDictItems()
        viewModel.dictItem.observe(this) {
            onDictLoaded(it)
        }
    }

    private fun onDictLoaded(dict: DictItemEntity) {
        // The leading entry has an empty value. If the type matches neither known type, it is the
        // only entry, so the screen shows one tab.
        items.add(DictItem("全部", "全部", ""))
        if (TextUtils.equals("TYPE_LISTINGS", type)) {
            items.addAll(dict.publish_status)
            setToolbarTitle("我的房源")
        } else if (TextUtils.equals("TYPE_NEED", type)) {
            items.addAll(dict.house_demand_status)
            setToolbarTitle("我的需求")
        }
        // The adapter is attached only after `items` is filled, because getItemCount reads its
        // size.
        findViewById<ViewPager2>(R.id.vp_listings).adapter = pagerAdapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_listings), findViewById<ViewPager2>(R.id.vp_listings)) { tab, position ->
            configureTab(tab, position)
        }.attach()
        findViewById<ViewPager2>(R.id.vp_listings).currentItem = 0
        // Keeps up to three pages on each side of the current one alive.
        findViewById<ViewPager2>(R.id.vp_listings).offscreenPageLimit = 3//设置缓存
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = items[position].text
    }

    inner class PagerAdapter(fragment: FragmentActivity) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount() = items.size

        override fun createFragment(position: Int): Fragment {
            // This local `type` is the tab's status value. It shadows the activity field, so the
            // activity's screen type is reached through `this@MyListingsActivity`.
            val type = items[position].value
            return ListingsItemFragment.newInstance(this@MyListingsActivity.type, type)
        }
    }
}
