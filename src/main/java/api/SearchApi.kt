package api

import com.kh.common.network.BaseResp
import com.kh.service.entity.HouseSearchItem
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApi {

    /**
     * The communities found by the place search (mapCommunityList) come back with their house
     * counts.
     */
    @POST("api/jeecg-flh-house/community/search")
    suspend fun searchHouses(@Body param: Map<String, @JvmSuppressWildcards Any>): BaseResp<List<HouseSearchItem>>
}
