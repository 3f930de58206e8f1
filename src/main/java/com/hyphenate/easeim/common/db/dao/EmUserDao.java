/*
 * Room access to the contacts table: bulk insert and clearing.
 */
package com.hyphenate.easeim.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hyphenate.easeim.common.db.entity.EmUserEntity;

import java.util.List;

@Dao
public interface EmUserDao {

    /**
     * REPLACE: a username that is already stored is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<EmUserEntity> users);

    @Query("delete from em_users")
    void clearUsers();
}
