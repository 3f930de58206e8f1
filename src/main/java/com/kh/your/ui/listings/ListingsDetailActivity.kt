/*
 * Shows one house or buyer demand, identified by the "ARGS_ID" extra. Three buttons open the
 * broker, sales and promote screens with that same id, and a two-tab pager holds the broker and
 * sales fragments. The view model loads the record, and its observer fills the header title and
 * summary line. The "ARGS_ATTR" extra, when equal to "need", chooses both which load runs and how
 * the summary is formatted. The view model's houseId is set just before either load is called.
 */
package com.kh.your.ui.listings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseActivity
import com.kh.common.base.TabPagerAdapter
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.HouseDetail
import com.kh.your.ui.listings.broker.BrokerMenuActivity
import com.kh.your.ui.listings.promote.PromoteActivity
import com.kh.your.ui.listings.sales.SalesMenuActivity
import com.kh.your.vm.HouseViewModel
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 房源详情
 */
@Route(path = "/your/ListingsDetailActivity")
class ListingsDetailActivity : BaseActivity() {
    private val viewModel by viewModel<HouseViewModel>()

    override fun getLayoutId() = R.layout.activity_listings_detail

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("房源详情")
        val houseId = intent.getStringExtra("ARGS_ID")
        // One Bundle holding only the id is shared by all three buttons. A missing "ARGS_ID" puts
        // a null string into it.
        val extras = Bundle().apply { putString("ARGS_ID", houseId) }
        findViewById<View>(R.id.btn_listings_detail_broker).setOnClickListener {
            ActivityNavigator.navigate(this, BrokerMenuActivity::class.java, extras)
        }
        findViewById<View>(R.id.btn_listings_detail_sales).setOnClickListener {
            ActivityNavigator.navigate(this, SalesMenuActivity::class.java, extras)
        }
        findViewById<View>(R.id.btn_listings_detail_promote).setOnClickListener {
            ActivityNavigator.navigate(this, PromoteActivity::class.java, extras)
        }

        val titles = listOf("协作经纪人", "速销人员")
        // The order must match titles, because the mediator labels tab n with titles[n]. The
        // second argument, 1 or 2, differs per fragment.
        val fragments = listOf(
            ListingsBrokerFragment.newInstance(houseId, 1),
            ListingsSalesFragment.newInstance(houseId, 2)
        )
        val pager = findViewById<ViewPager2>(R.id.vp_listings_detail)
        pager.adapter = TabPagerAdapter(this, titles, fragments)
        // attach() is what links the TabLayout to the pager. Without it, the tabs are never
        // created.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_listings_detail), pager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // Set before the load call on the next line, so the id is already in place when either
        // load starts.
        viewModel.houseId.value = houseId
        // A buyer's demand (business type "need") is read by id; a listing with its owner and quick-sale record.
        if (intent.getStringExtra("ARGS_ATTR") == "need") viewModel.loadHouseSummary() else viewModel.loadHouseDetail()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.houseDetail.observe(this, object : IStateObserver<HouseDetail?>(null) {
            override fun onDataChange(data: HouseDetail?) {
                // A null result returns early and leaves the header text as it is.
                data ?: return
                findViewById<TextView>(R.id.tv_listings_detail_title).text = data.villageName
                // A demand has area and price ranges, a listing its frame type, area and price.
                findViewById<TextView>(R.id.tv_listings_detail_info).text =
                    if (intent.getStringExtra("ARGS_ATTR") == "need") "${data.district}  ${data.minArea}-${data.maxArea}m²  ${data.priceMin}-${data.priceMax}万"
                    else "${data.district}  ${data.frameType}  ${data.area}m²  ${data.price}万"
            }

            override fun onReload(v: View?) {
            }
        })
    }
}
