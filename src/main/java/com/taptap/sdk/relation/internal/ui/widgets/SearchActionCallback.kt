/*
 * Receives search events; every method defaults to doing nothing, so implementers override only
 * the ones they need.
 */
package com.taptap.sdk.relation.internal.ui.widgets

import android.widget.EditText

interface SearchActionCallback {
    fun onCancelSearch(edit: EditText) = Unit
    fun onClearInput() = Unit
    fun onStartSearching() = Unit
    fun onKeywordChange(keyword: String) = Unit
}
