package api

import com.kh.common.network.BaseResp
import com.kh.common.network.PageList
import com.kh.duns.bean.DunStatMonth
import com.kh.duns.bean.DunStatYear
import com.kh.duns.bean.DunsInfo
import com.kh.duns.bean.ServiceListItem
import retrofit2.http.GET
import retrofit2.http.Query

interface DunsService {

    @GET("api/jeecg-flh-house/organization/queryById")
    suspend fun getDunsInfo(@Query("id") dunsId: String?): BaseResp<DunsInfo>

    /**
     * type is deal, finish or close.
     */
    @GET("api/jeecg-flh-house/organization/order/list")
    suspend fun getServiceList(
        @Query("pageNo") page: Int,
        @Query("organizationId") dunsId: String?,
        @Query("type") type: String?
    ): BaseResp<PageList<ServiceListItem>>

    @GET("api/jeecg-flh-house/organization/stat/months")
    suspend fun getDunStatMonths(
        @Query("organizationId") dunsId: String?,
        @Query("createAt") createAt: String?
    ): BaseResp<PageList<DunStatMonth>>

    /**
     * createAt is the year, as "yyyy".
     */
    @GET("api/jeecg-flh-house/organization/stat/year")
    suspend fun getDunStatYears(
        @Query("organizationId") dunsId: String?,
        @Query("createAt") createAt: String?
    ): BaseResp<DunStatYear>
}
