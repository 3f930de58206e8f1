/*
 * Holds the data for a house-detail screen and its related lists. Each public method starts one
 * coroutine on viewModelScope that calls a single HouseRepository method and hands it the
 * StateLiveData field where the result belongs. The repository fills that field, and the UI
 * observes it. houseId, queryType and inviteStatus are inputs the screen sets first; the load
 * methods read their current values when the coroutine runs. Paged queries take their page number
 * from the inherited pageInfo. loadDictItems reads from the local database instead of the
 * repository.
 */
package com.kh.your.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.service.FreeHouseDB
import com.kh.service.entity.DictItemEntity
import com.kh.your.bean.BrokerItem
import com.kh.your.bean.DealProgress
import com.kh.your.bean.FlhRhsIntermediaryVo
import com.kh.your.bean.FlhUserVo
import com.kh.your.bean.HouseDetail
import com.kh.your.bean.HouseInvitationItem
import com.kh.your.bean.HouseVideoItem
import com.kh.your.bean.OrderParams
import com.kh.your.bean.OrzInfo
import com.kh.your.bean.RequestBroker
import com.kh.your.bean.Salesman
import com.kh.your.bean.ServiceInfo
import com.kh.your.repo.HouseRepository
import kotlinx.coroutines.launch

/**
 * The repository and the database are passed in through the constructor, and every request is tied
 * to viewModelScope, so unfinished work is cancelled when the ViewModel is cleared.
 */
class HouseViewModel(private val repo: HouseRepository, private val db: FreeHouseDB) : BaseViewModel() {
    /**
     * Set this before calling most load methods: a null value is passed straight to the
     * repository, and loadBrokers and searchBrokers throw on null.
     */
    val houseId: SingleLiveData<String> = SingleLiveData()  //房源id
    /**
     * Filled by both loadHouseDetail and loadHouseSummary, so the result that arrives last
     * replaces the earlier one.
     */
    val houseDetail: StateLiveData<HouseDetail?> = StateLiveData() //房源信息
    val flhUsers: StateLiveData<List<FlhUserVo?>?> = StateLiveData() //委托记录列表
    val houseVideos: StateLiveData<List<HouseVideoItem?>?> = StateLiveData() //视频列表
    val contactResult: StateLiveData<String> = StateLiveData() //业主联系结果
    val agentResult: StateLiveData<String?> = StateLiveData() //代理联系结果
    /**
     * Declared var, unlike the other fields, so the whole holder can be replaced; observers
     * attached to the old instance then stop getting updates.
     */
    var queryType: SingleLiveData<Int> = SingleLiveData()
    val inviteStatus: SingleLiveData<Int> = SingleLiveData()
    val invitations: StateLiveData<PageList<HouseInvitationItem>?> = StateLiveData() //邀请记录列表
    val brokers: StateLiveData<PageList<BrokerItem>?> = StateLiveData() //抢房列表
    val serviceInfo: StateLiveData<ServiceInfo?> = StateLiveData() //服务信息
    val requestResult: StateLiveData<String?> = StateLiveData() //抢房结果
    val intermediary: StateLiveData<FlhRhsIntermediaryVo?> = StateLiveData() //中介反馈记录
    val feedbackResult: StateLiveData<String> = StateLiveData() //中介反馈结果
    val inviteResult: StateLiveData<String> = StateLiveData() //中介联系结果
    val videoResult: StateLiveData<String> = StateLiveData() //视频结果
    val remarkResult: StateLiveData<String?> = StateLiveData() //备注结果
    val orzList: StateLiveData<PageList<OrzInfo>?> = StateLiveData()
    val salesmen: StateLiveData<PageList<Salesman>?> = StateLiveData() //业务员列表
    val dealProgress: StateLiveData<DealProgress?> = StateLiveData() //成交进度
    val orderResult: StateLiveData<String?> = StateLiveData() //业务员下单结果
    val requestStatus: StateLiveData<String?> = StateLiveData() //业务员请求确认结果
    val dictItems: SingleLiveData<DictItemEntity> = SingleLiveData()

    fun loadHouseVideos() {
        // houseId.value is read inside the coroutine, so a change made before it runs still takes
        // effect.
        viewModelScope.launch { repo.fetchHouseVideos(houseId.value, houseVideos) }
    }

    fun loadOrzList(organizationType: String?) {
        // The page sent is whatever pageInfo.page holds when the coroutine runs.
        viewModelScope.launch { repo.queryOrzInfoPage(organizationType, pageInfo.page, orzList) }
    }

    fun loadIntermediary() {
        viewModelScope.launch {
            repo.fetchIntermediary(houseId.value, intermediary)
        }
    }

    fun loadSalesmen(organizationId: String?, keyword: String?) {
        viewModelScope.launch { repo.querySalesmen(organizationId, keyword, pageInfo.page, salesmen) }
    }

    fun loadServiceInfo() {
        viewModelScope.launch { repo.fetchServiceInfo(houseId.value, serviceInfo) }
    }

    fun submitOrder(params: OrderParams) {
        viewModelScope.launch { repo.submitOrder(params, orderResult) }
    }

    fun updateAgentRemark(orderId: String?, status: String?) {
        // Sends the order id and status to updateOrderStatus and reports into agentResult.
        viewModelScope.launch { repo.updateOrderStatus(orderId, status, agentResult) }
    }

    fun updateRemark(houseId: String?) {
        // Calls startMatching with the id given as an argument, not the houseId field.
        viewModelScope.launch { repo.startMatching(houseId, remarkResult) }
    }

    fun sendBrokerRequest(broker: RequestBroker) {
        viewModelScope.launch { repo.submitBroker(broker, requestResult) }
    }

    fun sendPromoteRequest(broker: RequestBroker) {
        viewModelScope.launch { repo.submitPromotion(broker, requestStatus) }
    }

    /**
     * Shares requestStatus with sendPromoteRequest.
     */
    fun sendSalesRequests(brokers: List<RequestBroker>) {
        viewModelScope.launch { repo.submitBrokers(brokers, requestStatus) }
    }

    fun deleteInvitation(id: String) {
        viewModelScope.launch { repo.deleteInvitation(id, inviteResult) }
    }

    fun loadContact(id: String) {
        viewModelScope.launch { repo.fetchOwnerStatus(id, contactResult) }
    }

    fun saveIntermediary(vo: FlhRhsIntermediaryVo?) {
        viewModelScope.launch { repo.submitIntermediary(vo, feedbackResult) }
    }

    fun loadVideoUrl(item: HouseVideoItem?) {
        // If item is null, both the house id and the video id go to the repository as null.
        viewModelScope.launch { repo.submitHouseVideo(item?.houseId, item?.aliVideoId, videoResult) }
    }

    fun loadDictItems() {
        viewModelScope.launch {
            // collect stays active for the life of viewModelScope and posts each new emission of
            // the table. Calling this again starts another collector.
            db.getDictItemDao().getAll().collect { dictItems.postValue(it) }
        }
    }

    fun loadBrokers() {
        // houseId and queryType must be set before this call, otherwise the !! operators throw
        // NullPointerException before any request is sent.
        viewModelScope.launch { repo.queryBrokerPage(mapOf(
            "houseId" to houseId.value!!,
            "queryType" to queryType.value!!,
            "pageNo" to pageInfo.page,
        ), brokers) }
    }

    fun searchBrokers(inputText: String) {
        // Uses the same keys as loadBrokers plus searchUser, but calls queryBrokerList and writes
        // to the same brokers field. A search result therefore replaces the paged list in the UI.
        viewModelScope.launch { repo.queryBrokerList(mapOf(
            "houseId" to houseId.value!!,
            "queryType" to queryType.value!!,
            "searchUser" to inputText,
            "pageNo" to pageInfo.page,
        ), brokers) }
    }

    fun loadDealProgress(id: String?) {
        viewModelScope.launch { repo.fetchDealProgress(id, dealProgress) }
    }

    fun loadHouseDetail() {
        viewModelScope.launch { repo.fetchHouseDetail(houseId.value, houseDetail) }
    }

    fun loadFlhUsers() {
        viewModelScope.launch { repo.fetchFlhUsers(houseId.value, pageInfo.page, flhUsers) }
    }

    fun loadInvitations() {
        viewModelScope.launch {
            // queryType and inviteStatus may be null here and are passed through without checks,
            // unlike in loadBrokers.
            repo.queryHouseInvitations(houseId.value, queryType.value, inviteStatus.value, pageInfo.page, invitations)
        }
    }

    fun loadHouseSummary() {
        // Fills the same houseDetail field as loadHouseDetail, but through fetchHouseDetailById.
        viewModelScope.launch { repo.fetchHouseDetailById(houseId.value, houseDetail) }
    }

}
