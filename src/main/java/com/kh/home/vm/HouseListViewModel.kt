/*
 * Backs a house list screen: each load method launches a coroutine in viewModelScope and hands the
 * repository or database a query plus the LiveData it targets. Paging comes from pageInfo.page,
 * read at call time. loadHouseList needs houseListRequest set first, and writes the page into that
 * same request object.
 */
package com.kh.home.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.home.bean.HouseFollowItem
import com.kh.home.bean.HouseListItem
import com.kh.home.bean.request.HouseListRequest
import com.kh.home.repo.HouseRepository
import com.kh.service.FreeHouseDB
import com.kh.service.entity.DictItemEntity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HouseListViewModel(private val repo: HouseRepository, private val db: FreeHouseDB) :
    BaseViewModel() {
    val houseListRequest = SingleLiveData<HouseListRequest>()
    val dictItems = SingleLiveData<DictItemEntity>()
    val houseList = StateLiveData<PageList<HouseListItem>>()
    val followList = StateLiveData<PageList<HouseFollowItem>>()
    val likeResult = StateLiveData<String>()

    fun loadDictItems() {
        viewModelScope.launch {
            // Collection runs for as long as viewModelScope lives, so each later emission from
            // getAll is posted again; null emissions are skipped.
            db.getDictItemDao().getAll().collect {
                it?.apply { dictItems.postValue(it) }
            }
        }
    }

    fun fetchHouseListByType(houseId: String?, businessType: String?) {
        viewModelScope.launch {
            // Null ids are dropped, as a query can't carry them.
            val map = mapOf("houseId" to houseId, "businessType" to businessType, "pageNo" to pageInfo.page)
            // For example, houseId null and businessType "1" leaves only businessType and pageNo
            // in the query.
            repo.fetchHouseList(map.filterValues { it != null } as Map<String, Any>, houseList)
        }
    }

    fun loadFollowList() {
        viewModelScope.launch {
            repo.fetchFollowList(pageInfo.page, followList)
        }
    }

    fun loadHouseList() {
        viewModelScope.launch {
            val request = houseListRequest.value
            // With no request set, request stays null, no page is written and null is passed on.
            request?.pageNo = pageInfo.page
            repo.fetchHouseListByRequest(request, houseList)
        }
    }

    fun likeVideo(userId: String, houseId: String, videoId: String, likeType: String) {
        viewModelScope.launch {
            // likeType is "like" or "unLike".
            val map = hashMapOf("userId" to userId, "houseId" to houseId, "videoId" to videoId, "likeType" to likeType)
            repo.postHouseAction(map, likeResult)
        }
    }
}
