/*
 * Settings row with a left label, a right text field, an optional right icon and a divider, all
 * configured from XML attributes when the view is constructed. A click on the row, or on the right
 * field when it is not editable, goes to the ClickListener held in listener. That field is read at
 * click time, so it can be set after construction. The companion's binding adapters make
 * setting_right_text two-way: the setter writes the field, RightValueWatcher reports every text
 * change, and the getter reads back the trimmed text.
 */
package com.kh.common_ui.settingview

import android.content.Context
import android.text.Editable
import android.text.InputType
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

import cc.taylorzhang.singleclick.onSingleClick

import com.kh.common_ui.R

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Null until setClickListener or direct assignment, so clicks before then do nothing.
     */
    var listener: ClickListener? = null
    /**
     * Assigned in initView during init, so it is set before any other member runs.
     */
    lateinit var rightEditView: EditText

    init {
        initView(context, attrs, defStyle)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        LayoutInflater.from(context).inflate(R.layout.custom_setting_item_view, this)
        this.onSingleClick { listener?.onClick() }
        val leftText = findViewById<TextView>(R.id.tv_setting_left)
        rightEditView = findViewById(R.id.et_setting_right)
        val rightIcon = findViewById<ImageView>(R.id.iv_setting_right)
        val line = findViewById<View>(R.id.tv_setting_line)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        val leftText_ = typedArray.getString(R.styleable.SettingItemView_setting_left_text)
        val leftText_color = typedArray.getColor(R.styleable.SettingItemView_setting_left_text_color, 0)
        val rightTextStr_ = typedArray.getString(R.styleable.SettingItemView_setting_right_text)
        val rightTextHint_ = typedArray.getString(R.styleable.SettingItemView_setting_right_hint)
        val rightText_color = typedArray.getColor(R.styleable.SettingItemView_setting_right_text_color, 0)
        val rightIcon_ =
            typedArray.getResourceId(R.styleable.SettingItemView_setting_right_icon, 0)
        val rightCanEdit_ = typedArray.getBoolean(R.styleable.SettingItemView_setting_right_edit, false)
        val lineVisible_ = typedArray.getBoolean(R.styleable.SettingItemView_setting_line_visible, true)
        // -1 when absent, which leaves the layout's input type untouched; 0 selects phone input
        // and 1 selects number input.
        val inputType = typedArray.getInt(R.styleable.SettingItemView_setting_right_input, -1)
        typedArray.recycle()

        leftText.text = leftText_
        // A color of 0 is the fallback for a missing attribute. Only other values are applied.
        if (leftText_color != 0) leftText.setTextColor(leftText_color)
        if (!TextUtils.isEmpty(rightTextHint_)) rightEditView.hint = rightTextHint_
        rightEditView.setText(rightTextStr_)
        // Called before any listener can be set; the click handler it installs reads listener only
        // when a click happens.
        setRightCanEdit(rightCanEdit_)
        when(inputType){
            0 -> rightEditView.inputType = InputType.TYPE_CLASS_PHONE
            1 -> rightEditView.inputType = InputType.TYPE_CLASS_NUMBER
        }
        if (rightText_color != 0) rightEditView.setTextColor(rightText_color)
        // A resource id of 0 means no icon. INVISIBLE keeps the icon's space, whereas a hidden
        // divider is GONE and frees its space.
        if (rightIcon_ > 0){
            rightIcon.visibility = VISIBLE
            rightIcon.setImageResource(rightIcon_)
        } else{
            rightIcon.visibility = INVISIBLE
        }
        line.visibility = if (lineVisible_) VISIBLE else GONE
    }


    fun getRightValue() = rightEditView.text.toString()

    fun setClickListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * Editable: the field takes focus. Not editable: it cannot take focus and taps on it go to
     * listener, so the whole row acts as one button.
     */
    fun setRightCanEdit(rightCanEdit: Boolean){
        rightEditView.isFocusable = rightCanEdit
        rightEditView.isFocusableInTouchMode = rightCanEdit
        if (rightCanEdit) {
            rightEditView.requestFocus()
        } else {
            rightEditView.isClickable = true
            rightEditView.isFocusableInTouchMode = false
            rightEditView.isFocusable = false
            rightEditView.onSingleClick {
                listener?.onClick()
            }
        }
    }

    fun setRightValue(value: String?) {
        rightEditView.setText(value)
    }

    interface ClickListener {
        fun onClick()
    }

    companion object {
        /**
         * 右边text
         */
        @InverseBindingAdapter(attribute = "setting_right_text", event = "rightValueAttrChanged")
        @JvmStatic fun getRightText(view: SettingItemView): String {
            // Trims surrounding spaces, so the bound value can differ from the text shown.
            return view.getRightValue().trim()
        }

        @BindingAdapter("rightValueAttrChanged")
        @JvmStatic fun addRightValueListener(view: SettingItemView, listener: InverseBindingListener) {
            // Each call adds another watcher, and every keystroke then tells data binding to read
            // getRightText.
            view.rightEditView.addTextChangedListener(RightValueWatcher(listener))
        }

        @BindingAdapter("setting_right_text")
        @JvmStatic fun setRightText(view: SettingItemView, value: String?) {
            // Null clears the field, while an empty string returns early and leaves the text as it
            // is.
            if (value == null) {
                view.setRightValue("")
            } else {
                // Skipping a value equal to the current text avoids a setText that would fire the
                // watcher and report the same value back, resetting the cursor.
                if (TextUtils.isEmpty(value) || TextUtils.equals(value, view.getRightValue())) {
                    return
                }
                view.setRightValue(value)
                // Puts the cursor after the new text.
                view.rightEditView.setSelection(value.length)
            }
        }

        /**
         * 右边text监听
         */
        class RightValueWatcher(private val listener: InverseBindingListener) : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener.onChange()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }
    }
}
