/*
 * Sends a house search with its query map to SearchApi and lets the base repository's flow helper
 * publish the request states into the given live data.
 */
package com.kh.search.repo

import api.SearchApi
import com.kh.common.base.BaseRepository
import com.kh.common.network.net.StateLiveData
import com.kh.service.entity.HouseSearchItem

class HouseSearchRepository(val api: SearchApi) : BaseRepository() {

    suspend fun search(param: Map<String, Any>, stateLiveData: StateLiveData<List<HouseSearchItem>>) {
        executeReqWithFlow({ api.searchHouses(param) }, stateLiveData)
    }
}
