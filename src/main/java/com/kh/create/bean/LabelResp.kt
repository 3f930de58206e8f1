/*
 * Holds a list of Labels, a list of strings and a type string.
 */
package com.kh.create.bean

import com.kh.service.entity.Labels

class LabelResp(
        val labelsList: MutableList<Labels>,
        val lables: List<String>,
        val type: String
)
