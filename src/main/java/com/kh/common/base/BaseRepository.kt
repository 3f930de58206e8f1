/*
 * Runs suspend network calls that return a BaseResp, sets a DataState on the response and posts it
 * to a StateLiveData. The third helper returns a ResState instead. The two posting methods judge
 * results differently: the flow version uses success and posts LOADING first. The try version
 * checks code 200 and posts once, at the end. Two helpers build multipart parts for file and text
 * uploads.
 */
package com.kh.common.base

import com.kh.common.network.BaseResp
import com.kh.common.network.DataState
import com.kh.common.network.ResState
import com.kh.common.network.net.StateLiveData

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Description: 基础仓库
 */
open class BaseRepository {

    companion object {
        private const val TAG = "BaseRepository"
    }

    /**
     * 使用Flow 执行请求
     */
    suspend fun <T> executeReqWithFlow(
        block: suspend () -> BaseResp<T>, stateLiveData: StateLiveData<T>
    ) {
        // data starts as an empty BaseResp, so onStart and catch have something to post before
        // block returns. block's result then replaces it.
        var data = BaseResp<T>()
        flow {
            data = block() // 执行请求接口动作
            if (data.success) {
                data.dataState = DataState.STATE_SUCCESS
            } else {
                data.dataState = DataState.STATE_FAILED
            }
            emit(data) // 发射数据出去，给collect接受
        }.flowOn(Dispatchers.IO).onStart {
            data.dataState = DataState.STATE_LOADING
            stateLiveData.postValue(data)
        }.onEmpty {
            data.dataState = DataState.STATE_EMPTY
            stateLiveData.postValue(data)
        }.catch {
            it.printStackTrace()
            data.dataState = DataState.STATE_ERROR
            data.error = it
            stateLiveData.postValue(data)
        }.collect {
            stateLiveData.postValue(data)
        }
    }

    suspend fun <T> executeResp(
        block: suspend () -> BaseResp<T>, stateLiveData: StateLiveData<T>
    ) {
        var resp = BaseResp<T>()
        try {
            // This LOADING state sits on the placeholder, which is replaced on the next line and
            // never posted.
            resp.dataState = DataState.STATE_LOADING
            resp = block()
            // For example, code 200 with an empty list gives EMPTY, code 200 with any non-null
            // result gives SUCCESS, and any other code gives FAILED.
            if (resp.code == 200) {
                val result = resp.result
                if (result != null) {
                    if (result is List<*>) {
                        if (result.isEmpty()) {
                            resp.dataState = DataState.STATE_EMPTY
                        } else {
                            resp.dataState = DataState.STATE_SUCCESS
                        }
                    } else {
                        resp.dataState = DataState.STATE_SUCCESS
                    }
                } else {
                    resp.dataState = DataState.STATE_EMPTY
                }
            } else {
                resp.dataState = DataState.STATE_FAILED
            }
        } catch (e: Exception) {
            // If block threw, resp is still the placeholder, so the error is posted on an empty
            // response.
            resp.run {
                this.dataState = DataState.STATE_ERROR
                this.error = e
            }
        } finally {
            // Posts exactly once, whether block returned or threw.
            stateLiveData.postValue(resp)
        }
    }


    // 生成图片参数
    fun toRequestBodyOfImage(keyStr: String, pFile: File): MultipartBody.Part {
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), pFile)
        return MultipartBody.Part.createFormData(keyStr, pFile.name, requestFile)
    }

    // 生成文字参数
    fun toRequestBodyOfText(keyStr: String, value: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(keyStr, value)
    }

    /**
     * 执行请求响应
     */
    suspend fun <T> executeResp(
        resp: BaseResp<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null,
    ): ResState<out T?> {
        return coroutineScope {
            // Success here means code 0, not 200 as above. Any other code runs errorBlock and
            // wraps resp.message in an IOException.
            if (resp.code != 0) {
                errorBlock?.let { it() }
                ResState.Error(IOException(resp.message))
            } else {
                successBlock?.let { it() }
                // A null result is a success too, as the return type allows.
                ResState.Success(resp.result)
            }
        }
    }

}
