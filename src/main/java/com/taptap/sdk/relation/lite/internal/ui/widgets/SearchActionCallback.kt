/*
 * Search widget event hooks. Each defaults to a no-op, so implementers override only what they
 * need.
 */
package com.taptap.sdk.relation.lite.internal.ui.widgets

import android.widget.EditText

internal interface SearchActionCallback {

    fun onStartSearching() {}

    fun onClearInput() {}

    fun onKeywordChange(keyword: String) {}

    fun onCancelSearch(edit: EditText) {}
}
