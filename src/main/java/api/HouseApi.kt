package api

import com.kh.common.network.BaseResp
import com.kh.common.network.PageList
import com.kh.create.bean.CityCode
import com.kh.create.bean.Clients
import com.kh.create.bean.LabelResp
import com.kh.home.bean.HouseFollowItem
import com.kh.home.bean.HouseListItem
import com.kh.home.bean.request.HouseListRequest
import com.kh.service.entity.HouseBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HouseApi {

    /**
     * A buy demand with its commission; the saved house comes back with its id.
     */
    @POST("api/jeecg-flh-house/house/need/add")
    suspend fun addNeed(@Body houseBean: HouseBean?): BaseResp<HouseBean>

    @POST("api/jeecg-flh-house/house/need/edit")
    suspend fun editNeed(@Body houseBean: HouseBean?): BaseResp<String>

    @POST("api/jeecg-flh-house/house/edit")
    suspend fun saveHouse(@Body houseBean: HouseBean?): BaseResp<String>

    /**
     * The districts of the city whose code is given.
     */
    @GET("api/jeecg-flh-house/sys/category/districts")
    suspend fun fetchCityCodes(@Query("cityCode") cityCode: String): BaseResp<List<CityCode>>

    @GET("api/jeecg-flh-house/client/page")
    suspend fun fetchClients(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Clients>

    @GET("api/jeecg-flh-house/house/need/queryById")
    suspend fun fetchHouseDetail(@Query("id") id: String?): BaseResp<HouseBean>

    @GET("api/jeecg-flh-house/house/queryHouseById")
    suspend fun fetchHouseById(@Query("id") id: String?): BaseResp<HouseBean>

    @GET("api/jeecg-flh-house/house/label/list")
    suspend fun fetchLabels(): BaseResp<List<LabelResp>>

    /**
     * A house for sale with its commission; the saved house comes back with its id.
     */
    @POST("api/jeecg-flh-house/house/add")
    suspend fun addHouse(@Body houseBean: HouseBean?): BaseResp<HouseBean>

    @POST("api/jeecg-flh-house/house/list")
    suspend fun getHouseListByRequest(@Body request: HouseListRequest?): BaseResp<PageList<HouseListItem>>

    /**
     * The houses matching the one given by houseId.
     */
    @GET("api/jeecg-flh-house/house/match/list")
    suspend fun getHouseList(@QueryMap param: Map<String, @JvmSuppressWildcards Any>): BaseResp<PageList<HouseListItem>>

    @GET("api/jeecg-flh-house/house/video/follow")
    suspend fun getFollowList(@Query("pageNo") page: Int): BaseResp<PageList<HouseFollowItem>>

    /**
     * likeType is like or unLike.
     */
    @POST("api/jeecg-flh-house/house/video/like")
    suspend fun postHouseAction(@Body param: Map<String, @JvmSuppressWildcards Any>): BaseResp<String>
}
