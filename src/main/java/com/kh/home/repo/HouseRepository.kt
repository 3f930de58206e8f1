/*
 * Passes house list, follow list and house action requests from the HouseApi service through
 * BaseRepository's executeReqWithFlow. Each method wraps its service call in a lambda rather than
 * calling it, so the helper decides when it runs. Every method returns Unit, so the caller gets
 * the outcome only through the StateLiveData it passes in.
 */
package com.kh.home.repo

import api.HouseApi
import com.kh.common.base.BaseRepository
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.home.bean.HouseFollowItem
import com.kh.home.bean.HouseListItem
import com.kh.home.bean.request.HouseListRequest

class HouseRepository(
    private val service: HouseApi
) : BaseRepository() {
    suspend fun fetchHouseList(param: Map<String, Any>, stateLiveData: StateLiveData<PageList<HouseListItem>>) {
        executeReqWithFlow({ service.getHouseList(param) }, stateLiveData)
    }

    suspend fun fetchFollowList(page: Int, stateLiveData: StateLiveData<PageList<HouseFollowItem>>) {
        executeReqWithFlow({ service.getFollowList(page) }, stateLiveData)
    }

    /**
     * The request may be null and is handed on unchecked to getHouseListByRequest.
     */
    suspend fun fetchHouseListByRequest(request: HouseListRequest?, stateLiveData: StateLiveData<PageList<HouseListItem>>) {
        executeReqWithFlow({ service.getHouseListByRequest(request) }, stateLiveData)
    }

    suspend fun postHouseAction(param: Map<String, Any>, stateLiveData: StateLiveData<String>) {
        executeReqWithFlow({ service.postHouseAction(param) }, stateLiveData)
    }
}
