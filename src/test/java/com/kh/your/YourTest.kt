/*
 * Runs the your tab and the screens it leads to under Robolectric: settings, the profile and its
 * pickers, the avatar, nickname and introduction, fans and follows, favourites and clients. Test
 * data goes to the server through server.add or the ApiService. The result is checked on screen,
 * on the server through serverUser, and in the stored login through ServicePrefs. Screens talk
 * through EventBus keys (KEY_BUS_LOGIN, KEY_BUS_LOGOUT, KEY_USERINFO_REFRESH). The tests both post
 * on these keys and observe them. Where a bus key keeps its last value between tests, the
 * observer's list is cleared right after observing.
 */
package com.kh.your

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.ApiService
import com.google.android.material.tabs.TabLayout
import com.kh.common.network.RetrofitManager
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import com.kh.common.widget.FSmartRefreshLayout
import com.kh.common_ui.settingview.SettingItemView
import com.kh.common_ui.webview.WebviewActivity
import com.kh.login.ui.AlterPhoneActivity
import com.kh.service.FreeHouseDB
import com.kh.service.ServicePrefs
import com.kh.service.entity.DictItemEntity
import com.kh.service.entity.DictItemEntity.DictItem
import com.kh.your.bean.Clients
import com.kh.your.ui.adapter.ClientsAdapter
import androidx.appcompat.app.AppCompatActivity
import com.kh.your.ui.YourFragment
import com.kh.your.ui.client.ClientAddActivity
import com.kh.your.ui.client.ClientCatActivity
import com.kh.your.ui.client.ClientListActivity
import com.kh.your.ui.fans.FansMenuActivity
import com.kh.your.ui.favorites.FavoritesActivity
import com.kh.your.ui.info.IntroductionActivity
import com.kh.your.ui.info.NickNameActivity
import com.kh.your.ui.info.YourInfoActivity
import com.kh.your.ui.setting.AboutActivity
import com.kh.your.ui.setting.YourSettingActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.AppTest
import server.add
import server.record
import java.io.File

/** The your tab's settings, profile, fans and favourites, run as a user would against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class YourTest : AppTest() {

    /**
     * A getter, so each use asks RetrofitManager for the service afresh.
     */
    private val api get() = RetrofitManager.initRetrofit().getService(ApiService::class.java)

    /**
     * Blocks until the server's user arrives. The !! fails the test if the result is null.
     */
    private fun serverUser(id: String) = runBlocking { api.fetchUserInfo(id).result!! }

    /**
     * Reads the value shown on the right of a settings row.
     */
    private fun Activity.row(id: Int) = findViewById<SettingItemView>(id).getRightValue()

    /** The your tab as MainActivity's pager hosts it. */
    private fun yourTab(): YourFragment {
        // A bare AppCompatActivity gives the fragment a host with a fragment manager and a content
        // view.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = YourFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Idling runs the fragment's first loads and any activity start that the fragment issues.
        shadowOf(Looper.getMainLooper()).idle()
        return tab
    }

    @Test
    fun yourTabWithNoLoginOpensLogin() {
        yourTab()
        // With no stored login, the tab starts the login screen from the application context.
        assertEquals("com.kh.login.ui.LoginActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun yourTabShowsTheUserAndTheAgencyAndOpensItsEntries() {
        val me = login("13800138000")
        val tab = yourTab()
        fun text(id: Int) = tab.requireView().findViewById<TextView>(id).text.toString()
        // The agency card stays hidden until its data arrives, so the wait on its visibility marks
        // the load.
        waitFor("the agency card") { tab.requireView().findViewById<View>(R.id.card_your_duns).visibility == View.VISIBLE }
        assertEquals("鹏城安居房产交易服务中心", text(R.id.tv_your_duns_title))
        // The header shows the nickname, or the phone when the nickname is null or empty, followed
        // by the user number.
        val name = (me.userInfo.nickName as String?).takeUnless { it.isNullOrEmpty() } ?: me.userInfo.phone
        assertEquals("$name\nID:${me.userInfo.userNo}", text(R.id.tv_your_info))
        assertEquals("${me.userInfo.fansCount}\n粉丝", text(R.id.tv_your_count_fans))
        assertEquals("${me.userInfo.dealCount}\n成交", text(R.id.tv_your_count_deal))

        // a login posted on the bus redraws the header
        me.userInfo.nickName = "新昵称"
        // The header follows the login value posted on the bus, not the server. Changing the
        // object and posting it is enough to redraw it.
        EventBus.get().with("KEY_BUS_LOGIN").postValue(me)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("新昵称\nID:${me.userInfo.userNo}", text(R.id.tv_your_info))

        click(tab.requireView().findViewById(R.id.iv_your_setting))
        started(tab.requireActivity(), YourSettingActivity::class.java.name)
        click(tab.requireView().findViewById(R.id.tv_your_count_fans))
        // The fans count opens the fans menu at position 1.
        assertEquals(1, started(tab.requireActivity(), FansMenuActivity::class.java.name).getIntExtra("ARGS_POSITION", -1))
        click(tab.requireView().findViewById(R.id.tv_your_duns_manager))
        assertEquals("鹏城安居房产交易服务中心", started(tab.requireActivity(), "com.kh.duns.ui.DunsActivity").getStringExtra("ARGS_TITLE"))
    }

    @Test
    fun settingsShowAboutDialTheHotlineAndLogOut() {
        login("13800138000")
        val settings = open(YourSettingActivity::class.java)
        assertEquals("系统设置", settings.findViewById<TextView>(R.id.tv_title).text.toString())

        click(settings.findViewById(R.id.tv_your_setting_about))
        val about = open(AboutActivity::class.java, started(settings, AboutActivity::class.java.name))
        // The version row shows 1.0.0.
        assertEquals("1.0.0", about.row(R.id.siv_about_version))
        click(about.findViewById(R.id.siv_about_web))
        val web = started(about, WebviewActivity::class.java.name)
        assertEquals("官网", web.getStringExtra("ARGS_TITLE"))
        // The website row opens the web view with the URL from the hint_web_url string.
        assertEquals(app.getString(R.string.hint_web_url), web.getStringExtra("ARGS_URL"))

        click(settings.findViewById(R.id.tv_your_setting_kf))
        val tel = settings.popup<TextView>(R.id.tv_popup_tel)!!
        assertEquals("客服热线：400-000-0000", tel.text.toString())
        // With CALL_PHONE already granted, the tap dials at once, with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        click(tel)
        val call = started(settings, Intent.ACTION_CALL)
        assertEquals("tel:400-000-0000", call.data.toString())
        // Dialing closes the hotline popup.
        assertNull(settings.popup<TextView>(R.id.tv_popup_tel))

        val logouts = mutableListOf<Any>()
        EventBus.get().with("KEY_BUS_LOGOUT").observeForever { logouts.add(it) }
        logouts.clear() // an earlier test's value
        click(settings.findViewById(R.id.tv_your_setting_exit))
        // The exit row reuses the hotline popup's layout, with the question in its title and the
        // confirm on the same tv_popup_tel view.
        assertEquals("确定要退出登录吗?", settings.popup<TextView>(R.id.tv_popup_tel_title)!!.text.toString())
        click(settings.popup<TextView>(R.id.tv_popup_tel)!!)
        waitFor("the logout") { settings.isFinishing }
        // Logging out clears both the stored login and the stored token.
        assertNull(ServicePrefs.getLoginResp())
        assertNull(KvStore.getString("SP_KEY_TOKEN", null))
        // Exactly one logout is posted on the bus.
        assertEquals(1, logouts.size)
    }

    /** Asked again after a denial, where Android wants a rationale first, the user grants [permissions]. */
    private fun grantAfterARationale(from: Activity, vararg permissions: String) {
        // askedAfterARationale returns the activity that made the request. Its last request gives
        // the code and permissions that the result must echo.
        val ask = askedAfterARationale(from, *permissions)
        val request = shadowOf(ask).lastRequestedPermission!!
        shadowOf(app).grantPermissions(*permissions)
        // IntArray(size) is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported granted.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(permissions.size))
    }

    @Test
    fun theHotlineAndTheAvatarAskAgainAfterADenial() {
        login("13800138000")
        val settings = open(YourSettingActivity::class.java)
        click(settings.findViewById(R.id.tv_your_setting_kf))
        click(settings.popup<TextView>(R.id.tv_popup_tel)!!)
        grantAfterARationale(settings, Manifest.permission.CALL_PHONE)
        // After the late grant, the hotline dials just as when the permission was granted up
        // front.
        assertEquals("tel:400-000-0000", started(settings, Intent.ACTION_CALL).data.toString())

        val info = open(YourInfoActivity::class.java)
        click(info.findViewById(R.id.siv_your_info_head))
        // The avatar asks for the camera and both storage permissions together.
        grantAfterARationale(info, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        started(info, "com.luck.picture.lib.PictureSelectorWeChatStyleActivity")
    }

    @Test
    fun profileReloadsAndSavesEachPickedValue() {
        val me = login("13800138000").userInfo
        GlobalContext.get().get<FreeHouseDB>().getDictItemDao()
            .insert(DictItemEntity(sex = listOf(DictItem("男", "男", "1"), DictItem("女", "女", "2"))))
        // a stale stored name is shown first, then the server's
        KvStore.put("SP_KEY_USER_LOGIN", ServicePrefs.getLoginResp()!!.apply { userInfo.nickName = "旧名" })
        val info = open(YourInfoActivity::class.java)
        waitFor("the server's user") { info.row(R.id.sv_your_info_nickname) == "用户8000" }
        assertEquals("13800138000", info.row(R.id.sv_your_info_phone))

        click(info.findViewById(R.id.sv_your_info_gender))
        (allViews(info.window.decorView).first { it is NumberPicker } as NumberPicker).value = 1
        // confirmPicker accepts the open picker with its current values.
        info.confirmPicker()
        assertEquals("女", info.row(R.id.sv_your_info_gender))
        waitFor("the gender saved") { serverUser(me.id).sex == "2" }
        // its reload is stored before the next pick, which starts from the stored user
        waitFor("the saved user stored") { ServicePrefs.getLoginResp()!!.userInfo.sex == "2" }

        click(info.findViewById(R.id.sv_your_info_birth))
        (allViews(info.window.decorView).first { it is DatePicker } as DatePicker).updateDate(1990, 4, 3)
        info.confirmPicker()
        assertEquals("1990-05-03", info.row(R.id.sv_your_info_birth))
        waitFor("the birthday saved") { serverUser(me.id).birthdate == "1990-05-03" }
        waitFor("the saved user stored") { ServicePrefs.getLoginResp()!!.userInfo.birthdate == "1990-05-03" }

        click(info.findViewById(R.id.sv_your_info_addr))
        // The address picker is confirmed untouched, so its initial selection, 广东省-深圳市-南山区, is
        // saved.
        info.confirmPicker()
        assertEquals("广东省-深圳市-南山区", info.row(R.id.sv_your_info_addr))
        waitFor("the place saved") { serverUser(me.id).nativePlaceName == "广东省-深圳市-南山区" }
        // each save keeps the earlier ones
        assertEquals("2", serverUser(me.id).sex)
        assertEquals("1990-05-03", serverUser(me.id).birthdate)
        waitFor("the place shown after the reload") {
            ServicePrefs.getLoginResp()!!.userInfo.nativePlaceName == "广东省-深圳市-南山区"
        }
        assertEquals("广东省-深圳市-南山区", info.row(R.id.sv_your_info_addr))

        // a change made elsewhere shows on the refresh signal
        runBlocking { api.updateUserInfo(serverUser(me.id).apply { nickName = "新名" }) }
        EventBus.get().with("KEY_USERINFO_REFRESH").postValue(1.0)
        waitFor("the refreshed name") { info.row(R.id.sv_your_info_nickname) == "新名" }

        click(info.findViewById(R.id.sv_your_info_phone))
        // The phone row opens the phone-change screen with the current phone.
        assertEquals("13800138000", started(info, AlterPhoneActivity::class.java.name).getStringExtra("ARGS_PHONE"))
    }

    @Test
    fun pickedAvatarIsUploadedAndSaved() {
        val me = login("13800138000").userInfo
        val info = open(YourInfoActivity::class.java)
        // Granting up front skips any rationale, so the tap opens the gallery directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(info.findViewById(R.id.siv_your_info_head))
        val gallery = started(info, "com.luck.picture.lib.PictureSelectorWeChatStyleActivity")
        assertTrue(gallery.component!!.className.startsWith("com.luck.picture.lib"))

        // the gallery hands back the cropped picture
        val cropped = File(app.cacheDir, "crop.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picker's global listener is called as the gallery would call it. The cropped file's
        // path is taken as the new avatar.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { cutPath = cropped.path }))
        // The uploaded file's URL lives under the server's files/ path.
        waitFor("the avatar saved") { serverUser(me.id).avatar.startsWith(server.baseUrl() + "files/") }
        val url = serverUser(me.id).avatar
        waitFor("the avatar stored") { ServicePrefs.getLoginResp()!!.userInfo.avatar == url }
        waitFor("the message") { toast() == "编辑成功!" }
    }

    @Test
    fun nicknameAndIntroductionAreSaved() {
        val me = login("13800138000").userInfo
        val refreshes = mutableListOf<Any>()
        // observeForever here is never removed, so the list keeps growing within the test. clear
        // drops any value delivered by an earlier test.
        EventBus.get().with("KEY_USERINFO_REFRESH").observeForever { refreshes.add(it) }
        refreshes.clear() // an earlier test's value

        val nick = open(NickNameActivity::class.java,
            Intent(app, NickNameActivity::class.java).putExtra("ARGS_TITLE", "用户8000"))
        val box = nick.findViewById<EditText>(R.id.et_content)
        assertEquals("用户8000", box.text.toString())
        // The surrounding spaces are trimmed before saving, so the server stores 小王.
        box.setText("  小王  ")
        click(nick.findViewById(R.id.btn_submit))
        waitFor("the nickname saved") { nick.isFinishing }
        assertEquals("小王", serverUser(me.id).nickName)
        // Each successful save posts one refresh, so the count is 1 here and 2 after the
        // introduction.
        assertEquals(1, refreshes.size)

        val intro = open(IntroductionActivity::class.java,
            Intent(app, IntroductionActivity::class.java).putExtra("ARGS_TITLE", "你好"))
        val text = intro.findViewById<EditText>(R.id.et_introduction_content)
        val count = intro.findViewById<TextView>(R.id.tv_introduction_count)
        assertEquals("你好", text.text.toString())
        // The counter shows the text length over 100, and shows 100字以内 when the text is empty.
        assertEquals("2/100", count.text.toString())
        text.setText("")
        assertEquals("100字以内", count.text.toString())
        text.setText("房".repeat(120))
        // Text longer than 100 is cut to 100, so 120 characters become 100.
        assertEquals(100, text.text.length)
        assertEquals("100/100", count.text.toString())
        text.setText("专注二手房\n\n\n\n十年")
        click(intro.findViewById(R.id.btn_introduction_submit))
        waitFor("the introduction saved") { intro.isFinishing }
        // The four newlines are saved as two, each sent as \r\n.
        assertEquals("专注二手房\r\n\r\n十年", serverUser(me.id).resume)
        assertEquals(2, refreshes.size)
    }

    @Test
    fun emptyNicknameOrIntroductionIsRefused() {
        val me = login("13800138000").userInfo
        val nick = open(NickNameActivity::class.java)
        // Text of spaces alone counts as empty and is refused.
        nick.findViewById<EditText>(R.id.et_content).setText("   ")
        click(nick.findViewById(R.id.btn_submit))
        assertEquals("请输入内容", toast())
        assertFalse(nick.isFinishing)

        val intro = open(IntroductionActivity::class.java)
        intro.findViewById<EditText>(R.id.et_introduction_content).setText("\n \n")
        // The nickname's toast is cleared, so the next read can only be the introduction's own
        // message.
        ShadowToast.reset()
        click(intro.findViewById(R.id.btn_introduction_submit))
        assertEquals("请输入内容", toast())
        assertFalse(intro.isFinishing)
        // Neither refusal reached the server, so the nickname is unchanged.
        assertEquals("用户8000", serverUser(me.id).nickName)
    }

    @Test
    fun fansAndFollowsPageAndTheFollowBoxFollowsBack() {
        val me = login("13800138000").userInfo
        val fan = server.add("user", "phone", "13900000000", "nickName", "粉丝甲", "avatar", "", "resume", "",
            "userNo", "FH0")
        server.add("attention", "userId", fan, "attentionUserId", me.id)
        // Twelve followed users with phones 13900000001 to 13900000012, so the follows list needs
        // two pages of 10.
        for (i in 1..12) {
            val followed = server.add("user", "phone", "1390000%04d".format(i), "nickName", "房东$i", "avatar", "",
                "resume", "", "userNo", "FH$i")
            server.add("attention", "userId", me.id, "attentionUserId", followed)
        }

        val menu = open(FansMenuActivity::class.java,
            Intent(app, FansMenuActivity::class.java).putExtra("ARGS_POSITION", 1))
        val tabs = menu.findViewById<TabLayout>(R.id.tab_layout_fans_menu)
        // ARGS_POSITION 1 opens the pager on the fans page.
        assertEquals(1, menu.findViewById<ViewPager2>(R.id.vp_fans_menu).currentItem)
        waitFor("the fans total") { tabs.getTabAt(1)!!.text == "粉丝 1" }
        // the follows page loads when it is shown
        menu.findViewById<ViewPager2>(R.id.vp_fans_menu).currentItem = 0
        // The follows page loads only once it is shown, so its total appears after the switch.
        waitFor("the follows total") { tabs.getTabAt(0)!!.text == "关注 12" }

        val lists = allViews(menu.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.rv_fans }
        // Both pages use the same list id, so each list is told apart by its adapter's followType.
        val follows = lists.first { (it.adapter as com.kh.your.ui.adapter.FansAdapter).followType == "attention" }
        val followsAdapter = follows.adapter as com.kh.your.ui.adapter.FansAdapter
        assertEquals(10, followsAdapter.data.size)
        followsAdapter.loadMoreModule.loadMoreToLoading()
        waitFor("the second page") { followsAdapter.data.size == 12 }
        // The second page is the last, so loading more is turned off.
        assertFalse(followsAdapter.loadMoreModule.isEnableLoadMore)

        val fans = lists.first { (it.adapter as com.kh.your.ui.adapter.FansAdapter).followType == "fans" }
        val fansAdapter = fans.adapter as com.kh.your.ui.adapter.FansAdapter
        menu.findViewById<ViewPager2>(R.id.vp_fans_menu).currentItem = 1
        fun box() = fansAdapter.getViewByPosition(0, R.id.cb_item_fans) as CheckBox
        waitFor("the fan's row") { fansAdapter.data.size == 1 && fansAdapter.getViewByPosition(0, R.id.cb_item_fans) != null }
        // A fan the user does not follow shows 回关.
        assertEquals("回关", box().text.toString())
        click(box())
        // Following back makes the fan status 2, and the user's follow count rises from 12 to 13.
        waitFor("the follow back") { fansAdapter.data.firstOrNull()?.status == 2 }
        assertEquals(13, serverUser(me.id).attentionCount)
        // The row is redrawn, so the box is looked up again before its text is read.
        waitFor("the row redrawn") { fansAdapter.getViewByPosition(0, R.id.cb_item_fans) != null && box().text == "互相关注" }
        click(box())
        // Unfollowing brings the status back to 1 and the count back to 12.
        waitFor("the unfollow") { fansAdapter.data.firstOrNull()?.status == 1 }
        assertEquals(12, serverUser(me.id).attentionCount)
    }

    @Test
    fun favouritesPageByTypeWithRefreshAndLoadMore() {
        val me = login("13800138000").userInfo
        // Twelve newHouse favourites and one service favourite. The newHouse list needs two pages,
        // and the service tab shows one row.
        for (i in 1..12) {
            server.add("collect", "userId", me.id, "collectType", "newHouse", "collectTypeId", "h$i",
                "houseStatus", "onSale", "img", "", "introduce", "南山 3室", "name", "楼盘$i", "nature", "", "price", 50000 + i,
                "total", 0)
        }
        server.add("collect", "userId", me.id, "collectType", "service", "collectTypeId", "s1", "houseStatus", "",
            "img", "", "introduce", "过户代办", "name", "安居服务", "nature", "", "price", 0, "total", 0)

        val screen = open(FavoritesActivity::class.java)
        assertEquals("我的收藏", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout_favorites)
        assertEquals(listOf("新房", "服务", "小区"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Each page's list has the same id, so a list is matched by the type of its first item.
        // The result is null until that list has data.
        fun adapter(type: String) = allViews(screen.window.decorView).filter { it.id == R.id.rv_favorites }
            .map { it as RecyclerView }
            .map { it.adapter as com.kh.your.ui.adapter.FavoritesAdapter }
            .firstOrNull { it.data.firstOrNull()?.collectType == type }
        waitFor("the first page") { adapter("newHouse")?.data?.size == 10 }
        val houses = adapter("newHouse")!!
        // The first row is 楼盘12, the last one added.
        assertEquals("楼盘12", houses.data.first().name)
        houses.loadMoreModule.loadMoreToLoading()
        waitFor("the second page") { houses.data.size == 12 }
        assertFalse(houses.loadMoreModule.isEnableLoadMore)

        // pulling down starts again from the first page, once the first load's refresh has closed
        val refresh = allViews(screen.window.decorView).filterIsInstance<FSmartRefreshLayout>().first()
        waitFor("the pull-down") { refresh.autoRefresh() }
        // A refresh reloads the first 10 and turns loading more back on.
        waitFor("the refreshed list") { houses.data.size == 10 && houses.loadMoreModule.isEnableLoadMore }

        screen.findViewById<ViewPager2>(R.id.vp_favorites).currentItem = 1
        waitFor("the service tab") { adapter("service")?.data?.map { it.name } == listOf("安居服务") }
    }

    @Test
    fun clientsAreSearchedPagedViewedAddedAndEdited() {
        login("13800138000")
        // Eleven clients are saved and awaited, with phones 13900000001 to 13900000011, so the
        // list has a full first page and one more row.
        runBlocking { (1..11).forEach { api.saveClient(Clients(clientName = "客户$it", phone = "1390000%04d".format(it))) } }
        val screen = Robolectric.buildActivity(ClientListActivity::class.java).setup()
        val list = screen.get()
        val clients = list.findViewById<RecyclerView>(R.id.rv_client).adapter as ClientsAdapter
        waitFor("the first page") { clients.data.size == 10 }
        clients.loadMoreModule.loadMoreToLoading()
        waitFor("the last page") { clients.data.size == 11 }
        assertFalse(clients.loadMoreModule.isEnableLoadMore)

        val search = list.findViewById<EditText>(R.id.et_client_list_name)
        search.setText("13900000011")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Searching by the phone 13900000011 leaves only 客户11.
        waitFor("the search") { clients.data.map { it.clientName } == listOf("客户11") }

        list.findViewById<RecyclerView>(R.id.rv_client).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val cat = open(ClientCatActivity::class.java, started(list, ClientCatActivity::class.java.name))
        // The client's screen shows the phone that was searched for.
        assertEquals("13900000011", cat.row(R.id.sv_client_cat_phone))
        click(cat.findViewById(R.id.iv_more))
        val edit = open(ClientAddActivity::class.java, started(cat, ClientAddActivity::class.java.name))
        assertEquals("编辑客户", edit.findViewById<TextView>(R.id.tv_title).text.toString())
        edit.findViewById<SettingItemView>(R.id.sv_client_add_name).setRightValue("张三")
        click(edit.findViewById(R.id.sv_client_add_addr))
        edit.confirmPicker()
        click(edit.findViewById(R.id.btn_client_add))
        waitFor("the edit") { edit.isFinishing }
        assertEquals("编辑成功!", toast())
        // data[0] is still the searched client, the one edited above.
        val id = clients.data[0].id!!
        assertEquals("张三", server.record("client", id).get("clientName").asString)
        // The address picker saves the place as three parts joined by -.
        assertTrue(server.record("client", id).get("locality").asString.split("-").size == 3)

        click(list.findViewById(R.id.iv_more))
        val add = open(ClientAddActivity::class.java, started(list, ClientAddActivity::class.java.name))
        assertEquals("添加客户", add.findViewById<TextView>(R.id.tv_title).text.toString())
        add.findViewById<SettingItemView>(R.id.sv_client_add_phone).setRightValue("13911112222")
        click(add.findViewById(R.id.btn_client_add))
        waitFor("the add") { add.isFinishing }
        assertEquals("添加成功!", toast())
        search.setText("")
        screen.pause().resume()
        // With the search cleared, resuming reloads the first page. Twelve clients are now stored,
        // so loading more is on again.
        waitFor("the reload") { clients.data.size == 10 && clients.loadMoreModule.isEnableLoadMore }
    }

    @Test
    fun aClientWithNothingFilledIsNotSaved() {
        login("13800138000")
        val add = open(ClientAddActivity::class.java)
        click(add.findViewById(R.id.btn_client_add))
        // Saving with nothing filled in is refused with a toast, and the screen stays open.
        assertEquals("请输入客户信息", toast())
        assertFalse(add.isFinishing)
    }
}
