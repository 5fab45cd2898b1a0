/*
 * A search box that combines an EditText, a clear icon and a cancel label. It swaps the leading
 * search icon in and out based on focus and text, and forwards focus, text, clear and cancel
 * events to an optional SearchActionCallback. The widget watches its own EditText as the
 * TextWatcher, so every text change, including programmatic clears, passes through
 * afterTextChanged. Drawables and sizes are chosen once, from the orientation at construction
 * time.
 */
package com.taptap.sdk.relation.lite.internal.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.lite.R

internal class SearchWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(
    context,
    attrs
), TextWatcher {

    private val searchEdit by lazy { findViewById<EditText>(R.id.search_edit) }
    private val clearIcon by lazy { findViewById<ImageView>(R.id.search_edit_clear_icon) }
    private val cancelIcon by lazy { findViewById<TextView>(R.id.search_cancel) }
    private var actionCallback: SearchActionCallback? = null
    /**
     * These drawables are built before inflate. They need explicit bounds, because
     * setCompoundDrawables draws with the bounds already set on each drawable.
     */
    private val searchIconDrawable: Drawable?
    private val clearIconDrawable: Drawable?
    private var hasFocus: Boolean = false
    /**
     * The cancel label only appears on focus when this is true.
     */
    private var enableCancel: Boolean = false

    init {
        searchIconDrawable = context.resources.getDrawable(R.drawable.messenger_search_icon)?.apply {
            if (isLandscape()) {
                setBounds(0, 0, 12f.toPx(), 12f.toPx())
            } else {
                setBounds(0, 0, 16f.toPx(), 16f.toPx())
            }
        }

        clearIconDrawable =
            context.resources.getDrawable(R.drawable.messenger_edit_close_icon)?.apply {
                if (isLandscape()) {
                    setBounds(0, 0, 16f.toPx(), 16f.toPx())
                } else {
                    setBounds(0, 0, 24f.toPx(), 24f.toPx())
                }
            }

        inflate(context, R.layout.relation_lite_layout_widget_search, this)

        searchEdit.addTextChangedListener(this)

        clearIcon.background = clearIconDrawable
        // Clearing the text already fires afterTextChanged with an empty keyword, so the callback
        // sees onKeywordChange("") before onClearInput.
        clearIcon.setOnClickListener {
            searchEdit.text.clear()
            actionCallback?.onClearInput()
        }
        // This sets the initial state: the clear icon is hidden and the search icon is shown.
        onClearInput()
        if (isLandscape()) {
            searchEdit.textSize = 10F
            searchEdit.setBackgroundResource(R.drawable.bg_input_edit_white_landscape)
            searchEdit.setHeight(20f.toPx())
        } else {
            searchEdit.textSize = 14F
            searchEdit.setBackgroundResource(R.drawable.bg_input_edit_gray_portrait)
            searchEdit.setHeight(32f.toPx())
        }

        // While focused, the leading icon is removed. On blur, the search icon is restored even if
        // text remains.
        searchEdit.setOnFocusChangeListener { _, hasFocus ->
            this.hasFocus = hasFocus
            if (hasFocus) {
                actionCallback?.onStartSearching()
                searchEdit.setCompoundDrawables(null, null, null, null)
                if (enableCancel) {
                    cancelIcon.visible()
                }
            } else {
                searchEdit.setCompoundDrawables(searchIconDrawable, null, null, null)
            }
        }
    }

    /**
     * This private helper resets only the visuals and does not notify the callback.
     */
    private fun onClearInput() {
        clearIcon.gone()
        searchEdit.setCompoundDrawables(searchIconDrawable, null, null, null)
    }

    private fun onSearching() {
        clearIcon.visible()
        searchEdit.setCompoundDrawables(null, null, null, null)
    }

    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * An empty keyword shows the search icon and hides the clear icon. Any other keyword does the
     * reverse.
     */
    override fun afterTextChanged(editable: Editable?) {
        val keyword = editable?.toString() ?: ""
        actionCallback?.onKeywordChange(keyword)
        if (keyword.isEmpty()) {
            onClearInput()
        } else {
            onSearching()
        }
    }

    fun clear() {
        searchEdit.text.clear()
        onClearInput()
    }

    /**
     * The text is cleared first, so the callback gets onKeywordChange("") before onCancelSearch.
     */
    fun reset() {
        searchEdit.text.clear()
        searchEdit.clearFocus()
        cancelIcon.gone()
        onClearInput()
        actionCallback?.onCancelSearch(searchEdit)
    }

    fun setActionCallback(callback: SearchActionCallback) {
        this.actionCallback = callback
    }

    /**
     * The listener is attached only when enabling. Disabling later keeps the listener but stops
     * the label from appearing on focus.
     */
    fun setEnableCancel(enable: Boolean) {
        this.enableCancel = enable
        if (enable) {
            cancelIcon.setOnClickListener {
                reset()
            }
        }
    }

    fun isSearching(): Boolean {
        // The widget counts as searching while it has text or focus. It is false only when it is
        // empty and unfocused.
        return searchEdit.text.isNotEmpty() || hasFocus
    }

    fun setEditBackground(resId: Int) {
        searchEdit.setBackgroundResource(resId)
    }
}
