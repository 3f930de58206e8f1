/*
 * Implements the FreeHouseDB Room database over a single table, tb_dict, which holds one id column
 * and 81 text columns. createOpenHelper wires a schema-version-1 delegate into the SQLite open
 * helper. That delegate creates the tables on first use, checks on every open that the live table
 * matches the expected columns, and forwards create, open and destructive-migration events to
 * registered callbacks. The invalidation tracker watches tb_dict so queries can react to writes,
 * clearAllTables empties the table, and getDictItemDao lazily builds one shared DAO bound to this
 * database.
 */
package com.kh.service;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kh.service.dao.DictItemDao;
import com.kh.service.dao.DictItemDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class FreeHouseDB_Impl extends FreeHouseDB {
  /**
   * Volatile so that a DAO published by one thread under the lock in getDictItemDao is seen fully
   * built by threads that read it without locking.
   */
  private volatile DictItemDao dictDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version Room compares with the stored database version to choose
    // between creating, migrating or simply opening. The first hash after the delegate must equal
    // the value written into room_master_table below, because Room reads that row on open to tell
    // whether the on-disk schema matches this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match the map built in
        // onValidateSchema. A column added to one and not the other makes validation fail the next
        // time a freshly created database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_dict` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activiti_sync` TEXT NOT NULL, `audit_status` TEXT NOT NULL, `award` TEXT NOT NULL, `bpm_process_type` TEXT NOT NULL, `bpm_status` TEXT NOT NULL, `business_type` TEXT NOT NULL, `ceshi_online` TEXT NOT NULL, `cgform_table_type` TEXT NOT NULL, `client_assert` TEXT NOT NULL, `client_status` TEXT NOT NULL, `collect_type` TEXT NOT NULL, `contract_type` TEXT NOT NULL, `database_type` TEXT NOT NULL, `deal_type` TEXT NOT NULL, `del_flag` TEXT NOT NULL, `depart_status` TEXT NOT NULL, `deposit` TEXT NOT NULL, `deposit_part` TEXT NOT NULL, `dict_item_status` TEXT NOT NULL, `education` TEXT NOT NULL, `eoa_cms_menu_type` TEXT NOT NULL, `eoa_plan_status` TEXT NOT NULL, `eoa_plan_type` TEXT NOT NULL, `form_perms_type` TEXT NOT NULL, `full` TEXT NOT NULL, `global_perms_type` TEXT NOT NULL, `house_acreage_interval` TEXT NOT NULL, `house_attribute` TEXT NOT NULL, `house_category` TEXT NOT NULL, `house_demand_status` TEXT NOT NULL, `house_price_interval` TEXT NOT NULL, `house_type` TEXT NOT NULL, `intermediary_rent` TEXT NOT NULL, `invite_status` TEXT NOT NULL, `is_open` TEXT NOT NULL, `lable_type` TEXT NOT NULL, `log_type` TEXT NOT NULL, `menu_type` TEXT NOT NULL, `mortgage` TEXT NOT NULL, `msgSendStatus` TEXT NOT NULL, `msgType` TEXT NOT NULL, `msg_category` TEXT NOT NULL, `msg_type` TEXT NOT NULL, `new_house_nature` TEXT NOT NULL, `new_house_status` TEXT NOT NULL, `ol_form_biz_type` TEXT NOT NULL, `online_graph_data_type` TEXT NOT NULL, `online_graph_display_template` TEXT NOT NULL, `online_graph_type` TEXT NOT NULL, `operate_type` TEXT NOT NULL, `org_category` TEXT NOT NULL, `organization_rules` TEXT NOT NULL, `organization_type` TEXT NOT NULL, `pay_type` TEXT NOT NULL, `perms_type` TEXT NOT NULL, `phone_system_type` TEXT NOT NULL, `position_rank` TEXT NOT NULL, `price_type` TEXT NOT NULL, `priority` TEXT NOT NULL, `publish_status` TEXT NOT NULL, `quartz_status` TEXT NOT NULL, `raise_hour` TEXT NOT NULL, `real_attestation` TEXT NOT NULL, `recommend_type` TEXT NOT NULL, `rent_charge` TEXT NOT NULL, `rent_pay_type` TEXT NOT NULL, `rent_type` TEXT NOT NULL, `resold_contract_type` TEXT NOT NULL, `rule_conditions` TEXT NOT NULL, `sell_date` TEXT NOT NULL, `send_status` TEXT NOT NULL, `sex` TEXT NOT NULL, `status` TEXT NOT NULL, `tenant_status` TEXT NOT NULL, `terrace_type` TEXT NOT NULL, `urgent_level` TEXT NOT NULL, `user_status` TEXT NOT NULL, `user_type` TEXT NOT NULL, `valid_status` TEXT NOT NULL, `video_level` TEXT NOT NULL, `yn` TEXT NOT NULL)");
        // This is Room's bookkeeping table; its single row holds the schema identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row under the fixed id, so running creation
        // again overwrites the hash rather than adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c34a901ead29795eb05b082f633f7e1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only tb_dict is dropped. After that, each registered callback is told of the destructive
        // migration so it can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `tb_dict`");
        // The guard skips notification when the inherited callback list is null; onCreate and
        // onOpen use the same guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database is first created, after createAllTables has built the tables.
      // It passes that event to each callback in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and change tracking is set up before any callback runs, so a
        // callback's onOpen already finds both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers Room installed, before the migration steps
        // change tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized for the 82 columns listed below. Each Column takes the name, SQL type,
        // NOT NULL flag and primary key position; a position of 0 means the column is not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsTbDict = new HashMap<String, TableInfo.Column>(82);
        // id is the only key column, at position 1. No column has a default value, which matches
        // the CREATE statement, where none is declared.
        _columnsTbDict.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbDict.put("activiti_sync", new TableInfo.Column("activiti_sync", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("audit_status", new TableInfo.Column("audit_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("award", new TableInfo.Column("award", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("bpm_process_type", new TableInfo.Column("bpm_process_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("bpm_status", new TableInfo.Column("bpm_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("business_type", new TableInfo.Column("business_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("ceshi_online", new TableInfo.Column("ceshi_online", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("cgform_table_type", new TableInfo.Column("cgform_table_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("client_assert", new TableInfo.Column("client_assert", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("client_status", new TableInfo.Column("client_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("collect_type", new TableInfo.Column("collect_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("contract_type", new TableInfo.Column("contract_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("database_type", new TableInfo.Column("database_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("deal_type", new TableInfo.Column("deal_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("del_flag", new TableInfo.Column("del_flag", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("depart_status", new TableInfo.Column("depart_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("deposit", new TableInfo.Column("deposit", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("deposit_part", new TableInfo.Column("deposit_part", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("dict_item_status", new TableInfo.Column("dict_item_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("education", new TableInfo.Column("education", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("eoa_cms_menu_type", new TableInfo.Column("eoa_cms_menu_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("eoa_plan_status", new TableInfo.Column("eoa_plan_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("eoa_plan_type", new TableInfo.Column("eoa_plan_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("form_perms_type", new TableInfo.Column("form_perms_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("full", new TableInfo.Column("full", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("global_perms_type", new TableInfo.Column("global_perms_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("house_acreage_interval", new TableInfo.Column("house_acreage_interval", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("house_attribute", new TableInfo.Column("house_attribute", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("house_category", new TableInfo.Column("house_category", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("house_demand_status", new TableInfo.Column("house_demand_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("house_price_interval", new TableInfo.Column("house_price_interval", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("house_type", new TableInfo.Column("house_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("intermediary_rent", new TableInfo.Column("intermediary_rent", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("invite_status", new TableInfo.Column("invite_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("is_open", new TableInfo.Column("is_open", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("lable_type", new TableInfo.Column("lable_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("log_type", new TableInfo.Column("log_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("menu_type", new TableInfo.Column("menu_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("mortgage", new TableInfo.Column("mortgage", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("msgSendStatus", new TableInfo.Column("msgSendStatus", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("msgType", new TableInfo.Column("msgType", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("msg_category", new TableInfo.Column("msg_category", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("msg_type", new TableInfo.Column("msg_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("new_house_nature", new TableInfo.Column("new_house_nature", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("new_house_status", new TableInfo.Column("new_house_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("ol_form_biz_type", new TableInfo.Column("ol_form_biz_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("online_graph_data_type", new TableInfo.Column("online_graph_data_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("online_graph_display_template", new TableInfo.Column("online_graph_display_template", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("online_graph_type", new TableInfo.Column("online_graph_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("operate_type", new TableInfo.Column("operate_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("org_category", new TableInfo.Column("org_category", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("organization_rules", new TableInfo.Column("organization_rules", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("organization_type", new TableInfo.Column("organization_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("pay_type", new TableInfo.Column("pay_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("perms_type", new TableInfo.Column("perms_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("phone_system_type", new TableInfo.Column("phone_system_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("position_rank", new TableInfo.Column("position_rank", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("price_type", new TableInfo.Column("price_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("publish_status", new TableInfo.Column("publish_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("quartz_status", new TableInfo.Column("quartz_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("raise_hour", new TableInfo.Column("raise_hour", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("real_attestation", new TableInfo.Column("real_attestation", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("recommend_type", new TableInfo.Column("recommend_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("rent_charge", new TableInfo.Column("rent_charge", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("rent_pay_type", new TableInfo.Column("rent_pay_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("rent_type", new TableInfo.Column("rent_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("resold_contract_type", new TableInfo.Column("resold_contract_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("rule_conditions", new TableInfo.Column("rule_conditions", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("sell_date", new TableInfo.Column("sell_date", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("send_status", new TableInfo.Column("send_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("tenant_status", new TableInfo.Column("tenant_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("terrace_type", new TableInfo.Column("terrace_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("urgent_level", new TableInfo.Column("urgent_level", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("user_status", new TableInfo.Column("user_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("user_type", new TableInfo.Column("user_type", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("valid_status", new TableInfo.Column("valid_status", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("video_level", new TableInfo.Column("video_level", "TEXT", true, 0, null, 1));
        _columnsTbDict.put("yn", new TableInfo.Column("yn", "TEXT", true, 0, null, 1));
        // The empty sets state that tb_dict has no foreign keys and no indices. The comparison
        // below includes both, so one added to the table outside this code fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDict = new TableInfo("tb_dict", _columnsTbDict, _foreignKeysTbDict, _indicesTbDict);
        // TableInfo.read loads the live table's columns, keys and indices from SQLite so that the
        // expected and actual descriptions can be compared with equals.
        final TableInfo _existingTbDict = TableInfo.read(_db, "tb_dict");
        if (! _infoTbDict.equals(_existingTbDict)) {
          // A false result carries both descriptions. Room then refuses to open the database
          // rather than run with a table whose shape differs from the DictItemEntity mapping.
          return new RoomOpenHelper.ValidationResult(false, "tb_dict(com.kh.service.entity.DictItemEntity).\n"
                  + " Expected:\n" + _infoTbDict + "\n"
                  + " Found:\n" + _existingTbDict);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to be done after migrations for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "9c34a901ead29795eb05b082f633f7e1", "96294cd8b174aa0666775aa8e614e1af");
    // configuration.name names the database handed to the helper. _openCallback receives the
    // helper's create, upgrade and open events and routes them to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory supplied in the configuration decides the concrete SQLite helper, and this
    // method only returns it. The database itself is not opened until it is first read or written.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only tb_dict is watched. A
    // write to tb_dict marks observers of that table as invalid.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_dict");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, since the
    // delete, the checkpoint and VACUUM all block on disk work.
    super.assertNotMainThread();
    // getWritableDatabase opens the database first if it is not yet open, which runs the create or
    // validation path set up in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction. If it throws, setTransactionSuccessful is skipped
      // and endTransaction rolls the delete back, leaving the rows intact.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_dict`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This cleanup in finally runs whether or not the delete succeeded. A full WAL checkpoint
      // copies logged pages into the main file, and the returned cursor is closed at once because
      // only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When clearAllTables is called within an outer
      // transaction, the delete joins that transaction and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type converter classes it needs, so Room can check when the
    // database is built that they were supplied. DictItemDao's list comes from DictItemDaoImpl.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DictItemDao.class, DictItemDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DictItemDao getDictItemDao() {
    // This fast path takes no lock once the DAO exists, so every later call returns the same
    // instance.
    if (dictDao != null) {
      return dictDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // DAO between the first check and taking the lock. Without this second check, two
        // instances could be made.
        if(dictDao == null) {
          dictDao = new DictItemDaoImpl(this);
        }
        return dictDao;
      }
    }
  }
}
