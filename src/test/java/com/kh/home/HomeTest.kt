/*
 * Drives the home module's fragments and the community search screen in Robolectric against a test
 * HTTP server, seeding each test's data over that server's API first. setUp points the
 * baidu.api.url property at the same server before each test, and tearDown clears it afterwards.
 * Helpers log users in by SMS code, add houses, needs and videos, upload a generated PNG cover,
 * host a fragment in a bare activity and poll until rows, pages or started screens appear. Each
 * test logs in, seeds, then shows a screen, because the shown fragments read whatever is on the
 * server and in KvStore when they load.
 */
package com.kh.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.kh.bdmap.MapApp
import com.kh.bdmap.service.LocationHelper
import com.kh.common.utils.KvStore
import com.kh.common_ui.popup.SharePopup
import com.kh.home.bean.HouseListItem
import com.kh.home.ui.FollowFragment
import com.kh.home.ui.HomeFragment
import com.kh.home.ui.RecommendFragment
import com.kh.home.ui.WorkFragment
import com.kh.home.ui.adapter.HouseFollowAdapter
import com.kh.home.ui.adapter.HouseListAdapter
import com.kh.msg.ui.ChatActivity
import com.kh.search.ui.HouseSearchActivity
import com.kh.search.ui.adapter.HouseSearchAdapter
import com.kh.service.entity.HouseSearchItem
import com.kh.service.entity.LoginResp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Server
import support.AppTest
import java.io.ByteArrayOutputStream
import java.net.URI
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import com.kh.work.R as WorkR

/** The home tab's feeds, the work tab and the community search, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    @Before
    fun setUp() {
        // Set before any screen is built, so whatever reads this property during the test gets the
        // test server's base URL.
        System.setProperty("baidu.api.url", server.baseUrl())
    }

    @After
    fun tearDown() {
        // Cleared after each test so the property set for this server does not carry into later
        // test classes in the same JVM.
        System.clearProperty("baidu.api.url")
    }

    /**
     * Sends a raw OkHttp request and unwraps the JSON envelope. The body must parse as an object
     * whose "success" is true, or the assertion fails with the whole response as its message. The
     * "result" member is returned as is and may be a primitive, as cover() expects.
     */
    private fun result(request: Request): JsonElement {
        val resp = JsonParser.parseString(http.newCall(request).execute().body!!.string()).asJsonObject
        assertTrue(resp.toString(), resp["success"].asBoolean)
        return resp["result"]
    }

    /** Logs in by SMS code; the app's user keeps the login as the login screens do. */
    private fun loginUser(phone: String, appUser: Boolean = false): LoginResp {
        call("sys/sms?phone=$phone")
        // The code is looked up in sms under the same phone after the request above, so the two
        // calls must stay in this order; Gson maps the answer onto LoginResp, whose token later
        // seeding calls pass.
        val login = Gson().fromJson(call("sys/phoneLogin", mapOf("phone" to phone, "captcha" to sms[phone])), LoginResp::class.java)
        // Only with appUser are the login and token written to KvStore, so the fragments shown
        // afterwards act as this user; other users exist only on the server.
        if (appUser) {
            KvStore.put("SP_KEY_USER_LOGIN", login)
            KvStore.put("SP_KEY_TOKEN", login.token)
        }
        return login
    }

    private fun house(token: String, path: String, vararg fields: Pair<String, Any>): String {
        // Defaults come first and fields after, and Kotlin's map plus pairs keeps the later value
        // for a repeated key. So "houseType" to "newHouse" replaces resoldHouse, while cityCode,
        // city and area 90 stay.
        val body = mapOf("houseType" to "resoldHouse", "cityCode" to "340", "city" to "深圳市", "area" to 90) + fields
        // house/add and house/need/add both answer with an object whose id is returned; tests use
        // it as a house id or ignore it.
        return call(path, body, token).asJsonObject["id"].asString
    }

    /** A 200 x 100 PNG uploaded as a cover; gives its URL. */
    private fun cover(token: String): String {
        // Builds one PNG chunk: the data length as 4 big-endian bytes, then type and data, then a
        // CRC32 taken over type plus data only. The empty end chunk, for example, comes to 4 + 4 +
        // 0 + 4 = 12 bytes.
        fun chunk(type: String, data: ByteArray): ByteArray {
            val body = type.toByteArray() + data
            val crc = CRC32().apply { update(body) }.value.toInt()
            return ByteBuffer.allocate(4).putInt(data.size).array() + body + ByteBuffer.allocate(4).putInt(crc).array()
        }
        // Raw image rows, deflate-compressed: 100 rows, each a zero byte followed by 200
        // three-byte pixels. That is 601 bytes a row and 60,100 bytes before compression.
        val pixels = ByteArrayOutputStream().also { out ->
            DeflaterOutputStream(out).use { z -> repeat(100) { z.write(0); repeat(200) { z.write(byteArrayOf(0x2E, 0x86.toByte(), 0xDE.toByte())) } } }
        }.toByteArray()
        // The 13-byte header holds width 200, then height 100, then five single bytes; the feed
        // test checks that the decoded bitmap is 200 wide.
        val header = ByteBuffer.allocate(13).putInt(200).putInt(100).put(byteArrayOf(8, 2, 0, 0, 0)).array()
        // The fixed leading bytes come first, then the header, pixel and end chunks in that order.
        val png = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10) + chunk("IHDR", header) + chunk("IDAT", pixels) + chunk("IEND", ByteArray(0))
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "cover.png", png.toRequestBody("image/png".toMediaType())).build()
        // Uploads the image as form field "file" with the user's token; the "result" string is
        // used as the cover URL of every house seeded with it.
        return result(Request.Builder().url(server.baseUrl() + "api/jeecg-flh-house/sys/common/upload")
            .header("X-Access-Token", token).post(body).build()).asString
    }

    /**
     * Hosts the fragment in a fresh, fully set-up activity. commitNow runs the transaction at
     * once, so requireView() works as soon as this returns.
     */
    private fun <F : Fragment> show(fragment: F): F {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * scrollToPosition only requests a layout, so the holder is polled for until it exists, and
     * its item view is returned for clicks and lookups.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * nextStartedActivity hands each started intent out once, so the first non-null one is kept
     * and returned; later calls see only screens started after it.
     */
    private fun started(): Intent {
        var intent: Intent? = null
        waitFor("a screen to start") { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /** The likes of the newest video the user follows, as the server counts them. */
    private fun likes(token: String): Int =
        call("house/video/follow", null, token).asJsonObject["records"].asJsonArray[0].asJsonObject["totalLike"].asInt

    /**
     * The recommend list's loaded rows; tests compare its size to count pages, 10 for the first
     * page.
     */
    private fun houses(fragment: Fragment): List<HouseListItem> =
        (fragment.requireView().findViewById<RecyclerView>(R.id.rv_home_recommend).adapter as HouseListAdapter).data

    @Test
    fun homeTabOpensOnRecommendOfItsThreeTabs() {
        loginUser("13800000001", appUser = true)
        val home = show(HomeFragment())
        // With ViewPager2's default item ids, FragmentStateAdapter tags each page's fragment "f"
        // plus its position, so "f2" is the third page; the wait lasts until that page has a view.
        waitFor("the pages") { home.childFragmentManager.findFragmentByTag("f2")?.view != null }
        val tabs = home.requireView().findViewById<TabLayout>(R.id.home_tab_layout)
        assertEquals(listOf("关注", "客需", "推荐"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Index 2 is the third tab, 推荐, so the pager opens on recommend rather than on the first
        // tab.
        assertEquals(2, home.requireView().findViewById<ViewPager2>(R.id.vp_home).currentItem)
        val shown = home.childFragmentManager.findFragmentByTag("f2") as RecommendFragment
        assertEquals("recommend", shown.requireArguments().getString("ARGS_TYPE"))
        val houseTabs = shown.requireView().findViewById<TabLayout>(R.id.tab_layout_home_recommend)
        assertEquals(listOf("二手房", "新房", "租房", "商办"), (0 until houseTabs.tabCount).map { houseTabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun houseFeedRefreshesOnOpenLoadsMoreFitsCoversAndOpensVideos() {
        val seller = loginUser("13800000002")
        val cover = cover(seller.token)
        // Twelve resold houses share one cover; together with the new house that makes 13 houses,
        // while the need added next must stay out of this feed.
        repeat(12) { house(seller.token, "house/add", "villageName" to "小区$it", "price" to 300 + it, "cover" to cover) }
        house(seller.token, "house/add", "houseType" to "newHouse", "villageName" to "新楼盘", "price" to 500, "cover" to cover)
        house(seller.token, "house/need/add", "villageName" to "求购", "priceMin" to 100, "priceMax" to 200)

        val feed = show(RecommendFragment.newInstance("recommend"))
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rv_home_recommend)
        // The first page brings 10 rows; scrolling to position 10 loads the other 3, and the set
        // check below shows that the need 求购 is left out while the new house is in.
        waitFor("the first page") { houses(feed).size == 10 }
        // Polls until the first row's image holds a bitmap 200 pixels wide, the width of the
        // uploaded cover.
        waitFor("the first cover") {
            (row(list, 0).findViewById<android.widget.ImageView>(R.id.siv_home_house).drawable as? BitmapDrawable)?.bitmap?.width == 200
        }
        list.scrollToPosition(10)
        waitFor("the second page") { houses(feed).size == 13 }
        assertEquals(setOf("新楼盘") + (0..11).map { "小区$it" }, houses(feed).map { it.villageName }.toSet())

        // Back at the top, the first row's cover is as high as the column width keeps its shape.
        val image = row(list, 0).findViewById<View>(R.id.siv_home_house)
        // Two columns after 48 pixels of spacing. On a 320-pixel-wide display that is (320 - 48) /
        // 2 = 136, and the 200 x 100 cover then gets a height of 100 * 136 / 200 = 68, with
        // integer division in that order.
        val column = (app.resources.displayMetrics.widthPixels - 48) / 2
        assertEquals(100 * column / 200, image.layoutParams.height)

        // Clicking a row starts a screen whose ARGS_ID is that row's house id.
        row(list, 0).performClick()
        val video = started()
        assertEquals(houses(feed)[0].id, video.getStringExtra("ARGS_ID"))

        // Selecting the second house tab reloads the list with only the new house.
        feed.requireView().findViewById<TabLayout>(R.id.tab_layout_home_recommend).getTabAt(1)!!.select()
        waitFor("the new houses") { houses(feed).map { it.villageName } == listOf("新楼盘") }
    }

    @Test
    fun autoMatchListsTheHouseMatchesOnEveryPage() {
        val seller = loginUser("13800000003")
        val buyer = loginUser("13800000004")
        // The sale costs 300 and keeps the default area of 90. Each of the eleven needs below
        // covers price 200 to 400 and area 80 to 100, so all of them match. 太便宜 tops out at 200,
        // and 别的房 is a house rather than a need.
        val sale = house(seller.token, "house/add", "villageName" to "城中雅苑", "price" to 300)
        house(seller.token, "house/add", "villageName" to "别的房", "price" to 900)
        repeat(11) { house(buyer.token, "house/need/add", "villageName" to "求购$it", "priceMin" to 200, "priceMax" to 400, "minArea" to 80, "maxArea" to 100) }
        house(buyer.token, "house/need/add", "villageName" to "太便宜", "priceMin" to 100, "priceMax" to 200)

        // The route is given the sale's id and the auto-match attribute; navigation() returns the
        // fragment instance, which is then hosted like any other.
        val fragment = ARouter.getInstance().build("/home/RecommendFragment")
            .withString("ARGS_TYPE", "recommend").withString("ARGS_ID", sale)
            .withString("ARGS_ATTR", "TYPE_HOUSE_AUTOMATCHING").navigation() as Fragment
        show(fragment)
        waitFor("the first page") { houses(fragment).size == 10 }
        // In auto-match mode the house-type tabs are hidden.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.tab_layout_home_recommend).visibility)
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_home_recommend).scrollToPosition(10)
        // 10 then 11: the second page brings only the eleventh match.
        waitFor("the second page") { houses(fragment).size == 11 }
        assertEquals((0..10).map { "求购$it" }.toSet(), houses(fragment).map { it.villageName }.toSet())
    }

    @Test
    fun followFeedLoadsMoreLikesConsultsAndOpensDetailAndShare() {
        val me = loginUser("13800000005", appUser = true)
        val owner = loginUser("13800000006")
        val houseId = house(owner.token, "house/add", "villageName" to "皇庭港湾", "price" to 300)
        // Twelve videos on one house, posted by the owner; me follows the owner next, so the
        // follow feed loads them as a page of 10 and then a page of 2.
        repeat(12) { call("house/video/addFlhHouseVideo", mapOf("houseId" to houseId, "aliVideoId" to "ali-$it", "videoTitle" to "视频$it"), owner.token) }
        call("user/attention/addOrDelete", mapOf("attentionUserId" to owner.userInfo.id), me.token)

        val follow = show(FollowFragment())
        val list = follow.requireView().findViewById<RecyclerView>(R.id.rv_home_follow)
        val adapter = list.adapter as HouseFollowAdapter
        waitFor("the first page") { adapter.data.size == 10 }
        list.scrollToPosition(10)
        waitFor("the second page") { adapter.data.size == 12 }

        row(list, 0).findViewById<View>(R.id.cb_item_follow_favorite).performClick()
        // A like shows a toast, checks the box, sets its text to the count and is counted by the
        // server; a second click undoes all three.
        waitFor("the like") { adapter.data[0].islike == "1" }
        assertEquals("点赞成功", toast())
        val liked = row(list, 0).findViewById<CheckBox>(R.id.cb_item_follow_favorite)
        // The Triple compares the check state, the shown count and the server's count in a single
        // assertion.
        assertEquals(Triple(true, "1", 1), Triple(liked.isChecked, liked.text.toString(), likes(me.token)))
        liked.performClick()
        waitFor("the unlike") { adapter.data[0].islike == "0" }
        val unliked = row(list, 0).findViewById<CheckBox>(R.id.cb_item_follow_favorite)
        assertEquals(Triple(false, "0", 0), Triple(unliked.isChecked, unliked.text.toString(), likes(me.token)))

        // Consult starts ChatActivity for the owner's id, with the owner's nickname as title.
        row(list, 0).findViewById<View>(R.id.tv_item_home_follow_consult).performClick()
        val chat = started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(owner.userInfo.id, chat.getStringExtra("conversationId"))
        assertEquals(owner.userInfo.nickName, chat.getStringExtra("ARGS_TITLE"))
        // The consult click has already put one message, 房源业务, into that conversation.
        val conversation = EMClient.getInstance().chatManager().getConversation(owner.userInfo.id)
        assertEquals(listOf("房源业务"), conversation.allMessages.map { it.body.message })
        // The chat stand-in keeps conversations for the process: leave none to the next test.
        (EMChatManager::class.java.getDeclaredField("conversations").apply { isAccessible = true }
            .get(EMClient.getInstance().chatManager()) as MutableMap<*, *>).remove(owner.userInfo.id)

        // The listings icon opens the house detail with the house's id, in recommend mode.
        row(list, 0).findViewById<View>(R.id.iv_item_follow_listings).performClick()
        val detail = started()
        assertEquals(houseId to "recommend", detail.getStringExtra("ARGS_ID") to detail.getStringExtra("ARGS_ATTR"))

        // The more icon adds a SharePopup to the activity's decor view, where the test looks for
        // one that is showing.
        row(list, 0).findViewById<View>(R.id.iv_item_follow_more).performClick()
        val decor = follow.requireActivity().window.decorView as ViewGroup
        assertTrue((0 until decor.childCount).any { (decor.getChildAt(it) as? SharePopup)?.isShow == true })
    }

    @Test
    fun followRowTakenOverShowsOnlyItsOwnLabels() {
        val me = loginUser("13800000010", appUser = true)
        val owner = loginUser("13800000011")
        val plain = house(owner.token, "house/add", "villageName" to "益田村", "price" to 300)
        val labelled = house(owner.token, "house/add", "villageName" to "皇庭港湾", "price" to 300,
            "flhHouseLabelList" to listOf(mapOf("labelName" to "满五")))
        // The plain house gets the first video and the labelled house the next nine, so with the
        // newest first the row at position 9 is the only one whose house has no 满五 label.
        call("house/video/addFlhHouseVideo", mapOf("houseId" to plain, "aliVideoId" to "ali-0"), owner.token)
        repeat(9) { call("house/video/addFlhHouseVideo", mapOf("houseId" to labelled, "aliVideoId" to "ali-${it + 1}"), owner.token) }
        call("user/attention/addOrDelete", mapOf("attentionUserId" to owner.userInfo.id), me.token)
        val list = show(FollowFragment()).requireView().findViewById<RecyclerView>(R.id.rv_home_follow)
        // The feed must hold exactly the 10 videos, with its first row laid out, before the
        // scroll.
        waitFor("the feed") { list.adapter!!.itemCount == 10 && list.findViewHolderForAdapterPosition(0) != null }
        // scrolled down, the rows that showed labels are bound again, the last to the house with none
        list.scrollBy(0, 100_000)
        val labels = list.findViewHolderForAdapterPosition(9)!!.itemView.findViewById<RecyclerView>(R.id.rv_item_home_follow)
        // The row at position 9 may reuse a holder that showed labels, yet it must show none; a
        // label list with no adapter counts as zero.
        assertEquals(0, labels.adapter?.itemCount ?: 0)
    }

    @Test
    fun failedLikeLeavesTheRowAsItWas() {
        val me = loginUser("13800000007", appUser = true)
        val owner = loginUser("13800000008")
        val houseId = house(owner.token, "house/add", "villageName" to "益田村", "price" to 300)
        call("house/video/addFlhHouseVideo", mapOf("houseId" to houseId, "aliVideoId" to "ali-1"), owner.token)
        call("user/attention/addOrDelete", mapOf("attentionUserId" to owner.userInfo.id), me.token)
        val follow = show(FollowFragment())
        val list = follow.requireView().findViewById<RecyclerView>(R.id.rv_home_follow)
        waitFor("the feed") { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }

        // The server starts again without the video.
        val port = URI(server.baseUrl()).port
        server.stop()
        server = Server.start(port)
        row(list, 0).findViewById<CheckBox>(R.id.cb_item_follow_favorite).performClick()
        // The checkbox flips on the click itself, before any answer arrives; the wait below shows
        // it is turned back once the request fails.
        assertTrue(row(list, 0).findViewById<CheckBox>(R.id.cb_item_follow_favorite).isChecked)
        waitFor("the failure") { !row(list, 0).findViewById<CheckBox>(R.id.cb_item_follow_favorite).isChecked }
        val item = (list.adapter as HouseFollowAdapter).data[0]
        // The row's data keeps islike "0" and a count of 0, and its text shows 0.
        assertEquals("0" to 0, item.islike to item.totalLike)
        assertEquals("0", row(list, 0).findViewById<CheckBox>(R.id.cb_item_follow_favorite).text.toString())
    }

    @Test
    fun workTabPaintsItsStatusBarWhite() {
        val work = show(WorkFragment())
        // Polled, because the status bar's background is set some time after the view exists.
        waitFor("the work tab") { work.view?.findViewById<View>(WorkR.id.fake_status_bar)?.background != null }
        assertEquals(Color.WHITE, (work.requireView().findViewById<View>(WorkR.id.fake_status_bar).background as ColorDrawable).color)
    }

    /**
     * Grants location permissions and installs LocationHelper so the search can get a fix. The
     * screen is started through its route in sell mode for resold houses, built from the started
     * intent, and returned only once nearby communities are listed.
     */
    private fun searchScreen(): HouseSearchActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        MapApp.setLocationService(LocationHelper(app))
        ARouter.getInstance().build("/search/HouseSearchActivity")
            .withString("ARGS_ID", "sell").withString("ARGS_TYPE", "resoldHouse").navigation()
        val search = Robolectric.buildActivity(HouseSearchActivity::class.java, started()).setup().get()
        waitFor("the communities near the fix") { searchResults(search).isNotEmpty() }
        return search
    }

    /**
     * The search list's current rows.
     */
    private fun searchResults(search: Activity): List<HouseSearchItem> =
        (search.findViewById<RecyclerView>(com.kh.search.R.id.rv_house_search).adapter as HouseSearchAdapter).data

    @Test
    fun communitySearchFindsTheTypedCommunitiesAndReturnsThePick() {
        val seller = loginUser("13800000009")
        house(seller.token, "house/add", "villageName" to "黄埔雅苑", "price" to 300)
        val search = searchScreen()
        search.findViewById<EditText>(com.kh.search.R.id.et_house_search).setText("雅苑")
        // Every listed name must contain 雅苑 and the list must not be empty; the names are asserted
        // non-null with !!.
        waitFor("the typed communities") { searchResults(search).map { it.name }.let { it.isNotEmpty() && it.all { n -> n!!.contains("雅苑") } } }
        val pick = searchResults(search).first { it.name == "黄埔雅苑" }
        // One house was seeded in that community, so its count is 1.
        assertEquals(1, pick.totalHouse)

        val list = search.findViewById<RecyclerView>(com.kh.search.R.id.rv_house_search)
        // Clicking the pick's row ends the screen with RESULT_OK and hands the item back as
        // ARGS_OBJECT.
        row(list, searchResults(search).indexOf(pick)).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(pick, shadowOf(search).resultIntent.getParcelableExtra<HouseSearchItem>("ARGS_OBJECT"))
        assertTrue(search.isFinishing)
    }

    @Test
    fun searchWithNoCommunitySaysSo() {
        val search = searchScreen()
        search.findViewById<EditText>(com.kh.search.R.id.et_house_search).setText("无此小区")
        // With no match, a toast quotes the typed text and the screen stays open.
        waitFor("the answer") { toast() == "未搜索到'无此小区'相关结果" }
        assertFalse(search.isFinishing)
    }
}
