package com.kh.main.vm

import com.kh.service.entity.DictItemEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored value chooses between insert and update; an update writes entity into the stored row.
 */
class DictCollector(private val viewModel: DictViewModel, private val entity:DictItemEntity): FlowCollector<DictItemEntity?> {
    // Inserts the entity when nothing is stored yet, otherwise updates it.
    override suspend fun emit(value: DictItemEntity?) {
        if(value == null) {
            viewModel.db.getDictItemDao().insert(entity)
        } else {
            viewModel.db.getDictItemDao().update(entity.copy(id = value.id))
        }
    }
}
