/*
 * Runs choosing a service organisation and a salesman for a house, and forwarding a house's
 * videos, under Robolectric against the server. A house is posted through house. Screens are built
 * from intents, and the next screen's intent is taken from the shadow and reused. row waits for a
 * list position's view holder before handing back its view. The salesman test sends an order and a
 * first chat message, then deletes the chat conversation, so tests that follow do not see it.
 */
package com.kh.your

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.kh.your.ui.contract.ForwardActivity
import com.kh.your.ui.listings.SelectOrzActivity
import com.kh.your.ui.listings.SelectSalesmanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import server.record

/** A listing's service organisation and salesman, and forwarding its video, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OrzTest : AppTest() {

    private fun house(token: String): String {
        val body = mapOf("houseType" to "resoldHouse", "cityCode" to "340", "city" to "深圳市", "area" to 90,
            "villageName" to "城中雅苑", "price" to 300)
        return call("house/add", body, token).asJsonObject["id"].asString
    }

    /**
     * The position is the adapter position, not the child index, and the holder is null until laid
     * out. The wait lets the list load before the row is used.
     */
    private fun row(list: RecyclerView, position: Int): View {
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aSalesmanOfTheChosenOrganisationGetsTheOrderAndAChat() {
        val me = login("13800138000")
        val sale = house(me.token)
        val orz = Robolectric.buildActivity(SelectOrzActivity::class.java,
            Intent(app, SelectOrzActivity::class.java).putExtra("ARGS_ID", sale)).setup().get()
        // The title is looked up from the window's decor view, which also holds views outside the
        // content area.
        assertEquals("选择服务", text(orz.window.decorView, R.id.tv_title))
        val first = row(orz.findViewById(R.id.rv_select_orz), 0)
        assertEquals("宝安新安房屋交易服务站", text(first, R.id.tv_item_orz_name))
        click(first.findViewById(R.id.btn_item_orz_salesman))
        val next = shadowOf(orz).nextStartedActivity
        assertEquals(SelectSalesmanActivity::class.java.name, next.component!!.className)
        // The first organisation's salesman button passes orzId 3 to the salesman screen.
        assertEquals("3", next.getStringExtra("orzId"))

        val salesmen = Robolectric.buildActivity(SelectSalesmanActivity::class.java, next).setup().get()
        val zheng = row(salesmen.findViewById(R.id.rv_select_salesman), 0)
        assertEquals("郑凯", zheng.findViewById<TextView>(R.id.tv_item_salesman_name).text.toString())
        // The order count and its label share one view. A salesman with no completed orders shows
        // 0.
        assertEquals("0\n已成交单", zheng.findViewById<TextView>(R.id.tv_item_salesman_order).text.toString())

        // 业务: send the order
        click(zheng.findViewById(R.id.siv_item_salesman_business))
        // The order popup's submit button is found in the window's decor view, where the popup's
        // views are attached.
        click(salesmen.window.decorView.findViewById(R.id.btn_popup_order_submit))
        waitFor("the order") { toast() == "下单成功!" }
        // Placing the order moves the house's publishStatus to deal on the server.
        assertEquals("deal", server.record("house", sale)["publishStatus"].asString)

        // 消息: a first message, then the chat
        click(zheng.findViewById(R.id.siv_item_salesman_msg))
        assertEquals("郑凯", text(salesmen.window.decorView, R.id.tv_popup_order_name))
        click(salesmen.window.decorView.findViewById(R.id.tv_popup_order_submit))
        // The chat is started from the application context, not the activity, so it is read from
        // the app's shadow.
        val chat = shadowOf(app).nextStartedActivity
        assertEquals("com.kh.msg.ui.ChatActivity", chat.component!!.className)
        assertEquals("302", chat.getStringExtra("conversationId"))
        assertEquals("郑凯", chat.getStringExtra("ARGS_TITLE"))
        // Sending puts exactly one text message, 房源业务, in conversation 302 before the chat opens.
        assertEquals(listOf("房源业务"), EMClient.getInstance().chatManager().getConversation("302").allMessages.map { it.body.message })
        // Opening the chat finishes both the salesman and the organisation screens.
        assertTrue(salesmen.isFinishing && orz.isFinishing)
        // the chat stand-in keeps conversations for the life of the process
        EMClient.getInstance().chatManager().deleteConversation("302", true)
    }

    @Test
    fun theMainVideoIsPreselectedAndAnotherCanBeForwarded() {
        val me = login("13800138000")
        val sale = house(me.token)
        // The first video added, 南北通透三房, is the one shown as preselected.
        call("house/video/addFlhHouseVideo", mapOf("houseId" to sale, "aliVideoId" to "ali-1", "videoTitle" to "南北通透三房"), me.token)
        call("house/video/addFlhHouseVideo", mapOf("houseId" to sale, "aliVideoId" to "ali-2", "videoTitle" to "小区环境"), me.token)
        val screen = Robolectric.buildActivity(ForwardActivity::class.java,
            Intent(app, ForwardActivity::class.java).putExtra("ARGS_ID", sale)).setup().get()
        assertEquals("转发", text(screen.window.decorView, R.id.tv_title))
        assertEquals("抖音", text(screen.window.decorView, R.id.tv_forward_douyin))
        waitFor("the main video") { text(screen.window.decorView, R.id.tv_forward_info) == "南北通透三房" }

        click(screen.findViewById(R.id.tv_action_more))
        // The header counts both of the house's videos.
        assertEquals("所有视频（2）", text(screen.window.decorView, R.id.tv_forward_video_title))
        val other = row(screen.window.decorView.findViewById(R.id.rv_forward_video), 0)
        assertEquals("小区环境", text(other, R.id.tv_forward_video_info))
        click(other)
        // Tapping a video in the list makes it the one to forward.
        assertEquals("小区环境", text(screen.window.decorView, R.id.tv_forward_info))

        click(screen.findViewById(R.id.tv_forward_wechat))
        // Forwarding to WeChat ends with the 绑定成功! toast.
        waitFor("the forward") { toast() == "绑定成功!" }
    }
}
