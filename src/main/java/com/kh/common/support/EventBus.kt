package com.kh.common.support

import androidx.lifecycle.MutableLiveData

/**
 * 事件总线: one LiveData per key, whatever type a caller names it with, so a value
 * posted under a key reaches every observer of that key.
 */
object EventBus {

    private val channels = HashMap<String, MutableLiveData<Any>>()

    fun get() = this

    @Synchronized
    fun getLiveData(key: String): MutableLiveData<Any> = channels.getOrPut(key) { MutableLiveData() }

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>? = null): MutableLiveData<T> = getLiveData(key) as MutableLiveData<T>

    fun with(key: String) = getLiveData(key)
}
