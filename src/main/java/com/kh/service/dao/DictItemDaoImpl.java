/*
 * Stores and reads one table, tb_dict, whose 82 columns are an integer id plus 81 text columns,
 * each holding a list of DictItemEntity.DictItem values turned into a string by
 * DictItemConverters. The constructor builds three reusable statements on the shared RoomDatabase:
 * an insert-or-replace adapter, an update-or-replace adapter matched on id, and a statement that
 * deletes every row. insert and update run their adapters synchronously inside their own
 * transactions, deleteAll runs its statement as a suspending call, and getAll returns a Flow that
 * reads the table again whenever Room reports a change to it. Writing and reading depend on one
 * shared column order and one converter instance, so bind positions, cursor lookups and entity
 * constructor arguments must stay aligned.
 */
package com.kh.service.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kh.service.DictItemConverters;
import com.kh.service.entity.DictItemEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect on behaviour
 * at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DictItemDaoImpl implements DictItemDao {
  // Database that every statement and query in this class runs against; it also owns the
  // transactions that insert, update and deleteAll open and close, and the table change tracking
  // that drives getAll.
  private final RoomDatabase __db;

  // Built once in the constructor; it carries the insert-or-replace SQL and the binding of all 82
  // columns, and Room reuses its compiled statement across calls to insert instead of compiling a
  // new one each time.
  private final EntityInsertionAdapter<DictItemEntity> __insertionAdapterOfDictItemEntity;

  // Although typed as a deletion-or-update adapter, this instance only updates: its SQL is an
  // UPDATE OR REPLACE matched on id, and update is the one method here that calls it.
  private final EntityDeletionOrUpdateAdapter<DictItemEntity> __updateAdapterOfDictItemEntity;

  // One converter instance shared by both bind methods and the getAll reader, so a list written
  // through dictListToString is read back through stringToDictList of the same object. Its field
  // initializer runs before the constructor body creates the adapters that call it.
  private final DictItemConverters __dictItemConverters = new DictItemConverters();

  // Holds the delete-all SQL; deleteAll borrows its compiled statement through acquire for the
  // length of one call and must hand it back with release afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires each statement to the given database. The SQL text is supplied through createQuery
  // and compiled by Room when a statement is first needed, so constructing the DAO does no
  // database work.
  public DictItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Room calls createQuery to compile the statement, then bind with each entity before executing
    // it, so one compiled INSERT serves every call to insert.
    this.__insertionAdapterOfDictItemEntity = new EntityInsertionAdapter<DictItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key or unique value replace the old
        // row instead of failing. nullif(?, 0) turns an id of 0 into NULL, which lets SQLite
        // choose a fresh key for an integer primary key; any other id is stored as given. Example:
        // id 0 adds a new row with a new id, while id 7 overwrites the row that already has id 7.
        return "INSERT OR REPLACE INTO `tb_dict` (`id`,`activiti_sync`,`audit_status`,`award`,`bpm_process_type`,`bpm_status`,`business_type`,`ceshi_online`,`cgform_table_type`,`client_assert`,`client_status`,`collect_type`,`contract_type`,`database_type`,`deal_type`,`del_flag`,`depart_status`,`deposit`,`deposit_part`,`dict_item_status`,`education`,`eoa_cms_menu_type`,`eoa_plan_status`,`eoa_plan_type`,`form_perms_type`,`full`,`global_perms_type`,`house_acreage_interval`,`house_attribute`,`house_category`,`house_demand_status`,`house_price_interval`,`house_type`,`intermediary_rent`,`invite_status`,`is_open`,`lable_type`,`log_type`,`menu_type`,`mortgage`,`msgSendStatus`,`msgType`,`msg_category`,`msg_type`,`new_house_nature`,`new_house_status`,`ol_form_biz_type`,`online_graph_data_type`,`online_graph_display_template`,`online_graph_type`,`operate_type`,`org_category`,`organization_rules`,`organization_type`,`pay_type`,`perms_type`,`phone_system_type`,`position_rank`,`price_type`,`priority`,`publish_status`,`quartz_status`,`raise_hour`,`real_attestation`,`recommend_type`,`rent_charge`,`rent_pay_type`,`rent_type`,`resold_contract_type`,`rule_conditions`,`sell_date`,`send_status`,`sex`,`status`,`tenant_status`,`terrace_type`,`urgent_level`,`user_status`,`user_type`,`valid_status`,`video_level`,`yn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictItemEntity value) {
        // Placeholder 1 is the id, wrapped by nullif in the SQL, so a 0 here becomes NULL while
        // any other value is kept as the row's key.
        stmt.bindLong(1, value.getId());
        // Each list field goes through the converter to a string first. A null result is bound
        // with bindNull rather than passed to bindString, because the platform statement rejects a
        // null string with an exception; the column then holds SQL NULL, which getAll later turns
        // back into a null string for stringToDictList.
        final String _tmp = __dictItemConverters.dictListToString(value.getActiviti_sync());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Placeholder 3 matches audit_status, the third name in the column list; throughout, the
        // Nth column in the list takes placeholder N, so activiti_sync just above took 2.
        final String _tmp_1 = __dictItemConverters.dictListToString(value.getAudit_status());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __dictItemConverters.dictListToString(value.getAward());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        // bpm_process_type takes 5 and bpm_status 6, since in character order "bpm_p" comes before
        // "bpm_s".
        final String _tmp_3 = __dictItemConverters.dictListToString(value.getBpm_process_type());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4 = __dictItemConverters.dictListToString(value.getBpm_status());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5 = __dictItemConverters.dictListToString(value.getBusiness_type());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6 = __dictItemConverters.dictListToString(value.getCeshi_online());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        final String _tmp_7 = __dictItemConverters.dictListToString(value.getCgform_table_type());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_7);
        }
        // client_assert is column 10: id 1, activiti_sync 2, audit_status 3, award 4, then the
        // bpm, business, ceshi and cgform columns fill 5 to 9.
        final String _tmp_8 = __dictItemConverters.dictListToString(value.getClient_assert());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        final String _tmp_9 = __dictItemConverters.dictListToString(value.getClient_status());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        final String _tmp_10 = __dictItemConverters.dictListToString(value.getCollect_type());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
        final String _tmp_11 = __dictItemConverters.dictListToString(value.getContract_type());
        if (_tmp_11 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_11);
        }
        final String _tmp_12 = __dictItemConverters.dictListToString(value.getDatabase_type());
        if (_tmp_12 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_12);
        }
        final String _tmp_13 = __dictItemConverters.dictListToString(value.getDeal_type());
        if (_tmp_13 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_13);
        }
        // del_flag binds at 16, then depart_status at 17, deposit at 18 and deposit_part at 19;
        // deposit sorts before deposit_part because a name sorts before any longer name it
        // prefixes.
        final String _tmp_14 = __dictItemConverters.dictListToString(value.getDel_flag());
        if (_tmp_14 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_14);
        }
        final String _tmp_15 = __dictItemConverters.dictListToString(value.getDepart_status());
        if (_tmp_15 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_15);
        }
        final String _tmp_16 = __dictItemConverters.dictListToString(value.getDeposit());
        if (_tmp_16 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_16);
        }
        final String _tmp_17 = __dictItemConverters.dictListToString(value.getDeposit_part());
        if (_tmp_17 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_17);
        }
        final String _tmp_18 = __dictItemConverters.dictListToString(value.getDict_item_status());
        if (_tmp_18 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_18);
        }
        // education takes 21, directly after dict_item_status at 20, and the three eoa columns
        // follow at 22 to 24.
        final String _tmp_19 = __dictItemConverters.dictListToString(value.getEducation());
        if (_tmp_19 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_19);
        }
        final String _tmp_20 = __dictItemConverters.dictListToString(value.getEoa_cms_menu_type());
        if (_tmp_20 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_20);
        }
        final String _tmp_21 = __dictItemConverters.dictListToString(value.getEoa_plan_status());
        if (_tmp_21 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_21);
        }
        final String _tmp_22 = __dictItemConverters.dictListToString(value.getEoa_plan_type());
        if (_tmp_22 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_22);
        }
        final String _tmp_23 = __dictItemConverters.dictListToString(value.getForm_perms_type());
        if (_tmp_23 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_23);
        }
        // full takes 26, right after form_perms_type at 25; its getter is a plain getFull like
        // most of the others.
        final String _tmp_24 = __dictItemConverters.dictListToString(value.getFull());
        if (_tmp_24 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_24);
        }
        final String _tmp_25 = __dictItemConverters.dictListToString(value.getGlobal_perms_type());
        if (_tmp_25 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_25);
        }
        // The five house columns occupy 28 to 33, starting with house_acreage_interval here and
        // ending with house_type.
        final String _tmp_26 = __dictItemConverters.dictListToString(value.getHouse_acreage_interval());
        if (_tmp_26 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_26);
        }
        final String _tmp_27 = __dictItemConverters.dictListToString(value.getHouse_attribute());
        if (_tmp_27 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_27);
        }
        final String _tmp_28 = __dictItemConverters.dictListToString(value.getHouse_category());
        if (_tmp_28 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_28);
        }
        final String _tmp_29 = __dictItemConverters.dictListToString(value.getHouse_demand_status());
        if (_tmp_29 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_29);
        }
        final String _tmp_30 = __dictItemConverters.dictListToString(value.getHouse_price_interval());
        if (_tmp_30 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_30);
        }
        final String _tmp_31 = __dictItemConverters.dictListToString(value.getHouse_type());
        if (_tmp_31 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_31);
        }
        final String _tmp_32 = __dictItemConverters.dictListToString(value.getIntermediary_rent());
        if (_tmp_32 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_32);
        }
        final String _tmp_33 = __dictItemConverters.dictListToString(value.getInvite_status());
        if (_tmp_33 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_33);
        }
        // Unlike the other fields, is_open is read through an accessor named is_open() rather than
        // a get-prefixed one; it still binds to placeholder 36, between invite_status at 35 and
        // lable_type at 37.
        final String _tmp_34 = __dictItemConverters.dictListToString(value.is_open());
        if (_tmp_34 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_34);
        }
        final String _tmp_35 = __dictItemConverters.dictListToString(value.getLable_type());
        if (_tmp_35 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_35);
        }
        final String _tmp_36 = __dictItemConverters.dictListToString(value.getLog_type());
        if (_tmp_36 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_36);
        }
        final String _tmp_37 = __dictItemConverters.dictListToString(value.getMenu_type());
        if (_tmp_37 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_37);
        }
        final String _tmp_38 = __dictItemConverters.dictListToString(value.getMortgage());
        if (_tmp_38 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_38);
        }
        // msgSendStatus and msgType keep camelCase names in the table, unlike their neighbours;
        // the SQL quotes them in backticks, and the cursor lookups in getAll must use the same
        // spelling or they throw.
        final String _tmp_39 = __dictItemConverters.dictListToString(value.getMsgSendStatus());
        if (_tmp_39 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_39);
        }
        final String _tmp_40 = __dictItemConverters.dictListToString(value.getMsgType());
        if (_tmp_40 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_40);
        }
        final String _tmp_41 = __dictItemConverters.dictListToString(value.getMsg_category());
        if (_tmp_41 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_41);
        }
        // msg_type at 44 is a separate column from msgType at 42, with msg_category at 43 between
        // them; swapping the two getters would still run, but each list would be stored in the
        // other's column.
        final String _tmp_42 = __dictItemConverters.dictListToString(value.getMsg_type());
        if (_tmp_42 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_42);
        }
        final String _tmp_43 = __dictItemConverters.dictListToString(value.getNew_house_nature());
        if (_tmp_43 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_43);
        }
        final String _tmp_44 = __dictItemConverters.dictListToString(value.getNew_house_status());
        if (_tmp_44 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_44);
        }
        // ol_form_biz_type takes 47 and the three online_graph columns follow at 48 to 50, since
        // the underscore in "ol_" sorts before the "n" in "online".
        final String _tmp_45 = __dictItemConverters.dictListToString(value.getOl_form_biz_type());
        if (_tmp_45 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_45);
        }
        final String _tmp_46 = __dictItemConverters.dictListToString(value.getOnline_graph_data_type());
        if (_tmp_46 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_46);
        }
        final String _tmp_47 = __dictItemConverters.dictListToString(value.getOnline_graph_display_template());
        if (_tmp_47 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_47);
        }
        final String _tmp_48 = __dictItemConverters.dictListToString(value.getOnline_graph_type());
        if (_tmp_48 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_48);
        }
        final String _tmp_49 = __dictItemConverters.dictListToString(value.getOperate_type());
        if (_tmp_49 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_49);
        }
        final String _tmp_50 = __dictItemConverters.dictListToString(value.getOrg_category());
        if (_tmp_50 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_50);
        }
        // organization_rules takes 53, after org_category at 52, because an underscore sorts
        // before any lowercase letter.
        final String _tmp_51 = __dictItemConverters.dictListToString(value.getOrganization_rules());
        if (_tmp_51 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_51);
        }
        final String _tmp_52 = __dictItemConverters.dictListToString(value.getOrganization_type());
        if (_tmp_52 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_52);
        }
        final String _tmp_53 = __dictItemConverters.dictListToString(value.getPay_type());
        if (_tmp_53 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_53);
        }
        final String _tmp_54 = __dictItemConverters.dictListToString(value.getPerms_type());
        if (_tmp_54 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_54);
        }
        final String _tmp_55 = __dictItemConverters.dictListToString(value.getPhone_system_type());
        if (_tmp_55 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_55);
        }
        final String _tmp_56 = __dictItemConverters.dictListToString(value.getPosition_rank());
        if (_tmp_56 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_56);
        }
        final String _tmp_57 = __dictItemConverters.dictListToString(value.getPrice_type());
        if (_tmp_57 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_57);
        }
        // priority binds to 60; from here to yn every placeholder still equals the column's
        // position in the list, ending at 82.
        final String _tmp_58 = __dictItemConverters.dictListToString(value.getPriority());
        if (_tmp_58 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmp_58);
        }
        final String _tmp_59 = __dictItemConverters.dictListToString(value.getPublish_status());
        if (_tmp_59 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmp_59);
        }
        final String _tmp_60 = __dictItemConverters.dictListToString(value.getQuartz_status());
        if (_tmp_60 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_60);
        }
        final String _tmp_61 = __dictItemConverters.dictListToString(value.getRaise_hour());
        if (_tmp_61 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_61);
        }
        final String _tmp_62 = __dictItemConverters.dictListToString(value.getReal_attestation());
        if (_tmp_62 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, _tmp_62);
        }
        final String _tmp_63 = __dictItemConverters.dictListToString(value.getRecommend_type());
        if (_tmp_63 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, _tmp_63);
        }
        final String _tmp_64 = __dictItemConverters.dictListToString(value.getRent_charge());
        if (_tmp_64 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp_64);
        }
        // rent_pay_type takes 67, between rent_charge at 66 and rent_type at 68.
        final String _tmp_65 = __dictItemConverters.dictListToString(value.getRent_pay_type());
        if (_tmp_65 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, _tmp_65);
        }
        final String _tmp_66 = __dictItemConverters.dictListToString(value.getRent_type());
        if (_tmp_66 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, _tmp_66);
        }
        final String _tmp_67 = __dictItemConverters.dictListToString(value.getResold_contract_type());
        if (_tmp_67 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, _tmp_67);
        }
        final String _tmp_68 = __dictItemConverters.dictListToString(value.getRule_conditions());
        if (_tmp_68 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, _tmp_68);
        }
        final String _tmp_69 = __dictItemConverters.dictListToString(value.getSell_date());
        if (_tmp_69 == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, _tmp_69);
        }
        final String _tmp_70 = __dictItemConverters.dictListToString(value.getSend_status());
        if (_tmp_70 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmp_70);
        }
        // sex takes 73 and status 74, which precede the tenant, terrace and urgent columns at 75
        // to 77.
        final String _tmp_71 = __dictItemConverters.dictListToString(value.getSex());
        if (_tmp_71 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_71);
        }
        final String _tmp_72 = __dictItemConverters.dictListToString(value.getStatus());
        if (_tmp_72 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, _tmp_72);
        }
        final String _tmp_73 = __dictItemConverters.dictListToString(value.getTenant_status());
        if (_tmp_73 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_73);
        }
        final String _tmp_74 = __dictItemConverters.dictListToString(value.getTerrace_type());
        if (_tmp_74 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_74);
        }
        final String _tmp_75 = __dictItemConverters.dictListToString(value.getUrgent_level());
        if (_tmp_75 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_75);
        }
        final String _tmp_76 = __dictItemConverters.dictListToString(value.getUser_status());
        if (_tmp_76 == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, _tmp_76);
        }
        // user_type takes 79, one after user_status at 78, leaving valid_status, video_level and
        // yn for 80 to 82.
        final String _tmp_77 = __dictItemConverters.dictListToString(value.getUser_type());
        if (_tmp_77 == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, _tmp_77);
        }
        final String _tmp_78 = __dictItemConverters.dictListToString(value.getValid_status());
        if (_tmp_78 == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, _tmp_78);
        }
        final String _tmp_79 = __dictItemConverters.dictListToString(value.getVideo_level());
        if (_tmp_79 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_79);
        }
        // yn is the last column and placeholder 82, matching the 82 placeholders of the VALUES
        // clause. A new column has to be added to the column list, the VALUES clause, this
        // sequence, the update SQL and binding, and the reader and constructor call in getAll all
        // at once.
        final String _tmp_80 = __dictItemConverters.dictListToString(value.getYn());
        if (_tmp_80 == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, _tmp_80);
        }
      }
    };
    // Update adapter: handle binds one entity and executes the UPDATE, returning how many rows
    // changed, a count that update does not use.
    this.__updateAdapterOfDictItemEntity = new EntityDeletionOrUpdateAdapter<DictItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by the final placeholder against id; an id with no matching row changes
        // nothing and raises no error. OR REPLACE applies when the new values clash with a unique
        // value held by another row: that other row is deleted so this one can take the values.
        return "UPDATE OR REPLACE `tb_dict` SET `id` = ?,`activiti_sync` = ?,`audit_status` = ?,`award` = ?,`bpm_process_type` = ?,`bpm_status` = ?,`business_type` = ?,`ceshi_online` = ?,`cgform_table_type` = ?,`client_assert` = ?,`client_status` = ?,`collect_type` = ?,`contract_type` = ?,`database_type` = ?,`deal_type` = ?,`del_flag` = ?,`depart_status` = ?,`deposit` = ?,`deposit_part` = ?,`dict_item_status` = ?,`education` = ?,`eoa_cms_menu_type` = ?,`eoa_plan_status` = ?,`eoa_plan_type` = ?,`form_perms_type` = ?,`full` = ?,`global_perms_type` = ?,`house_acreage_interval` = ?,`house_attribute` = ?,`house_category` = ?,`house_demand_status` = ?,`house_price_interval` = ?,`house_type` = ?,`intermediary_rent` = ?,`invite_status` = ?,`is_open` = ?,`lable_type` = ?,`log_type` = ?,`menu_type` = ?,`mortgage` = ?,`msgSendStatus` = ?,`msgType` = ?,`msg_category` = ?,`msg_type` = ?,`new_house_nature` = ?,`new_house_status` = ?,`ol_form_biz_type` = ?,`online_graph_data_type` = ?,`online_graph_display_template` = ?,`online_graph_type` = ?,`operate_type` = ?,`org_category` = ?,`organization_rules` = ?,`organization_type` = ?,`pay_type` = ?,`perms_type` = ?,`phone_system_type` = ?,`position_rank` = ?,`price_type` = ?,`priority` = ?,`publish_status` = ?,`quartz_status` = ?,`raise_hour` = ?,`real_attestation` = ?,`recommend_type` = ?,`rent_charge` = ?,`rent_pay_type` = ?,`rent_type` = ?,`resold_contract_type` = ?,`rule_conditions` = ?,`sell_date` = ?,`send_status` = ?,`sex` = ?,`status` = ?,`tenant_status` = ?,`terrace_type` = ?,`urgent_level` = ?,`user_status` = ?,`user_type` = ?,`valid_status` = ?,`video_level` = ?,`yn` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictItemEntity value) {
        // There is no nullif here, so an id of 0 is written as 0 and the WHERE clause looks for a
        // row whose id is 0; when none exists the update changes nothing. Setting id to its own
        // value leaves the key of a matched row as it was.
        stmt.bindLong(1, value.getId());
        // Null handling matches the insert path: a null converter result becomes SQL NULL, which
        // overwrites whatever list the column held before rather than keeping it.
        final String _tmp = __dictItemConverters.dictListToString(value.getActiviti_sync());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __dictItemConverters.dictListToString(value.getAudit_status());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __dictItemConverters.dictListToString(value.getAward());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __dictItemConverters.dictListToString(value.getBpm_process_type());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4 = __dictItemConverters.dictListToString(value.getBpm_status());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        // business_type binds at 7; every position in this method must stay identical to the
        // insert binding, since both follow the same column order.
        final String _tmp_5 = __dictItemConverters.dictListToString(value.getBusiness_type());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6 = __dictItemConverters.dictListToString(value.getCeshi_online());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        final String _tmp_7 = __dictItemConverters.dictListToString(value.getCgform_table_type());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_7);
        }
        final String _tmp_8 = __dictItemConverters.dictListToString(value.getClient_assert());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        final String _tmp_9 = __dictItemConverters.dictListToString(value.getClient_status());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        final String _tmp_10 = __dictItemConverters.dictListToString(value.getCollect_type());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
        // contract_type at 13 and database_type at 14, as in the insert binding.
        final String _tmp_11 = __dictItemConverters.dictListToString(value.getContract_type());
        if (_tmp_11 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_11);
        }
        final String _tmp_12 = __dictItemConverters.dictListToString(value.getDatabase_type());
        if (_tmp_12 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_12);
        }
        final String _tmp_13 = __dictItemConverters.dictListToString(value.getDeal_type());
        if (_tmp_13 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_13);
        }
        // del_flag at 16 is written like any other list column; no query in this class reads or
        // filters on it separately.
        final String _tmp_14 = __dictItemConverters.dictListToString(value.getDel_flag());
        if (_tmp_14 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_14);
        }
        final String _tmp_15 = __dictItemConverters.dictListToString(value.getDepart_status());
        if (_tmp_15 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_15);
        }
        final String _tmp_16 = __dictItemConverters.dictListToString(value.getDeposit());
        if (_tmp_16 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_16);
        }
        final String _tmp_17 = __dictItemConverters.dictListToString(value.getDeposit_part());
        if (_tmp_17 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_17);
        }
        final String _tmp_18 = __dictItemConverters.dictListToString(value.getDict_item_status());
        if (_tmp_18 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_18);
        }
        final String _tmp_19 = __dictItemConverters.dictListToString(value.getEducation());
        if (_tmp_19 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_19);
        }
        final String _tmp_20 = __dictItemConverters.dictListToString(value.getEoa_cms_menu_type());
        if (_tmp_20 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_20);
        }
        final String _tmp_21 = __dictItemConverters.dictListToString(value.getEoa_plan_status());
        if (_tmp_21 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_21);
        }
        final String _tmp_22 = __dictItemConverters.dictListToString(value.getEoa_plan_type());
        if (_tmp_22 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_22);
        }
        final String _tmp_23 = __dictItemConverters.dictListToString(value.getForm_perms_type());
        if (_tmp_23 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_23);
        }
        final String _tmp_24 = __dictItemConverters.dictListToString(value.getFull());
        if (_tmp_24 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_24);
        }
        final String _tmp_25 = __dictItemConverters.dictListToString(value.getGlobal_perms_type());
        if (_tmp_25 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_25);
        }
        // house_acreage_interval at 28 opens the run of house columns, the same 28 to 33 as in the
        // insert binding.
        final String _tmp_26 = __dictItemConverters.dictListToString(value.getHouse_acreage_interval());
        if (_tmp_26 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_26);
        }
        final String _tmp_27 = __dictItemConverters.dictListToString(value.getHouse_attribute());
        if (_tmp_27 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_27);
        }
        final String _tmp_28 = __dictItemConverters.dictListToString(value.getHouse_category());
        if (_tmp_28 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_28);
        }
        final String _tmp_29 = __dictItemConverters.dictListToString(value.getHouse_demand_status());
        if (_tmp_29 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_29);
        }
        final String _tmp_30 = __dictItemConverters.dictListToString(value.getHouse_price_interval());
        if (_tmp_30 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_30);
        }
        final String _tmp_31 = __dictItemConverters.dictListToString(value.getHouse_type());
        if (_tmp_31 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_31);
        }
        final String _tmp_32 = __dictItemConverters.dictListToString(value.getIntermediary_rent());
        if (_tmp_32 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_32);
        }
        final String _tmp_33 = __dictItemConverters.dictListToString(value.getInvite_status());
        if (_tmp_33 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_33);
        }
        // is_open again comes from value.is_open() and binds at 36, exactly as in the insert path.
        final String _tmp_34 = __dictItemConverters.dictListToString(value.is_open());
        if (_tmp_34 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_34);
        }
        final String _tmp_35 = __dictItemConverters.dictListToString(value.getLable_type());
        if (_tmp_35 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_35);
        }
        final String _tmp_36 = __dictItemConverters.dictListToString(value.getLog_type());
        if (_tmp_36 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_36);
        }
        final String _tmp_37 = __dictItemConverters.dictListToString(value.getMenu_type());
        if (_tmp_37 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_37);
        }
        final String _tmp_38 = __dictItemConverters.dictListToString(value.getMortgage());
        if (_tmp_38 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_38);
        }
        final String _tmp_39 = __dictItemConverters.dictListToString(value.getMsgSendStatus());
        if (_tmp_39 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_39);
        }
        final String _tmp_40 = __dictItemConverters.dictListToString(value.getMsgType());
        if (_tmp_40 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_40);
        }
        final String _tmp_41 = __dictItemConverters.dictListToString(value.getMsg_category());
        if (_tmp_41 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_41);
        }
        // msg_type at 44, distinct from msgType at 42, as in the insert binding.
        final String _tmp_42 = __dictItemConverters.dictListToString(value.getMsg_type());
        if (_tmp_42 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_42);
        }
        final String _tmp_43 = __dictItemConverters.dictListToString(value.getNew_house_nature());
        if (_tmp_43 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_43);
        }
        final String _tmp_44 = __dictItemConverters.dictListToString(value.getNew_house_status());
        if (_tmp_44 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_44);
        }
        final String _tmp_45 = __dictItemConverters.dictListToString(value.getOl_form_biz_type());
        if (_tmp_45 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_45);
        }
        final String _tmp_46 = __dictItemConverters.dictListToString(value.getOnline_graph_data_type());
        if (_tmp_46 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_46);
        }
        final String _tmp_47 = __dictItemConverters.dictListToString(value.getOnline_graph_display_template());
        if (_tmp_47 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmp_47);
        }
        final String _tmp_48 = __dictItemConverters.dictListToString(value.getOnline_graph_type());
        if (_tmp_48 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_48);
        }
        final String _tmp_49 = __dictItemConverters.dictListToString(value.getOperate_type());
        if (_tmp_49 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_49);
        }
        final String _tmp_50 = __dictItemConverters.dictListToString(value.getOrg_category());
        if (_tmp_50 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_50);
        }
        final String _tmp_51 = __dictItemConverters.dictListToString(value.getOrganization_rules());
        if (_tmp_51 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_51);
        }
        final String _tmp_52 = __dictItemConverters.dictListToString(value.getOrganization_type());
        if (_tmp_52 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_52);
        }
        // pay_type at 55, followed by perms_type, phone_system_type and position_rank at 56 to 58.
        final String _tmp_53 = __dictItemConverters.dictListToString(value.getPay_type());
        if (_tmp_53 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_53);
        }
        final String _tmp_54 = __dictItemConverters.dictListToString(value.getPerms_type());
        if (_tmp_54 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_54);
        }
        final String _tmp_55 = __dictItemConverters.dictListToString(value.getPhone_system_type());
        if (_tmp_55 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_55);
        }
        final String _tmp_56 = __dictItemConverters.dictListToString(value.getPosition_rank());
        if (_tmp_56 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_56);
        }
        final String _tmp_57 = __dictItemConverters.dictListToString(value.getPrice_type());
        if (_tmp_57 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_57);
        }
        final String _tmp_58 = __dictItemConverters.dictListToString(value.getPriority());
        if (_tmp_58 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmp_58);
        }
        final String _tmp_59 = __dictItemConverters.dictListToString(value.getPublish_status());
        if (_tmp_59 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmp_59);
        }
        final String _tmp_60 = __dictItemConverters.dictListToString(value.getQuartz_status());
        if (_tmp_60 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_60);
        }
        final String _tmp_61 = __dictItemConverters.dictListToString(value.getRaise_hour());
        if (_tmp_61 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_61);
        }
        final String _tmp_62 = __dictItemConverters.dictListToString(value.getReal_attestation());
        if (_tmp_62 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, _tmp_62);
        }
        final String _tmp_63 = __dictItemConverters.dictListToString(value.getRecommend_type());
        if (_tmp_63 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, _tmp_63);
        }
        final String _tmp_64 = __dictItemConverters.dictListToString(value.getRent_charge());
        if (_tmp_64 == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, _tmp_64);
        }
        final String _tmp_65 = __dictItemConverters.dictListToString(value.getRent_pay_type());
        if (_tmp_65 == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, _tmp_65);
        }
        // rent_type at 68, after rent_charge at 66 and rent_pay_type at 67.
        final String _tmp_66 = __dictItemConverters.dictListToString(value.getRent_type());
        if (_tmp_66 == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, _tmp_66);
        }
        final String _tmp_67 = __dictItemConverters.dictListToString(value.getResold_contract_type());
        if (_tmp_67 == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, _tmp_67);
        }
        final String _tmp_68 = __dictItemConverters.dictListToString(value.getRule_conditions());
        if (_tmp_68 == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, _tmp_68);
        }
        final String _tmp_69 = __dictItemConverters.dictListToString(value.getSell_date());
        if (_tmp_69 == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, _tmp_69);
        }
        final String _tmp_70 = __dictItemConverters.dictListToString(value.getSend_status());
        if (_tmp_70 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmp_70);
        }
        final String _tmp_71 = __dictItemConverters.dictListToString(value.getSex());
        if (_tmp_71 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_71);
        }
        final String _tmp_72 = __dictItemConverters.dictListToString(value.getStatus());
        if (_tmp_72 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, _tmp_72);
        }
        final String _tmp_73 = __dictItemConverters.dictListToString(value.getTenant_status());
        if (_tmp_73 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_73);
        }
        final String _tmp_74 = __dictItemConverters.dictListToString(value.getTerrace_type());
        if (_tmp_74 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_74);
        }
        final String _tmp_75 = __dictItemConverters.dictListToString(value.getUrgent_level());
        if (_tmp_75 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_75);
        }
        final String _tmp_76 = __dictItemConverters.dictListToString(value.getUser_status());
        if (_tmp_76 == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, _tmp_76);
        }
        // user_type at 79, matching the insert binding.
        final String _tmp_77 = __dictItemConverters.dictListToString(value.getUser_type());
        if (_tmp_77 == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, _tmp_77);
        }
        final String _tmp_78 = __dictItemConverters.dictListToString(value.getValid_status());
        if (_tmp_78 == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, _tmp_78);
        }
        final String _tmp_79 = __dictItemConverters.dictListToString(value.getVideo_level());
        if (_tmp_79 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_79);
        }
        // yn at 82 closes the SET list; the placeholder after it belongs to the WHERE clause.
        final String _tmp_80 = __dictItemConverters.dictListToString(value.getYn());
        if (_tmp_80 == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, _tmp_80);
        }
        // Binds the id again as the WHERE value, so the row updated is the one whose id equals the
        // entity's id. Example: an entity with id 5 sets id = 5 and is matched by WHERE id = 5.
        stmt.bindLong(83, value.getId());
      }
    };
    // Kept as a SharedSQLiteStatement so repeated deleteAll calls reuse one compiled statement
    // whenever it is not already in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of tb_dict is removed; on an empty table the statement
        // succeeds and removes nothing.
        final String query = "delete from tb_dict";
        return query;
      }
    };
  }

  // The list is empty, so the database is asked to supply no converter instances; the
  // DictItemConverters this DAO uses is created by its own field initializer instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DictItemEntity info) {
    // Rejects a call made from within a suspending Room transaction that this blocking method
    // cannot join, instead of letting it wait on that transaction.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so the insert commits as one unit; the whole method blocks the calling
    // thread until it finishes.
    __db.beginTransaction();
    try {
      // Acquires the compiled insert, binds info through bind, executes it and releases the
      // statement; an exception thrown here skips setTransactionSuccessful.
      __insertionAdapterOfDictItemEntity.insert(info);
      // Marks the transaction for commit; without this call endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw: it commits when the transaction was marked
      // successful and rolls back otherwise, so a failed bind or constraint error leaves the table
      // as it was.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DictItemEntity info) {
    // Same guard as in insert: a blocking update cannot run from inside a suspending Room
    // transaction it cannot join.
    __db.assertNotSuspendingTransaction();
    // Own transaction around the single UPDATE, so a failure leaves the stored row untouched.
    __db.beginTransaction();
    try {
      // Binds all 83 placeholders through the update adapter and executes; the returned count of
      // changed rows is discarded, so a missing id is not reported to the caller.
      __updateAdapterOfDictItemEntity.handle(info);
      // Marks the update for commit; reached only when handle returned without throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful, otherwise rolls back, and runs even when handle threw.
      __db.endTransaction();
    }
  }

  // Kotlin callers see this as a suspend function: the Continuation parameter and the Object
  // return follow Kotlin's suspend calling convention, and the value handed back is either Unit or
  // a marker that the call suspended.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // With true, the callable runs directly when this thread is already in a database transaction;
    // otherwise Room runs it on its transaction dispatcher and the caller suspends until it
    // completes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared compiled DELETE; it is released in the finally block so the next
        // deleteAll can reuse it rather than compile another.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // Wraps the delete in its own transaction, which nests inside any transaction already open
        // on this thread.
        __db.beginTransaction();
        try {
          // Deletes every row; the returned count of deleted rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit is returned only after success is marked, and the finally block still commits
          // before the caller receives it.
          return Unit.INSTANCE;
        } finally {
          // Runs whether or not the delete threw: the transaction ends first, committing only when
          // marked successful, and only then is the statement handed back for reuse.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits the first row of tb_dict as a DictItemEntity, or null when the table is empty, and emits
  // again each time Room sees tb_dict change; it never yields more than one row per emission.
  @Override
  public Flow<DictItemEntity> getAll() {
    // Selects every column and row, but the reader below uses only the first row the cursor
    // returns; with no ORDER BY, which row comes first is left to SQLite.
    final String _sql = "select * from tb_dict";
    // Zero bind arguments, since the SQL has no placeholders; the query object is acquired once
    // here and reused by every run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. The table array names what to observe,
    // so each committed write to tb_dict through this database, including insert, update and
    // deleteAll, runs call again and emits a new result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_dict"}, new Callable<DictItemEntity>() {
      @Override
      public DictItemEntity call() throws Exception {
        // false skips copying the cursor and null passes no cancellation signal; the cursor is
        // closed in the finally block whatever happens next.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name once per run, before the row is read; a
          // missing column throws an IllegalArgumentException here, so a renamed column fails
          // loudly rather than reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivitiSync = CursorUtil.getColumnIndexOrThrow(_cursor, "activiti_sync");
          final int _cursorIndexOfAuditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_status");
          final int _cursorIndexOfAward = CursorUtil.getColumnIndexOrThrow(_cursor, "award");
          final int _cursorIndexOfBpmProcessType = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm_process_type");
          final int _cursorIndexOfBpmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm_status");
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "business_type");
          final int _cursorIndexOfCeshiOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "ceshi_online");
          final int _cursorIndexOfCgformTableType = CursorUtil.getColumnIndexOrThrow(_cursor, "cgform_table_type");
          final int _cursorIndexOfClientAssert = CursorUtil.getColumnIndexOrThrow(_cursor, "client_assert");
          final int _cursorIndexOfClientStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "client_status");
          final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_type");
          final int _cursorIndexOfContractType = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_type");
          final int _cursorIndexOfDatabaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "database_type");
          final int _cursorIndexOfDealType = CursorUtil.getColumnIndexOrThrow(_cursor, "deal_type");
          final int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "del_flag");
          final int _cursorIndexOfDepartStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "depart_status");
          final int _cursorIndexOfDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit");
          final int _cursorIndexOfDepositPart = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_part");
          final int _cursorIndexOfDictItemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dict_item_status");
          final int _cursorIndexOfEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "education");
          final int _cursorIndexOfEoaCmsMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "eoa_cms_menu_type");
          final int _cursorIndexOfEoaPlanStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "eoa_plan_status");
          final int _cursorIndexOfEoaPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "eoa_plan_type");
          final int _cursorIndexOfFormPermsType = CursorUtil.getColumnIndexOrThrow(_cursor, "form_perms_type");
          final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "full");
          final int _cursorIndexOfGlobalPermsType = CursorUtil.getColumnIndexOrThrow(_cursor, "global_perms_type");
          final int _cursorIndexOfHouseAcreageInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "house_acreage_interval");
          final int _cursorIndexOfHouseAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "house_attribute");
          final int _cursorIndexOfHouseCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "house_category");
          final int _cursorIndexOfHouseDemandStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "house_demand_status");
          final int _cursorIndexOfHousePriceInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "house_price_interval");
          final int _cursorIndexOfHouseType = CursorUtil.getColumnIndexOrThrow(_cursor, "house_type");
          final int _cursorIndexOfIntermediaryRent = CursorUtil.getColumnIndexOrThrow(_cursor, "intermediary_rent");
          final int _cursorIndexOfInviteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_status");
          // is_open is looked up under its SQL name, which is the name the insert and update
          // statements write to.
          final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open");
          final int _cursorIndexOfLableType = CursorUtil.getColumnIndexOrThrow(_cursor, "lable_type");
          final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "log_type");
          final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
          final int _cursorIndexOfMortgage = CursorUtil.getColumnIndexOrThrow(_cursor, "mortgage");
          // msgSendStatus and msgType are looked up with their camelCase spelling, matching the
          // column names in the insert and update SQL.
          final int _cursorIndexOfMsgSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSendStatus");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfMsgCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_category");
          // The msg_type column gets the _1 suffix in its local name because _cursorIndexOfMsgType
          // is already taken by msgType; the two are different columns.
          final int _cursorIndexOfMsgType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfNewHouseNature = CursorUtil.getColumnIndexOrThrow(_cursor, "new_house_nature");
          final int _cursorIndexOfNewHouseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "new_house_status");
          final int _cursorIndexOfOlFormBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "ol_form_biz_type");
          final int _cursorIndexOfOnlineGraphDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_graph_data_type");
          final int _cursorIndexOfOnlineGraphDisplayTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "online_graph_display_template");
          final int _cursorIndexOfOnlineGraphType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_graph_type");
          final int _cursorIndexOfOperateType = CursorUtil.getColumnIndexOrThrow(_cursor, "operate_type");
          final int _cursorIndexOfOrgCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "org_category");
          final int _cursorIndexOfOrganizationRules = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_rules");
          final int _cursorIndexOfOrganizationType = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_type");
          final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
          final int _cursorIndexOfPermsType = CursorUtil.getColumnIndexOrThrow(_cursor, "perms_type");
          final int _cursorIndexOfPhoneSystemType = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_system_type");
          final int _cursorIndexOfPositionRank = CursorUtil.getColumnIndexOrThrow(_cursor, "position_rank");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_status");
          final int _cursorIndexOfQuartzStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "quartz_status");
          final int _cursorIndexOfRaiseHour = CursorUtil.getColumnIndexOrThrow(_cursor, "raise_hour");
          final int _cursorIndexOfRealAttestation = CursorUtil.getColumnIndexOrThrow(_cursor, "real_attestation");
          final int _cursorIndexOfRecommendType = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_type");
          final int _cursorIndexOfRentCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_charge");
          final int _cursorIndexOfRentPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_pay_type");
          final int _cursorIndexOfRentType = CursorUtil.getColumnIndexOrThrow(_cursor, "rent_type");
          final int _cursorIndexOfResoldContractType = CursorUtil.getColumnIndexOrThrow(_cursor, "resold_contract_type");
          final int _cursorIndexOfRuleConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "rule_conditions");
          final int _cursorIndexOfSellDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sell_date");
          final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTenantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_status");
          final int _cursorIndexOfTerraceType = CursorUtil.getColumnIndexOrThrow(_cursor, "terrace_type");
          final int _cursorIndexOfUrgentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent_level");
          final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfValidStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_status");
          final int _cursorIndexOfVideoLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "video_level");
          // yn is the last of the 82 lookups. Since lookups go by name, the order of these lines
          // does not matter, unlike the placeholder numbers in the bind methods.
          final int _cursorIndexOfYn = CursorUtil.getColumnIndexOrThrow(_cursor, "yn");
          // Left unassigned until one of the two branches below sets it to a built entity or to
          // null.
          final DictItemEntity _result;
          // moveToFirst returns false on an empty result, so an empty table yields null; when rows
          // exist, only the first is turned into an entity.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read first and becomes the constructor's first argument; it has no null
            // branch, while each list column below has one.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<DictItemEntity.DictItem> _tmpActiviti_sync;
            final String _tmp;
            // A NULL column yields a null string instead of a getString call, so stringToDictList
            // receives null for columns that insert or update stored as NULL.
            if (_cursor.isNull(_cursorIndexOfActivitiSync)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfActivitiSync);
            }
            // The converter turns the stored text back into the list for activiti_sync; what it
            // returns for null or unreadable text is decided by DictItemConverters, not here.
            _tmpActiviti_sync = __dictItemConverters.stringToDictList(_tmp);
            final List<DictItemEntity.DictItem> _tmpAudit_status;
            final String _tmp_1;
            // audit_status follows the same read-then-convert pattern; each of the 81 list columns
            // repeats it with its own index and temporary.
            if (_cursor.isNull(_cursorIndexOfAuditStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuditStatus);
            }
            _tmpAudit_status = __dictItemConverters.stringToDictList(_tmp_1);
            final List<DictItemEntity.DictItem> _tmpAward;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAward)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAward);
            }
            _tmpAward = __dictItemConverters.stringToDictList(_tmp_2);
            final List<DictItemEntity.DictItem> _tmpBpm_process_type;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBpmProcessType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBpmProcessType);
            }
            _tmpBpm_process_type = __dictItemConverters.stringToDictList(_tmp_3);
            final List<DictItemEntity.DictItem> _tmpBpm_status;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBpmStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBpmStatus);
            }
            _tmpBpm_status = __dictItemConverters.stringToDictList(_tmp_4);
            final List<DictItemEntity.DictItem> _tmpBusiness_type;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfBusinessType);
            }
            _tmpBusiness_type = __dictItemConverters.stringToDictList(_tmp_5);
            final List<DictItemEntity.DictItem> _tmpCeshi_online;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCeshiOnline)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCeshiOnline);
            }
            _tmpCeshi_online = __dictItemConverters.stringToDictList(_tmp_6);
            final List<DictItemEntity.DictItem> _tmpCgform_table_type;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCgformTableType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCgformTableType);
            }
            _tmpCgform_table_type = __dictItemConverters.stringToDictList(_tmp_7);
            final List<DictItemEntity.DictItem> _tmpClient_assert;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfClientAssert)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfClientAssert);
            }
            _tmpClient_assert = __dictItemConverters.stringToDictList(_tmp_8);
            final List<DictItemEntity.DictItem> _tmpClient_status;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfClientStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfClientStatus);
            }
            _tmpClient_status = __dictItemConverters.stringToDictList(_tmp_9);
            final List<DictItemEntity.DictItem> _tmpCollect_type;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCollectType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCollectType);
            }
            _tmpCollect_type = __dictItemConverters.stringToDictList(_tmp_10);
            final List<DictItemEntity.DictItem> _tmpContract_type;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfContractType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfContractType);
            }
            _tmpContract_type = __dictItemConverters.stringToDictList(_tmp_11);
            final List<DictItemEntity.DictItem> _tmpDatabase_type;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDatabaseType)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDatabaseType);
            }
            _tmpDatabase_type = __dictItemConverters.stringToDictList(_tmp_12);
            final List<DictItemEntity.DictItem> _tmpDeal_type;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfDealType)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfDealType);
            }
            _tmpDeal_type = __dictItemConverters.stringToDictList(_tmp_13);
            final List<DictItemEntity.DictItem> _tmpDel_flag;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDelFlag)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDelFlag);
            }
            // del_flag is converted like every other list column, with no special handling in the
            // reader.
            _tmpDel_flag = __dictItemConverters.stringToDictList(_tmp_14);
            final List<DictItemEntity.DictItem> _tmpDepart_status;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfDepartStatus)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfDepartStatus);
            }
            _tmpDepart_status = __dictItemConverters.stringToDictList(_tmp_15);
            final List<DictItemEntity.DictItem> _tmpDeposit;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDeposit)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDeposit);
            }
            _tmpDeposit = __dictItemConverters.stringToDictList(_tmp_16);
            final List<DictItemEntity.DictItem> _tmpDeposit_part;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfDepositPart)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfDepositPart);
            }
            _tmpDeposit_part = __dictItemConverters.stringToDictList(_tmp_17);
            final List<DictItemEntity.DictItem> _tmpDict_item_status;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDictItemStatus)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDictItemStatus);
            }
            _tmpDict_item_status = __dictItemConverters.stringToDictList(_tmp_18);
            final List<DictItemEntity.DictItem> _tmpEducation;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfEducation)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfEducation);
            }
            _tmpEducation = __dictItemConverters.stringToDictList(_tmp_19);
            final List<DictItemEntity.DictItem> _tmpEoa_cms_menu_type;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfEoaCmsMenuType)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfEoaCmsMenuType);
            }
            _tmpEoa_cms_menu_type = __dictItemConverters.stringToDictList(_tmp_20);
            final List<DictItemEntity.DictItem> _tmpEoa_plan_status;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfEoaPlanStatus)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfEoaPlanStatus);
            }
            _tmpEoa_plan_status = __dictItemConverters.stringToDictList(_tmp_21);
            final List<DictItemEntity.DictItem> _tmpEoa_plan_type;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfEoaPlanType)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfEoaPlanType);
            }
            _tmpEoa_plan_type = __dictItemConverters.stringToDictList(_tmp_22);
            final List<DictItemEntity.DictItem> _tmpForm_perms_type;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfFormPermsType)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfFormPermsType);
            }
            _tmpForm_perms_type = __dictItemConverters.stringToDictList(_tmp_23);
            final List<DictItemEntity.DictItem> _tmpFull;
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfFull)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfFull);
            }
            _tmpFull = __dictItemConverters.stringToDictList(_tmp_24);
            final List<DictItemEntity.DictItem> _tmpGlobal_perms_type;
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfGlobalPermsType)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfGlobalPermsType);
            }
            _tmpGlobal_perms_type = __dictItemConverters.stringToDictList(_tmp_25);
            final List<DictItemEntity.DictItem> _tmpHouse_acreage_interval;
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfHouseAcreageInterval)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfHouseAcreageInterval);
            }
            _tmpHouse_acreage_interval = __dictItemConverters.stringToDictList(_tmp_26);
            final List<DictItemEntity.DictItem> _tmpHouse_attribute;
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfHouseAttribute)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfHouseAttribute);
            }
            _tmpHouse_attribute = __dictItemConverters.stringToDictList(_tmp_27);
            final List<DictItemEntity.DictItem> _tmpHouse_category;
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfHouseCategory)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfHouseCategory);
            }
            _tmpHouse_category = __dictItemConverters.stringToDictList(_tmp_28);
            final List<DictItemEntity.DictItem> _tmpHouse_demand_status;
            final String _tmp_29;
            if (_cursor.isNull(_cursorIndexOfHouseDemandStatus)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getString(_cursorIndexOfHouseDemandStatus);
            }
            _tmpHouse_demand_status = __dictItemConverters.stringToDictList(_tmp_29);
            final List<DictItemEntity.DictItem> _tmpHouse_price_interval;
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfHousePriceInterval)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfHousePriceInterval);
            }
            _tmpHouse_price_interval = __dictItemConverters.stringToDictList(_tmp_30);
            final List<DictItemEntity.DictItem> _tmpHouse_type;
            final String _tmp_31;
            if (_cursor.isNull(_cursorIndexOfHouseType)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getString(_cursorIndexOfHouseType);
            }
            _tmpHouse_type = __dictItemConverters.stringToDictList(_tmp_31);
            final List<DictItemEntity.DictItem> _tmpIntermediary_rent;
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfIntermediaryRent)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfIntermediaryRent);
            }
            _tmpIntermediary_rent = __dictItemConverters.stringToDictList(_tmp_32);
            final List<DictItemEntity.DictItem> _tmpInvite_status;
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfInviteStatus)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfInviteStatus);
            }
            _tmpInvite_status = __dictItemConverters.stringToDictList(_tmp_33);
            final List<DictItemEntity.DictItem> _tmpIs_open;
            final String _tmp_34;
            if (_cursor.isNull(_cursorIndexOfIsOpen)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(_cursorIndexOfIsOpen);
            }
            // is_open is read into _tmpIs_open, which goes to the constructor in the slot after
            // invite_status, mirroring its position 36 in the bindings.
            _tmpIs_open = __dictItemConverters.stringToDictList(_tmp_34);
            final List<DictItemEntity.DictItem> _tmpLable_type;
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfLableType)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfLableType);
            }
            _tmpLable_type = __dictItemConverters.stringToDictList(_tmp_35);
            final List<DictItemEntity.DictItem> _tmpLog_type;
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfLogType)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfLogType);
            }
            _tmpLog_type = __dictItemConverters.stringToDictList(_tmp_36);
            final List<DictItemEntity.DictItem> _tmpMenu_type;
            final String _tmp_37;
            if (_cursor.isNull(_cursorIndexOfMenuType)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getString(_cursorIndexOfMenuType);
            }
            _tmpMenu_type = __dictItemConverters.stringToDictList(_tmp_37);
            final List<DictItemEntity.DictItem> _tmpMortgage;
            final String _tmp_38;
            if (_cursor.isNull(_cursorIndexOfMortgage)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getString(_cursorIndexOfMortgage);
            }
            _tmpMortgage = __dictItemConverters.stringToDictList(_tmp_38);
            final List<DictItemEntity.DictItem> _tmpMsgSendStatus;
            final String _tmp_39;
            if (_cursor.isNull(_cursorIndexOfMsgSendStatus)) {
              _tmp_39 = null;
            } else {
              _tmp_39 = _cursor.getString(_cursorIndexOfMsgSendStatus);
            }
            _tmpMsgSendStatus = __dictItemConverters.stringToDictList(_tmp_39);
            final List<DictItemEntity.DictItem> _tmpMsgType;
            final String _tmp_40;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp_40 = null;
            } else {
              _tmp_40 = _cursor.getString(_cursorIndexOfMsgType);
            }
            // msgType uses _cursorIndexOfMsgType, the camelCase column, and feeds _tmpMsgType.
            _tmpMsgType = __dictItemConverters.stringToDictList(_tmp_40);
            final List<DictItemEntity.DictItem> _tmpMsg_category;
            final String _tmp_41;
            if (_cursor.isNull(_cursorIndexOfMsgCategory)) {
              _tmp_41 = null;
            } else {
              _tmp_41 = _cursor.getString(_cursorIndexOfMsgCategory);
            }
            _tmpMsg_category = __dictItemConverters.stringToDictList(_tmp_41);
            final List<DictItemEntity.DictItem> _tmpMsg_type;
            final String _tmp_42;
            if (_cursor.isNull(_cursorIndexOfMsgType_1)) {
              _tmp_42 = null;
            } else {
              _tmp_42 = _cursor.getString(_cursorIndexOfMsgType_1);
            }
            // msg_type reads through _cursorIndexOfMsgType_1; using the unsuffixed index here
            // would put msgType's data into the msg_type field.
            _tmpMsg_type = __dictItemConverters.stringToDictList(_tmp_42);
            final List<DictItemEntity.DictItem> _tmpNew_house_nature;
            final String _tmp_43;
            if (_cursor.isNull(_cursorIndexOfNewHouseNature)) {
              _tmp_43 = null;
            } else {
              _tmp_43 = _cursor.getString(_cursorIndexOfNewHouseNature);
            }
            _tmpNew_house_nature = __dictItemConverters.stringToDictList(_tmp_43);
            final List<DictItemEntity.DictItem> _tmpNew_house_status;
            final String _tmp_44;
            if (_cursor.isNull(_cursorIndexOfNewHouseStatus)) {
              _tmp_44 = null;
            } else {
              _tmp_44 = _cursor.getString(_cursorIndexOfNewHouseStatus);
            }
            _tmpNew_house_status = __dictItemConverters.stringToDictList(_tmp_44);
            final List<DictItemEntity.DictItem> _tmpOl_form_biz_type;
            final String _tmp_45;
            if (_cursor.isNull(_cursorIndexOfOlFormBizType)) {
              _tmp_45 = null;
            } else {
              _tmp_45 = _cursor.getString(_cursorIndexOfOlFormBizType);
            }
            _tmpOl_form_biz_type = __dictItemConverters.stringToDictList(_tmp_45);
            final List<DictItemEntity.DictItem> _tmpOnline_graph_data_type;
            final String _tmp_46;
            if (_cursor.isNull(_cursorIndexOfOnlineGraphDataType)) {
              _tmp_46 = null;
            } else {
              _tmp_46 = _cursor.getString(_cursorIndexOfOnlineGraphDataType);
            }
            _tmpOnline_graph_data_type = __dictItemConverters.stringToDictList(_tmp_46);
            final List<DictItemEntity.DictItem> _tmpOnline_graph_display_template;
            final String _tmp_47;
            if (_cursor.isNull(_cursorIndexOfOnlineGraphDisplayTemplate)) {
              _tmp_47 = null;
            } else {
              _tmp_47 = _cursor.getString(_cursorIndexOfOnlineGraphDisplayTemplate);
            }
            _tmpOnline_graph_display_template = __dictItemConverters.stringToDictList(_tmp_47);
            final List<DictItemEntity.DictItem> _tmpOnline_graph_type;
            final String _tmp_48;
            if (_cursor.isNull(_cursorIndexOfOnlineGraphType)) {
              _tmp_48 = null;
            } else {
              _tmp_48 = _cursor.getString(_cursorIndexOfOnlineGraphType);
            }
            _tmpOnline_graph_type = __dictItemConverters.stringToDictList(_tmp_48);
            final List<DictItemEntity.DictItem> _tmpOperate_type;
            final String _tmp_49;
            if (_cursor.isNull(_cursorIndexOfOperateType)) {
              _tmp_49 = null;
            } else {
              _tmp_49 = _cursor.getString(_cursorIndexOfOperateType);
            }
            _tmpOperate_type = __dictItemConverters.stringToDictList(_tmp_49);
            final List<DictItemEntity.DictItem> _tmpOrg_category;
            final String _tmp_50;
            if (_cursor.isNull(_cursorIndexOfOrgCategory)) {
              _tmp_50 = null;
            } else {
              _tmp_50 = _cursor.getString(_cursorIndexOfOrgCategory);
            }
            _tmpOrg_category = __dictItemConverters.stringToDictList(_tmp_50);
            final List<DictItemEntity.DictItem> _tmpOrganization_rules;
            final String _tmp_51;
            if (_cursor.isNull(_cursorIndexOfOrganizationRules)) {
              _tmp_51 = null;
            } else {
              _tmp_51 = _cursor.getString(_cursorIndexOfOrganizationRules);
            }
            _tmpOrganization_rules = __dictItemConverters.stringToDictList(_tmp_51);
            final List<DictItemEntity.DictItem> _tmpOrganization_type;
            final String _tmp_52;
            if (_cursor.isNull(_cursorIndexOfOrganizationType)) {
              _tmp_52 = null;
            } else {
              _tmp_52 = _cursor.getString(_cursorIndexOfOrganizationType);
            }
            _tmpOrganization_type = __dictItemConverters.stringToDictList(_tmp_52);
            final List<DictItemEntity.DictItem> _tmpPay_type;
            final String _tmp_53;
            if (_cursor.isNull(_cursorIndexOfPayType)) {
              _tmp_53 = null;
            } else {
              _tmp_53 = _cursor.getString(_cursorIndexOfPayType);
            }
            _tmpPay_type = __dictItemConverters.stringToDictList(_tmp_53);
            final List<DictItemEntity.DictItem> _tmpPerms_type;
            final String _tmp_54;
            if (_cursor.isNull(_cursorIndexOfPermsType)) {
              _tmp_54 = null;
            } else {
              _tmp_54 = _cursor.getString(_cursorIndexOfPermsType);
            }
            _tmpPerms_type = __dictItemConverters.stringToDictList(_tmp_54);
            final List<DictItemEntity.DictItem> _tmpPhone_system_type;
            final String _tmp_55;
            if (_cursor.isNull(_cursorIndexOfPhoneSystemType)) {
              _tmp_55 = null;
            } else {
              _tmp_55 = _cursor.getString(_cursorIndexOfPhoneSystemType);
            }
            _tmpPhone_system_type = __dictItemConverters.stringToDictList(_tmp_55);
            final List<DictItemEntity.DictItem> _tmpPosition_rank;
            final String _tmp_56;
            if (_cursor.isNull(_cursorIndexOfPositionRank)) {
              _tmp_56 = null;
            } else {
              _tmp_56 = _cursor.getString(_cursorIndexOfPositionRank);
            }
            _tmpPosition_rank = __dictItemConverters.stringToDictList(_tmp_56);
            final List<DictItemEntity.DictItem> _tmpPrice_type;
            final String _tmp_57;
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmp_57 = null;
            } else {
              _tmp_57 = _cursor.getString(_cursorIndexOfPriceType);
            }
            _tmpPrice_type = __dictItemConverters.stringToDictList(_tmp_57);
            final List<DictItemEntity.DictItem> _tmpPriority;
            final String _tmp_58;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmp_58 = null;
            } else {
              _tmp_58 = _cursor.getString(_cursorIndexOfPriority);
            }
            _tmpPriority = __dictItemConverters.stringToDictList(_tmp_58);
            final List<DictItemEntity.DictItem> _tmpPublish_status;
            final String _tmp_59;
            if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
              _tmp_59 = null;
            } else {
              _tmp_59 = _cursor.getString(_cursorIndexOfPublishStatus);
            }
            _tmpPublish_status = __dictItemConverters.stringToDictList(_tmp_59);
            final List<DictItemEntity.DictItem> _tmpQuartz_status;
            final String _tmp_60;
            if (_cursor.isNull(_cursorIndexOfQuartzStatus)) {
              _tmp_60 = null;
            } else {
              _tmp_60 = _cursor.getString(_cursorIndexOfQuartzStatus);
            }
            _tmpQuartz_status = __dictItemConverters.stringToDictList(_tmp_60);
            final List<DictItemEntity.DictItem> _tmpRaise_hour;
            final String _tmp_61;
            if (_cursor.isNull(_cursorIndexOfRaiseHour)) {
              _tmp_61 = null;
            } else {
              _tmp_61 = _cursor.getString(_cursorIndexOfRaiseHour);
            }
            _tmpRaise_hour = __dictItemConverters.stringToDictList(_tmp_61);
            final List<DictItemEntity.DictItem> _tmpReal_attestation;
            final String _tmp_62;
            if (_cursor.isNull(_cursorIndexOfRealAttestation)) {
              _tmp_62 = null;
            } else {
              _tmp_62 = _cursor.getString(_cursorIndexOfRealAttestation);
            }
            _tmpReal_attestation = __dictItemConverters.stringToDictList(_tmp_62);
            final List<DictItemEntity.DictItem> _tmpRecommend_type;
            final String _tmp_63;
            if (_cursor.isNull(_cursorIndexOfRecommendType)) {
              _tmp_63 = null;
            } else {
              _tmp_63 = _cursor.getString(_cursorIndexOfRecommendType);
            }
            _tmpRecommend_type = __dictItemConverters.stringToDictList(_tmp_63);
            final List<DictItemEntity.DictItem> _tmpRent_charge;
            final String _tmp_64;
            if (_cursor.isNull(_cursorIndexOfRentCharge)) {
              _tmp_64 = null;
            } else {
              _tmp_64 = _cursor.getString(_cursorIndexOfRentCharge);
            }
            _tmpRent_charge = __dictItemConverters.stringToDictList(_tmp_64);
            final List<DictItemEntity.DictItem> _tmpRent_pay_type;
            final String _tmp_65;
            if (_cursor.isNull(_cursorIndexOfRentPayType)) {
              _tmp_65 = null;
            } else {
              _tmp_65 = _cursor.getString(_cursorIndexOfRentPayType);
            }
            _tmpRent_pay_type = __dictItemConverters.stringToDictList(_tmp_65);
            final List<DictItemEntity.DictItem> _tmpRent_type;
            final String _tmp_66;
            if (_cursor.isNull(_cursorIndexOfRentType)) {
              _tmp_66 = null;
            } else {
              _tmp_66 = _cursor.getString(_cursorIndexOfRentType);
            }
            _tmpRent_type = __dictItemConverters.stringToDictList(_tmp_66);
            final List<DictItemEntity.DictItem> _tmpResold_contract_type;
            final String _tmp_67;
            if (_cursor.isNull(_cursorIndexOfResoldContractType)) {
              _tmp_67 = null;
            } else {
              _tmp_67 = _cursor.getString(_cursorIndexOfResoldContractType);
            }
            _tmpResold_contract_type = __dictItemConverters.stringToDictList(_tmp_67);
            final List<DictItemEntity.DictItem> _tmpRule_conditions;
            final String _tmp_68;
            if (_cursor.isNull(_cursorIndexOfRuleConditions)) {
              _tmp_68 = null;
            } else {
              _tmp_68 = _cursor.getString(_cursorIndexOfRuleConditions);
            }
            _tmpRule_conditions = __dictItemConverters.stringToDictList(_tmp_68);
            final List<DictItemEntity.DictItem> _tmpSell_date;
            final String _tmp_69;
            if (_cursor.isNull(_cursorIndexOfSellDate)) {
              _tmp_69 = null;
            } else {
              _tmp_69 = _cursor.getString(_cursorIndexOfSellDate);
            }
            // sell_date is stored as converted text like the other lists, so it comes back through
            // stringToDictList as well.
            _tmpSell_date = __dictItemConverters.stringToDictList(_tmp_69);
            final List<DictItemEntity.DictItem> _tmpSend_status;
            final String _tmp_70;
            if (_cursor.isNull(_cursorIndexOfSendStatus)) {
              _tmp_70 = null;
            } else {
              _tmp_70 = _cursor.getString(_cursorIndexOfSendStatus);
            }
            _tmpSend_status = __dictItemConverters.stringToDictList(_tmp_70);
            final List<DictItemEntity.DictItem> _tmpSex;
            final String _tmp_71;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmp_71 = null;
            } else {
              _tmp_71 = _cursor.getString(_cursorIndexOfSex);
            }
            _tmpSex = __dictItemConverters.stringToDictList(_tmp_71);
            final List<DictItemEntity.DictItem> _tmpStatus;
            final String _tmp_72;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_72 = null;
            } else {
              _tmp_72 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __dictItemConverters.stringToDictList(_tmp_72);
            final List<DictItemEntity.DictItem> _tmpTenant_status;
            final String _tmp_73;
            if (_cursor.isNull(_cursorIndexOfTenantStatus)) {
              _tmp_73 = null;
            } else {
              _tmp_73 = _cursor.getString(_cursorIndexOfTenantStatus);
            }
            _tmpTenant_status = __dictItemConverters.stringToDictList(_tmp_73);
            final List<DictItemEntity.DictItem> _tmpTerrace_type;
            final String _tmp_74;
            if (_cursor.isNull(_cursorIndexOfTerraceType)) {
              _tmp_74 = null;
            } else {
              _tmp_74 = _cursor.getString(_cursorIndexOfTerraceType);
            }
            _tmpTerrace_type = __dictItemConverters.stringToDictList(_tmp_74);
            final List<DictItemEntity.DictItem> _tmpUrgent_level;
            final String _tmp_75;
            if (_cursor.isNull(_cursorIndexOfUrgentLevel)) {
              _tmp_75 = null;
            } else {
              _tmp_75 = _cursor.getString(_cursorIndexOfUrgentLevel);
            }
            _tmpUrgent_level = __dictItemConverters.stringToDictList(_tmp_75);
            final List<DictItemEntity.DictItem> _tmpUser_status;
            final String _tmp_76;
            if (_cursor.isNull(_cursorIndexOfUserStatus)) {
              _tmp_76 = null;
            } else {
              _tmp_76 = _cursor.getString(_cursorIndexOfUserStatus);
            }
            _tmpUser_status = __dictItemConverters.stringToDictList(_tmp_76);
            final List<DictItemEntity.DictItem> _tmpUser_type;
            final String _tmp_77;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmp_77 = null;
            } else {
              _tmp_77 = _cursor.getString(_cursorIndexOfUserType);
            }
            _tmpUser_type = __dictItemConverters.stringToDictList(_tmp_77);
            final List<DictItemEntity.DictItem> _tmpValid_status;
            final String _tmp_78;
            if (_cursor.isNull(_cursorIndexOfValidStatus)) {
              _tmp_78 = null;
            } else {
              _tmp_78 = _cursor.getString(_cursorIndexOfValidStatus);
            }
            _tmpValid_status = __dictItemConverters.stringToDictList(_tmp_78);
            final List<DictItemEntity.DictItem> _tmpVideo_level;
            final String _tmp_79;
            if (_cursor.isNull(_cursorIndexOfVideoLevel)) {
              _tmp_79 = null;
            } else {
              _tmp_79 = _cursor.getString(_cursorIndexOfVideoLevel);
            }
            _tmpVideo_level = __dictItemConverters.stringToDictList(_tmp_79);
            final List<DictItemEntity.DictItem> _tmpYn;
            final String _tmp_80;
            if (_cursor.isNull(_cursorIndexOfYn)) {
              _tmp_80 = null;
            } else {
              _tmp_80 = _cursor.getString(_cursorIndexOfYn);
            }
            // yn is the last list converted, completing the 81 lists that follow the id.
            _tmpYn = __dictItemConverters.stringToDictList(_tmp_80);
            // Arguments follow the same column order as the bindings: id, then the 81 lists from
            // activiti_sync to yn. msgType, msg_category and msg_type appear in that order, so a
            // new column's argument must go at the same position its placeholder takes in the SQL.
            _result = new DictItemEntity(_tmpId,_tmpActiviti_sync,_tmpAudit_status,_tmpAward,_tmpBpm_process_type,_tmpBpm_status,_tmpBusiness_type,_tmpCeshi_online,_tmpCgform_table_type,_tmpClient_assert,_tmpClient_status,_tmpCollect_type,_tmpContract_type,_tmpDatabase_type,_tmpDeal_type,_tmpDel_flag,_tmpDepart_status,_tmpDeposit,_tmpDeposit_part,_tmpDict_item_status,_tmpEducation,_tmpEoa_cms_menu_type,_tmpEoa_plan_status,_tmpEoa_plan_type,_tmpForm_perms_type,_tmpFull,_tmpGlobal_perms_type,_tmpHouse_acreage_interval,_tmpHouse_attribute,_tmpHouse_category,_tmpHouse_demand_status,_tmpHouse_price_interval,_tmpHouse_type,_tmpIntermediary_rent,_tmpInvite_status,_tmpIs_open,_tmpLable_type,_tmpLog_type,_tmpMenu_type,_tmpMortgage,_tmpMsgSendStatus,_tmpMsgType,_tmpMsg_category,_tmpMsg_type,_tmpNew_house_nature,_tmpNew_house_status,_tmpOl_form_biz_type,_tmpOnline_graph_data_type,_tmpOnline_graph_display_template,_tmpOnline_graph_type,_tmpOperate_type,_tmpOrg_category,_tmpOrganization_rules,_tmpOrganization_type,_tmpPay_type,_tmpPerms_type,_tmpPhone_system_type,_tmpPosition_rank,_tmpPrice_type,_tmpPriority,_tmpPublish_status,_tmpQuartz_status,_tmpRaise_hour,_tmpReal_attestation,_tmpRecommend_type,_tmpRent_charge,_tmpRent_pay_type,_tmpRent_type,_tmpResold_contract_type,_tmpRule_conditions,_tmpSell_date,_tmpSend_status,_tmpSex,_tmpStatus,_tmpTenant_status,_tmpTerrace_type,_tmpUrgent_level,_tmpUser_status,_tmpUser_type,_tmpValid_status,_tmpVideo_level,_tmpYn);
          } else {
            // Empty table: the flow emits null, for example right after deleteAll clears the
            // table, so collectors must handle a missing entity.
            _result = null;
          }
          // Either the single entity from the first row or null; no list of rows is ever built.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or conversion throws;
          // the query object itself stays held for the next run.
          _cursor.close();
        }
      }

      // The flow may run call many times, so _statement has to outlive every run; finalize gives
      // it back only when this callable is garbage collected.
      @Override
      protected void finalize() {
        // Returns the RoomSQLiteQuery to Room's shared pool so later queries can reuse it.
        _statement.release();
      }
    });
  }
}
