/*
 * Trims an EditText's text in place so it reads as an amount with at most the given number of
 * integer digits and two decimal places, putting the cursor back in range after each rewrite. The
 * text and cursor are kept in fields of the singleton and overwritten on every call.
 */
package com.kh.common_ui.formview

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.EditText

/**
 *  金额输入限制类
 */
object DecimalInputLimiter {
    private const val ZERO = "0"
    private const val DOT = "."
    private var currentText: String? = null
    private var cursorPosition = 0
    private const val DECIMAL_DIGITS = 2

    @SuppressLint("SetTextI18n")
    fun limitInput (editText: EditText, digits: Int) {
        currentText = editText.text.toString()
        // A lone dot has no integer part, so the field is cleared.
        if(currentText!!.length == 1){
            if (TextUtils.equals(currentText!!.substring(0, 1), DOT)){
                editText.setText("")
                return
            }
        }
        // A leading zero may only be followed by the dot, e.g. "05" becomes "0".
        if (currentText!!.length > 1 && TextUtils.equals(currentText!!.substring(0,1), ZERO)){
            if (!TextUtils.equals(currentText!!.substring(1,2), DOT)){
                editText.setText(currentText!!.substring(0,1))
                editText.setSelection(editText.length())
                return
            }
        }
        // Two or more dots give over two parts, and the else branch then skips trimming because
        // the text contains a dot.
        val parts = currentText!!.split(DOT)
        
        if (parts.size == 2) { //存在小数
            //限制后面
            if (parts[1].length > DECIMAL_DIGITS) {
                cursorPosition = editText.selectionEnd
                //整数部分长度+点 长度+小数位数就是取值长度
                editText.setText(currentText!!.substring(0, parts[0].length + 1 + DECIMAL_DIGITS))
                currentText = editText.text.toString()
                editText.setSelection(if (cursorPosition > editText.length()) editText.length() else cursorPosition)
            }
            //限制前面
            if (parts[0].length > digits) {
                cursorPosition = editText.selectionEnd
                // Drops the character at index digits, e.g. with digits 3, "1234.5" becomes
                // "123.5".
                editText.setText(currentText!!.substring(0, digits) + currentText!!.substring(digits + 1))
                editText.setSelection(if(cursorPosition > digits) digits else cursorPosition)
            }
        } else {
            //限制前面
            if (editText.length() > digits && !currentText!!.contains(DOT)) {
                cursorPosition = editText.selectionEnd
                editText.setText(currentText!!.substring(0, digits))
                editText.setSelection(if (cursorPosition > digits) digits else cursorPosition)
            }
        }
    }
}
