/*
 * Renders HTML markup into a TextView through the textHtml data binding attribute, choosing the
 * fromHtml overload that the running Android version provides.
 */
package com.kh.common_ui.viewadapter

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * <pre>
 *     desc  : Html
 * <pre>
 */





object HtmlBindingAdapter {



    private fun applyHtml(view: TextView, data: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY))
        } else {
            view.setText(Html.fromHtml(data))
        }
    }

    @BindingAdapter(value = ["textHtml"], requireAll = false)
    @JvmStatic fun setTextHtml(view: TextView, text: String?) {
        // Null or empty text is skipped, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(text)){
            applyHtml(view, text)
        }
    }






}
