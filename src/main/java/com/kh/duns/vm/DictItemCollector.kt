/*
 * Forwards each dictionary item a flow emits into the view model's dictItem through postValue,
 * which may be called off the main thread.
 */
package com.kh.duns.vm

import com.kh.service.entity.DictItemEntity
import kotlinx.coroutines.flow.FlowCollector

class DictItemCollector(private val viewModel: ServiceListViewModel) : FlowCollector<DictItemEntity> {
    override suspend fun emit(value: DictItemEntity) {
        viewModel.dictItem.postValue(value)
    }
}
