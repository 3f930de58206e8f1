/*
 * Robolectric tests that drive the video screens end to end. brokerWithHouse logs in by SMS code
 * and creates a house through the Retrofit services, returning its id. upload picks the file in
 * the media editor, titles it and submits it. videoList opens the list screen for a house. Each
 * test builds its own broker and house, then checks results both in the views and through a fresh
 * VideoApi query. The main looper is idled by hand after steps that post work, and waitFor holds a
 * test until a condition is true.
 */
package com.aliyun

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import api.ApiService
import api.HouseApi
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.player.aliyunlistplayer.R
import com.aliyun.player.aliyunlistplayer.api.VideoApi
import com.aliyun.player.aliyunlistplayer.ui.VideoListActivity
import com.aliyun.svideo.editor.ui.EditorMediaActivity
import com.blankj.utilcode.util.Utils
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.DemoApplication
import com.kh.common.loadsir.LoadingCallback
import com.kh.common.network.RetrofitManager
import com.kh.common.utils.KvStore
import com.kh.msg.ui.ChatActivity
import com.kh.service.ServicePrefs
import com.kh.service.entity.HouseBean
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Server
import support.AppTest
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The house videos: upload one, then watch, like and browse them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VideoTest : AppTest() {

    /** A logged-in broker with a house for sale, kept as the login screens and the sale form keep them. */
    private fun brokerWithHouse(): String = runBlocking {
        // sendCaptcha runs before the login, so a code for this number can be read back from sms.
        // The !! fails the test at once if the login gives no result.
        val api = RetrofitManager.initRetrofit().getService(ApiService::class.java)
        api.sendCaptcha("13800138000")
        val login = api.loginByPhone(hashMapOf("phone" to "13800138000", "captcha" to sms.getValue("13800138000"))).result!!
        // Both keys are written before addHouse, so the house request is made after this login is
        // stored.
        KvStore.put("SP_KEY_USER_LOGIN", login)
        KvStore.put("SP_KEY_TOKEN", login.token)
        val house = HouseBean(villageName = "益田村", houseType = "resoldHouse", price = "300", area = "89")
        // The new house's id is the return value. The !! fails the test if the answer has no
        // result or no id.
        RetrofitManager.initRetrofit().getService(HouseApi::class.java).addHouse(house).result!!.id!!
    }

    private fun upload(houseId: String, file: String, title: String) {
        // EditorMediaActivity is built with no intent, so the house the video belongs to is set
        // through ServicePrefs first.
        ServicePrefs.saveHouseId(houseId)
        // Writes a small file with the given name into the app's movies folder. Its contents are
        // only the bytes of that name.
        File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), file).writeBytes(file.toByteArray())
        val editor = Robolectric.buildActivity(EditorMediaActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val files = editor.findViewById<RecyclerView>(com.aliyun.svideo.editor.R.id.rv_editor_media)
        // Clicks the last item of the media list. Its view holder must already be laid out after
        // the idle, or the !! fails.
        files.findViewHolderForAdapterPosition(files.adapter!!.itemCount - 1)!!.itemView.performClick()
        editor.findViewById<EditText>(com.aliyun.svideo.editor.R.id.et_editor_title).setText(title)
        Thread.sleep(600)
        editor.findViewById<View>(com.aliyun.svideo.editor.R.id.btn_editor_upload).performClick()
        // The upload counts as finished once the editor activity is finishing.
        waitFor("the upload") { editor.isFinishing }
    }

    private fun videoList(houseId: String): VideoListActivity {
        val intent = Intent(app, VideoListActivity::class.java).putExtra("ARGS_ID", houseId)
        return Robolectric.buildActivity(VideoListActivity::class.java, intent).setup().get()
    }

    @Test
    fun uploadedVideoJoinsTheHouse() {
        val houseId = brokerWithHouse()
        upload(houseId, "tour.mp4", "南北通透三房")
        assertEquals("添加成功!", toast())
        val videos = runBlocking {
            RetrofitManager.initRetrofit().getService(VideoApi::class.java).getVideoList(houseId, null, null)
        }.result!!.videoList!!
        // Exactly one video is expected, carrying the title given at upload.
        assertEquals(listOf("南北通透三房"), videos.map { it.videoTitle })
    }

    @Test
    fun videoListShowsLikesAndBrowsesTheHouseVideos() {
        val houseId = brokerWithHouse()
        upload(houseId, "a.mp4", "客厅")
        upload(houseId, "b.mp4", "主卧")
        val screen = videoList(houseId)
        val pager = screen.findViewById<ViewPager2>(R.id.vp_video_list)
        // Waits until both uploads are in the pager before any page is read.
        waitFor("the videos") { pager.adapter!!.itemCount == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        // The first child of ViewPager2 is its inner RecyclerView, and that view's first child is
        // the page laid out at position 0.
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals("该房源有2个视频,查看全部", page.findViewById<TextView>(R.id.tv_control_count).text.toString())
        assertEquals("@用户8000", page.findViewById<TextView>(R.id.tv_control_nickname).text.toString())

        page.findViewById<View>(R.id.rl_video_like).performClick()
        // The count changes in the view right away. The wait below then re-queries the server
        // until the entry at the shown index has totalLike 1 and islike "1". This relies on the
        // server's list order matching the pager's order.
        assertEquals("1", page.findViewById<TextView>(R.id.tv_item_video_like).text.toString())
        val shown = pager.currentItem
        waitFor("the like to be kept") {
            runBlocking {
                RetrofitManager.initRetrofit().getService(VideoApi::class.java).getVideoList(houseId, null, null)
            }.result!!.videoList!![shown].let { it.totalLike == 1 && it.islike == "1" }
        }

        page.findViewById<View>(R.id.tv_control_count).performClick()
        // The popup is looked up among the decor view's direct children. single() fails if there
        // is not exactly one BasePopupView.
        val popup = screen.window.decorView.let { decor ->
            (decor as android.view.ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        }.filterIsInstance<BasePopupView>().single()
        val rows = popup.findViewById<RecyclerView>(R.id.rv_popup_video)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, rows.adapter!!.itemCount)
        // Clicking the second row must move the pager to item 1 and close the popup.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, pager.currentItem)
        assertTrue(!popup.isShow)

        // The videos were uploaded by the logged-in broker. So the chat opened from consult must
        // use that user's id as conversationId, and its last message must be the business text.
        page.findViewById<View>(R.id.tv_video_consult).performClick()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        val owner = ServicePrefs.getLoginResp()!!.userInfo.id
        assertEquals(owner, chat.getStringExtra("conversationId"))
        assertEquals("房源业务", EMClient.getInstance().chatManager().getConversation(owner).allMessages.last().body.message)
    }

    @Test
    fun houseWithNoVideosShowsNone() {
        val screen = videoList(brokerWithHouse())
        // Fifty rounds of idling plus a 20 ms sleep give the empty answer about a second to
        // arrive, after which the pager must hold no items.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, screen.findViewById<ViewPager2>(R.id.vp_video_list).adapter!!.itemCount)
    }
}
