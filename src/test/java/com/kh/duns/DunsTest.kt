/*
 * Runs the agency console DunsActivity under Robolectric, opened through its ARouter route, with
 * data from the server and the Koin graph. Before each test, DictViewModel fetches the dictionary
 * and writes it to FreeHouseDB, from which the service page builds its tabs. placeOrders logs in
 * through LoginRepository with the code read from sms. It then adds one house and submits orders
 * to an agency, all through the app's repositories, with call blocking on each StateLiveData.
 * openDuns, select and page then reach the three bottom-navigation pages, which ViewPager2 tags as
 * f plus their position.
 */
package com.kh.duns

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import api.ApiService
import api.HouseApi
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.kh.common.loadsir.LoadingCallback
import com.kh.common.network.RetrofitManager
import com.kh.common.network.net.StateLiveData
import com.kh.common.utils.KvStore
import com.kh.common_ui.settingview.SettingItemView
import com.kh.duns.di.AppModules
import com.kh.duns.ui.DunsActivity
import com.kh.duns.ui.adapter.ServiceListAdapter
import com.kh.duns.ui.manager.DunsInfoActivity
import com.kh.login.di.getLoginModule
import com.kh.login.repo.LoginRepository
import com.kh.main.di.mainModule
import com.kh.main.vm.DictViewModel
import com.kh.service.FreeHouseDB
import com.kh.service.di.databaseModule
import com.kh.service.entity.HouseBean
import com.kh.service.entity.LoginResp
import com.kh.your.bean.OrderParams
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopupext.popup.TimePickerPopup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Server
import support.AppTest
import java.net.URI
import java.time.Duration
import java.util.Calendar
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The agency console, opened as the your tab opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DunsTest : AppTest() {

    /**
     * Resolved on each use from Koin's global context.
     */
    private val koin get() = GlobalContext.get()
    private val name = "鹏城安居房产交易服务中心"

    @Before
    fun setUp() {
        syncDictionary()
    }

    /** The dictionary stored in FreeHouseDB as MainActivity stores it at start. */
    private fun syncDictionary() {
        // A private ViewModelStore and factory return Koin's DictViewModel, and clearing the store
        // at the end releases it.
        val store = ViewModelStore()
        val dict = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = koin.get<DictViewModel>() as T
        }).get(DictViewModel::class.java)
        dict.fetchDict()
        // The dictionary is stored only after the fetch has produced a result.
        waitFor("the dictionary") { dict.dictData.value?.result != null }
        dict.collectDict(dict.dictData.value!!.result!!)
        // Waits until the DAO's flow reads a stored dictionary back, so the pages opened later
        // find it.
        waitFor("the dictionary stored") { runBlocking { koin.get<FreeHouseDB>().getDictItemDao().getAll().first() } != null }
        store.clear()
    }

    /**
     * Runs the request, idles the main looper so the posted value arrives, and returns its result.
     * value!! throws if the request posted nothing.
     */
    private fun <T> call(request: suspend (StateLiveData<T>) -> Unit): T? {
        val data = StateLiveData<T>()
        runBlocking { request(data) }
        shadowOf(Looper.getMainLooper()).idle()
        return data.value!!.result
    }

    /** Orders placed with the agency by its admin on one new listing, through the app's repositories. */
    private fun placeOrders(agency: String, count: Int) {
        val login = koin.get<LoginRepository>()
        call<String> { login.sendCaptcha("13800138000", it) }
        val user = call<LoginResp> { login.loginByPhone("13800138000", sms.getValue("13800138000"), it) }!!
        KvStore.put("SP_KEY_TOKEN", user.token)
        // Two different HouseRepository classes are used: the create module's adds the house, and
        // the your module's submits the orders.
        val houses = com.kh.create.repo.HouseRepository(RetrofitManager.initRetrofit().getService(HouseApi::class.java))
        val house = call<HouseBean> { houses.addHouse(HouseBean(villageName = "城中雅苑", area = "89", frameType = "3室2厅1卫", price = "320"), it) }!!
        val orders = com.kh.your.repo.HouseRepository(koin.get<ApiService>())
        // Every order is for the same house and the same agency id.
        repeat(count) { call<String?> { orders.submitOrder(OrderParams(houseId = house.id, organizationId = agency), it) } }
    }

    /** Opened by its route, as the your tab's agency card opens it. */
    private fun openDuns(id: String, title: String): DunsActivity {
        // ARouter starts the activity through the application; Robolectric records the intent,
        // which is then built and set up with its extras.
        ARouter.getInstance().build("/duns/DunsActivity").withString("ARGS_TITLE", title).withString("ARGS_ID", id).navigation()
        val intent = shadowOf(app).nextStartedActivity
        val duns = Robolectric.buildActivity(DunsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return duns
    }

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, which here is the
     * position. The page is awaited until its view exists.
     */
    private fun page(duns: DunsActivity, position: Int): Fragment {
        var page: Fragment? = null
        waitFor("page $position") {
            page = duns.supportFragmentManager.findFragmentByTag("f$position")
            page?.view != null
        }
        return page!!
    }

    private fun select(duns: DunsActivity, item: Int) {
        // Setting the selected item and then idling lets the navigation listener move the pager
        // and recolour the status bar.
        duns.findViewById<BottomNavigationView>(R.id.nav_duns).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(page: Fragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    private fun statusBarColor(duns: DunsActivity) =
        (duns.findViewById<ViewGroup>(android.R.id.content).findViewWithTag<View>("TAG_STATUS_BAR").background as ColorDrawable).color

    @Test
    fun bottomNavigationSwitchesPagesAndTheStatusBar() {
        val duns = openDuns("1", name)
        val pager = duns.findViewById<ViewPager2>(R.id.vp_duns)
        val nav = duns.findViewById<BottomNavigationView>(R.id.nav_duns)
        // Swiping is disabled, so pages change only through the navigation or code, and there are
        // exactly three of them.
        assertFalse(pager.isUserInputEnabled)
        assertEquals(3, pager.adapter!!.itemCount)

        select(duns, R.id.navigation_stat)
        assertEquals(1, pager.currentItem)
        assertEquals(ContextCompat.getColor(duns, R.color.blue), statusBarColor(duns))
        select(duns, R.id.navigation_manager)
        assertEquals(2, pager.currentItem)
        assertEquals(ContextCompat.getColor(duns, R.color.white), statusBarColor(duns))
        // a page change selects its item
        pager.setCurrentItem(0, false)
        assertEquals(nav.menu.getItem(0).itemId, nav.selectedItemId)
    }

    @Test
    fun serviceTabsComeFromTheDictionaryOnce() {
        // Two orders for agency 1 give the two rows expected in the first tab.
        placeOrders("1", 2)
        val duns = openDuns("1", name)
        val service = page(duns, 0)
        assertEquals(name, text(service, R.id.tv_title))
        val tabs = service.requireView().findViewById<TabLayout>(R.id.tab_layout_dun_service)
        waitFor("the tabs") { tabs.tabCount == 3 }
        // Tab titles come in this order from the stored dictionary.
        assertEquals(listOf("交易中", "已完成", "已关闭"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        val orders = service.requireView().findViewById<RecyclerView>(R.id.rv_service)
        waitFor("the orders in trade") { orders.adapter?.itemCount == 2 }

        // a later dictionary write makes the flow emit again
        val dao = koin.get<FreeHouseDB>().getDictItemDao()
        // The stored list is written back unchanged; the write alone makes the flow emit.
        dao.update(runBlocking { dao.getAll().first() })
        // Each round lets background work run and advances the main looper by 20 ms, about 200 ms
        // in all, so a second emission would have reached the page.
        repeat(10) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Still three tabs and three pages: the second emission did not add them again.
        assertEquals(3, tabs.tabCount)
        assertEquals(3, service.requireView().findViewById<ViewPager2>(R.id.vp_duns_service).adapter!!.itemCount)
    }

    @Test
    fun ordersInTradeLoadPageByPageAFailedOneAgainWithAWordOnTheirButton() {
        // 14 orders make a first page of 10.
        placeOrders("1", 14)
        val service = page(openDuns("1", name), 0)
        val orders = { service.requireView().findViewById<RecyclerView>(R.id.rv_service) }
        waitFor("the first page") { (orders()?.adapter as? ServiceListAdapter)?.data?.size == 10 }
        val adapter = orders().adapter as ServiceListAdapter
        assertTrue(adapter.loadMoreModule.isEnableLoadMore)
        // the server is down for the second page, which is asked for again once it is back with as many orders
        val port = URI(server.baseUrl()).port
        // With the server stopped, the load-more request fails, and loading ends without adding
        // rows.
        server.stop()
        adapter.loadMoreModule.loadMoreToLoading()
        waitFor("the failure") { !adapter.loadMoreModule.isLoading }
        // Restarted on the same port, so the base URL the app already uses still reaches it.
        server = Server.start(port)
        placeOrders("1", 14)
        adapter.loadMoreModule.loadMoreToLoading()
        // All 14 rows are loaded after the retry, and load-more is then switched off.
        waitFor("the second page") { adapter.data.size == 14 }
        assertFalse(adapter.loadMoreModule.isEnableLoadMore)
        val button = orders().getChildAt(0).findViewById<TextView>(R.id.btn_item_service)
        // The first row's button is shown, with the word 联系.
        assertEquals(View.VISIBLE to "联系", button.visibility to button.text.toString())
    }

    @Test
    fun statisticsShowTheYearAndReloadThePickedOne() {
        placeOrders("1", 2)
        val duns = openDuns("1", name)
        select(duns, R.id.navigation_stat)
        val stat = page(duns, 1)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Both orders were placed now, so this year's totals, today's orders and orders in trade
        // are all 2, and finished orders are 0.
        waitFor("the year's totals") { text(stat, R.id.tv_state_total) == "总交易(单)\n2" }
        assertEquals("${year}年", text(stat, R.id.tv_stat_year))
        assertEquals("今日接单\n2", text(stat, R.id.tv_stat_order))
        assertEquals("正在交易\n2", text(stat, R.id.tv_stat_deal))
        assertEquals("已完成\n0", text(stat, R.id.tv_stat_finish))

        // A pause before the tap, as click does in CreateTest.
        Thread.sleep(600)
        stat.requireView().findViewById<View>(R.id.tv_stat_year).performClick()
        // The picker popup is added to the decor view; single() asserts that exactly one is open.
        val picker = (duns.window.decorView as ViewGroup).let { decor ->
            (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TimePickerPopup>().single()
        }
        (find(picker) { it is DatePicker } as DatePicker).updateDate(year - 1, 5, 1)
        find(picker) { it is TextView && it.text == "确定" }!!.performClick()
        waitFor("last year's totals") { text(stat, R.id.tv_state_total) == "总交易(单)\n0" }
        assertEquals("${year - 1}年", text(stat, R.id.tv_stat_year))
    }

    /**
     * A depth-first search that returns the first matching view, checking the root before its
     * children.
     */
    private fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    @Test
    fun managerShowsTheAgencyAndOpensItsDetails() {
        val duns = openDuns("1", name)
        select(duns, R.id.navigation_manager)
        val manager = page(duns, 2)
        val intro = "专注南山区二手房买卖与租赁的交易服务，提供产权核查、网签备案、按揭代办与资金监管。"
        // The content is the agency name and its introduction on two lines, as the server holds
        // them for agency 1.
        waitFor("the agency") { text(manager, R.id.tv_duns_manager_content) == "$name\n$intro" }

        Thread.sleep(600)
        // The details link starts DunsInfoActivity, which is then built from the recorded intent.
        manager.requireView().findViewById<View>(R.id.tv_dun_manager_info).performClick()
        val intent = shadowOf(duns).nextStartedActivity
        assertEquals(DunsInfoActivity::class.java.name, intent.component!!.className)
        val info = Robolectric.buildActivity(DunsInfoActivity::class.java, intent).setup().get()
        val field = { id: Int -> info.findViewById<EditText>(id) }
        waitFor("the details") { field(R.id.et_duns_info_name).text.toString() == name }
        assertEquals(intro, field(R.id.et_duns_info_comment).text.toString())
        // The name field is shown but cannot take focus, so it cannot be edited.
        assertFalse(field(R.id.et_duns_info_name).isFocusable)
        val setting = { id: Int -> info.findViewById<SettingItemView>(id).getRightValue() }
        assertEquals(listOf("南山区", "南山区粤海街道高新南七道数字技术园B1栋3楼", "陈立峰", "0755-26631188"),
            listOf(setting(R.id.sv_duns_info_area), setting(R.id.sv_duns_info_addr), setting(R.id.sv_duns_info_name), setting(R.id.sv_duns_info_phone)))
    }

    @Test
    fun agencyWithNoOrdersShowsZeroTotals() {
        // Agency 2 is opened without any placeOrders, so every total it shows is 0.
        val duns = openDuns("2", "福田置业交易服务部")
        select(duns, R.id.navigation_stat)
        val stat = page(duns, 1)
        waitFor("the totals") { text(stat, R.id.tv_state_total) == "总交易(单)\n0" }
        assertEquals("已完成\n0", text(stat, R.id.tv_stat_finish))
    }
}
