package com.kh.main.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import com.kh.main.repo.DictRepo
import com.kh.service.FreeHouseDB
import com.kh.service.entity.DictItemEntity
import kotlinx.coroutines.launch

class DictViewModel(private val repo: DictRepo, val db: FreeHouseDB) : BaseViewModel() {
    val dictData = StateLiveData<DictItemEntity>()

    fun fetchDict() {
        // Tied to viewModelScope, so the request is cancelled once this ViewModel is cleared.
        viewModelScope.launch {
            repo.loadDict(dictData)
        }
    }

    fun collectDict(data: DictItemEntity) {
        viewModelScope.launch {
            // Collection continues as long as queryDict() keeps emitting. Each emission writes the
            // same data again.
            db.getDictItemDao().getAll().collect(
                DictCollector(this@DictViewModel,data)
            )
        }
    }
}
