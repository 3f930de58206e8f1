/*
 * Wraps each house-related remote call of ApiService in a suspend function that hands the call, as
 * a lambda, to executeReqWithFlow from BaseRepository, together with the caller's StateLiveData.
 * Every method has this same shape, and none of them adds checks or changes its arguments. The
 * injected service is the only state the methods share, and no call depends on another, so they
 * may be called in any order from a coroutine. Methods differ only in which endpoint they reach,
 * how their arguments are arranged and which result type the StateLiveData carries.
 */
package com.kh.your.repo

import com.kh.common.base.BaseRepository
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.your.bean.BrokerItem
import com.kh.your.bean.DealProgress
import com.kh.your.bean.FlhRhsIntermediaryVo
import com.kh.your.bean.FlhUserVo
import com.kh.your.bean.HouseDetail
import com.kh.your.bean.HouseInvitationItem
import com.kh.your.bean.HouseVideoItem
import com.kh.your.bean.ListingsList
import com.kh.your.bean.OrderParams
import com.kh.your.bean.OrzInfo
import com.kh.your.bean.RequestBroker
import com.kh.your.bean.Salesman
import com.kh.your.bean.ServiceInfo
import api.ApiService
import okhttp3.RequestBody

/**
 * The service comes in through the constructor and is never replaced, so every method of one
 * repository uses the same ApiService.
 */
class HouseRepository(private val service: ApiService):BaseRepository() {

    /**
     * The service call sits inside a lambda rather than being made here, so executeReqWithFlow
     * controls when the request actually runs.
     */
    suspend fun submitBroker(broker: RequestBroker,stateLiveData: StateLiveData<String?>) = executeReqWithFlow(
        {service.submitBroker(broker)},stateLiveData
    )

    /**
     * Takes the same RequestBroker type as submitBroker and differs from it only in the endpoint
     * it reaches.
     */
    suspend fun submitPromotion(broker: RequestBroker,stateLiveData: StateLiveData<String?>) = executeReqWithFlow(
        {service.submitPromotion(broker)},stateLiveData
    )

    /**
     * The whole list is sent in one service call, and an empty list is passed on unchanged.
     */
    suspend fun submitBrokers(brokers: List<RequestBroker>,stateLiveData: StateLiveData<String?>) = executeReqWithFlow(
        {service.submitBrokers(brokers)},stateLiveData
    )

    /**
     * id may be null here, while fetchOwnerStatus requires a non-null ownerId.
     */
    suspend fun deleteInvitation(id: String?,stateLiveData: StateLiveData<String>) = executeReqWithFlow(
        {service.deleteInvitation(id)},stateLiveData
    )

    /**
     * Unlike most methods here, ownerId is non-null by type, so a null id is rejected at compile
     * time.
     */
    suspend fun fetchOwnerStatus(ownerId: String,stateLiveData: StateLiveData<String>) = executeReqWithFlow(
        {service.fetchOwnerStatus(ownerId)},stateLiveData
    )

    suspend fun submitIntermediary(vo: FlhRhsIntermediaryVo?, stateLiveData: StateLiveData<String>) = executeReqWithFlow(
        { service.submitIntermediary(vo) },stateLiveData
    )

    /**
     * The two ids are packed into a map under the keys "houseId" and "videoId", and null values
     * stay in it; for example, houseId "h1" with a null videoId gives {houseId=h1, videoId=null}.
     */
    suspend fun submitHouseVideo(houseId: String?,videoId: String?,stateLiveData: StateLiveData<String>) = executeReqWithFlow(
        { service.submitHouseVideo(mapOf("houseId" to houseId,"videoId" to videoId)) },stateLiveData
    )

    /**
     * Takes the same map and result type as queryBrokerList, and the map is forwarded unchanged;
     * only the endpoint differs.
     */
    suspend fun queryBrokerPage(param: Map<String, Any>,stateLiveData: StateLiveData<PageList<BrokerItem>?>) = executeReqWithFlow(
        { service.queryBrokerPage(param) },stateLiveData
    )

    suspend fun queryBrokerList(param: Map<String, Any>,stateLiveData: StateLiveData<PageList<BrokerItem>?>) = executeReqWithFlow(
        { service.queryBrokerList(param) },stateLiveData
    )

    /*交易进度*/
    suspend fun fetchDealProgress(houseId: String?,stateLiveData: StateLiveData<DealProgress?>) = executeReqWithFlow(
        { service.fetchDealProgress(houseId) },stateLiveData
    )

    /*服务信息*/
    suspend fun fetchServiceInfo(flhId: String?,stateLiveData: StateLiveData<ServiceInfo?>) = executeReqWithFlow(
        { service.fetchServiceInfo(flhId) },stateLiveData
    )

    /**
     * Both this method and fetchHouseDetailById turn a flhId into a HouseDetail, but through
     * different endpoints.
     */
    suspend fun fetchHouseDetail(flhId: String?, stateLiveData: StateLiveData<HouseDetail?>) = executeReqWithFlow(
        { service.fetchHouseDetail(flhId) },stateLiveData
    )

    /**
     * type is forwarded as given, including null.
     */
    suspend fun fetchFlhUsers(flhId: String?,type: Int?,stateLiveData: StateLiveData<List<FlhUserVo?>?>) = executeReqWithFlow(
        { service.fetchFlhUsers(flhId,type) },stateLiveData
    )

    /**
     * queryType and izInvite are passed in this order to the service, and either may be null; pageNo must
     * always be given.
     */
    suspend fun queryHouseInvitations(flhId: String?,queryType:Int?,izInvite:Int?,pageNo: Int,stateLiveData: StateLiveData<PageList<HouseInvitationItem>?>) = executeReqWithFlow(
        { service.queryHouseInvitations(flhId,queryType,izInvite ,pageNo) },stateLiveData
    )

    /*房源详情*/
    suspend fun fetchHouseDetailById(flhId: String?, stateLiveData: StateLiveData<HouseDetail?>) = executeReqWithFlow(
        { service.fetchHouseDetailById(flhId) },stateLiveData
    )

    /**
     * Both the list and its entries may be null, so consumers must check each item.
     */
    suspend fun fetchHouseVideos(flhId: String?, stateLiveData: StateLiveData<List<HouseVideoItem?>?>) = executeReqWithFlow(
        { service.fetchHouseVideos(flhId) },stateLiveData
    )

    /**
     * Arguments reach the service in the order keyword, pageNo, publishStatus, and only pageNo is
     * required.
     */
    suspend fun queryListings(keyword: String?,pageNo: Int,publishStatus: String?, stateLiveData: StateLiveData<ListingsList?>) = executeReqWithFlow(
        { service.queryListings(keyword,pageNo,publishStatus) },stateLiveData
    )

    /**
     * The caller builds the okhttp RequestBody itself, and the result has the same ListingsList
     * type as queryListings.
     */
    suspend fun queryDemands(requestBody: RequestBody,stateLiveData: StateLiveData<ListingsList?>) = executeReqWithFlow(
        { service.queryDemands(requestBody) },stateLiveData
    )

    /**
     * pageNum may be null here, unlike pageNo in queryListings.
     */
    suspend fun queryOrzInfoPage(organizationType: String?,pageNum: Int?, stateLiveData: StateLiveData<PageList<OrzInfo>?>) = executeReqWithFlow(
        { service.queryOrzInfoPage(organizationType,pageNum) },stateLiveData
    )

    /**
     * Returns the same FlhRhsIntermediaryVo type that submitIntermediary sends.
     */
    suspend fun fetchIntermediary(id: String?, stateLiveData: StateLiveData<FlhRhsIntermediaryVo?>) = executeReqWithFlow(
        { service.fetchIntermediary(id) },stateLiveData
    )

    /**
     * The three filters are passed in the order organizationId, keyword, pageNum, and each may be
     * null.
     */
    suspend fun querySalesmen(organizationId: String?,keyword: String?,pageNum: Int?,stateLiveData: StateLiveData<PageList<Salesman>?>) = executeReqWithFlow(
        { service.querySalesmen(organizationId,keyword,pageNum) },stateLiveData
    )

    /*提交订单*/
    suspend fun submitOrder(order: OrderParams?, stateLiveData: StateLiveData<String?>) = executeReqWithFlow(
        { service.submitOrder(order) },stateLiveData
    )

    /**
     * orderNo and status are both plain strings passed straight through.
     */
    suspend fun updateOrderStatus(orderNo: String?,status: String?, stateLiveData: StateLiveData<String?>) = executeReqWithFlow(
        { service.updateOrderStatus(orderNo,status) },stateLiveData
    )

    /**
     * Takes only a nullable flhId and reports a String result.
     */
    suspend fun startMatching(flhId: String?, stateLiveData: StateLiveData<String?>) = executeReqWithFlow(
        { service.startMatching(flhId) },stateLiveData
    )
}
