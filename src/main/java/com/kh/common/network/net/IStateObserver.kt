/*
 * Observes BaseResp values and branches on dataState: the loading state shows LoadSir's
 * LoadingCallback, and each finished state first switches back to the content and then calls
 * onDataChange, onFail or onError, which subclasses override. Error states are turned into a code
 * and message through ExceptionHandle first. Without a view, loadService is null and only the
 * callbacks run.
 */
package com.kh.common.network.net

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.loadsir.LoadingCallback
import com.kh.common.network.BaseResp
import com.kh.common.network.DataState
import com.kh.common.network.exception.ExceptionHandle
import com.kh.common.network.exception.ResponseThrowable
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Hands each state of a request to its callback. With a view, the view shows the loading layout
 * while the request runs.
 */
abstract class IStateObserver<T>(view: View?) : Observer<BaseResp<T>>, Callback.OnReloadListener {

    /**
     * Registering wraps the view in LoadSir's default layout and makes this observer its reload
     * listener; a null view skips the wrapping.
     */
    private val loadService: LoadService<Any>? = view?.let { LoadSir.getDefault().register(it, this) }

    override fun onChanged(t: BaseResp<T>) {
        when (t.dataState) {
            DataState.STATE_LOADING -> loadService?.showCallback(LoadingCallback::class.java)
            DataState.STATE_SUCCESS -> {
                loadService?.showSuccess()
                onDataChange(t.result)
            }
            DataState.STATE_EMPTY -> {
                loadService?.showSuccess()
                // The empty state differs from success only in passing null, so onDataChange must
                // accept null.
                onDataChange(null)
            }
            DataState.STATE_FAILED -> {
                loadService?.showSuccess()
                // A null server message becomes an empty string before reaching onFail.
                onFail(t.code, t.message ?: "")
            }
            DataState.STATE_ERROR -> {
                loadService?.showSuccess()
                onError(ExceptionHandle.handleException(t.error))
            }
            else -> {}
        }
    }

    open fun onDataChange(data: T?) {
    }

    /**
     * Shows the server's message, unless the screen handles the failure itself.
     */
    open fun onFail(code: Int, message: String) {
        ToastUtils.showShort(message)
    }

    open fun onError(e: ResponseThrowable) {
    }

    /**
     * Reload taps on the LoadSir layout do nothing unless a subclass overrides this.
     */
    override fun onReload(v: View?) {
    }
}
