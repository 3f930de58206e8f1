/*
 * Checks how BaseRepository turns a suspend request into states on a StateLiveData, and into
 * ResState values. resp builds the answers with a chosen success flag, code and result. states
 * observes a StateLiveData, runs the request on the test thread and then drains the Robolectric
 * main looper, so every posted state is in the list before it is read. The flow test instead runs
 * the request on Dispatchers.IO and holds it at a CompletableDeferred gate, so the loading state
 * can be observed before any answer exists.
 */
package com.kh.common

import android.os.Looper
import com.kh.common.base.BaseRepository
import com.kh.common.network.BaseResp
import com.kh.common.network.DataState
import com.kh.common.network.ResState
import com.kh.common.network.net.StateLiveData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import support.AppTest
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest : AppTest() {

    private val repo = BaseRepository()

    /**
     * The message is always "msg " plus the code; the ResState test reads "msg 200" back as the
     * exception message.
     */
    private fun <T> resp(success: Boolean, code: Int, result: T?) = BaseResp<T>().apply {
        this.success = success
        this.code = code
        this.result = result
        this.message = "msg $code"
    }

    /** Runs a request and returns every state its LiveData delivered on the main thread. */
    private fun <T> states(
        data: StateLiveData<T>,
        request: suspend (StateLiveData<T>) -> Unit
    ): List<DataState?> {
        // Records only the dataState of each delivered value; it stays empty if the request posts
        // nothing.
        val seen = mutableListOf<DataState?>()
        data.observeForever { seen.add(it.dataState) }
        runBlocking { request(data) }
        // StateLiveData values from the request reach the observer through the main looper;
        // without idling it, seen would miss them.
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    fun flowPostsLoadingThenTheAnswer() {
        val data = StateLiveData<String>()
        val seen = mutableListOf<DataState?>()
        data.observeForever { seen.add(it.dataState) }
        val gate = CompletableDeferred<Unit>()
        val answer = resp(true, 200, "ok")
        // The request runs on another thread, so this thread stays free to idle the main looper
        // while the request waits at the gate.
        val job = GlobalScope.launch(Dispatchers.IO) {
            repo.executeReqWithFlow({ gate.await(); answer }, data)
        }
        // Polls until the first state arrives; the gate is still closed, so the answer cannot have
        // been posted yet.
        while (seen.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Opening the gate lets the request lambda return answer.
        gate.complete(Unit)
        runBlocking { job.join() }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly two states are delivered, and the final value is the very BaseResp the request
        // returned, not a copy.
        assertEquals(listOf(DataState.STATE_LOADING, DataState.STATE_SUCCESS), seen)
        assertSame(answer, data.value)
    }

    @Test
    fun flowPostsFailedOrError() {
        val failed = StateLiveData<String>()
        // success=false with code 1001 ends in STATE_FAILED, and the failing code stays readable
        // on the value.
        assertEquals(DataState.STATE_FAILED,
            states(failed) { repo.executeReqWithFlow({ resp(false, 1001, null) }, it) }.last())
        assertEquals(1001, failed.value!!.code)

        val error = StateLiveData<String>()
        // A thrown exception ends in STATE_ERROR, with the exception kept in the value's error.
        assertEquals(DataState.STATE_ERROR,
            states(error) { repo.executeReqWithFlow({ throw IOException("down") }, it) }.last())
        assertEquals("down", error.value!!.error!!.message)
    }

    @Test
    fun executeRespJudgesByCode200AndEmptiness() {
        // single() asserts that executeResp posts exactly one state; unlike executeReqWithFlow, it
        // posts no loading state first.
        fun <T> last(block: suspend () -> BaseResp<T>) =
            states(StateLiveData<T>()) { repo.executeResp(block, it) }.single()

        // Success is judged by code 200 alone: success=false with code 200 and a non-empty list
        // still counts as success.
        assertEquals(DataState.STATE_SUCCESS, last { resp(false, 200, listOf(1)) })
        // With code 200, both an empty list and a null result give STATE_EMPTY rather than
        // success.
        assertEquals(DataState.STATE_EMPTY, last { resp(true, 200, emptyList<Int>()) })
        assertEquals(DataState.STATE_EMPTY, last { resp<String>(true, 200, null) })
        // Code 500 fails even though success is true.
        assertEquals(DataState.STATE_FAILED, last { resp(true, 500, "x") })
        assertEquals(DataState.STATE_ERROR, last<String> { throw IOException("down") })
    }

    @Test
    fun executeRespWithAnAnswerTakesCode0AsSuccess() = runBlocking {
        var ran = ""
        val ok = repo.executeResp(resp(true, 0, "r"), { ran += "success" }, { ran += "error" })
        assertEquals(ResState.Success("r"), ok)
        // A null result on code 0 is still Success(null); this overload has no empty state.
        assertEquals(ResState.Success(null), repo.executeResp(resp<String>(true, 0, null)))
        val bad = repo.executeResp(resp(true, 200, "r"), { ran += "success" }, { ran += "error" })
        assertTrue(bad is ResState.Error)
        assertEquals("msg 200", (bad as ResState.Error).exception.message)
        // Each call runs exactly one callback, in call order: success for the code 0 answer, then
        // error for the code 200 one.
        assertEquals("successerror", ran)
    }
}
