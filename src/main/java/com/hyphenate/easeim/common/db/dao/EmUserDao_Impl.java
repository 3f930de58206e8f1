/*
 * Runs EmUserDao's two statements against the database it is given. The insert is a prepared
 * statement bound once per entity, and the delete is a shared statement borrowed and returned
 * around each call; each runs inside a transaction.
 */
package com.hyphenate.easeim.common.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hyphenate.easeim.common.db.entity.EmUserEntity;

import java.util.List;

/**
 * What Room's compiler makes of EmUserDao (it does not run in this build).
 */
public final class EmUserDao_Impl implements EmUserDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<EmUserEntity> __insertionAdapterOfEmUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearUsers;

  public EmUserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfEmUserEntity = new EntityInsertionAdapter<EmUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `em_users` (`username`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmUserEntity value) {
        // Binds the entity's username to the single placeholder.
        stmt.bindString(1, value.getUsername());
      }
    };
    this.__preparedStmtOfClearUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from em_users";
      }
    };
  }

  @Override
  public List<Long> insert(final List<EmUserEntity> users) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns one row id per entity in list order. A failure skips setTransactionSuccessful, so
      // the whole batch rolls back.
      List<Long> _result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(users);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearUsers() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUsers.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after the transaction ends so the statement can be borrowed again.
      __preparedStmtOfClearUsers.release(_stmt);
    }
  }
}
