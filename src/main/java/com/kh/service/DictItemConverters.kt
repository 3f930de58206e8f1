/*
 * Room type converters that store a List<DictItem> column as JSON text. Writing uses
 * GsonCodec.encode with a default Gson, and reading parses with DictItemListType.
 */
package com.kh.service

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.kh.service.entity.DictItemEntity.DictItem
import jsonutil.GsonCodec

open class DictItemConverters {

    @TypeConverter
    fun dictListToString(data: List<DictItem>): String {
        val gson = GsonBuilder().create()
        return GsonCodec.encode(gson, data)
    }

    @TypeConverter
    fun stringToDictList(src: String): List<DictItem> {
        val gson = GsonBuilder().create()
        val type = DictItemListType().type
        return gson.fromJson(src, type)
    }
}
