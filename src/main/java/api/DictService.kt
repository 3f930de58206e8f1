package api

import com.kh.common.network.BaseResp
import com.kh.service.entity.DictItemEntity
import retrofit2.http.GET

interface DictService {

    /**
     * Every dictionary the app reads, each as a list of items keyed by its code.
     */
    @GET("api/jeecg-flh-house/sys/dict/getAllDict")
    suspend fun getDict(): BaseResp<DictItemEntity>
}
