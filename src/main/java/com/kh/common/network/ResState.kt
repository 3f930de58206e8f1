/*
 * A call's outcome: either the data or the exception it threw.
 */
package com.kh.common.network

/**
 * 请求结果
 */
sealed class ResState<out T> {
    data class Success<out T>(val data: T) : ResState<T>()
    data class Error(val exception: Throwable) : ResState<Nothing>()
}
