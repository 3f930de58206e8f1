/*
 * Room database over two tables, contacts and message types, at schema version 1, handing out one
 * DAO per table.
 */
package com.hyphenate.easeim.common.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.hyphenate.easeim.common.db.dao.EmUserDao;
import com.hyphenate.easeim.common.db.dao.MsgTypeManageDao;
import com.hyphenate.easeim.common.db.entity.EmUserEntity;
import com.hyphenate.easeim.common.db.entity.MsgTypeManageEntity;

/**
 * The chat module's database, one per logged-in user.
 */
@Database(entities = {EmUserEntity.class, MsgTypeManageEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Used by DemoDbHelper.getUserDao.
    public abstract EmUserDao userDao();

    public abstract MsgTypeManageDao msgTypeManageDao();
}
