/*
 * Text view that draws its glyphs with the iconfont.ttf asset, so icon characters in its text
 * render as icons.
 */
package com.kh.common_ui.iconfont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * iconfont-字库加载
 */
class IconFontTextView: AppCompatTextView {
    companion object {
        private var iconTypeface: Typeface? = null
    }

    /**
     * Each constructor loads the asset font again for every instance and applies it as the view's
     * typeface.
     */
    constructor(context: Context) : super(context) {
        val iconTypeface = Typeface.createFromAsset(this.context.assets,
            "iconfont.ttf")
        setTypeface(iconTypeface)
        setTypeface(typeface)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val iconTypeface = Typeface.createFromAsset(this.context.assets,
            "iconfont.ttf")
        setTypeface(iconTypeface)
        setTypeface(typeface)
    }
}
