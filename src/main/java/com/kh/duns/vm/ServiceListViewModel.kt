/*
 * Holds the id and type filters plus two outputs. serviceList is a paged list that the repository
 * fills. dictItem is fed from the local database's dictionary flow through DictItemCollector.
 */
package com.kh.duns.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.duns.bean.ServiceListItem
import com.kh.duns.repo.DunsRepository
import com.kh.service.FreeHouseDB
import com.kh.service.entity.DictItemEntity
import kotlinx.coroutines.launch

class ServiceListViewModel(private val repo: DunsRepository, private val db: FreeHouseDB) :
    BaseViewModel() {
    val dunsId = SingleLiveData<String>()
    val type = SingleLiveData<String>()
    val serviceList = StateLiveData<PageList<ServiceListItem>>()
    val dictItem = SingleLiveData<DictItemEntity>()

    fun loadDictItem() {
        viewModelScope.launch {
            // collect keeps this coroutine running until the flow completes or viewModelScope is
            // cancelled, and each emission replaces dictItem.
            db.getDictItemDao().getAll().collect(DictItemCollector(this@ServiceListViewModel))
        }
    }

    /**
     * Page, type and dunsId are read at call time; the results go into serviceList.
     */
    fun loadServiceList() {
        viewModelScope.launch {
            // pageInfo is inherited from BaseViewModel.
            repo.fetchServiceList(pageInfo.page, dunsId.value, type.value, serviceList)
        }
    }
}
