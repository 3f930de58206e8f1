/*
 * Hosts two BrokerListFragment tabs for the house id from the intent, both with type 1, one for
 * status 1 (brokers) and one for status 3 (inviting). A single-click button opens
 * SelectBrokerActivity.
 */
package com.kh.your.ui.listings.broker

import android.os.Bundle
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import cc.taylorzhang.singleclick.onSingleClick
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseActivity
import com.kh.common.base.TabPagerAdapter
import com.kh.your.R
import navigation.ActivityNavigator

/**
 * 经纪人信息
 */
class BrokerMenuActivity : BaseActivity() {

	override fun getLayoutId(): Int {
		return R.layout.activity_broker_menu
	}

	override fun initData(savedInstanceState: Bundle?) {
		setToolbarTitle("邀请协作经纪人")
		val houseId = intent.getStringExtra("ARGS_ID")
		findViewById<Button>(R.id.btn_broker_menu).onSingleClick { openSelectBroker() }

		val tabTitles = listOf("经纪人", "邀请中")
		val fragments = arrayOf(
			BrokerListFragment.newInstance(houseId, 1, 1),
			BrokerListFragment.newInstance(houseId, 1, 3)
		)
		val pagerAdapter = TabPagerAdapter(this, tabTitles, fragments.toList())
		findViewById<ViewPager2>(R.id.vp_broker_menu).adapter = pagerAdapter

		TabLayoutMediator(
			findViewById(R.id.tab_layout_broker),
			findViewById(R.id.vp_broker_menu)
		) { tab, position -> tab.text = tabTitles[position] }.attach()
		// Keeping both pages alive lets each fragment keep its loaded list when the user switches
		// tabs.
		findViewById<ViewPager2>(R.id.vp_broker_menu).offscreenPageLimit = 2
		findViewById<ViewPager2>(R.id.vp_broker_menu).currentItem = 0
	}

	private fun openSelectBroker() {
		// getExtras() returns a copy, so the same bundle must be filled and passed on
		val extras = intent.extras
		// When the intent has no extras, both puts are skipped and null is passed on.
		extras?.run {
			putString("ARGS_TITLE", "选择经纪人")
		}
		extras?.run {
			// Status 1 matches the brokers tab's invite status.
			putInt("ARGS_ATTR", 1)
		}
		ActivityNavigator.start(this, SelectBrokerActivity::class.java, extras)

	}

}
