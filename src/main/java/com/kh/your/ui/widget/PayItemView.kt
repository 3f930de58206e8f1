/*
 * Compound view holding a quantity counter with reduce and add controls, plus a pay button that
 * reports the current count to a ValueChangeListener. The count is kept only as text in valueView.
 * Each handler re-parses that text through valueInt, changes it and writes it back, so the
 * TextView holds all of the counter's state.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.ToastUtils
import com.kh.your.R

class PayItemView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val valueView: TextView
    private var listener: ValueChangeListener? = null
    // 数量的最大值
    private var maxValue = 10

    init {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.custom_pay_item, this)
        val tvReduce = findViewById<TextView>(R.id.tv_custom_pay_reduce)
        valueView = findViewById(R.id.tv_custom_pay_value)
        val tvAdd = findViewById<TextView>(R.id.tv_custom_pay_add)
        val btnPay = findViewById<Button>(R.id.btn_custom_pay)
        tvReduce.onSingleClick {
            // Above zero the count drops by one. Only a tap when the count is already zero
            // disables the pay button and shows the minimum toast, and the count stays 0.
            var count = valueInt
            if (count > 0) {
                count -= 1
            } else {
                btnPay.isEnabled = false
                ToastUtils.showShort("已减少到最小值")
            }
            valueView.text = count.toString()
        }

        tvAdd.onSingleClick {
            // Every add tap re-enables pay, even at the maximum. Below maxValue the count rises by
            // one: with the default of 10, a count of 9 becomes 10, and the next tap keeps 10 and
            // shows a toast.
            btnPay.isEnabled = true
            var count = valueInt
            if (count < maxValue) {
                count += 1
            } else {
                ToastUtils.showShort("已增加到最大值")
            }
            valueView.text = count.toString()
        }

        btnPay.onSingleClick {
            // The amount sent is parsed at tap time, so text that does not parse is paid as 1.
            val payValue = valueInt
            listener?.onPay(payValue)
        }
    }

    // 解析失败时按 1 处理
    private val valueInt: Int
        get() {
            val s = valueView.text.toString().trim()
            return try {
                s.toInt()
            } catch (e: Exception) {
                1
            }
        }

    fun setListener(listener: ValueChangeListener?) {
        this.listener = listener
    }

    interface ValueChangeListener {
        fun onPay(money: Int)
    }

    /**
     * The new maximum only limits later add taps. A count already above it is not lowered.
     */
    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
    }
}
