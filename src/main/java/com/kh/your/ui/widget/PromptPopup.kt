/*
 * Bottom popup showing a title, a tappable content line and a close card. Title, content and
 * content color are stored by chained with-methods and applied once in onCreate, so they must be
 * set before the popup is built. The click listener is looked up only when the content is tapped.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.widget.TextView
import androidx.cardview.widget.CardView
import cc.taylorzhang.singleclick.onSingleClick
import com.kh.your.R
import com.lxj.xpopup.core.BottomPopupView

class PromptPopup(context: Context): BottomPopupView(context) {
    private var clickListener: PromptClickListener? = null
    private var titleText: String? = null
    private var contentText : String? = null
    private var contentColor : Int? = null
    private var contentView: TextView? = null


    fun withTitle(text: String): PromptPopup {
        titleText = text
        return this
    }

    fun withContent(text: String): PromptPopup {
        contentText = text
        return this
    }

    fun withContentColor(color: Int): PromptPopup {
        contentColor = color
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_tel
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_popup_tel_title)
        contentView = findViewById<TextView>(R.id.tv_popup_tel)
        val btnClose = findViewById<CardView>(R.id.card_popup_tel_cancel)

        tvTitle.text = titleText
        contentView?.let {
            it.text = contentText
        }
        // tvTelContent reads contentView, so this colors the same TextView found above. Without a
        // color, the layout's own text color stays.
        contentColor?.let {
            tvTelContent?.setTextColor(it)
        }
        contentView?.onSingleClick {
            clickListener?.onClick()
        }

        btnClose?.onSingleClick {
            dismiss()
        }
    }

    /**
     * Setting this replaces only the stored view reference. The text and the click handler set in
     * onCreate stay on the view that was found there.
     */
    var tvTelContent: TextView?
        get() = contentView
        set(t) {
            this.contentView = t
        }

    fun setPopupItemClickListener(listener: PromptClickListener) {
        clickListener = listener
    }

    interface PromptClickListener {
        fun onClick()
    }
}
