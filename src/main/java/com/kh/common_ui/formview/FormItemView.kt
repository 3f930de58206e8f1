/*
 * Inflates custom_form_item_view into this LinearLayout, reads title, hint, editable and icon from
 * the FormItemView attributes, and lets the EditText take focus only when editable. Click
 * listeners go on the row and, for non-editable rows, on the EditText as well. The companion's
 * binding adapters provide two-way "content": setContent pushes text only when it differs from
 * what is shown, and setContentListener adds a TextWatcher that reports every change.
 */
package com.kh.common_ui.formview

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.kh.common_ui.R

/**
 * 表单项: a title, a content field and an optional icon on the right. The content is typed when
 * form_editable is set; otherwise a tap on the row goes to the click listener. Its content binds
 * both ways as "content".
 */
class FormItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val contentView: EditText
    private val iconView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_form_item_view, this)
        contentView = findViewById(R.id.et_form_content)
        iconView = findViewById(R.id.iv_form_icon)
        // Attributes that are not set fall back to the defaults below: no title or hint, not
        // editable, and icon 0, which hides the icon.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormItemView)
        findViewById<TextView>(R.id.tv_form_title).text = typedArray.getString(R.styleable.FormItemView_form_title)
        contentView.hint = typedArray.getString(R.styleable.FormItemView_form_hint)
        val editable = typedArray.getBoolean(R.styleable.FormItemView_form_editable, false)
        val icon = typedArray.getResourceId(R.styleable.FormItemView_form_icon, 0)
        // All values are read before recycling, because the array cannot be used afterwards.
        typedArray.recycle()
        contentView.isFocusable = editable
        contentView.isFocusableInTouchMode = editable
        if (icon != 0) iconView.setImageResource(icon) else iconView.visibility = View.GONE
    }

    fun interface FormItemClickListener {
        fun onClick()
    }

    fun setClickListener(listener: FormItemClickListener): FormItemView {
        setOnClickListener { listener.onClick() }
        // This checks focusability once, when called; a non-editable EditText is still clickable
        // and would take the tap instead of the row, so it gets the same listener.
        if (!contentView.isFocusable) contentView.setOnClickListener { listener.onClick() }
        return this
    }

    fun setRightIconClickListener(listener: FormItemClickListener): FormItemView {
        iconView.setOnClickListener { listener.onClick() }
        return this
    }

    companion object {
        @InverseBindingAdapter(attribute = "content", event = "contentAttrChanged")
        @JvmStatic fun getContent(view: FormItemView): String = view.contentView.text.toString()

        @BindingAdapter("content")
        @JvmStatic fun setContent(view: FormItemView, value: String?) {
            // Setting the same text again would loop through the watcher.
            if (!TextUtils.equals(value ?: "", getContent(view))) {
                view.contentView.setText(value)
            }
        }

        @BindingAdapter("contentAttrChanged")
        @JvmStatic fun setContentListener(view: FormItemView, listener: InverseBindingListener?) {
            // With no listener nothing is attached.
            listener ?: return
            // Each call adds a new watcher and none is removed, so every further call adds one
            // more onChange per edit.
            view.contentView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // This also fires for setText inside setContent, which is why setContent skips
                // equal text.
                override fun afterTextChanged(s: Editable?) = listener.onChange()
            })
        }

        /**
         * Same behaviour as setContentListener, without a binding annotation of its own.
         */
        @JvmStatic fun setContentChangedListener(view: FormItemView, listener: InverseBindingListener?) =
            setContentListener(view, listener)
    }
}
