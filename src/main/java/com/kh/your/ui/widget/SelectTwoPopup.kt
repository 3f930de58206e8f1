/*
 * Bottom popup offering two HTML-formatted options. It reports the tapped one by index to an
 * OptionListener: 0 for the first and 1 for the second. Texts and gravity are stored by the with-
 * and set- methods and applied only in onCreate, so they must be set beforehand. The texts default
 * to empty and the gravity to left.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.text.HtmlCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.kh.your.R
import com.lxj.xpopup.core.BottomPopupView

class SelectTwoPopup(context: Context): BottomPopupView(context) {
    private var firstText: String = ""
    private var secondText: String = ""
    private var listener: OptionListener? = null
    private var textGravity = Gravity.LEFT

    override fun getImplLayoutId(): Int {
        return R.layout.popup_contract_upload
    }

    override fun onCreate() {
        super.onCreate()
        val tvFirst = findViewById<TextView>(R.id.tv_popup_contract_need)
        val tvSecond = findViewById<TextView>(R.id.tv_popup_contract_client)
        // Both options share one gravity value, so setTextGravity aligns them together.
        tvFirst.gravity = textGravity
        tvSecond.gravity = textGravity
        // The text is parsed as HTML in legacy mode, so tags in the option text become styling
        // rather than visible characters.
        tvFirst.text = HtmlCompat.fromHtml(firstText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvFirst.onSingleClick {
            // Dismissal starts before the listener is called with the index.
            dismiss()
            listener?.onOptionSelected(0)
        }

        tvSecond.text = HtmlCompat.fromHtml(secondText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvSecond.onSingleClick {
            dismiss()
            listener?.onOptionSelected(1)
        }
    }

    fun withFirstText(text: String): SelectTwoPopup {
        firstText = text
        return this
    }

    fun withSecondText(text: String): SelectTwoPopup {
        secondText = text
        return this
    }

    fun setPopupItemClickListener(listener: OptionListener) {
        this.listener = listener
    }

    fun setTextGravity(gravity: Int) {
        textGravity = gravity
    }

    interface OptionListener {
        fun onOptionSelected(index: Int)
    }
}
