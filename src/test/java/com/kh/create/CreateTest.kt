/*
 * Drives the create module's screens end to end under Robolectric, against the server reached
 * through RetrofitManager. It covers door numbers, client picking, the sell and buy tabs of the
 * resold-house form, the commission step and the editing of saved houses. Helpers wrap the
 * repeated moves: click waits before each tap, type and content fill SettingItemView rows and
 * their inner EditTexts, form opens CreateHouseActivity with the permissions granted, and
 * pickLocatedCity and commission walk the city picker and the commission step. editing and finish
 * round-trip a house through the server and EditHouseActivity.
 */
package com.kh.create

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import com.kh.common.network.RetrofitManager
import com.kh.common_ui.settingview.SettingItemView
import com.kh.create.bean.Clients
import com.kh.create.ui.CreateActivity
import com.kh.create.ui.adapter.ClientListAdapter
import com.kh.create.ui.houseold.ClientsListActivity
import com.kh.create.ui.houseold.CreateHouseActivity
import com.kh.create.ui.houseold.SaleFragment
import com.kh.service.ServicePrefs
import com.kh.service.entity.HouseSearchItem
import com.aliyun.svideo.editor.ui.EditorMediaActivity
import api.HouseApi
import com.kh.create.ui.houseold.EditHouseActivity
import androidx.viewpager2.widget.ViewPager2
import com.kh.service.entity.HouseBean
import com.kh.create.ui.houseold.DoorInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.AppTest

/** Creating and editing listings, as a broker does, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CreateTest : AppTest() {

    /**
     * The fix is comma-separated and includes the coordinates and 深圳市, the city that
     * pickLocatedCity waits for.
     */
    @Before
    fun setUp() {
        // the location stand-in reports this fix
        System.setProperty("baidu.location.fix", "22.54,114.05,广东省,深圳市,340,福田区,,深南大道,广东省深圳市福田区深南大道")
        login("13800138000")
    }

    /** Clicks once the shared single-click interval has passed. */
    private fun click(activity: Activity, id: Int) {
        // Without this pause, a tap soon after the previous one, in this step or the last, could
        // be dropped by the click interval.
        Thread.sleep(600)
        activity.findViewById<View>(id).performClick()
    }

    /**
     * Sets the right-hand value of a SettingItemView row, as a user typing into it would.
     */
    private fun type(activity: Activity, id: Int, text: String) =
        activity.findViewById<SettingItemView>(id).setRightValue(text)

    @Test
    fun doorNumberComesBackWithOrWithoutUnit() {
        // Building, unit and number are joined with dashes: 3, 2 and 501 give 3-2-501.
        val door = Robolectric.buildActivity(DoorInfoActivity::class.java).setup().get()
        type(door, R.id.siv_door_info_lou, "3")
        type(door, R.id.siv_door_info_unit, "2")
        type(door, R.id.siv_door_info_num, "501")
        click(door, R.id.tv_door_finish)
        assertEquals("3-2-501", shadowOf(door).resultIntent.getStringExtra("ARGS_TITLE"))

        val noUnit = Robolectric.buildActivity(DoorInfoActivity::class.java).setup().get()
        type(noUnit, R.id.siv_door_info_lou, "3")
        // With the unit empty and its box unchecked, finishing is refused with a toast and the
        // screen stays open.
        click(noUnit, R.id.tv_door_finish)
        assertEquals("请输入单元号", toast())
        // Checking the unit box lets the number go without a unit, and the result leaves that part
        // out: 3 and 501 give 3-501.
        noUnit.findViewById<CheckBox>(R.id.cb_door_info_unit).isChecked = true
        type(noUnit, R.id.siv_door_info_num, "501")
        click(noUnit, R.id.tv_door_finish)
        assertTrue(noUnit.isFinishing)
        assertEquals("3-501", shadowOf(noUnit).resultIntent.getStringExtra("ARGS_TITLE"))
    }

    @Test
    fun clientsAreListedAndATapReturnsOne() {
        runBlocking {
            val api = RetrofitManager.initRetrofit().getService(ApiService::class.java)
            // Seeds 13 clients with phones 13900000001 to 13900000013. It uses
            // com.kh.your.bean.Clients, which is not the create module's Clients read back below.
            for (i in 1..13) api.saveClient(com.kh.your.bean.Clients(clientName = "客户$i", phone = "1390000%04d".format(i)))
        }
        val list = Robolectric.buildActivity(ClientsListActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_clients_list)
        val adapter = rv.adapter as ClientListAdapter
        // Pages hold ten rows, so 13 clients come as 10 and then the remaining 3. After the second
        // page, load-more is switched off.
        waitFor("the first page") { adapter.data.size == 10 }
        assertTrue(adapter.loadMoreModule.isEnableLoadMore)
        adapter.loadMoreModule.loadMoreToLoading()
        waitFor("the second page") { adapter.data.size == 13 }
        assertFalse(adapter.loadMoreModule.isEnableLoadMore)
        // After paging, row 0 may not be bound, so the list is scrolled back and its holder
        // awaited.
        rv.scrollToPosition(0)
        waitFor("the first row") { rv.findViewHolderForAdapterPosition(0) != null }
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val shown = row.findViewById<TextView>(R.id.tv_item_client).text.toString()
        row.performClick()
        // The row shows the name and the phone on two lines. A tap returns the same record under
        // ARGS_OBJECT and finishes the list.
        val client = shadowOf(list).resultIntent.getParcelableExtra<Clients.Record>("ARGS_OBJECT")!!
        assertEquals(shown, client.clientName + "\n" + client.phone)
        assertTrue(list.isFinishing)
    }

    /** The view in the activity's window (popups and pickers included) showing this text. */
    private fun text(activity: Activity, text: String): View {
        // The search goes through the decor view, so views in popups attached to the window are
        // found too.
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches on contained text, so hidden copies are skipped. When none is
        // shown, first throws, which pickLocatedCity relies on through runCatching.
        return found.first { it.isShown }
    }

    /**
     * Form rows hold their editable field under the common_ui id et_form_content, so the row is
     * found first and the field inside it.
     */
    private fun content(root: View, id: Int) = root.findViewById<View>(id).findViewById<EditText>(com.kh.common_ui.R.id.et_form_content)

    /** The resold-house form, as the chooser opens it, with location and storage allowed. */
    private fun form(): ActivityController<CreateHouseActivity> {
        // The grant is made on the application before setup, so the form never has to ask, and it
        // still holds for a second form opened in the same test.
        shadowOf(app).grantPermissions(
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        val form = Robolectric.buildActivity(CreateHouseActivity::class.java).setup()
        // The form is ready once the sale tab's submit button exists.
        waitFor("the form") { form.get().findViewById<View>(R.id.btn_house_sale) != null }
        return form
    }

    /** Opens the city picker from this row and, once located, picks the city the fix names or another. */
    private fun pickLocatedCity(activity: Activity, row: Int, city: String = "深圳市") {
        click(activity, row)
        // Waits until the located city 深圳市 is listed before tapping the wanted city, which may be
        // another one, such as 北京.
        waitFor("the location fix") { runCatching { text(activity, "深圳市") }.isSuccess }
        text(activity, city).performClick()
    }

    /** Enters the commission and submits; the success popup follows. Gives the amount shown for it. */
    private fun commission(activity: Activity, percent: String): String {
        // The commission step appears only after the tab's form has been submitted.
        waitFor("the commission step") { activity.findViewById<View>(R.id.et_house_commission_value)?.isShown == true }
        activity.findViewById<EditText>(R.id.et_house_commission_value).setText(percent)
        // The amount is read after the percent is typed, so it already reflects it. The price
        // counts in tens of thousands: 300 × 10000 × 2% gives 60000.0.
        val amount = activity.findViewById<TextView>(R.id.tv_house_commision_unit).text.toString()
        click(activity, R.id.btn_house_commission)
        return amount
    }

    @Test
    fun chooserOpensTheResoldHouseFormAndCloses() {
        // Tapping the resold-house entry starts CreateHouseActivity and closes the chooser; the
        // close icon only closes it.
        val chooser = Robolectric.buildActivity(CreateActivity::class.java).setup().get()
        click(chooser, R.id.tv_create_house_old)
        assertEquals(CreateHouseActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component!!.className)
        assertTrue(chooser.isFinishing)

        val closed = Robolectric.buildActivity(CreateActivity::class.java).setup().get()
        click(closed, R.id.iv_create_close)
        assertTrue(closed.isFinishing)
    }

    @Test
    fun soldHouseIsSavedAndOffersUpload() {
        val activity = form().get()
        // The sale fragment is fetched so the test can call its onActivityResult directly, with
        // what the community and door screens would return.
        val sale = activity.supportFragmentManager.fragments.first { it is SaleFragment } as SaleFragment
        pickLocatedCity(activity, R.id.siv_house_sale_city)
        // the community search screen hands back the community picked
        val community = HouseSearchItem("福田区", "440304", "深南大道1号", "c1", "22.54", "114.05", "益田村", 3)
        // Request code 1001 carries the picked HouseSearchItem under ARGS_OBJECT.
        sale.onActivityResult(1001, Activity.RESULT_OK, Intent().putExtra("ARGS_OBJECT", community))
        // The door row only starts DoorInfoActivity. Its result is then fed back under request
        // code 1002 with the ARGS_TITLE key that DoorInfoActivity sets.
        click(activity, R.id.siv_house_sale_door)
        assertEquals(DoorInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        sale.onActivityResult(1002, Activity.RESULT_OK, Intent().putExtra("ARGS_TITLE", "3-2-501"))
        content(activity.window.decorView, R.id.siv_house_sale_area).setText("89")
        // The type popup is confirmed as it opens, which is saved as 1室1厅1卫.
        click(activity, R.id.siv_house_sale_type)
        click(activity, R.id.tv_popup_create_sure)
        content(activity.window.decorView, R.id.siv_house_sale_price).setText("300")
        click(activity, R.id.siv_house_sale_label)
        // Checking the first label gives the one label the server keeps below.
        waitFor("the labels") { activity.findViewById<View>(R.id.check_item_child_label)?.isShown == true }
        activity.findViewById<CheckBox>(R.id.check_item_child_label).isChecked = true
        click(activity, R.id.tv_popup_create_sure)
        content(activity.window.decorView, R.id.siv_house_sale_contact).setText("13900000001")
        content(activity.window.decorView, R.id.siv_house_sale_contact_name).setText("张三")
        click(activity, R.id.btn_house_sale)
        // Typing 2 as the percent stores a service charge of 0.02.
        assertEquals("% (折合金额为60000.0元)", commission(activity, "2"))
        waitFor("the success popup") { activity.findViewById<View>(R.id.btn_popup_success_upload)?.isShown == true }

        // The view model's saved answer gives the id; the server's copy is then fetched to check
        // what was really stored.
        val house = activity.viewModel.houseSaved.value!!.result!!
        val saved = runBlocking { houses.fetchHouseById(house.houseId).result!! }
        // the district is the community's
        assertEquals(listOf("深圳市", "福田区", "益田村", "3-2-501", "89", "1室1厅1卫", "300", "13900000001", "张三", "0.02"),
            listOf(saved.city, saved.district, saved.villageName, saved.houseNumber, saved.area, saved.frameType, saved.price,
                saved.clientPhone, saved.clientName, saved.serviceCharge))
        assertEquals(1, saved.flhHouseLabelList!!.size)
        // Upload stores the house id in ServicePrefs, starts EditorMediaActivity through the
        // application rather than the form, and closes the form.
        click(activity, R.id.btn_popup_success_upload)
        assertEquals(house.houseId, ServicePrefs.getHouseId())
        assertEquals(EditorMediaActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun buyDemandIsRegistered() {
        val activity = form().get()
        // The buy tab is page 1 of the form's pager.
        activity.findViewById<ViewPager2>(R.id.vp_house_menu).currentItem = 1
        waitFor("the buy tab") { activity.findViewById<View>(R.id.btn_house_buy)?.isShown == true }
        pickLocatedCity(activity, R.id.siv_house_buy_city)
        click(activity, R.id.siv_house_buy_district)
        waitFor("the districts") { activity.findViewById<View>(R.id.cb_item_city_code)?.isShown == true }
        // The first district for 深圳市 is 罗湖区, which the saved demand carries.
        activity.findViewById<CheckBox>(R.id.cb_item_city_code).isChecked = true
        click(activity, R.id.tv_popup_city_sure)
        // The area and price bounds are stored as the typed strings.
        activity.findViewById<EditText>(R.id.et_form_area_min).setText("60")
        activity.findViewById<EditText>(R.id.et_form_area_max).setText("90")
        activity.findViewById<EditText>(R.id.et_form_price_min).setText("200")
        activity.findViewById<EditText>(R.id.et_form_price_max).setText("400")
        content(activity.window.decorView, R.id.siv_house_buy_contact).setText("13900000002")
        content(activity.window.decorView, R.id.siv_house_buy_contact_name).setText("李四")
        click(activity, R.id.btn_house_buy)
        // A percent of 1 gives a service charge of 0.01.
        commission(activity, "1")
        waitFor("the success popup") { activity.findViewById<View>(R.id.btn_popup_success_cat)?.isShown == true }
        // The buy demand is read from houseDetail, not from houseSaved as in the sell test.
        val demand = activity.viewModel.houseDetail.value!!.result!!
        assertEquals(listOf("buy", "深圳市", "罗湖区", "60", "90", "200", "400", "13900000002", "李四", "0.01"),
            listOf(demand.houseAttribute, demand.city, demand.district, demand.minArea, demand.maxArea, demand.priceMin,
                demand.priceMax, demand.clientPhone, demand.clientName, demand.serviceCharge))
    }

    @Test
    fun districtChecksStayWithTheirRowsWhenScrolled() {
        val activity = form().get()
        activity.findViewById<ViewPager2>(R.id.vp_house_menu).currentItem = 1
        waitFor("the buy tab") { activity.findViewById<View>(R.id.btn_house_buy)?.isShown == true }
        // 北京 is picked for its long district list.
        pickLocatedCity(activity, R.id.siv_house_buy_city, "北京")
        click(activity, R.id.siv_house_buy_district)
        waitFor("the districts") { activity.findViewById<View>(R.id.cb_item_city_code)?.isShown == true }
        activity.findViewById<CheckBox>(R.id.cb_item_city_code).isChecked = true
        // the list is longer than the window: scrolled down, its rows are bound again to other districts
        val rows = activity.findViewById<RecyclerView>(R.id.rv_popup_city_code).apply { scrollBy(0, 10_000) }
        // allViews collects the list's views; after the first row is checked and the list
        // scrolled, no visible checkbox may still be checked.
        assertEquals(emptyList<View>(), allViews(rows).filter { it is CheckBox && it.isChecked })
    }

    @Test
    fun commissionIsRequiredAndAReopenedFormStartsOver() {
        val first = form()
        val activity = first.get()
        pickLocatedCity(activity, R.id.siv_house_sale_city)
        click(activity, R.id.btn_house_sale)
        // An empty percent is refused with a toast, and nothing is saved.
        commission(activity, "")
        assertEquals("请输入服务费比例", toast())
        assertTrue(activity.viewModel.houseSaved.value == null)
        // The first form is fully destroyed before the second one opens.
        first.pause().stop().destroy()
        // the next form opens on the house details, not on the commission step, and picks its own city
        val next = form().get()
        // The sale button showing means the new form starts on the house details.
        assertTrue(next.findViewById<View>(R.id.btn_house_sale).isShown)
        pickLocatedCity(next, R.id.siv_house_sale_city)
        waitFor("the city picked") { content(next.window.decorView, R.id.siv_house_sale_city).text.toString() == "深圳市" }
    }

    /**
     * Each access asks RetrofitManager for a fresh HouseApi service.
     */
    private val houses get() = RetrofitManager.initRetrofit().getService(HouseApi::class.java)

    /** Saves the house and opens its edit screen of this type; gives the house's id and the screen. */
    private fun editing(house: HouseBean, type: String): Pair<String, EditHouseActivity> {
        // ARGS_TYPE chooses what the edit screen shows: "sell" gives the sale rows, and "service"
        // gives the commission field.
        val id = runBlocking { houses.addHouse(house).result!!.id!! }
        val intent = Intent(app, EditHouseActivity::class.java).putExtra("ARGS_TYPE", type).putExtra("ARGS_ID", id)
        return id to Robolectric.buildActivity(EditHouseActivity::class.java, intent).setup().get()
    }

    /** Taps 完成, waits for the screen to close and gives the house as the server keeps it. */
    private fun finish(edit: EditHouseActivity, id: String): HouseBean {
        // The screen finishes only once the save has gone through, so the server is read after
        // that.
        click(edit, R.id.tv_finish)
        waitFor("the save") { edit.isFinishing }
        return runBlocking { houses.fetchHouseById(id).result!! }
    }

    @Test
    fun editedListingIsSavedAndCloses() {
        val (id, edit) = editing(HouseBean(villageName = "益田村", houseType = "resoldHouse", houseAttribute = "sell", price = "300", area = "89"), "sell")
        val price = { content(edit.window.decorView, R.id.siv_house_sale_price) }
        // Waits until the screen has loaded the saved price before changing it.
        waitFor("the house") { price()?.text.toString() == "300" }
        assertEquals("益田村", content(edit.window.decorView, R.id.siv_house_sale_name).text.toString())
        price().setText("320")
        val saved = finish(edit, id)
        // The toast confirms the save, and the server now keeps 320.
        assertEquals("保存成功", toast())
        assertEquals("320", saved.price)
    }

    @Test
    fun serviceSettingShowsTheStoredFractionAsAPercentage() {
        // A stored 0.025 is shown as the percentage 2.5. The amount is 610 × 10000 × 0.025, which
        // gives 152500.0.
        val (id, edit) = editing(HouseBean(villageName = "益田村", houseType = "resoldHouse", houseAttribute = "sell", price = "610", serviceCharge = "0.025"), "service")
        val field = edit.findViewById<EditText>(R.id.et_house_commission_value)
        waitFor("the house") { field.text.isNotEmpty() }
        assertEquals("2.5", field.text.toString())
        assertEquals("% (折合金额为152500.0元)", edit.findViewById<TextView>(R.id.tv_house_commision_unit).text.toString())
        // saved unchanged, the charge stays as it was
        assertEquals("0.025", finish(edit, id).serviceCharge)
    }
}
