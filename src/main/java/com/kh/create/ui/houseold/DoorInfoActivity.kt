/*
 * Collects a building number, an optional unit and a door number, checks them, and returns them to
 * the caller joined by hyphens in the ARGS_TITLE extra. When the unit checkbox is checked, the
 * unit is treated as absent: its field is locked and cleared, and it is left out of both the
 * checks and the result.
 */
package com.kh.create.ui.houseold

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseActivity
import com.kh.create.R
import kotlinx.android.synthetic.main.activity_door_info.*

class DoorInfoActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_door_info

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("选择门牌号")
        cb_door_info_unit.setOnCheckedChangeListener(::onUnitCheckedChanged)

        tv_door_finish.onSingleClick { view -> onFinishClick(view) }
    }

    // Unchecking only unlocks the field. The value cleared earlier is not restored.
    private fun onUnitCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            siv_door_info_unit.setRightCanEdit(false)
            siv_door_info_unit.setRightValue("")
        } else {
            siv_door_info_unit.setRightCanEdit(true)
        }
    }

    //点击完成
    private fun onFinishClick(view: View) {
        val lou = siv_door_info_lou.getRightValue()
        val unit = siv_door_info_unit.getRightValue()
        val num = siv_door_info_num.getRightValue()

        // Checks run in field order and stop at the first empty value, so only one toast is shown.
        if (TextUtils.isEmpty(lou)) {
            ToastUtils.showShort("请输入楼栋号")
            return
        }

        if (!cb_door_info_unit.isChecked && TextUtils.isEmpty(unit)) {
            ToastUtils.showShort("请输入单元号")
            return
        }

        if (TextUtils.isEmpty(num)) {
            ToastUtils.showShort("请输入门牌号")
            return
        }

        // Example: building "3", unit "2", door "501" gives "3-2-501". With the checkbox checked
        // it gives "3-501".
        val builder = java.lang.StringBuilder()
        builder.append(lou)
        if (!cb_door_info_unit.isChecked) {
            builder.append("-" + unit)
        }
        builder.append("-" + num)

        val intent = Intent()
        intent.putExtra("ARGS_TITLE", builder.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

}
