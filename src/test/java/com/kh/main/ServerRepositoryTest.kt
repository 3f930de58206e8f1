/*
 * Calls DictRepo and LoginRepository as Koin provides them and reads what they post into a
 * StateLiveData. Each call goes through last, so a success, a server's rejection and an
 * unreachable server are told apart by the DataState of the value posted last.
 */
package com.kh.main

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import api.ApiService
import com.kh.common.network.DataState
import com.kh.common.network.RetrofitManager
import com.kh.common.network.net.StateLiveData
import com.kh.login.repo.LoginRepository
import com.kh.main.di.mainModule
import com.kh.main.repo.DictRepo
import com.kh.service.entity.DictItemEntity
import com.kh.service.entity.LoginResp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import support.AppTest

/** The repositories as Koin wires them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ServerRepositoryTest : AppTest() {

    /**
     * Runs the suspending request to its end, then idles the main looper so a value posted to the
     * LiveData is delivered; value!! throws if the request posted nothing.
     */
    private fun <T> last(data: StateLiveData<T>, request: suspend () -> Unit): com.kh.common.network.BaseResp<T> {
        runBlocking { request() }
        shadowOf(Looper.getMainLooper()).idle()
        return data.value!!
    }

    @Test
    fun dictionaryLoadsThroughDictRepo() {
        val repo = GlobalContext.get().get<DictRepo>()
        val dict = StateLiveData<DictItemEntity>()
        val resp = last(dict) { repo.loadDict(dict) }
        assertEquals(DataState.STATE_SUCCESS, resp.dataState)
        assertEquals(listOf("preparation", "matching", "deal", "finish", "close"), resp.result!!.publish_status.map { it.value })
    }

    @Test
    fun serverErrorArrivesAsFailedAndNoServerAsError() {
        val repo = GlobalContext.get().get<LoginRepository>()
        val login = StateLiveData<LoginResp>()
        // The server answers this login with an error of its own, which arrives as STATE_FAILED
        // carrying the server's message.
        val failed = last(login) { repo.loginByPhone("13800138000", "123456", login) }
        assertEquals(DataState.STATE_FAILED, failed.dataState)
        assertEquals("验证码错误或已过期", failed.message)

        // With the server stopped the same call cannot connect, and the result arrives as
        // STATE_ERROR carrying the error.
        server.stop()
        val error = last(login) { repo.loginByPhone("13800138000", "123456", login) }
        assertEquals(DataState.STATE_ERROR, error.dataState)
        assertTrue(error.error != null)
    }
}
