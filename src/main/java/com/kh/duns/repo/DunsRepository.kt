/*
 * Loads a duns record, its paged service list, and its monthly and yearly statistics through
 * DunsService. Each fetch wraps the matching service call in a lambda and passes it, along with
 * the caller's StateLiveData, to the inherited executeReqWithFlow. Results therefore reach callers
 * through that StateLiveData, not through a return value.
 */
package com.kh.duns.repo

import api.DunsService
import com.kh.common.base.BaseRepository
import com.kh.common.network.BaseResp
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.duns.bean.DunStatMonth
import com.kh.duns.bean.DunStatYear
import com.kh.duns.bean.DunsInfo
import com.kh.duns.bean.ServiceListItem

class DunsRepository constructor(private val service: DunsService) : BaseRepository(){

    /**
     * A null dunsId is passed to the service unchanged; no method here checks it.
     */
    suspend fun fetchDunsInfo(dunsId: String?, stateLiveData: StateLiveData<DunsInfo>) {
        executeReqWithFlow<DunsInfo>({service.getDunsInfo(dunsId)},stateLiveData)
    }

    suspend fun fetchServiceList(page:Int,dunsId: String?,type:String?, stateLiveData: StateLiveData<PageList<ServiceListItem>>) {
        executeReqWithFlow<PageList<ServiceListItem>>({service.getServiceList(page,dunsId,type)},stateLiveData)
    }

    suspend fun fetchDunStatMonths(dunsId: String?,createAt:String?, stateLiveData: StateLiveData<PageList<DunStatMonth>>) {
        executeReqWithFlow<PageList<DunStatMonth>>({service.getDunStatMonths(dunsId,createAt)},stateLiveData)
    }

    suspend fun fetchDunStatYears(dunsId: String?,createAt:String?, stateLiveData: StateLiveData<DunStatYear>) {
        executeReqWithFlow<DunStatYear>({service.getDunStatYears(dunsId,createAt)},stateLiveData)
    }
}
