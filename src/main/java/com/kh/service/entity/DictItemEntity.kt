package com.kh.service.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The server's data dictionary (one list of items per dictionary code), kept as the single row of
 * tb_dict. A code missing from the server's answer stays an empty list.
 */
@Entity(tableName = "tb_dict")
data class DictItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val activiti_sync: List<DictItem> = emptyList(),
    val audit_status: List<DictItem> = emptyList(),
    val award: List<DictItem> = emptyList(),
    val bpm_process_type: List<DictItem> = emptyList(),
    val bpm_status: List<DictItem> = emptyList(),
    val business_type: List<DictItem> = emptyList(),
    val ceshi_online: List<DictItem> = emptyList(),
    val cgform_table_type: List<DictItem> = emptyList(),
    val client_assert: List<DictItem> = emptyList(),
    val client_status: List<DictItem> = emptyList(),
    val collect_type: List<DictItem> = emptyList(),
    val contract_type: List<DictItem> = emptyList(),
    val database_type: List<DictItem> = emptyList(),
    val deal_type: List<DictItem> = emptyList(),
    val del_flag: List<DictItem> = emptyList(),
    val depart_status: List<DictItem> = emptyList(),
    val deposit: List<DictItem> = emptyList(),
    val deposit_part: List<DictItem> = emptyList(),
    val dict_item_status: List<DictItem> = emptyList(),
    val education: List<DictItem> = emptyList(),
    val eoa_cms_menu_type: List<DictItem> = emptyList(),
    val eoa_plan_status: List<DictItem> = emptyList(),
    val eoa_plan_type: List<DictItem> = emptyList(),
    val form_perms_type: List<DictItem> = emptyList(),
    val full: List<DictItem> = emptyList(),
    val global_perms_type: List<DictItem> = emptyList(),
    val house_acreage_interval: List<DictItem> = emptyList(),
    val house_attribute: List<DictItem> = emptyList(),
    val house_category: List<DictItem> = emptyList(),
    val house_demand_status: List<DictItem> = emptyList(),
    val house_price_interval: List<DictItem> = emptyList(),
    val house_type: List<DictItem> = emptyList(),
    val intermediary_rent: List<DictItem> = emptyList(),
    val invite_status: List<DictItem> = emptyList(),
    val is_open: List<DictItem> = emptyList(),
    val lable_type: List<DictItem> = emptyList(),
    val log_type: List<DictItem> = emptyList(),
    val menu_type: List<DictItem> = emptyList(),
    val mortgage: List<DictItem> = emptyList(),
    val msgSendStatus: List<DictItem> = emptyList(),
    val msgType: List<DictItem> = emptyList(),
    val msg_category: List<DictItem> = emptyList(),
    val msg_type: List<DictItem> = emptyList(),
    val new_house_nature: List<DictItem> = emptyList(),
    val new_house_status: List<DictItem> = emptyList(),
    val ol_form_biz_type: List<DictItem> = emptyList(),
    val online_graph_data_type: List<DictItem> = emptyList(),
    val online_graph_display_template: List<DictItem> = emptyList(),
    val online_graph_type: List<DictItem> = emptyList(),
    val operate_type: List<DictItem> = emptyList(),
    val org_category: List<DictItem> = emptyList(),
    val organization_rules: List<DictItem> = emptyList(),
    val organization_type: List<DictItem> = emptyList(),
    val pay_type: List<DictItem> = emptyList(),
    val perms_type: List<DictItem> = emptyList(),
    val phone_system_type: List<DictItem> = emptyList(),
    val position_rank: List<DictItem> = emptyList(),
    val price_type: List<DictItem> = emptyList(),
    val priority: List<DictItem> = emptyList(),
    val publish_status: List<DictItem> = emptyList(),
    val quartz_status: List<DictItem> = emptyList(),
    val raise_hour: List<DictItem> = emptyList(),
    val real_attestation: List<DictItem> = emptyList(),
    val recommend_type: List<DictItem> = emptyList(),
    val rent_charge: List<DictItem> = emptyList(),
    val rent_pay_type: List<DictItem> = emptyList(),
    val rent_type: List<DictItem> = emptyList(),
    val resold_contract_type: List<DictItem> = emptyList(),
    val rule_conditions: List<DictItem> = emptyList(),
    val sell_date: List<DictItem> = emptyList(),
    val send_status: List<DictItem> = emptyList(),
    val sex: List<DictItem> = emptyList(),
    val status: List<DictItem> = emptyList(),
    val tenant_status: List<DictItem> = emptyList(),
    val terrace_type: List<DictItem> = emptyList(),
    val urgent_level: List<DictItem> = emptyList(),
    val user_status: List<DictItem> = emptyList(),
    val user_type: List<DictItem> = emptyList(),
    val valid_status: List<DictItem> = emptyList(),
    val video_level: List<DictItem> = emptyList(),
    val yn: List<DictItem> = emptyList()
) {

    /**
     * One entry of a dictionary: the text shown, its title and the value sent to the server.
     */
    data class DictItem(
        val text: String = "",
        val title: String = "",
        val value: String = ""
    )
}
