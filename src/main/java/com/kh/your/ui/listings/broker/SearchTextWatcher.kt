/*
 * Sends each finished edit of the search box to refreshData, which resets paging and starts again
 * from the first page of results.
 */
package com.kh.your.ui.listings.broker

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val activity: SelectBrokerActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.refreshData()
    }

}
