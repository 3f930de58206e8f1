/*
 * Room database at version 1 with the DictItemEntity table only. Its list columns go through
 * DictItemConverters, and Room generates the implementation of getDictItemDao.
 */
package com.kh.service

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.kh.service.dao.DictItemDao
import com.kh.service.entity.DictItemEntity

@Database(entities = [DictItemEntity::class], version = 1, exportSchema = false)
@TypeConverters(DictItemConverters::class)
abstract class FreeHouseDB : RoomDatabase() {

    abstract fun getDictItemDao(): DictItemDao

}
