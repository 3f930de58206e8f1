/*
 * Keeps an id and a state holder for its details. loadDunsInfo starts a coroutine in which the
 * repository fetches using the current id and fills dunsInfo, so dunsId must be set first.
 */
package com.kh.duns.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.duns.bean.DunsInfo
import com.kh.duns.repo.DunsRepository
import kotlinx.coroutines.launch

class DunsInfoViewModel(private val repo: DunsRepository) : BaseViewModel() {
    val dunsId = SingleLiveData<String>()
    val dunsInfo = StateLiveData<DunsInfo>()

    fun reload() {

    }

    fun loadDunsInfo() {
        viewModelScope.launch {
            repo.fetchDunsInfo(dunsId.value, dunsInfo)
        }
    }
}
