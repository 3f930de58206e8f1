package com.kh.service.utils

import com.kh.service.entity.DictItemEntity.DictItem

object DictUtils {

    /**
     * The item of a dictionary list whose value is the given one, or null.
     */
    fun findItem(list: List<DictItem>?, value: String?): DictItem? {
        return list?.firstOrNull { it.value == value }
    }
}
