/*
 * Fetches the dictionary into state live data through the repository, and stores an entity by
 * reading the first emission of saved rows to insert or update.
 */
package com.kh.main.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import com.kh.main.repo.DictRepo
import com.kh.service.FreeHouseDB
import com.kh.service.entity.DictItemEntity
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class DictViewModel(private val repo: DictRepo, val db: FreeHouseDB) : BaseViewModel() {
    val dictData = StateLiveData<DictItemEntity>()

    fun fetchDict() {
        // Runs in the view model scope, so the request is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            repo.loadDict(dictData)
        }
    }

    fun collectDict(data: DictItemEntity) {
        viewModelScope.launch {
            // Only the stored row read first is collected: the write it leads to would emit again.
            db.getDictItemDao().getAll().take(1).collect(
                DictCollector(this@DictViewModel,data)
            )
        }
    }
}
