/*
 * Shows a centered dialog where the user types a percentage of a service charge, previews the
 * resulting amount on every edit, lists the existing allocations, and hands the typed ratio to a
 * PopupClickListener on confirm. Title, button text and the allocation list are read once in
 * onCreate, so their setters must run before the popup is shown. The text watcher reads
 * serviceInfo, nickName and the deposit counts again on each edit. It parses the input into
 * distributeRatio, which onSubmitClick then submits.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import cc.taylorzhang.singleclick.onSingleClick

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.your.R
import com.kh.your.bean.ServiceInfo
import com.lxj.xpopup.core.CenterPopupView

/**
 * isSalesMode is fixed at construction and chooses between a per-part amount and yield preview and
 * a preview of the share given to nickName.
 */
class ServiceInfoPopup(
    context: Context,
    private val isSalesMode: Boolean = false
) :
    CenterPopupView(context) {

    private var popupListener: PopupClickListener? = null
    /**
     * Last ratio parsed from the input; it stays null until a number is typed, and onSubmitClick
     * will not submit while it is null.
     */
    private var distributeRatio: Double? = null
    private var popupTitle: String? = null
    private var btnText: String? = null
    private var serviceInfo: ServiceInfo? = null
    private var nickName: String? = null
    /**
     * Divisor for the per-part amount in sales mode; setDepositPart ignores null, so the default
     * of 1 remains.
     */
    private var depositPart = 1 // 定金份数
    /**
     * Divisor for the yield percentage in sales mode, kept at 1 when setDepositSum receives null.
     */
    private var depositSum = 1 // 定金总数

    override fun getImplLayoutId(): Int {
        return R.layout.popup_service_info
    }

    override fun onCreate() {
        super.onCreate()
        val tvPopupTitle = findViewById<TextView>(R.id.tv_popup_service_title)
        val tvServiceRatio = findViewById<TextView>(R.id.tv_popup_service_ratio)
        val etServiceInput = findViewById<EditText>(R.id.et_tv_popup_service)
        val tvServiceInfo = findViewById<TextView>(R.id.tv_popup_service_info)
        val rvServiceDistribute = findViewById<RecyclerView>(R.id.rv_popup_service)
        val btnSubmit = findViewById<Button>(R.id.btn_popup_service)
        val ivClose = findViewById<ImageView>(R.id.iv_popup_service_close)

        if (!TextUtils.isEmpty(popupTitle)) {
            tvPopupTitle.text = popupTitle
        }
        if (!TextUtils.isEmpty(btnText)) {
            btnSubmit.text = btnText
        }
        ivClose.onSingleClick {
            onCloseClick(it)
        }
        btnSubmit.onSingleClick {
            onSubmitClick(it)
        }
        etServiceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Example: sumServiceCharge 2000 and input "10" give fee 2000 * 10.0 / 100 =
                // 200.0. In sales mode with depositPart 4 and depositSum 1000 this shows 50.0 per
                // part and a 20.0% yield; otherwise, with a nickname, it shows 10.0% and about
                // 200.0.
                val serviceRatioValue = s.toString().trim()

                // The fee needs sumServiceCharge, so the preview is hidden when the field is empty
                // or no ServiceInfo was set.
                if (TextUtils.isEmpty(serviceRatioValue) || serviceInfo == null) {
                    tvServiceInfo.visibility = View.GONE
                } else {
                    tvServiceInfo.visibility = View.VISIBLE
                    // Input that does not parse as a Double throws inside this block and is
                    // swallowed, so distributeRatio and the preview keep their previous values.
                    try {
                        distributeRatio = serviceRatioValue.toDouble()
                        val fee = serviceInfo!!.sumServiceCharge * distributeRatio!! / 100
                        val resultStr = StringBuilder()
                        if (isSalesMode()) {
                            resultStr.append("<font color='#333435'>每份${fee.div(depositPart)}元,收益率${fee.div(depositSum)*100}%</font>")
                        } else if (nickName != null) {
                            resultStr.append("<font color='#333435'>给与</font>")
                                .append("<font color='#0081F8'>@${nickName}</font>")
                                .append("<font color='#333435'>分配${distributeRatio}%，约${fee}元</font>")
                        }
                        tvServiceInfo.text = HtmlCompat.fromHtml(resultStr.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } catch (ignored: Exception) {
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Without ServiceInfo, the ratio hint and the allocation list keep whatever the layout
        // defines.
        serviceInfo?.let {
            tvServiceRatio.text = "占单边服务费的百分比，还剩${it.surplusDistributable}%可分配"
            val adapter = DistributableAdapter()
            rvServiceDistribute.adapter = adapter
            adapter.setList(it.distributable)
        }
    }

    fun isSalesMode(): Boolean {
        return isSalesMode
    }

    fun setBtnText(btnText: String) {
        this.btnText = btnText
    }

    /**
     * Deposit counts take effect on the next edit of the input, because only the text watcher
     * reads them.
     */
    fun setDepositPart(part: Int?) {
        part?.let { this.depositPart = it }
    }

    fun setDepositSum(sum: Int?) {
        sum?.let { this.depositSum = it }
    }

    fun setNickName(name: String?) {
        nickName = name
    }

    fun setPopupClickListener(listener: PopupClickListener) {
        this.popupListener = listener
    }

    fun setPopupTitle(title: String) {
        this.popupTitle = title
    }

    fun setServiceInfo(info: ServiceInfo) {
        this.serviceInfo = info
    }

    /**
     * 关闭按钮点击回调
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * 确定按钮点击回调
     */
    private fun onSubmitClick(view: View) {
        // The listener receives the last parsed ratio and the popup closes; before any successful
        // parse, a toast asks for the ratio instead.
        if (distributeRatio != null) {
            popupListener?.onSubmit(distributeRatio!!)
            dismiss()
        } else {
            ToastUtils.showShort("请输入分配比例")
        }
    }

    /**
     * 弹出框点击事件监听
     */
    interface PopupClickListener {
        fun onSubmit(value: Double)
    }

    inner class DistributableAdapter :
        BaseQuickAdapter<ServiceInfo.Distributable, BaseViewHolder>(R.layout.popup_item_distribute) {
        override fun convert(holder: BaseViewHolder, item: ServiceInfo.Distributable) {
            if (TextUtils.equals(item.mainLinkman, "0")) { //非主经纪人
                holder.setText(R.id.tv_item_distribute_name, item.allotName)
                holder.setText(
                    R.id.tv_item_distribute_value,
                    "${item.allotPercentage}%"
                )
            } else {
                // Main brokers get HTML-styled text with a tag after the name; the same builder is
                // cleared and reused for the percentage.
                val builder = StringBuilder()
                builder.append("<font color='#333435'><big>")
                    .append(item.allotName)
                    .append("</font>")
                    .append("<font color='#0081F8'><small>「主经纪人」</small></font>")
                holder.setText(R.id.tv_item_distribute_name, HtmlCompat.fromHtml(builder.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))

                builder.clear()
                builder.append("<font color='#333435'><big>")
                    .append(item.allotPercentage)
                    .append("%</font>")
                holder.setText(R.id.tv_item_distribute_value, HtmlCompat.fromHtml(builder.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        }
    }
}
