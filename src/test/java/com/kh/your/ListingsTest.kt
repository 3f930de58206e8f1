/*
 * Runs the your tab's listing screens under Robolectric: my listings and demands by status, a
 * demand's detail, starting matching once a video exists, deal progress and the auto-match list.
 * Houses and demands are posted with house. myListings builds a fresh MyListingsActivity for a
 * type. rows selects a status tab and finds that tab's list through the ListingsItemFragment whose
 * ARGS_STATUS matches. The listings tabs come from the dictionary stored in the local database, so
 * a test stores it before opening the screen.
 */
package com.kh.your

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import api.DictService
import com.google.android.material.tabs.TabLayout
import com.kh.common.network.RetrofitManager
import com.kh.home.ui.RecommendFragment
import com.kh.service.FreeHouseDB
import com.kh.your.bean.OrderParams
import com.kh.your.ui.adapter.DealProgressAdapter
import com.kh.your.ui.listings.DealProgressActivity
import com.kh.your.ui.listings.ListingsDetailActivity
import com.kh.your.ui.listings.ListingsItemFragment
import com.kh.your.ui.listings.MyListingsActivity
import com.kh.your.ui.listings.automatching.AutoMatchListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import server.record

/** The your tab's listings: my listings and demands, deal progress and auto-matched buyers, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ListingsTest : AppTest() {

    /**
     * The base fields come first, so any same-named pair in fields replaces them. The response's
     * id is returned as the new record's id.
     */
    private fun house(token: String, path: String, vararg fields: Pair<String, Any>): String {
        val body = mapOf("houseType" to "resoldHouse", "cityCode" to "340", "city" to "深圳市", "area" to 90) + fields
        return call(path, body, token).asJsonObject["id"].asString
    }

    /**
     * Each call builds a new activity. A screen opened before a server change therefore shows the
     * old data, until it is built again or refreshed.
     */
    private fun myListings(type: String): MyListingsActivity =
        Robolectric.buildActivity(MyListingsActivity::class.java,
            Intent(app, MyListingsActivity::class.java).putExtra("ARGS_TYPE", type)).setup().get()

    /**
     * Only tab indexes 0 to 2 are supported, mapping to the statuses "", preparation and matching.
     * A higher index overruns the status list.
     */
    private fun rows(screen: MyListingsActivity, tab: Int): RecyclerView {
        val tabs = screen.findViewById<TabLayout>(R.id.tab_listings)
        // The tabs are built from the stored dictionary after the screen starts, so the wanted
        // index may not exist at first.
        waitFor("the tabs from the stored dictionary") { tabs.tabCount > tab }
        tabs.getTabAt(tab)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // first throws if no attached fragment has the wanted status, for example when the pager
        // has not created that page.
        return screen.supportFragmentManager.fragments.filterIsInstance<ListingsItemFragment>()
            .first { it.requireArguments().getString("ARGS_STATUS") == listOf("", "preparation", "matching")[tab] }
            .requireView().findViewById(R.id.rv_listings_item)
    }

    /**
     * Like the other helpers, this reads only laid-out children. A row without the view id would
     * throw.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun myListingsAndDemandsLoadByStatusAndMatchingStarts() {
        val me = login("13800138000")
        val sale = house(me.token, "house/add", "villageName" to "城中雅苑", "price" to 300)
        house(me.token, "house/need/add", "villageName" to "求购", "district" to "南山区", "priceMin" to 200,
            "priceMax" to 400, "minArea" to 80, "maxArea" to 100)
        // the dictionary as MainActivity stores it at start
        val dict = runBlocking { RetrofitManager.initRetrofit().getService(DictService::class.java).getDict() }.result
        GlobalContext.get().get<FreeHouseDB>().getDictItemDao().insert(dict)

        val screen = myListings("TYPE_LISTINGS")
        // The stored dictionary yields six tabs, the first being 全部.
        waitFor("the tabs") { screen.findViewById<TabLayout>(R.id.tab_listings).tabCount == 6 }
        assertEquals("全部", screen.findViewById<TabLayout>(R.id.tab_listings).getTabAt(0)!!.text)
        val all = rows(screen, 0)
        waitFor("my listings") { texts(all, R.id.tv_item_listing_status).size == 1 }
        // Without a video, the third button offers 上传视频. After a video is added it becomes 开始匹配.
        assertEquals(listOf("上传视频"), texts(all, R.id.btn_item_listing_third))

        val demandsScreen = myListings("TYPE_NEED")
        val demands = rows(demandsScreen, 0)
        waitFor("my demands") { demands.childCount == 1 }
        // a demand's detail shows its ranges
        demands.getChildAt(0).performClick()
        // A tap on the demand row starts the detail screen, which is then opened from that same
        // intent.
        val detail = open(ListingsDetailActivity::class.java, started(demandsScreen, ListingsDetailActivity::class.java.name))
        // The ranges come from the demand: minArea 80 and maxArea 100 give 80-100m², and priceMin
        // 200 and priceMax 400 give 200-400万.
        waitFor("the demand") { detail.findViewById<TextView>(R.id.tv_listings_detail_info).text == "南山区  80-100m²  200-400万" }

        // 开始匹配, once the house has a video
        call("house/video/addFlhHouseVideo", mapOf("houseId" to sale, "aliVideoId" to "v1"), me.token)
        // A new screen is built because the earlier one loaded before the video was added.
        val again = myListings("TYPE_LISTINGS")
        val preparation = rows(again, 1)
        waitFor("the video flag") { texts(preparation, R.id.btn_item_listing_third) == listOf("开始匹配") }
        preparation.getChildAt(0).findViewById<TextView>(R.id.btn_item_listing_third).performClick()
        // The tap moves the house to matching on the server. The test waits for that before
        // looking at the matching tab.
        waitFor("the matching start") { server.record("house", sale)["publishStatus"].asString == "matching" }
        val matching = rows(again, 2)
        // The matching list's parent is taken to be its SmartRefreshLayout. autoRefresh is retried
        // until it starts a refresh.
        waitFor("the pull-down") { (matching.parent as SmartRefreshLayout).autoRefresh() }
        waitFor("the matching tab") { texts(matching, R.id.btn_item_listing_third) == listOf("转发视频") }
        // the buyers the auto-match list gives for it
        assertEquals(listOf("1"), texts(matching, R.id.tv_item_listing_nitice))
        click(matching.getChildAt(0).findViewById(R.id.layout_item_listing_notice))
        // The notice opens the auto-match list for this house's id.
        assertEquals(sale, started(again, AutoMatchListActivity::class.java.name).getStringExtra("ARGS_ID"))
    }

    @Test
    fun dealProgressShowsTheAgencyAndItsNodes() {
        val me = login("13800138000")
        val sale = house(me.token, "house/add", "villageName" to "城中雅苑", "price" to 300)
        // The order is submitted straight through the API and awaited, so the progress screen has
        // an agency to show when it loads.
        runBlocking {
            RetrofitManager.initRetrofit().getService(ApiService::class.java)
                .submitOrder(OrderParams(organizationId = "1", houseId = sale, userId = "101"))
        }
        val screen = Robolectric.buildActivity(DealProgressActivity::class.java,
            Intent(app, DealProgressActivity::class.java).putExtra("ARGS_ID", sale)).setup().get()
        assertEquals("交易进度", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        waitFor("the agency") { screen.findViewById<TextView>(R.id.tv_deal_progress_name).text == "鹏城安居房产交易服务中心" }
        // The salesman's name and completed-order count share one view, separated by a newline.
        assertEquals("王建国\n已成交1单", screen.findViewById<TextView>(R.id.tv_detal_progress_nickname).text.toString())
        val nodes = screen.findViewById<RecyclerView>(R.id.rv_deal_progress).adapter as DealProgressAdapter
        // A freshly submitted order has a single progress node.
        assertEquals(listOf("委托下单"), nodes.data.map { it.nodeName })
    }

    @Test
    fun autoMatchHostsTheRecommendListForTheHouse() {
        val seller = login("13800000003")
        val sale = house(seller.token, "house/add", "villageName" to "城中雅苑", "price" to 300)
        val buyer = login("13800000004")
        // The buyer is a different user from the seller, and the demand's 200-400 and 80-100
        // ranges hold the house's 300 and 90.
        house(buyer.token, "house/need/add", "villageName" to "求购", "priceMin" to 200, "priceMax" to 400, "minArea" to 80, "maxArea" to 100)

        val screen = Robolectric.buildActivity(AutoMatchListActivity::class.java,
            Intent(app, AutoMatchListActivity::class.java).putExtra("ARGS_TYPE", "recommend").putExtra("ARGS_ID", sale)
                .putExtra("ARGS_ATTR", "TYPE_HOUSE_AUTOMATCHING")).setup().get()
        // Idling lets the activity commit the fragment it hosts under the tag matching.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("智能匹配", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        // The fragment is RecommendFragment from the home module, so its list id comes from that
        // module's R class.
        val list = screen.supportFragmentManager.findFragmentByTag("matching") as RecommendFragment
        assertEquals(sale, list.requireArguments().getString("ARGS_ID"))
        val rows = list.requireView().findViewById<RecyclerView>(com.kh.home.R.id.rv_home_recommend)
        // itemCount is taken as 0 until the adapter is set, so the wait does not fail on a null
        // adapter.
        waitFor("the matched buyer") { (rows.adapter?.itemCount ?: 0) == 1 }
    }
}
