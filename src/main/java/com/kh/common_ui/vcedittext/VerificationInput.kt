/*
 * An AppCompatEditText limited to number input and to figures characters by a LengthFilter. The
 * one TextWatcher added in init forwards every change to the listener and, after each change,
 * reports completion when the text has exactly figures characters. Only one listener is held, and
 * setting another replaces it.
 */
package com.kh.common_ui.vcedittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框: digits only, as many as the code has; a full code is reported once typed.
 */
class VerificationInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * Six is both the filter's cap and the completion length, so changing it moves both.
     */
    private val figures = 6
    private var listener: OnVerificationCodeChangedListener? = null

    interface OnVerificationCodeChangedListener {
        fun onCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int)
        fun onInputCompleted(s: CharSequence?)
    }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(figures))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.onCodeChanged(s, start, before, count)
            }
            override fun afterTextChanged(s: Editable?) {
                // The filter makes six also the maximum, so any change that leaves six digits
                // reports completion, such as replacing one digit of a full code.
                if (s != null && s.length == figures) {
                    listener?.onInputCompleted(s)
                }
            }
        })
    }

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener) {
        this.listener = listener
    }
}
