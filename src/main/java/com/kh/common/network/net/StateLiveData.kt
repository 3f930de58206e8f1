package com.kh.common.network.net

import androidx.lifecycle.MutableLiveData
import com.kh.common.network.BaseResp

/**
 * A request's states and its answer, as BaseRepository posts them.
 */
class StateLiveData<T> : MutableLiveData<BaseResp<T>>()
