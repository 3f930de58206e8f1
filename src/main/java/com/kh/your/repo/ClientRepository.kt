/*
 * Forwards client, fan, favorite and user-profile requests from the injected ApiService through
 * BaseRepository.executeReqWithFlow, pairing each call with a caller-supplied StateLiveData. Every
 * method is suspend and returns Unit, so results are reported through that StateLiveData rather
 * than returned. The repository keeps no state beyond the service. Two query methods build a
 * parameter map first, and the others pass their arguments straight through.
 */
package com.kh.your.repo

import api.ApiService
import com.kh.common.base.BaseRepository
import com.kh.common.network.BaseResp
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.service.entity.LoginResp
import com.kh.your.bean.Clients
import com.kh.your.bean.ClientsResp
import com.kh.your.bean.DunsInfo
import com.kh.your.bean.FansItem
import com.kh.your.bean.Favorites
import okhttp3.MultipartBody

class ClientRepository(private val service: ApiService) : BaseRepository() {

    /**
     * The caller's map goes to the service unchanged, so the caller chooses its keys and values.
     */
    suspend fun addOrDeleteFans(map: Map<String, Any>, stateLiveData: StateLiveData<String>) {
        executeReqWithFlow({ service.addOrDeleteFans(map) }, stateLiveData)
    }

    suspend fun addClient(clients: Clients, stateLiveData: StateLiveData<String>) {
        executeReqWithFlow({ service.saveClient(clients) }, stateLiveData)
    }

    suspend fun updateUserInfo(info: LoginResp.UserInfo, stateLiveData: StateLiveData<String>) {
        executeReqWithFlow({ service.updateUserInfo(info) }, stateLiveData)
    }

    /**
     * Both parameters go into the map even when nameOrPhone is null, so the key is present with a
     * null value.
     */
    suspend fun getClients(
        nameOrPhone: String?,
        pageNo: Int,
        stateLiveData: StateLiveData<ClientsResp>
    ) {
        // Values are typed Any? so a null search term can be stored.
        val map = hashMapOf<String, Any?>()
        map.apply {
            put("nameOrPhone", nameOrPhone)
            put("pageNo", pageNo)
        }
        executeReqWithFlow({ service.getClients(map) }, stateLiveData)
    }

    suspend fun getDunsInfo(stateLiveData: StateLiveData<DunsInfo>) {
        executeReqWithFlow({ service.getDunsInfo() }, stateLiveData)
    }

    /**
     * Unlike the map-based queries, the nullable arguments go to the service as separate
     * parameters without being checked.
     */
    suspend fun getFans(
        userId: String?,
        type: String?,
        pageNo: Int?,
        stateLiveData: StateLiveData<PageList<FansItem>>
    ) {
        executeReqWithFlow({ service.getFans(userId, type, pageNo) }, stateLiveData)
    }

    suspend fun getFavorites(
        collectType: String?,
        pageNo: Int,
        stateLiveData: StateLiveData<PageList<Favorites>>
    ) {
        // The caller's collectType is sent under the key "collectType", and a null one still adds that
        // key with a null value.
        val map = hashMapOf<String, Any?>()
        map.apply {
            put("collectType", collectType)
            put("pageNo", pageNo)
        }
        executeReqWithFlow({ service.getFavorites(map) }, stateLiveData)
    }

    suspend fun fetchUserInfo(userId: String, stateLiveData: StateLiveData<LoginResp.UserInfo>) {
        executeReqWithFlow(
            { service.fetchUserInfo(userId) },
            stateLiveData
        )
    }

    /**
     * The part is sent to the service unchanged, so the caller must build its form field name and
     * body.
     */
    suspend fun uploadAvatar(part: MultipartBody.Part, stateLiveData: StateLiveData<String>) {
        executeReqWithFlow(
            { service.uploadAvatar(part) },
            stateLiveData
        )
    }
}
