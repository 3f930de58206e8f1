package com.kh.your

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiService
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.kh.common.loadsir.LoadingCallback
import com.kh.common.network.DataState
import com.kh.common.network.RetrofitManager
import com.kh.common.utils.KvStore
import com.kh.home.di.getHouseModule
import com.kh.home.ui.RecommendFragment
import com.kh.service.FreeHouseDB
import com.kh.service.di.databaseModule
import com.kh.service.entity.LoginResp
import com.kh.your.bean.OrderParams
import com.kh.your.repo.HouseRepository
import com.kh.your.ui.adapter.DealProgressAdapter
import com.kh.your.ui.listings.DealProgressActivity
import com.kh.your.ui.listings.automatching.AutoMatchListActivity
import com.kh.your.vm.FavoriteViewModel
import com.kh.your.vm.HouseViewModel
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Server
import support.AppTest
import server.record
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The your tab's listings: my listings' view model, deal progress and auto-matched buyers, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ListingsTest : AppTest() {

    private val http = OkHttpClient()

    private fun call(path: String, body: Any? = null, token: String? = null): JsonElement {
        val request = Request.Builder().url(server.baseUrl() + "api/jeecg-flh-house/" + path)
            .post(Gson().toJson(body ?: emptyMap<String, Any>()).toRequestBody("application/json".toMediaType()))
        token?.let { request.header("X-Access-Token", it) }
        val resp = JsonParser.parseString(http.newCall(request.build()).execute().body!!.string()).asJsonObject
        assertTrue(resp.toString(), resp["success"].asBoolean)
        return resp["result"]
    }

    /** Logs in by SMS code and keeps the login as the login screen does. */
    private fun login(phone: String): LoginResp {
        call("sys/sms?phone=$phone")
        val login = Gson().fromJson(call("sys/phoneLogin", mapOf("phone" to phone, "captcha" to sms[phone])), LoginResp::class.java)
        KvStore.put("SP_KEY_USER_LOGIN", login)
        KvStore.put("SP_KEY_TOKEN", login.token)
        return login
    }

    private fun house(token: String, path: String, vararg fields: Pair<String, Any>): String {
        val body = mapOf("houseType" to "resoldHouse", "cityCode" to "340", "city" to "深圳市", "area" to 90) + fields
        return call(path, body, token).asJsonObject["id"].asString
    }

    @Test
    fun myListingsAndDemandsLoadByStatusAndMatchingStarts() {
        val me = login("13800138000")
        val sale = house(me.token, "house/add", "villageName" to "城中雅苑", "price" to 300)
        house(me.token, "house/need/add", "villageName" to "求购", "priceMin" to 200, "priceMax" to 400)
        val vm = GlobalContext.get().get<FavoriteViewModel>()
        vm.listings.observeForever {}
        vm.status.observeForever {}

        vm.listType.value = "TYPE_LISTINGS"
        vm.publishStatus.value = ""
        vm.loadListings()
        waitFor("my listings") { vm.listings.value?.dataState == DataState.STATE_SUCCESS }
        assertEquals(listOf("城中雅苑"), vm.listings.value!!.result!!.records.map { it.villageName })

        vm.listType.value = "TYPE_NEED"
        vm.loadListings()
        waitFor("my demands") { vm.listings.value?.result?.records?.map { it.villageName } == listOf("求购") }

        // 开始匹配
        vm.loadStatus(sale)
        waitFor("the matching start") { vm.status.value?.dataState == DataState.STATE_SUCCESS }
        assertEquals("matching", server.record("house", sale)["publishStatus"].asString)
        vm.listType.value = "TYPE_LISTINGS"
        vm.publishStatus.value = "matching"
        vm.loadListings()
        waitFor("the matching tab") { vm.listings.value?.result?.records?.map { it.publishStatus } == listOf("matching") }
    }

    @Test
    fun dealProgressShowsTheAgencyAndItsNodes() {
        val me = login("13800138000")
        val sale = house(me.token, "house/add", "villageName" to "城中雅苑", "price" to 300)
        runBlocking {
            RetrofitManager.initRetrofit().getService(ApiService::class.java)
                .submitOrder(OrderParams(organizationId = "1", houseId = sale, userId = "101"))
        }
        val screen = Robolectric.buildActivity(DealProgressActivity::class.java,
            Intent(app, DealProgressActivity::class.java).putExtra("ARGS_ID", sale)).setup().get()
        assertEquals("交易进度", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        waitFor("the agency") { screen.findViewById<TextView>(R.id.tv_deal_progress_name).text == "鹏城安居房产交易服务中心" }
        assertEquals("王建国\n已成交1单", screen.findViewById<TextView>(R.id.tv_detal_progress_nickname).text.toString())
        val nodes = screen.findViewById<RecyclerView>(R.id.rv_deal_progress).adapter as DealProgressAdapter
        assertEquals(listOf("委托下单"), nodes.data.map { it.nodeName })
    }

    @Test
    fun autoMatchHostsTheRecommendListForTheHouse() {
        val seller = login("13800000003")
        val sale = house(seller.token, "house/add", "villageName" to "城中雅苑", "price" to 300)
        val buyer = login("13800000004")
        house(buyer.token, "house/need/add", "villageName" to "求购", "priceMin" to 200, "priceMax" to 400, "minArea" to 80, "maxArea" to 100)

        val screen = Robolectric.buildActivity(AutoMatchListActivity::class.java,
            Intent(app, AutoMatchListActivity::class.java).putExtra("ARGS_TYPE", "recommend").putExtra("ARGS_ID", sale)
                .putExtra("ARGS_ATTR", "TYPE_HOUSE_AUTOMATCHING")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("智能匹配", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = screen.supportFragmentManager.findFragmentByTag("matching") as RecommendFragment
        assertEquals(sale, list.requireArguments().getString("ARGS_ID"))
        val rows = list.requireView().findViewById<RecyclerView>(com.kh.home.R.id.rv_home_recommend)
        waitFor("the matched buyer") { (rows.adapter?.itemCount ?: 0) == 1 }
    }
}
