/*
 * Each method wraps one HouseApi call in a lambda and hands it, with the caller's StateLiveData,
 * to BaseRepository's executeReqWithFlow. The lambda isn't invoked here, and no method returns a
 * value, so callers read results from the StateLiveData they pass in. Every method is suspend and
 * must run inside a coroutine.
 */
package com.kh.create.repo

import api.HouseApi
import com.kh.common.base.BaseRepository
import com.kh.common.network.net.StateLiveData
import com.kh.create.bean.CityCode
import com.kh.create.bean.Clients
import com.kh.create.bean.LabelResp
import com.kh.service.entity.HouseBean

class HouseRepository(val api: HouseApi) : BaseRepository() {

    suspend fun addNeed(
        houseBean: HouseBean?,
        stateLiveData: StateLiveData<HouseBean>
    ) {
        executeReqWithFlow({ api.addNeed(houseBean) }, stateLiveData)
    }

    suspend fun editNeed(
        houseBean: HouseBean?,
        stateLiveData: StateLiveData<String>
    ) {
        // Sends the same nullable houseBean as addNeed but expects a String result.
        executeReqWithFlow({ api.editNeed(houseBean) }, stateLiveData)
    }

    suspend fun saveHouse(houseBean: HouseBean?, stateLiveData: StateLiveData<String>) {
        executeReqWithFlow({ api.saveHouse(houseBean) }, stateLiveData)
    }

    suspend fun fetchCityCodes(
        cityCode: String,
        stateLiveData: StateLiveData<List<CityCode>>
    ) {
        executeReqWithFlow({ api.fetchCityCodes(cityCode) }, stateLiveData)
    }

    /**
     * params is forwarded as given, so the caller chooses every key and value sent.
     */
    suspend fun fetchClients(params: Map<String, Any>, stateLiveData: StateLiveData<Clients>) {
        executeReqWithFlow({ api.fetchClients(params) }, stateLiveData)
    }

    suspend fun fetchHouseDetail(id: String?, stateLiveData: StateLiveData<HouseBean>) {
        executeReqWithFlow({ api.fetchHouseDetail(id) }, stateLiveData)
    }

    /**
     * Takes the same nullable id and result type as fetchHouseDetail but calls a different
     * HouseApi endpoint.
     */
    suspend fun fetchHouseById(id: String?, stateLiveData: StateLiveData<HouseBean>) {
        executeReqWithFlow({ api.fetchHouseById(id) }, stateLiveData)
    }

    suspend fun fetchLabels(stateLiveData: StateLiveData<List<LabelResp>>) {
        executeReqWithFlow({ api.fetchLabels() }, stateLiveData)
    }

    /**
     * Like addNeed, this sends a nullable HouseBean and expects a HouseBean back, whereas
     * saveHouse and editNeed expect a String.
     */
    suspend fun addHouse(houseBean: HouseBean?, stateLiveData: StateLiveData<HouseBean>) {
        executeReqWithFlow({ api.addHouse(houseBean) }, stateLiveData)
    }
}
