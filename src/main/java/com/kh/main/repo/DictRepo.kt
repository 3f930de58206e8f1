/*
 * Fetches the dictionary from the service by passing the call and the caller's state live data to
 * the inherited request helper.
 */
package com.kh.main.repo

import api.DictService
import com.kh.common.base.BaseRepository
import com.kh.common.network.net.StateLiveData
import com.kh.service.entity.DictItemEntity

class DictRepo(private val service: DictService) : BaseRepository() {

    suspend fun loadDict(stateLiveData: StateLiveData<DictItemEntity>) {
        executeReqWithFlow({
            service.getDict()
        }, stateLiveData)
    }
}
