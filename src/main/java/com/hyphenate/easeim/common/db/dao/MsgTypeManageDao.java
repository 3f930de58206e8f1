/*
 * Room access to the message-type table: insert or replace, list all, look up by type, update and
 * delete.
 */
package com.hyphenate.easeim.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hyphenate.easeim.common.db.entity.MsgTypeManageEntity;

import java.util.List;

@Dao
public interface MsgTypeManageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(MsgTypeManageEntity... msgTypeManageEntity);

    @Query("select * from em_msg_type")
    List<MsgTypeManageEntity> loadAllMsgTypeManage();

    /**
     * Returns null when no row has that type, and one of them when several do.
     */
    @Query("select * from em_msg_type where type = :tid")
    MsgTypeManageEntity loadMsgTypeManage(String tid);

    /**
     * Matches rows by id and returns how many were changed; REPLACE settles a conflict by
     * overwriting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(MsgTypeManageEntity... msgTypeManageEntity);

    @Delete
    void delete(MsgTypeManageEntity... msgTypeManageEntity);
}
