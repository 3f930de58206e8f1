package api

import com.kh.common.network.BaseResp
import com.kh.common.network.PageList
import com.kh.service.entity.LoginResp
import com.kh.your.bean.BrokerItem
import com.kh.your.bean.Clients
import com.kh.your.bean.ClientsResp
import com.kh.your.bean.Contract
import com.kh.your.bean.ContractDetail
import com.kh.your.bean.ContractList
import com.kh.your.bean.ContractStartList
import com.kh.your.bean.DealProgress
import com.kh.your.bean.DunsInfo
import com.kh.your.bean.FansItem
import com.kh.your.bean.Favorites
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
import com.kh.your.bean.SelectNeed
import com.kh.your.bean.ServiceInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    /*登录*/

    /**
     * Code 1001: a code was sent to this phone a short while ago and is still valid.
     */
    @POST("api/jeecg-flh-house/sys/sms")
    suspend fun sendCaptcha(@Query("phone") phone: String): BaseResp<String>

    @POST("api/jeecg-flh-house/sys/phoneLogin")
    suspend fun loginByPhone(@Body map: HashMap<String, String>): BaseResp<LoginResp>

    @POST("api/jeecg-flh-house/sys/bindLogin")
    suspend fun loginWithOpenId(@Body map: HashMap<String, String?>): BaseResp<LoginResp>

    /**
     * Code 1002: no phone is bound to this openId yet.
     */
    @POST("api/jeecg-flh-house/sys/thirdLogin")
    suspend fun loginWithParams(@Body params: HashMap<String, Any?>): BaseResp<LoginResp>

    /**
     * Binds the phone to the logged-in user.
     */
    @POST("api/jeecg-flh-house/sys/user/bindPhone")
    suspend fun bindPhone(@Query("phone") phone: String, @Query("captcha") captcha: String): BaseResp<String>

    /**
     * Checks the code sent to the logged-in user's own phone.
     */
    @POST("api/jeecg-flh-house/sys/user/checkPhone")
    suspend fun checkPhone(@Query("phone") phone: String, @Query("captcha") captcha: String): BaseResp<String>

    /*用户*/

    @POST("api/jeecg-flh-house/user/attention/addOrDelete")
    suspend fun addOrDeleteFans(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<String>

    @POST("api/jeecg-flh-house/client/save")
    suspend fun saveClient(@Body clients: Clients): BaseResp<String>

    @POST("api/jeecg-flh-house/sys/user/edit")
    suspend fun updateUserInfo(@Body info: LoginResp.UserInfo): BaseResp<String>

    @POST("api/jeecg-flh-house/client/list")
    suspend fun getClients(@Body map: HashMap<String, Any?>): BaseResp<ClientsResp>

    /**
     * The agency of the logged-in user.
     */
    @GET("api/jeecg-flh-house/organization/mine")
    suspend fun getDunsInfo(): BaseResp<DunsInfo>

    /**
     * type is fans or attention.
     */
    @GET("api/jeecg-flh-house/user/attention/list")
    suspend fun getFans(
        @Query("userId") userId: String?,
        @Query("type") type: String?,
        @Query("pageNo") pageNo: Int?
    ): BaseResp<PageList<FansItem>>

    @POST("api/jeecg-flh-house/user/collect/list")
    suspend fun getFavorites(@Body map: HashMap<String, Any?>): BaseResp<PageList<Favorites>>

    @GET("api/jeecg-flh-house/sys/user/queryById")
    suspend fun fetchUserInfo(@Query("id") userId: String): BaseResp<LoginResp.UserInfo>

    /**
     * The result is the file's URL.
     */
    @Multipart
    @POST("api/jeecg-flh-house/sys/common/upload")
    suspend fun uploadAvatar(@Part part: MultipartBody.Part): BaseResp<String>

    /*合同*/

    @GET("api/jeecg-flh-house/contract/list")
    suspend fun getContractList(
        @Query("houseId") houseId: String?,
        @Query("pageNo") pageNumber: Int
    ): BaseResp<PageList<ContractList>>

    @GET("api/jeecg-flh-house/contract/queryById")
    suspend fun getContractDetail(@Query("id") contractId: String?): BaseResp<ContractDetail>

    /**
     * A new contract filled from the need or the house given.
     */
    @GET("api/jeecg-flh-house/contract/prefill")
    suspend fun getContract(@Query("needId") needId: String?, @Query("houseId") houseId: String?): BaseResp<Contract>

    @GET("api/jeecg-flh-house/contract/template/list")
    suspend fun getContractStartList(
        @Query("houseAttribute") houseAttribute: String?,
        @Query("houseId") houseId: String?,
        @Query("houseType") houseType: String?
    ): BaseResp<List<ContractStartList>>

    @GET("api/jeecg-flh-house/contract/need/list")
    suspend fun getSelectNeeds(
        @Query("houseAttribute") houseAttribute: String?,
        @Query("houseType") houseType: String?,
        @Query("pageNo") pageNumber: Int?
    ): BaseResp<PageList<SelectNeed>>

    @GET("api/jeecg-flh-house/contract/need/search")
    suspend fun getFilteredSelectNeeds(
        @Query("houseAttribute") houseAttribute: String?,
        @Query("houseType") houseType: String?,
        @Query("keyword") keyword: String?,
        @Query("pageNo") pageNumber: Int?
    ): BaseResp<PageList<SelectNeed>>

    @POST("api/jeecg-flh-house/contract/add")
    suspend fun saveContract(@Body contract: Contract?): BaseResp<String>

    /**
     * An approval step: approvalStatus, opinion, rhfContractId.
     */
    @POST("api/jeecg-flh-house/contract/approval")
    suspend fun submitFormData(@Body formData: HashMap<String, String>): BaseResp<String>

    @POST("api/jeecg-flh-house/contract/sign")
    suspend fun signContract(@Body contract: Contract?): BaseResp<String>

    /**
     * The result is the files' URLs, comma-separated.
     */
    @Multipart
    @POST("api/jeecg-flh-house/sys/common/upload")
    suspend fun uploadImages(@Part parts: List<MultipartBody.Part>): BaseResp<String>

    /*房源*/

    @POST("api/jeecg-flh-house/house/invite/broker")
    suspend fun submitBroker(@Body broker: RequestBroker): BaseResp<String?>

    @POST("api/jeecg-flh-house/house/invite/promote")
    suspend fun submitPromotion(@Body broker: RequestBroker): BaseResp<String?>

    @POST("api/jeecg-flh-house/house/invite/sales")
    suspend fun submitBrokers(@Body brokers: List<RequestBroker>): BaseResp<String?>

    /**
     * Deletes the invitation given by id.
     */
    @DELETE("api/jeecg-flh-house/house/invite/delete")
    suspend fun deleteInvitation(@Query("id") id: String?): BaseResp<String>

    @GET("api/jeecg-flh-house/sys/user/status")
    suspend fun fetchOwnerStatus(@Query("id") ownerId: String): BaseResp<String>

    @POST("api/jeecg-flh-house/house/intermediary/edit")
    suspend fun submitIntermediary(@Body vo: FlhRhsIntermediaryVo?): BaseResp<String>

    @POST("api/jeecg-flh-house/house/video/bind")
    suspend fun submitHouseVideo(@Body map: Map<String, String?>): BaseResp<String>

    /**
     * The brokers to invite to the house: houseId, queryType, pageNo.
     */
    @GET("api/jeecg-flh-house/house/broker/page")
    suspend fun queryBrokerPage(@QueryMap param: Map<String, @JvmSuppressWildcards Any>): BaseResp<PageList<BrokerItem>?>

    /**
     * As queryBrokerPage, narrowed by searchUser.
     */
    @GET("api/jeecg-flh-house/house/broker/search")
    suspend fun queryBrokerList(@QueryMap param: Map<String, @JvmSuppressWildcards Any>): BaseResp<PageList<BrokerItem>?>

    @GET("api/jeecg-flh-house/house/deal/progress")
    suspend fun fetchDealProgress(@Query("houseId") houseId: String?): BaseResp<DealProgress?>

    @GET("api/jeecg-flh-house/house/service/info")
    suspend fun fetchServiceInfo(@Query("houseId") flhId: String?): BaseResp<ServiceInfo?>

    @GET("api/jeecg-flh-house/house/detail")
    suspend fun fetchHouseDetail(@Query("id") flhId: String?): BaseResp<HouseDetail?>

    @GET("api/jeecg-flh-house/house/users")
    suspend fun fetchFlhUsers(@Query("houseId") flhId: String?, @Query("type") type: Int?): BaseResp<List<FlhUserVo?>?>

    /**
     * queryType 1 brokers, 2 sales, 3 promotion; izInvite 1 joined, 3 inviting.
     */
    @GET("api/jeecg-flh-house/house/invite/list")
    suspend fun queryHouseInvitations(
        @Query("houseId") flhId: String?,
        @Query("queryType") queryType: Int?,
        @Query("izInvite") izInvite: Int?,
        @Query("pageNo") pageNo: Int
    ): BaseResp<PageList<HouseInvitationItem>?>

    @GET("api/jeecg-flh-house/house/queryById")
    suspend fun fetchHouseDetailById(@Query("id") flhId: String?): BaseResp<HouseDetail?>

    @GET("api/jeecg-flh-house/house/video/listByHouse")
    suspend fun fetchHouseVideos(@Query("houseId") flhId: String?): BaseResp<List<HouseVideoItem?>?>

    /**
     * The logged-in user's houses for sale, by publishStatus.
     */
    @GET("api/jeecg-flh-house/house/mine")
    suspend fun queryListings(
        @Query("keyword") keyword: String?,
        @Query("pageNo") pageNo: Int,
        @Query("publishStatus") publishStatus: String?
    ): BaseResp<ListingsList?>

    /**
     * The logged-in user's buy demands: a JSON body of pageNo and publishStatus.
     */
    @POST("api/jeecg-flh-house/house/need/mine")
    suspend fun queryDemands(@Body requestBody: RequestBody): BaseResp<ListingsList?>

    @GET("api/jeecg-flh-house/organization/list")
    suspend fun queryOrzInfoPage(
        @Query("organizationType") organizationType: String?,
        @Query("pageNo") pageNum: Int?
    ): BaseResp<PageList<OrzInfo>?>

    @GET("api/jeecg-flh-house/house/intermediary/queryByHouseId")
    suspend fun fetchIntermediary(@Query("houseId") id: String?): BaseResp<FlhRhsIntermediaryVo?>

    @GET("api/jeecg-flh-house/organization/salesman/list")
    suspend fun querySalesmen(
        @Query("organizationId") organizationId: String?,
        @Query("keyword") keyword: String?,
        @Query("pageNo") pageNum: Int?
    ): BaseResp<PageList<Salesman>?>

    @POST("api/jeecg-flh-house/order/add")
    suspend fun submitOrder(@Body order: OrderParams?): BaseResp<String?>

    @POST("api/jeecg-flh-house/order/status")
    suspend fun updateOrderStatus(@Query("id") orderNo: String?, @Query("status") status: String?): BaseResp<String?>

    /**
     * Starts matching the house with buyers.
     */
    @POST("api/jeecg-flh-house/house/match/start")
    suspend fun startMatching(@Query("houseId") flhId: String?): BaseResp<String?>
}
