/*
 * Checks TextFormatter's keyword highlighting and the left and right text colours that
 * SettingItemView takes from its XML attributes, under Robolectric.
 */
package com.kh.common

import android.graphics.Color
import android.widget.EditText
import android.widget.TextView
import com.kh.common.utils.TextFormatter
import com.kh.common_ui.R
import com.kh.common_ui.settingview.SettingItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CommonTest : AppTest() {

    @Test
    fun highlightMatchesPassesOverAnEmptyInput() {
        // The empty keyword is passed over rather than matching at every position, so only "b" is
        // wrapped in red font tags.
        val marked = TextFormatter.highlightMatches("abc", arrayListOf("", "b"), StringBuffer())
        assertEquals("a<font color='#FF0000'>b</font>c", marked.toString())
    }

    @Test
    fun settingItemTakesTheLayoutsOpaqueColors() {
        // Both colours are full-alpha ARGB strings; the view must apply them exactly as given.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.setting_left_text_color, "#FF333333")
            .addAttribute(R.attr.setting_right_text_color, "#FF0000FF").build()
        val item = SettingItemView(app, attrs)
        assertEquals(Color.parseColor("#FF333333"), item.findViewById<TextView>(R.id.tv_setting_left).currentTextColor)
        // #FF0000FF equals Color.BLUE. The right-hand value is an EditText, not a TextView.
        assertEquals(Color.BLUE, item.findViewById<EditText>(R.id.et_setting_right).currentTextColor)
    }
}
