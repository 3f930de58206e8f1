/*
 * Runs the contract screens of the your module as a user would, with records added directly on the
 * server and read back from it. The tests cover the list of a house's contracts with paging and
 * termination, and the detail of a sent-back contract and its resend. They also cover choosing a
 * need or a client to start a contract, and saving a contract with or without pictures. Screens
 * are opened with the extras their callers pass, returnTo hands a picker's result to the screen
 * that asked for it, and server.record shows what each save stored.
 */
package com.kh.your

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import com.kh.common.network.RetrofitManager
import com.kh.your.bean.Clients
import com.kh.your.bean.ContractStartList
import com.kh.your.bean.SelectNeed
import com.kh.your.ui.adapter.ContractListAdapter
import com.kh.your.ui.adapter.ContractProgressAdapter
import com.kh.your.ui.adapter.ContractStartAdapter
import com.kh.your.ui.adapter.ImageAdapter
import com.kh.your.ui.adapter.SelectNeedAdapter
import com.kh.your.ui.contract.ContractActivity
import com.kh.your.ui.contract.ContractAddActivity
import com.kh.your.ui.contract.ContractDetailActivity
import com.kh.your.ui.contract.ContractStartActivity
import com.kh.your.ui.contract.SelectClientActivity
import com.kh.your.ui.contract.SelectNeedLikeActivity
import com.kh.your.ui.contract.SelectNeedSearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import support.AppTest
import server.add
import server.record
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/** The contracts of com.kh.your, run as a user would against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ContractTest : AppTest() {


    /**
     * A getter, so every use asks RetrofitManager for the service again instead of holding one
     * instance.
     */
    private val api get() = RetrofitManager.initRetrofit().getService(ApiService::class.java)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Only rows the RecyclerView has laid out have a view holder; for any other position the !!
     * throws.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** The result a picker hands back, passed to the screen that asked for it under its request code. */
    private fun Activity.returnTo(caller: Activity, requestCode: Int) {
        // The picker must have finished, or it has not handed back a result yet.
        assertTrue(isFinishing)
        // onActivityResult is protected on Activity, so it is looked up there and made accessible.
        // It is then called on the caller with the picker's result code and intent, as the
        // framework would do, and idling lets the caller act on it.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(caller, requestCode, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The one contract the user has started. */
    private fun signedId() = runBlocking { api.getContractList(null, 1).result!!.records.single().id }

    /**
     * Adds a house and returns its id. The add screen prefills from these values: price 300 in
     * units of 万 with charge 0.02 shows the scale as 2 and the amount as 300 × 10,000 × 0.02 =
     * 60000.
     */
    private fun house(userId: String, attribute: String, title: String) = server.add(
        "house", "houseAttribute", attribute, "houseType", "resoldHouse", "price", "300", "serviceCharge", "0.02", "units", "万",
        "userId", userId, "videoTitle", title, "villageName", title, "viewCount", 12
    )

    /**
     * The template's id ends with the given type; contractExtras always passes the type-1
     * template, and its own type argument goes only into ARGS_TYPE.
     */
    private fun template(type: String) =
        ContractStartList(contractName = "deal-three", contractType = type, houseAttribute = "sell", houseType = "resoldHouse", id = "HT-RS-S$type", createTime = "2024-03-01 09:00:00")

    /**
     * ARGS_OBJECT1 carries the picked need or client; ARGS_TYPE is "1" for a need and "2" for a
     * client, as ContractStartActivity passes them.
     */
    private fun contractExtras(houseId: String, pick: android.os.Parcelable, type: String) =
        Intent(app, ContractAddActivity::class.java).putExtra("ARGS_ID", houseId).putExtra("ARGS_OBJECT", template("1"))
            .putExtra("ARGS_OBJECT1", pick).putExtra("ARGS_TYPE", type)

    @Test
    fun aHouseContractsPageTerminateOpenAndStart() {
        val me = login("13800138000").userInfo.id
        val houseId = house(me, "sell", "阳光小区")
        (1..11).forEach {
            // Eleven contracts for one house is one more than a page of 10, so a second page holds
            // the last; only the 11th has status pass.
            server.add("contract", "houseId", houseId, "initiatorId", me, "contractAttribute", "0", "contractPay", it,
                "contractDate", "2024-05-0${it % 9 + 1}", "contractStatus", if (it == 11) "pass" else "await")
        }
        // a deal row passes ARGS_ATTR as true: no start button
        val deal = open(ContractActivity::class.java, Intent(app, ContractActivity::class.java)
            .putExtra("ARGS_ID", houseId).putExtra("ARGS_ATTR", true))
        assertEquals(View.GONE, deal.findViewById<View>(R.id.tv_manager_more).visibility)

        // a matching row passes the house attribute and type
        val screen = open(ContractActivity::class.java, Intent(app, ContractActivity::class.java)
            .putExtra("ARGS_ID", houseId).putExtra("ARGS_ATTR", "sell").putExtra("ARGS_TYPE", "resoldHouse"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_contract)
        val contracts = list.adapter as ContractListAdapter
        // The first load fills one page of 10; loadMoreToLoading asks for the next page, which
        // brings the 11th and ends paging, so load more is turned off.
        waitFor("the first page") { contracts.data.size == 10 }
        contracts.loadMoreModule.loadMoreToLoading()
        waitFor("the last page") { contracts.data.size == 11 }
        assertFalse(contracts.loadMoreModule.isEnableLoadMore)
        assertEquals("审核通过", list.row(0).findViewById<TextView>(R.id.tv_item_contract_status).text.toString())

        val closed = contracts.data[0].id
        // The row's button opens a popup for a reason. Confirming stores the reason on that
        // contract and reloads from page 1, so the list is back to 10 rows with that contract
        // first and closed.
        click(list.row(0).findViewById(R.id.btn_item_contract))
        screen.popup<EditText>(R.id.et_input)!!.setText("买方放弃")
        click(screen.popup(R.id.tv_confirm)!!)
        waitFor("the reload") { contracts.data.size == 10 && contracts.data[0].contractStatus == "closed" }
        assertEquals("买方放弃", server.record("contract", closed).get("reason").asString)

        // Row 0 is still the closed contract, so its detail opens with that id.
        click(list.row(0))
        assertEquals(closed, started(screen, ContractDetailActivity::class.java.name).getStringExtra("ARGS_ID"))
        // The start button forwards the three extras the list screen was opened with.
        click(screen.findViewById(R.id.tv_manager_more))
        val start = started(screen, ContractStartActivity::class.java.name)
        assertEquals(listOf(houseId, "sell", "resoldHouse"), listOf("ARGS_ID", "ARGS_ATTR", "ARGS_TYPE").map { start.getStringExtra(it) })
    }

    @Test
    fun aReversedContractShowsItsDetailAndIsSentAgain() {
        val me = login("13800138000").userInfo.id
        // contractImges is a comma-joined list of two URLs, which the detail turns into two image
        // entries.
        val id = server.add("contract", "initiatorId", me, "contractAttribute", "1", "contractNumber", "HT-001",
            "sellerName", "李四", "sellerCard", "440301199001011234", "partyName", "张三", "partyCard", "440301198801015678",
            "contractDate", "2024-05-01", "contractPay", "50", "units", "万", "contractStatus", "reverse",
            "contractImges", "${server.baseUrl()}files/1/a.png,${server.baseUrl()}files/2/b.png")
        // The approvals are shown in the order they were added, each with its status and opinion,
        // and the first opinion is empty.
        server.add("approval", "rhfContractId", id, "approvalStatus", "await", "opinion", "")
        server.add("approval", "rhfContractId", id, "approvalStatus", "reverse", "opinion", "身份证号有误")

        val detail = open(ContractDetailActivity::class.java, Intent(app, ContractDetailActivity::class.java).putExtra("ARGS_ID", id))
        waitFor("the detail") { detail.text(R.id.tv_contract_detail_id) == "HT-001" }
        assertEquals("房屋买卖三方合同", detail.text(R.id.tv_title))
        // Name and card are joined by a line break, and the pay field is the amount followed by
        // its units.
        assertEquals("李四\n440301199001011234", detail.text(R.id.tv_contract_detail_seller))
        assertEquals("张三\n440301198801015678", detail.text(R.id.tv_contract_detail_buy))
        assertEquals("2024-05-01", detail.text(R.id.tv_contract_detail_date))
        assertEquals("50万", detail.text(R.id.tv_contract_detail_pay))
        assertEquals(2, (detail.findViewById<RecyclerView>(R.id.rv_contract_detail).adapter as ImageAdapter).data.size)
        val approvals = detail.findViewById<RecyclerView>(R.id.rv_contract_detail_progress).adapter as ContractProgressAdapter
        assertEquals(listOf("await", "reverse"), approvals.data.map { it.approvalStatus })
        assertEquals(listOf("", "身份证号有误"), approvals.data.map { it.opinion })

        val reload = detail.findViewById<View>(R.id.btn_contract_detail_reload)
        // The resend button shows for a contract in reverse status; after a resend it is hidden
        // and the server holds the status reawait.
        assertEquals(View.VISIBLE, reload.visibility)
        click(reload)
        waitFor("the resubmit") { toast() == "合同已提交!" }
        assertEquals(View.GONE, reload.visibility)
        assertEquals("reawait", server.record("contract", id).get("contractStatus").asString)
    }

    @Test
    fun aContractIsStartedWithANeedOrAClient() {
        val me = login("13800138000").userInfo.id
        val houseId = house(me, "sell", "阳光小区")
        // The needs are houses with the attribute buy; their ids are kept in creation order to
        // compare with what the pickers return.
        val needs = listOf("海景求购", "学区求购").map { house(me, "buy", it) }
        runBlocking { api.saveClient(Clients(clientName = "王五", phone = "13900000001")) }

        val start = open(ContractStartActivity::class.java, Intent(app, ContractStartActivity::class.java)
            .putExtra("ARGS_ID", houseId).putExtra("ARGS_ATTR", "sell").putExtra("ARGS_TYPE", "resoldHouse"))
        val list = start.findViewById<RecyclerView>(R.id.rv_contract_start)
        val templates = list.adapter as ContractStartAdapter
        // Two templates come back, and row 1 is the one used to start the contract.
        waitFor("the templates") { templates.data.size == 2 }
        assertEquals("房屋买卖三方合同", list.row(1).findViewById<TextView>(R.id.tv_item_contract_start_title).text.toString())

        // a need, checked in the grid
        click(list.row(1).findViewById(R.id.tv_item_contract_start_upload))
        click(start.popup(R.id.tv_popup_contract_need)!!)
        val toLike = started(start, SelectNeedLikeActivity::class.java.name)
        val like = open(SelectNeedLikeActivity::class.java, toLike)
        val grid = like.findViewById<RecyclerView>(R.id.rv_select_need)
        val choices = grid.adapter as SelectNeedAdapter
        waitFor("the needs") { choices.data.size == 2 }
        // Finishing with nothing checked gets only a toast.
        click(like.findViewById(R.id.tv_door_finish))
        assertEquals("未选择任何项", toast())
        // Row 1 of the grid holds the need created first, as the check against needs[0] below
        // shows.
        click(grid.row(1).findViewById(R.id.iv_item_need_check))
        click(like.findViewById(R.id.tv_door_finish))
        // The start screen takes the need picker's result under code 1006 and opens the add screen
        // with ARGS_TYPE "1" and the chosen need as ARGS_OBJECT1.
        like.returnTo(start, 1006)
        val byNeed = started(start, ContractAddActivity::class.java.name)
        assertEquals("1", byNeed.getStringExtra("ARGS_TYPE"))
        assertEquals(needs[0], byNeed.getParcelableExtra<SelectNeed>("ARGS_OBJECT1")!!.id)

        // a need found by search, checked there
        val like2 = open(SelectNeedLikeActivity::class.java, toLike)
        click(like2.findViewById(R.id.layout_select_need_search))
        val toSearch = started(like2, SelectNeedSearchActivity::class.java.name)
        val search = open(SelectNeedSearchActivity::class.java, toSearch)
        search.findViewById<EditText>(R.id.et_need_search_name).setText("学区")
        val found = search.findViewById<RecyclerView>(R.id.rv_select_need)
        // Typing filters the list by title; the wait ends when only the matching need is left.
        waitFor("the search") { (found.adapter as SelectNeedAdapter).data.map { it.videoTitle } == listOf("学区求购") }
        click(found.row(0).findViewById(R.id.iv_item_need_check))
        assertEquals("确定", search.text(R.id.tv_need_search_finish))
        click(search.findViewById(R.id.tv_need_search_finish))
        // The search result goes to the like screen under 1008, which then sets its own result
        // with the found need under ARGS_OBJECT.
        search.returnTo(like2, 1008)
        assertEquals(needs[1], shadowOf(like2).resultIntent.getParcelableExtra<SelectNeed>("ARGS_OBJECT")!!.id)

        // a client
        click(list.row(1).findViewById(R.id.tv_item_contract_start_upload))
        click(start.popup(R.id.tv_popup_contract_client)!!)
        val toClient = started(start, SelectClientActivity::class.java.name)
        val select = open(SelectClientActivity::class.java, toClient)
        val clients = select.findViewById<RecyclerView>(R.id.rv_client)
        waitFor("the clients") { clients.adapter!!.itemCount == 1 }
        // Tapping a client row chooses it and closes the picker; the result returns to the start
        // screen under 1007.
        click(clients.row(0))
        select.returnTo(start, 1007)
        val byClient = started(start, ContractAddActivity::class.java.name)
        assertEquals("2", byClient.getStringExtra("ARGS_TYPE"))
        assertEquals("王五", byClient.getParcelableExtra<Clients>("ARGS_OBJECT1")!!.clientName)
        // The client path also carries the house id on as ARGS_ID.
        assertEquals(houseId, byClient.getStringExtra("ARGS_ID"))
    }

    @Test
    fun aContractIsFilledWithImagesAndSigned() {
        val me = login("13800138000").userInfo.id
        val houseId = house(me, "sell", "阳光小区")
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // Random noise compresses badly, so this 400 × 400 PNG is large on disk, and the fixed
        // seed makes it the same on each run; the two 8 × 8 pictures stay small.
        val noise = BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).apply {
            val random = Random(1)
            for (x in 0 until 400) for (y in 0 until 400) setRGB(x, y, random.nextInt())
        }
        ImageIO.write(noise, "png", File(pictures, "a_large.png"))
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", File(pictures, "b_small.png"))
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", File(pictures, "c_small.png"))
        val client = Clients(clientName = "王五", identityCard = "440301199201013333", id = "C1")

        // Opened as the client path opens it: ARGS_TYPE "2" with the client as ARGS_OBJECT1.
        val add = open(ContractAddActivity::class.java, contractExtras(houseId, client, "2"))
        assertEquals("房屋买卖三方合同", add.text(R.id.tv_title))
        waitFor("the prefill") { add.text(R.id.et_contract_price) == "300" }
        // the house's charge, a fraction of the price in 万, as a percentage and as an amount
        assertEquals(listOf("2", "60000"), listOf(add.text(R.id.et_contract_service_scale), add.text(R.id.et_contract_service_price)))
        // The buyer name is filled in from the client.
        assertEquals("王五", add.text(R.id.et_contract_name_buy))
        add.findViewById<EditText>(R.id.et_contract_card_sell).setText("440301199001011234")
        add.findViewById<EditText>(R.id.et_contract_price_pay).setText("20")
        click(add.findViewById(R.id.layout_contract_date))
        // The date is checked later against whatever tv_contract_date shows, not against a fixed
        // value.
        add.confirmPicker()
        click(add.findViewById(R.id.layout_contract_payType))
        // In the pay type popup, the option with id tv_popup_contract_client sets the pay label
        // below and, on saving, the dealType checked further down.
        click(add.popup(R.id.tv_popup_contract_client)!!)
        assertEquals("全款", add.text(R.id.tv_contract_pay))

        val grid = add.findViewById<GridLayout>(R.id.gridLayout)
        // The last cell adds pictures. After one pick, the three pictures plus that cell make 4
        // cells, and child 1 of cell 2 removes its picture, leaving 3.
        click(grid.getChildAt(grid.childCount - 1))
        assertEquals(4, grid.childCount)
        click((grid.getChildAt(2) as ViewGroup).getChildAt(1))
        assertEquals(3, grid.childCount)
        click(add.findViewById(R.id.btn_contract_add))
        waitFor("the success popup") { add.popup<TextView>(R.id.tv_popup_contract_upload_title)?.text == "合同上传成功" }
        waitFor("the screen to close") { add.isFinishing }

        val signed = server.record("contract", signedId())
        assertEquals(houseId, signed.get("houseId").asString)
        assertEquals("王五", signed.get("partyName").asString)
        assertEquals("440301199001011234", signed.get("sellerCard").asString)
        assertEquals("20", signed.get("contractPay").asString)
        assertEquals("full ", signed.get("dealType").asString)
        assertEquals(add.text(R.id.tv_contract_date), signed.get("contractDate").asString)
        val images = signed.get("contractImges").asString.split(",")
        // the large image is compressed into a JPEG, the small one goes as it is
        assertEquals(setOf(".jpg", "b_small.png"), images.map { if (it.endsWith(".jpg")) ".jpg" else it.substringAfterLast("/") }.toSet())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a phone does: a broken picture is no image
    fun aContractSavedAgainSendsTheImagesPickedSince() {
        val me = login("13800138000").userInfo.id
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // a broken picture: too large to go as it is, and no image to compress
        val broken = File(pictures, "a_broken.png").apply { writeBytes(ByteArray(200 * 1024)) }
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", File(pictures, "b_small.png"))
        val add = open(ContractAddActivity::class.java, contractExtras(house(me, "sell", "阳光小区"), Clients(clientName = "王五", id = "C1"), "2"))
        waitFor("the prefill") { add.text(R.id.et_contract_price) == "300" }
        val grid = add.findViewById<GridLayout>(R.id.gridLayout)
        // The pick brings in the broken picture as well. Saving fails on it with a toast and
        // stores no contract, which the single() in signedId later confirms.
        click(grid.getChildAt(grid.childCount - 1))
        click(add.findViewById(R.id.btn_contract_add))
        waitFor("the compression failure") { toast() == "图片压缩失败" }

        // the broken picture is taken out and a new one picked
        click((grid.getChildAt(0) as ViewGroup).getChildAt(1))
        broken.delete()
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", File(pictures, "c_small.png"))
        click(grid.getChildAt(grid.childCount - 1))
        click(add.findViewById(R.id.btn_contract_add))
        waitFor("the success popup") { add.popup<TextView>(R.id.tv_popup_contract_upload_title)?.text == "合同上传成功" }
        val images = server.record("contract", signedId()).get("contractImges").asString.split(",")
        // Each name appears once: the second save sends b_small.png and c_small.png and nothing of
        // the broken file.
        assertEquals(listOf("b_small.png", "c_small.png"), images.map { it.substringAfterLast("/") }.sorted())
    }

    @Test
    fun aContractWithNoImagesIsSignedAtTheEditedPrice() {
        val me = login("13800138000").userInfo.id
        val houseId = house(me, "sell", "阳光小区")
        val need = SelectNeed(id = "N1", houseAttribute = "buy", houseType = "resoldHouse", relevanceHouseId = "R1")
        // The need path: ARGS_TYPE "1" with a SelectNeed as ARGS_OBJECT1.
        val add = open(ContractAddActivity::class.java, contractExtras(houseId, need, "1"))
        waitFor("the prefill") { add.text(R.id.et_contract_price) == "300" }
        add.findViewById<EditText>(R.id.et_contract_price).setText("280")
        click(add.findViewById(R.id.btn_contract_add))
        waitFor("the success popup") { add.popup<TextView>(R.id.tv_popup_contract_upload_title)?.text == "合同上传成功" }
        val signed = server.record("contract", signedId())
        // The edited price is sent instead of the prefilled 300, and with no pictures
        // contractImges is an empty string. needId is the need's relevanceHouseId, not its own id,
        // and a new contract starts as await.
        assertEquals("280", signed.get("contractPrice").asString)
        assertEquals("", signed.get("contractImges").asString)
        assertEquals("R1", signed.get("needId").asString)
        assertEquals("await", signed.get("contractStatus").asString)
    }
}
