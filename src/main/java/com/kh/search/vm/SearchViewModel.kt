/*
 * Runs a two-step search. searchCommunities queries the Baidu place API for 小区 near latitude and
 * longitude, optionally filtered by tag, and parses the results array into BdPoiInfo. It then
 * passes that list to searchHousesByPois, which sends it to the repository with houseAttribute and
 * houseType. The repository posts into houseList. Set the SingleLiveData inputs before calling. An
 * empty reply, no results or a parse failure shows a toast naming the tag, and houseList is left
 * untouched.
 */
package com.kh.search.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseViewModel
import com.kh.common.network.HttpClientUtil
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.search.bean.BdPoiInfo
import com.kh.search.repo.HouseSearchRepository
import com.kh.service.entity.HouseSearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SearchViewModel(val repo: HouseSearchRepository) : BaseViewModel() {
    /**
     * houseAttribute and houseType are read only when searchHousesByPois builds its request map.
     */
    val houseAttribute = SingleLiveData<String>()
    val houseType = SingleLiveData<String>()
    val houseList = StateLiveData<List<HouseSearchItem>>()
    val tag = SingleLiveData<String>()
    val latitude = SingleLiveData<Double>()
    val longitude = SingleLiveData<Double>()

    fun searchCommunities() {
        viewModelScope.launch(Dispatchers.IO) {
            // Fixed search: query 小区 within 3000 metres of the location, given latitude first and
            // longitude second.
            // The host is the setting "baidu.api.url", by default Baidu's.
            var url = System.getProperty("baidu.api.url", "https://api.map.baidu.com/") + "place/v2/search?output=json&extensions_adcode=true&scope=2&query=小区&location=${latitude.value},${longitude.value}&radius=3000&ak=YOUR_BAIDU_AK"
            // The tag parameter is appended only when the tag is non-empty.
            url = if (!TextUtils.isEmpty(tag.value)) {
                url + "&tag=${tag.value}"
            } else {
                url
            }

            // A null reply is treated as an empty one.
            val resp = HttpClientUtil.doGet(url) ?: ""
            if (!TextUtils.isEmpty(resp)) {
                try {
                    val obj = JSONObject(resp)
                    val results = obj.optJSONArray("results")
                    // A missing or empty results array counts as no result.
                    if (results != null && results.length() > 0) {
                        val type = PoiListTypeToken().type
                        val poiList: List<BdPoiInfo> = GsonUtils.fromJson(results.toString(), type)
                        // This is reached on the IO coroutine; searchHousesByPois starts its own
                        // coroutine on viewModelScope's default main dispatcher.
                        searchHousesByPois(poiList)
                    } else {
                        ToastUtils.showShort("未搜索到'${tag.value}'相关结果")
                    }
                } catch (e: Exception) {
                    // Malformed JSON or a parse failure is logged and told as no result.
                    LogUtils.d(e)
                    ToastUtils.showShort("未搜索到'${tag.value}'相关结果")
                }
            } else {
                ToastUtils.showShort("未搜索到'${tag.value}'相关结果")
            }
        }
    }

    fun searchHousesByPois(results: List<BdPoiInfo>) {
        viewModelScope.launch {
            // houseAttribute and houseType go in as they are, null when unset. The POI list is
            // sent whole under mapCommunityList.
            val map = hashMapOf(
                "houseAttribute" to houseAttribute.value,
                "houseType" to houseType.value,
                "mapCommunityList" to results
            )
            repo.search(map as Map<String, Any>, houseList)
        }
    }
}
