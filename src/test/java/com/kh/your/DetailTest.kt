/*
 * Runs the listing detail screen, and the broker, quick-sale and promotion screens it opens, under
 * Robolectric. Test data is seeded on the server with server.add, and HTTP requests are made with
 * call. Every test starts from ownerWithHouse, which records a broker's user id and returns the
 * owner's login with a new house id; that id travels to each screen as the ARGS_ID extra.
 * pickBroker chains a screen's start intent into the broker picker and taps the broker row. The
 * tests then check both the views and the server's state, read back through call or server.record.
 */
package com.kh.your

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.google.android.material.tabs.TabLayout
import com.kh.common.widget.FSmartRefreshLayout
import com.kh.service.FreeHouseDB
import com.kh.service.entity.DictItemEntity
import com.kh.service.entity.DictItemEntity.DictItem
import com.kh.service.entity.LoginResp
import com.kh.your.ui.adapter.BrokerSelectAdapter
import com.kh.your.ui.listings.ListingsDetailActivity
import com.kh.your.ui.listings.broker.BrokerMenuActivity
import com.kh.your.ui.listings.broker.SelectBrokerActivity
import com.kh.your.ui.listings.promote.PromoteActivity
import com.kh.your.ui.listings.sales.SalesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import support.AppTest
import server.add
import server.record

/** The listing detail and the screens it opens: brokers, quick sale and promotion, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class DetailTest : AppTest() {

    /**
     * Set only by ownerWithHouse, so a test must call that first; being lateinit, reading it
     * earlier throws.
     */
    private lateinit var broker: String

    /** A broker (another user) and the logged-in owner's house for sale. */
    private fun ownerWithHouse(): Pair<LoginResp, String> {
        // The broker logs in before the owner, and only the broker's id is kept. The picker and
        // list rows later find this account by the name 用户0005.
        broker = login("13800000005").userInfo.id
        val me = login("13800138000")
        // price 300 and serviceCharge 0.02 are the figures behind the fee shown in the invitation
        // popup: 300 × 10000 × 0.02 = 60000.
        val body = mapOf("houseType" to "resoldHouse", "cityCode" to "340", "city" to "深圳市", "area" to 90,
            "villageName" to "城中雅苑", "price" to 300, "serviceCharge" to "0.02")
        // The new house's id is read from the response's id field and paired with the owner's
        // login, so tests can destructure both.
        return me to call("house/add", body, me.token).asJsonObject["id"].asString
    }

    /**
     * Reads only the list's total field. It filters by house, by queryType (1 for collaborating
     * brokers, 2 for quick-sale participants in these tests) and by izInvite. Invitations the app
     * sends here are counted under izInvite 3; seeded ones use 1.
     */
    private fun invitations(house: String, type: Int, izInvite: Int) =
        call("house/invite/list?houseId=$house&queryType=$type&izInvite=$izInvite").asJsonObject["total"].asInt

    /**
     * Each call takes the next started intent off the shadow's queue, so calls must follow the
     * order in which activities were started. If nothing was started, the intent is null and the
     * call fails.
     */
    private fun started(activity: Activity, cls: Class<*>): Intent {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return intent
    }

    private fun Activity.title() = findViewById<TextView>(R.id.tv_title).text.toString()

    /** Taps the tab and gives its list (ViewPager2 tags its pages f0, f1). */
    private fun Activity.tab(tabs: Int, position: Int, list: Int): RecyclerView {
        findViewById<TabLayout>(tabs).getTabAt(position)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return (this as FragmentActivity).supportFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById(list)
    }

    private fun RecyclerView.names(name: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(name).text.toString() }

    /**
     * Waits until the name shows, then takes the child at the same index. names and getChildAt
     * walk the children in the same order.
     */
    private fun RecyclerView.rowNamed(name: Int, text: String): View {
        waitFor(text) { names(name).contains(text) }
        return getChildAt(names(name).indexOf(text))
    }

    /** Picks the broker in the broker picker that [from] opens with [attr]. */
    private fun pickBroker(from: Activity, attr: Int): SelectBrokerActivity {
        val intent = started(from, SelectBrokerActivity::class.java)
        // The default of 0 makes a missing extra fail the assertion, because every caller expects
        // 1, 2 or 3.
        assertEquals(attr, intent.getIntExtra("ARGS_ATTR", 0))
        val select = open(SelectBrokerActivity::class.java, intent)
        // The intent that from started is reused here, so the picker gets exactly the extras that
        // from sent.
        select.findViewById<RecyclerView>(R.id.rv_selected_broker).rowNamed(R.id.tv_item_broker_select_name, "用户0005").performClick()
        // Idling lets the tap's result (a fee popup or a checked row) land before the caller looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle()
        return select
    }

    @Test
    fun detailShowsTheHouseItsTabsAndOpensBrokersSalesAndPromotion() {
        val (_, sale) = ownerWithHouse()
        // One accepted invitation of each kind (queryType 1 with a 20 share, queryType 2), so both
        // detail tabs list the broker.
        server.add("invite", "houseId", sale, "userId", broker, "queryType", 1, "izInvite", "1", "collaboration", 20)
        server.add("invite", "houseId", sale, "userId", broker, "queryType", 2, "izInvite", "1")
        // Here ARGS_ATTR is a string, unlike the int that pickBroker checks on the picker's
        // intent.
        val detail = open(ListingsDetailActivity::class.java, Intent(app, ListingsDetailActivity::class.java)
            .putExtra("ARGS_ID", sale).putExtra("ARGS_ATTR", "recommend"))
        assertEquals("房源详情", detail.title())
        // The house loads asynchronously, so the title is polled rather than asserted at once.
        waitFor("the house") { detail.findViewById<TextView>(R.id.tv_listings_detail_title).text == "城中雅苑" }
        // Tab 0 holds the broker list and tab 1 the sales list. Each is found through the f0/f1
        // fragment tags.
        assertEquals("用户0005", detail.tab(R.id.tab_listings_detail, 0, R.id.rv_listings_broker).rowNamed(R.id.tv_item_broker_list_name, "用户0005")
            .findViewById<TextView>(R.id.tv_item_broker_list_name).text)
        detail.tab(R.id.tab_listings_detail, 1, R.id.rv_listings_sales).rowNamed(R.id.tv_item_listing_sales_name, "用户0005")

        // Each button must start its own screen with the same house id. started consumes one
        // intent per click, so a missing start fails at that button.
        for ((button, screen) in listOf(R.id.btn_listings_detail_broker to BrokerMenuActivity::class.java,
                R.id.btn_listings_detail_sales to SalesMenuActivity::class.java, R.id.btn_listings_detail_promote to PromoteActivity::class.java)) {
            click(detail.findViewById(button))
            assertEquals(sale, started(detail, screen).getStringExtra("ARGS_ID"))
        }
    }

    @Test
    fun brokerIsInvitedWithAFeeShareAndTheInvitationDeleted() {
        val (_, sale) = ownerWithHouse()
        val menu = open(BrokerMenuActivity::class.java, Intent(app, BrokerMenuActivity::class.java).putExtra("ARGS_ID", sale))
        assertEquals("邀请协作经纪人", menu.title())
        click(menu.findViewById(R.id.btn_broker_menu))
        // The broker menu's button opens the picker with attr 1, the collaboration kind.
        val select = pickBroker(menu, 1)
        waitFor("the fee popup") { select.popup<TextView>(R.id.tv_popup_service_title)?.text == "协作服务费分配" }
        select.popup<EditText>(R.id.et_tv_popup_service)!!.setText("20")
        // 20% of the 60000 service charge (300万 at 0.02) gives the 12000.0 shown. Both numbers are
        // formatted as doubles.
        assertEquals("给与@用户0005分配20.0%，约12000.0元", select.popup<TextView>(R.id.tv_popup_service_info)!!.text.toString())
        click(select.popup(R.id.btn_popup_service)!!)
        // The picker finishes itself once the invitation is sent, which marks the end of the
        // request.
        waitFor("the invitation sent") { select.isFinishing }
        assertEquals("邀请已发送!", toast())

        // back on the menu, the inviting tab lists the broker; deleting the invitation empties it
        val inviting = menu.tab(R.id.tab_layout_broker, 1, R.id.rv_broker_list)
        click(inviting.rowNamed(R.id.tv_item_broker_list_name, "用户0005").findViewById(R.id.tv_item_broker_list_del))
        waitFor("the invitation deleted") { toast() == "删除成功!" && inviting.childCount == 0 }
        // The deleted invitation is gone on the server too, not just from the list.
        assertEquals(0, invitations(sale, 1, 3))
    }

    @Test
    fun brokerPickerPagesPastTheFirstTen() {
        val (_, sale) = ownerWithHouse()
        // Adds 11 users with phones 13900000000 to 13900000010, enough to spill past one page.
        repeat(11) { server.add("user", "nickName", "经纪人$it", "phone", "139000000%02d".format(it)) }
        val select = open(SelectBrokerActivity::class.java, Intent(app, SelectBrokerActivity::class.java).putExtra("ARGS_ID", sale))
        val brokers = select.findViewById<RecyclerView>(R.id.rv_selected_broker).adapter as BrokerSelectAdapter
        // The first page holds 10 rows; loading more brings the list to 12.
        waitFor("the first page") { brokers.data.size == 10 }
        brokers.loadMoreModule.loadMoreToLoading()
        waitFor("the second page") { brokers.data.size == 12 }
    }

    @Test
    fun quickSaleIsSwitchedOnSetAndJoinedAndThePayButtonCallsWeChat() {
        // a new house: nothing made its quick-sale settings yet
        val (me, sale) = ownerWithHouse()
        // the owner joined the sale (no API method accepts an invitation)
        server.add("invite", "houseId", sale, "userId", me.userInfo.id, "queryType", 2, "izInvite", "1")
        // The wheels and the times popup take their options from this stored dictionary. Index 1
        // of deposit is 50000 and index 1 of deposit_part is 20 parts.
        GlobalContext.get().get<FreeHouseDB>().getDictItemDao().insert(DictItemEntity(
            deposit = listOf(DictItem("1万", "1万", "10000"), DictItem("5万", "5万", "50000")),
            deposit_part = listOf(DictItem("10份", "10份", "10"), DictItem("20份", "20份", "20")),
            raise_hour = listOf(DictItem("24小时", "24小时", "24")), sell_date = listOf(DictItem("30天", "30天", "30"))))
        val sales = open(SalesMenuActivity::class.java, Intent(app, SalesMenuActivity::class.java).putExtra("ARGS_ID", sale))
        val deposit = sales.findViewById<TextView>(R.id.tv_sales_menu_deposit)
        // The deposit row gets its label once the settings have loaded. This is the sign that the
        // screen is ready.
        waitFor("the settings") { deposit.text.startsWith("筹集金额\n") }
        val switch = sales.findViewById<CompoundButton>(R.id.switch_sales)
        // A new house has no record turning quick sale on, so the switch starts off.
        assertFalse(switch.isChecked)

        switch.performClick()
        // Turning the switch on shows the participants button and writes izOpenDeposit 1 to the
        // server, which the next line checks.
        waitFor("quick sale on") { sales.findViewById<View>(R.id.btn_sales_menu).visibility == View.VISIBLE }
        assertEquals("1", call("house/intermediary/queryByHouseId?houseId=$sale").asJsonObject["izOpenDeposit"].asString)

        // the raise: 5万 in 20 parts
        click(sales.findViewById(R.id.row_sales_menu_first))
        assertEquals("筹集金额", sales.popup<TextView>(R.id.tv_popup_wheel_title)!!.text)
        // Setting both wheels to index 1 picks 5万 and 20份 from the dictionary above. The deposit
        // row then shows 50000元.
        sales.popup<WheelView>(R.id.wheel_popup_left)!!.currentItem = 1
        sales.popup<WheelView>(R.id.wheel_popup_right)!!.currentItem = 1
        click(sales.popup(R.id.tv_popup_wheel_submit)!!)
        waitFor("the raise saved") { deposit.text.toString() == "筹集金额\n50000元" }
        // the award ratio
        click(sales.findViewById(R.id.row_sales_menu_second))
        waitFor("the award popup") { sales.popup<TextView>(R.id.tv_popup_service_title)?.text == "设置速销奖励比例" }
        sales.popup<EditText>(R.id.et_tv_popup_service)!!.setText("15")
        click(sales.popup(R.id.btn_popup_service)!!)
        // The award popup's 15 comes back as the 15% prefix of the service row.
        waitFor("the award saved") { sales.findViewById<TextView>(R.id.tv_sales_menu_service).text.startsWith("奖励金额(中介费)\n15%") }
        // the times
        click(sales.findViewById(R.id.row_sales_menu_thrid))
        assertEquals("设置时间", sales.popup<TextView>(R.id.tv_popup_wheel_title)!!.text)
        // Each time wheel has one option (24 hours, 30 days), so submitting as shown saves those.
        click(sales.popup(R.id.tv_popup_wheel_submit)!!)
        waitFor("the times saved") { toast() == "保存成功!" }

        // the own row pays through WeChat: with no WeChat app the SDK refuses the app, so nothing is paid
        val own = sales.tab(R.id.tab_layout_sales, 0, R.id.rv_broker_list).rowNamed(R.id.tv_item_broker_list_name, "用户8000")
        assertEquals(View.VISIBLE, own.findViewById<View>(R.id.piv_item_broker).visibility)
        click(own.findViewById(R.id.btn_custom_pay))
        // With no WeChat app installed, the SDK's registration fails and logs this message. That
        // log is the only sign that the pay tap reached the SDK.
        assertTrue(ShadowLog.getLogs().any { it.msg.orEmpty().contains("register app failed") })
        // A failed pay leaves the screen open.
        assertFalse(sales.isFinishing)

        // participants: several at once
        click(sales.findViewById(R.id.btn_sales_menu))
        // The quick-sale menu opens the picker with attr 2. There the tap checks the row instead
        // of opening a fee popup.
        val select = pickBroker(sales, 2)
        // At least one row must be checked after the tap before the multi-select submit is
        // pressed.
        assertTrue((select.findViewById<RecyclerView>(R.id.rv_selected_broker).adapter as BaseQuickAdapter<*, *>).data
            .any { (it as com.kh.your.bean.BrokerItem).isChecked })
        click(select.findViewById(R.id.btn_select_sales))
        waitFor("the participants invited") { select.isFinishing }
        assertEquals("邀请已发送!", toast())
        // The participant invitation is stored under queryType 2 with izInvite 3.
        assertEquals(1, invitations(sale, 2, 3))
    }

    @Test
    fun quickSaleShowsTheServersRecordAndCountdownOnEachLoadAndSavesNothing() {
        val (_, sale) = ownerWithHouse()
        // raising for an hour more, the record's flag left empty
        val record = server.add("intermediary", "houseId", sale, "izOpenDeposit", "", "openDepositTime", "2024-05-01 10:00:00", "endDepositSec", 3600)
        val sales = open(SalesMenuActivity::class.java, Intent(app, SalesMenuActivity::class.java).putExtra("ARGS_ID", sale))
        val minute = sales.findViewById<TextView>(R.id.tv_sales_time_minute)
        // The minute field shows whole minutes left, so 3600 seconds counting down shows 59.
        waitFor("the countdown") { minute.text == "59" }
        // half an hour later the server counts less; a refresh shows it
        server.record("intermediary", record).addProperty("endDepositSec", 1800)
        // autoRefresh returns false while a refresh is still open, so it is retried through
        // waitFor until it starts one.
        waitFor("the pull-down") { sales.findViewById<FSmartRefreshLayout>(R.id.srl_sales_menu).autoRefresh() }
        // 1800 seconds left gives 29 in the minute field, the same way 3600 gave 59.
        waitFor("the new countdown") { minute.text == "29" }
        // Loading and refreshing leave the record's empty izOpenDeposit unchanged, so the screen
        // wrote nothing back.
        assertEquals("", server.record("intermediary", record)["izOpenDeposit"].asString)
    }

    @Test
    fun quickSaleSwitchStaysHiddenWhileParticipantsAreInvited() {
        val (_, sale) = ownerWithHouse()
        // A pending participant invitation (queryType 2, izInvite 3) combined with a record that
        // has quick sale on is the state that hides the switch.
        server.add("invite", "houseId", sale, "userId", broker, "queryType", 2, "izInvite", "3")
        server.add("intermediary", "houseId", sale, "izOpenDeposit", "1", "raiseMoney", 0)
        val sales = open(SalesMenuActivity::class.java, Intent(app, SalesMenuActivity::class.java).putExtra("ARGS_ID", sale))
        val switch = sales.findViewById<View>(R.id.switch_sales)
        val service = sales.findViewById<TextView>(R.id.tv_sales_menu_service)
        // Both conditions are awaited together, because the record and the invitation list arrive
        // separately.
        waitFor("the record and the invitation") { service.text.startsWith("奖励金额") && switch.visibility == View.GONE }
        // a save reloads the record
        click(sales.findViewById(R.id.row_sales_menu_second))
        waitFor("the award popup") { sales.popup<TextView>(R.id.tv_popup_service_title)?.text == "设置速销奖励比例" }
        sales.popup<EditText>(R.id.et_tv_popup_service)!!.setText("15")
        click(sales.popup(R.id.btn_popup_service)!!)
        waitFor("the award saved") { service.text.startsWith("奖励金额(中介费)\n15%") }
        // After the save reloads the record, the switch stays hidden.
        assertEquals(View.GONE, switch.visibility)
    }

    @Test
    fun promotionListsTheRedPacketSetForAPickedBroker() {
        val (_, sale) = ownerWithHouse()
        // The controller is kept (not just the activity) so the test can pause and resume it
        // later.
        val promote = Robolectric.buildActivity(PromoteActivity::class.java,
            Intent(app, PromoteActivity::class.java).putExtra("ARGS_ID", sale)).setup()
        assertEquals("引流推广红包", promote.get().title())
        click(promote.get().findViewById(R.id.btn_promote))
        // Promotion opens the picker with attr 3, which leads to the red-packet popup.
        val select = pickBroker(promote.get(), 3)
        waitFor("the red-packet popup") { select.popup<TextView>(R.id.tv_popup_service_title)?.text == "设置红包金额比例" }
        select.popup<EditText>(R.id.et_tv_popup_service)!!.setText("5")
        click(select.popup(R.id.btn_popup_service)!!)
        waitFor("the red packet set") { select.isFinishing }
        assertEquals("设置成功!", toast())

        // The promotion list reloads on resume, so pausing and resuming shows the red packet just
        // set.
        promote.pause().resume()
        val row = promote.get().findViewById<RecyclerView>(R.id.rv_promote).rowNamed(R.id.tv_item_promote_name, "用户0005")
        // The 5 entered in the popup shows as the row's 服务费5% status.
        assertEquals("服务费5%", row.findViewById<TextView>(R.id.tv_item_promote_status).text.toString())
    }
}
