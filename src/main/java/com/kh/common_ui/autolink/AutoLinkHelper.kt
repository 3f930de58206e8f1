package com.kh.common_ui.autolink

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView

object AutoLinkHelper {

    /**
     * Shows the text with its web addresses as links.
     */
    fun bind(text: String?, textView: TextView) {
        textView.text = text
        Linkify.addLinks(textView, Linkify.WEB_URLS)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
