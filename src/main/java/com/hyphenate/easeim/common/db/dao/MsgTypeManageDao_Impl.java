/*
 * Persists message-type records in the em_msg_type table (columns id, type and extField) through a
 * Room database. The constructor builds three statement adapters: insert-or-replace, delete by id
 * and update by id. Each write method runs one of them over all the entities it is given inside a
 * single transaction, so a failure partway leaves none of that batch's changes. The two read
 * methods run SELECTs and copy each cursor row into a new entity. They close the cursor and
 * release the pooled query in finally blocks. The only state held is the database handle and these
 * adapters, all fixed at construction.
 */
package com.hyphenate.easeim.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hyphenate.easeim.common.db.entity.MsgTypeManageEntity;

import java.util.ArrayList;
import java.util.List;

public final class MsgTypeManageDao_Impl implements MsgTypeManageDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<MsgTypeManageEntity> __insertionAdapterOfMsgTypeManageEntity;

  private final EntityDeletionOrUpdateAdapter<MsgTypeManageEntity> __deletionAdapterOfMsgTypeManageEntity;

  private final EntityDeletionOrUpdateAdapter<MsgTypeManageEntity> __updateAdapterOfMsgTypeManageEntity;

  public MsgTypeManageDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMsgTypeManageEntity = new EntityInsertionAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity whose id already has a row overwrites it instead of failing
        // with a constraint error.
        return "INSERT OR REPLACE INTO `em_msg_type` (`id`,`type`,`extField`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        stmt.bindLong(1, value.getId());
        // A null type or extField is stored as SQL NULL rather than as a string.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtField());
        }
      }
    };
    this.__deletionAdapterOfMsgTypeManageEntity = new EntityDeletionOrUpdateAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `em_msg_type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        // Only the id is bound, so the entity's other fields play no part in choosing the row to
        // delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMsgTypeManageEntity = new EntityDeletionOrUpdateAdapter<MsgTypeManageEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: parameter 1 sets the new value and parameter 4 picks the row. An
        // entity therefore only ever updates the row carrying its own id.
        return "UPDATE OR REPLACE `em_msg_type` SET `id` = ?,`type` = ?,`extField` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgTypeManageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtField());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void delete(final MsgTypeManageEntity... msgTypeManageEntity) {
    // If an entity fails, setTransactionSuccessful is skipped and endTransaction rolls back the
    // deletes already made for earlier entities in the same call.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfMsgTypeManageEntity.handleMultiple(msgTypeManageEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final MsgTypeManageEntity... msgTypeManageEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The returned list holds one row id per entity, in the order the entities were passed.
      List<Long> _result = __insertionAdapterOfMsgTypeManageEntity.insertAndReturnIdsList(msgTypeManageEntity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<MsgTypeManageEntity> loadAllMsgTypeManage() {
    // With no ORDER BY the row order is unspecified. An empty table gives an empty list, not null.
    final String _sql = "select `em_msg_type`.`id` AS `id`, `em_msg_type`.`type` AS `type`, `em_msg_type`.`extField` AS `extField` from em_msg_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is absent from the result, and the finally block
      // still closes the cursor and releases the query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExtField = CursorUtil.getColumnIndexOrThrow(_cursor, "extField");
      final List<MsgTypeManageEntity> _result = new ArrayList<MsgTypeManageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgTypeManageEntity _item;
        _item = new MsgTypeManageEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setExtField(_cursor.getString(_cursorIndexOfExtField));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgTypeManageEntity loadMsgTypeManage(final String tid) {
    final String _sql = "select `em_msg_type`.`id` AS `id`, `em_msg_type`.`type` AS `type`, `em_msg_type`.`extField` AS `extField` from em_msg_type where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tid argument is compared with the type column. A null tid binds NULL, and type = NULL is
    // never true in SQL, so the call then finds no row and returns null.
    if (tid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExtField = CursorUtil.getColumnIndexOrThrow(_cursor, "extField");
      final MsgTypeManageEntity _result;
      // Only the first matching row is read. If several rows share a type, which one comes first
      // is not specified.
      if(_cursor.moveToFirst()) {
        _result = new MsgTypeManageEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setExtField(_cursor.getString(_cursorIndexOfExtField));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(final MsgTypeManageEntity... msgTypeManageEntity) {
    db.assertNotSuspendingTransaction();
    int _total = 0;
    db.beginTransaction();
    try {
      // The result is the number of rows changed, summed over all entities. An entity whose id has
      // no row adds 0, so updating ids 1 and 9 when only id 1 exists returns 1.
      _total +=__updateAdapterOfMsgTypeManageEntity.handleMultiple(msgTypeManageEntity);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }
}
