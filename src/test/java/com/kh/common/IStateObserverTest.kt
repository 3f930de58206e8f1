/*
 * Drives an IStateObserver subclass through each DataState. It checks both the callbacks the
 * observer dispatches and what its LoadSir wrapping does to the target view. state builds a
 * BaseResp with the given state, result, code and error, and a message of "m" plus the code.
 * Building the observer with a target moves that target into a new frame in its parent, so the
 * test reads the frame back from the parent's first child and counts its children.
 */
package com.kh.common

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.kh.common.loadsir.LoadingCallback
import com.kh.common.network.BaseResp
import com.kh.common.network.DataState
import com.kh.common.network.exception.ExceptionHandle
import com.kh.common.network.exception.ResponseThrowable
import com.kh.common.network.net.IStateObserver
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import org.junit.Assert.assertEquals
import org.junit.Test
import support.AppTest
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class IStateObserverTest : AppTest() {

    private fun state(state: DataState, result: String? = null, code: Int = 200, error: Throwable? = null) =
        BaseResp<String>().apply {
            dataState = state
            this.result = result
            this.code = code
            message = "m$code"
            this.error = error
        }

    @Test
    fun eachStateReachesItsCallback() {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val target = TextView(parent.context)
        parent.addView(target)
        val calls = mutableListOf<String>()
        // The anonymous subclass records every callback as a string, so the order and the
        // arguments can be compared in one list.
        val observer = object : IStateObserver<String>(target) {
            override fun onDataChange(data: String?) { calls.add("data $data") }
            override fun onFail(code: Int, message: String) { calls.add("fail $code $message") }
            override fun onError(e: ResponseThrowable) { calls.add("error ${e.code} ${e.ownMessage}") }
        }
        // the target now sits in LoadSir's frame, which took its place
        val frame = parent.getChildAt(0) as FrameLayout

        // Loading adds a second child to the frame, while the target stays visible and no callback
        // runs.
        observer.onChanged(state(DataState.STATE_LOADING))
        assertEquals(2, frame.childCount)
        assertEquals(View.VISIBLE, target.visibility)
        assertEquals(emptyList<String>(), calls)

        // Success drops the frame back to one child and hands the result to onDataChange.
        observer.onChanged(state(DataState.STATE_SUCCESS, "r"))
        assertEquals(1, frame.childCount)
        // The empty state also reaches onDataChange, with a null result.
        observer.onChanged(state(DataState.STATE_EMPTY))
        observer.onChanged(state(DataState.STATE_FAILED, code = 1002))
        // A ConnectException is converted to a ResponseThrowable whose code is
        // ExceptionHandle.NETWORK_ERROR and whose ownMessage is 连接失败.
        observer.onChanged(state(DataState.STATE_ERROR, error = ConnectException()))
        assertEquals(
            listOf("data r", "data null", "fail 1002 m1002", "error ${ExceptionHandle.NETWORK_ERROR} 连接失败"),
            calls
        )
    }
}
