/*
 * Gives view models a coroutine launcher that flags loading, runs work on the IO dispatcher and
 * routes exceptions to a handler, plus a one-based page counter.
 */
package com.kh.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kh.common.support.SingleLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val loadingLiveData = SingleLiveData<Boolean>()
    val errorLiveData = SingleLiveData<Throwable>()

    val pageInfo = PageInfo()

    fun launch(
        block: suspend () -> Unit,
        error: suspend (Throwable) -> Unit,
        complete: suspend () -> Unit) {
        // postValue lets this be called from any thread; only true is posted here.
        loadingLiveData.postValue(true)

        viewModelScope.launch (Dispatchers.IO){
            try {
                block()
            } catch (e: Exception) {
                // Only Exception subclasses reach error; complete runs after either path, even if
                // error throws.
                error(e)
            } finally {
                complete()
            }
        }
    }

    /**
     * page starts at 1; previousPage has no floor, so calling it on page 1 gives 0.
     */
    class PageInfo {
        var page: Int = 1
        val pageSize: Int = 10

        fun isFirstPage(): Boolean = page == 1

        fun nextPage() {
            ++page
        }

        fun previousPage() {
            --page
        }

        fun reset() {
            page = 1
        }
    }
}
