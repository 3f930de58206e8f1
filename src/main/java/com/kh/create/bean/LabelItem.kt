/*
 * Represents one row of a multi-type list, either a heading or a list of labels, chosen by
 * itemType.
 */
package com.kh.create.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.kh.service.entity.Labels

data class LabelItem(
        override val itemType: Int,//1-标题 2-标签列表
        val type: String? = "",
        val labels: MutableList<Labels>? = mutableListOf(),
): MultiItemEntity {
    companion object {
        /**
         * itemType values that the list adapter uses to pick a row layout.
         */
        const val LABEL_TEXT: Int = 1
        const val LABEL_LIST: Int = 2
    }
}
