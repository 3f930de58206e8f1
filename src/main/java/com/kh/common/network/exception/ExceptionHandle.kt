/*
 * Maps a throwable from a request to one of five numeric codes by its type and passes the original
 * throwable and that code to ResponseThrowable, then sets ownMessage to a short Chinese message;
 * IStateObserver calls this for its error state.
 */
package com.kh.common.network.exception

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 异常处理: turns what a request threw into a code and a message for the user
 */
object ExceptionHandle {

    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val HTTP_ERROR = 1003
    const val TIMEOUT_ERROR = 1004

    fun handleException(e: Throwable?): ResponseThrowable {
        // The first matching branch wins, and null or any unlisted type falls to else, so an
        // HttpException with status 404 gives 1003 and 网络错误(404), while an IllegalStateException
        // gives 1000 and 未知错误.
        val (code, message) = when (e) {
            is HttpException -> HTTP_ERROR to "网络错误(${e.code()})"
            is JsonParseException, is JSONException -> PARSE_ERROR to "解析错误"
            is SocketTimeoutException -> TIMEOUT_ERROR to "连接超时"
            is ConnectException, is UnknownHostException -> NETWORK_ERROR to "连接失败"
            else -> UNKNOWN to "未知错误"
        }
        return ResponseThrowable(e, code).apply { ownMessage = message }
    }
}
