/*
 * Holds the generic type List<DictItem> so Gson can parse a stored JSON array into it.
 */
package com.kh.service

import com.google.gson.reflect.TypeToken
import com.kh.service.entity.DictItemEntity.DictItem

class DictItemListType : TypeToken<List<DictItem>>()
