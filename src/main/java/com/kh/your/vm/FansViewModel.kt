/*
 * Fetches pages of the logged-in user's fans and sends follow or unfollow requests, passing the
 * repository StateLiveData holders that receive each result. Both calls read the current queryType
 * and do nothing when no login response is stored.
 */
package com.kh.your.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.service.ServicePrefs
import com.kh.your.bean.FansItem
import com.kh.your.repo.ClientRepository
import java.util.Locale
import kotlinx.coroutines.launch

class FansViewModel(private val repo: ClientRepository) : BaseViewModel() {
    /**
     * Selected query type: getFans receives it as is, while takeFans sends it uppercased.
     */
    val queryType = SingleLiveData<String>()
    val fans = StateLiveData<PageList<FansItem>>()
    val stateTakeFans = StateLiveData<String>()

    fun loadFans() {
        viewModelScope.launch {
            // The page number comes from pageInfo, and the repository posts the loaded page into
            // fans instead of returning it.
            ServicePrefs.getLoginResp()?.let { loginResp ->
                repo.getFans(loginResp.userInfo.id, queryType.value, pageInfo.page, fans)
            }
        }
    }

    fun takeFans(attentionUserId: String?, operationType: String?, status: Int) {
        viewModelScope.launch {
            // Locale.ROOT keeps the uppercased queryType the same on every device locale; a null
            // queryType stays null in the map.
            ServicePrefs.getLoginResp()?.let { loginResp ->
                val params = mapOf(
                    "attentionUserId" to attentionUserId,
                    "operationType" to operationType,
                    "queryType" to queryType.value?.uppercase(Locale.ROOT),
                    "status" to status,
                    "userId" to loginResp.userInfo.id
                )
                @Suppress("UNCHECKED_CAST")
                repo.addOrDeleteFans(params as Map<String, Any>, stateTakeFans)
            }
        }
    }
}
