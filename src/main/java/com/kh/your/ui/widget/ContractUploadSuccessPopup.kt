/*
 * Center popup showing one of two states for a contract upload, chosen by the success flag. On
 * success it shows a success icon and title and hides the action button; on failure it shows a
 * failure icon and title with a visible button. The flag defaults to success and is read once in
 * onCreate, so setSuccess must be called before the popup is built. The icon loads asynchronously
 * through Coil into the ImageView.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import coil.imageLoader
import coil.request.ImageRequest
import com.kh.your.R
import com.lxj.xpopup.core.CenterPopupView

class ContractUploadSuccessPopup(context: Context): CenterPopupView(context) {
    private var clickListener: ContractUploadClickListener? = null
    private var success: Boolean = true

    override fun getImplLayoutId(): Int {
        return R.layout.popup_contract_upload_success
    }

    override fun onCreate() {
        super.onCreate()
        val siv = findViewById<ImageView>(R.id.iv_popup_contract_upload)
        val tvTitle = findViewById<TextView>(R.id.tv_popup_contract_upload_title)
        val btnSubmit = findViewById<Button>(R.id.btn_popup_contract_success)
        if (success) {
            siv.context.imageLoader.enqueue(ImageRequest.Builder(siv.context).data(R.mipmap.contract_state_icon_sucess).target(siv).build())
            tvTitle.text = "合同上传成功"
            btnSubmit.visibility = View.GONE
        } else {
            siv.context.imageLoader.enqueue(ImageRequest.Builder(siv.context).data(R.mipmap.contract_state_icon_fail).target(siv).build())
            tvTitle.text = "很抱歉，合同上传失败"
            btnSubmit.visibility = View.VISIBLE
            // The click handler is attached only in the failure branch. It notifies the listener
            // first and then dismisses, so the listener runs while the popup is still showing.
            btnSubmit.onSingleClick {
                clickListener?.onClick()
                dismiss()
            }
        }
    }

    fun setSuccess(s: Boolean) {
        success = s
    }

    fun setPopupItemClickListener(listener: ContractUploadClickListener) {
        clickListener = listener
    }

    interface ContractUploadClickListener {
        fun onClick()
    }
}
