/*
 * Binds HouseInvitationItem rows for a paging list of brokers, loading the avatar with Coil and
 * filling in the name, deal count and play count. Four constructor flags, fixed at creation,
 * choose which optional parts a row shows: the action area with service fee and primary-contact
 * badge, the status text, the delete button and the pay editor. The pay editor also depends on
 * mutable state set later through setPayEditable, setMaxValue and setPivListener. Only
 * setPayEditable forces a full rebind, so the other two setters must run before it for rows that
 * are already bound to pick up their values.
 */
package com.kh.your.ui.adapter

import android.text.TextUtils
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.service.ServicePrefs
import com.kh.your.R
import com.kh.your.bean.HouseInvitationItem
import com.kh.your.ui.widget.PayItemView

class BrokerListAdapter(
    val statusVisible: Boolean,
    val delVisible: Boolean,
    val actionVisible: Boolean = false,
    val payVisible: Boolean = false
) :
    BaseQuickAdapter<HouseInvitationItem, BaseViewHolder>(R.layout.item_broker_list),
    LoadMoreModule {
    /**
     * Starts false, so no row shows the pay editor until setPayEditable(true) is called.
     */
    private var payEditable: Boolean = false
    /**
     * Upper limit handed to each visible pay editor; it stays 10 until a non-null value is passed
     * to setMaxValue.
     */
    private var maxValue: Int = 10
    private var pivListener: PayItemView.ValueChangeListener? = null

    /**
     * Every optional view is set visible or gone in each branch, because recycled holders keep the
     * state of the row they showed before.
     */
    override fun convert(holder: BaseViewHolder, item: HouseInvitationItem) {
        holder.getView<ShapeableImageView>(R.id.siv_item_broker_list_head).apply {
            load(item.avatar)
        }
        holder.setText(R.id.tv_item_broker_list_name, item.nickName)
        holder.setText(
            R.id.tv_item_broker_list_count,
            "已成交" + item.dealCount + "单,播放量" + item.spreadAmount
        )
        // Action mode hides the pay editor whatever payVisible says, so the action area and the
        // editor never appear together.
        if (actionVisible) {
            holder.setVisible(R.id.layout_item_broker_action, true)
            holder.setGone(R.id.piv_item_broker, true)
            holder.setText(R.id.tv_item_broker_list_price, "服务费" + item.collaboration + "%")
            // Only mainLinkman equal to "1" shows the primary badge; a null value counts as not
            // equal.
            if (TextUtils.equals("1", item.mainLinkman)) {
                holder.setVisible(R.id.tv_item_broker_list_primary, true)
            } else {
                holder.setGone(R.id.tv_item_broker_list_primary, true)
            }
        } else {
            holder.setGone(R.id.layout_item_broker_action, true)
            if (payVisible && payEditable) {
                // Only the logged-in user's own row shows the pay editor
                ServicePrefs.getLoginResp()?.let {
                    if (item.userId == it.userInfo.id) {
                        holder.setVisible(R.id.piv_item_broker, true)
                        holder.getView<PayItemView>(R.id.piv_item_broker).apply {
                                setMaxValue(this@BrokerListAdapter.maxValue)
                                setListener(this@BrokerListAdapter.pivListener)
                            }
                    } else {
                        holder.setGone(R.id.piv_item_broker, true)
                    }
                } ?: kotlin.run {
                    holder.setGone(R.id.piv_item_broker, true)
                }
            } else {
                holder.setGone(R.id.piv_item_broker, true)
            }
        }
        if (statusVisible) {
            holder.setVisible(R.id.tv_item_broker_list_status, true)
            holder.setText(R.id.tv_item_broker_list_status, item.izInvite_dictText)
        } else {
            holder.setGone(R.id.tv_item_broker_list_status, true)
        }
        if (delVisible) {
            // The primary contact's delete button stays hidden even when delVisible is true.
            if (TextUtils.equals("1", item.mainLinkman)) {
                holder.setGone(R.id.tv_item_broker_list_del, true)
            } else {
                holder.setVisible(R.id.tv_item_broker_list_del, true)
            }
        } else {
            holder.setGone(R.id.tv_item_broker_list_del, true)
        }
    }

    /**
     * Rebinds every row, so the pay editor appears or disappears at once.
     */
    fun setPayEditable(editable: Boolean) {
        this.payEditable = editable
        notifyDataSetChanged()
    }

    /**
     * A null argument keeps the previous limit. No rebind happens, so editors that are already
     * bound keep the old limit until they are bound again.
     */
    fun setMaxValue(maxValue: Int?) {
        maxValue?.let {
            this.maxValue = it
        }
    }

    /**
     * Only stored here; it reaches an editor when that row is next bound.
     */
    fun setPivListener(listener: PayItemView.ValueChangeListener) {
        this.pivListener = listener
    }
}
