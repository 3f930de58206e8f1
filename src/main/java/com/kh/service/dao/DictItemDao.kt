/*
 * Room access to the tb_dict table: writing rows, observing them as a Flow, and clearing all of
 * them.
 */
package com.kh.service.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.kh.service.entity.DictItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DictItemDao {
    /**
     * When the primary key already exists, the stored row is replaced instead of the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DictItemEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: DictItemEntity)

    @Query("select * from tb_dict")
    fun getAll(): Flow<DictItemEntity>

    @Query("delete from tb_dict")
    suspend fun deleteAll()
}
