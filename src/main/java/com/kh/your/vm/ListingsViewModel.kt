/*
 * Drives the listings management screen by streaming dictionary items from the local database and
 * loading either the user's listings or demands into one shared listings holder. loadListings
 * takes the listings path only when listType equals "TYPE_LISTINGS"; any other value, null
 * included, takes the demands path, which posts a JSON body.
 */
package com.kh.your.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.service.FreeHouseDB
import com.kh.service.entity.DictItemEntity
import com.kh.your.bean.ListingsList
import com.kh.your.repo.HouseRepository
import java.util.HashMap
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

//房源管理
class ListingsViewModel(
    private val repo: HouseRepository,
    private val db: FreeHouseDB
) : BaseViewModel() {
    val listType = SingleLiveData<String>()
    val publishStatus = SingleLiveData<String>() //发布状态
    val dictItem = SingleLiveData<DictItemEntity>()
    val listings = StateLiveData<ListingsList?>()
    val status = StateLiveData<String?>()

    fun loadDictItems() {
        viewModelScope.launch {
            // Each value the DAO emits is posted to dictItem, and collection runs until
            // viewModelScope is cancelled.
            db.getDictItemDao().getAll().collect { dictItem.postValue(it) }
        }
    }

    //加载我的房源列表
    fun loadListings() {
        viewModelScope.launch {
            if (TextUtils.equals("TYPE_LISTINGS", listType.value)) {
                repo.queryListings(null, pageInfo.page, publishStatus.value, listings)
            } else {
                val params: MutableMap<String, Any?> = HashMap()
                // The demands request carries the page and status as JSON, e.g. page 2 gives
                // pageNo 2.
                params["pageNo"] = pageInfo.page
                params["publishStatus"] = publishStatus.value
                repo.queryDemands(
                    GsonUtils.toJson(params).toRequestBody("application/json".toMediaTypeOrNull()),
                    listings
                )
            }
        }
    }


    fun loadStatus(id: String?) {
        viewModelScope.launch {
            // The repository posts the matching result into status.
            repo.startMatching(id, status)
        }
    }


}
