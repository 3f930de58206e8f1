/*
 * The stages a request's data can be in, from loading to error.
 */
package com.kh.common.network

/**
 * 请求状态
 */
enum class DataState {
    STATE_LOADING,
    STATE_SUCCESS,
    STATE_FAILED,
    STATE_EMPTY,
    STATE_ERROR
}
