/*
 * Builds a search box from an inflated layout, keeps its icons in step with its text and focus,
 * and forwards events to an optional SearchActionCallback. Text edits reach afterTextChanged,
 * which reports the keyword and switches between the clear icon and the leading search icon.
 * Gaining focus hides the search icon and can show a cancel view. clear and reset empty the box
 * from code, and reset also drops focus and reports onCancelSearch. The callback stays null until
 * setActionCallback, so events before then are not reported.
 */
package com.taptap.sdk.relation.internal.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.relation.R

class SearchWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TextWatcher {

    /**
     * These lazy lookups work only after init has inflated the layout; the drawables below are
     * built earlier, in declaration order.
     */
    private val searchEdit by lazy {
        this@SearchWidget.findViewById<EditText>(R.id.search_edit)
    }

    private val clearIcon by lazy {
        this@SearchWidget.findViewById<ImageView>(R.id.search_edit_clear_icon)
    }

    private val cancelIcon by lazy {
        this@SearchWidget.findViewById<TextView>(R.id.search_cancel)
    }

    private val searchIconDrawable: Drawable? = AppCompatResources.getDrawable(
        context,
        R.drawable.messenger_search_icon
    )
        ?.apply {
            // Bounds must be set because setCompoundDrawables draws with the drawable's own
            // bounds: 12 in landscape and 16 otherwise, both passed through toPx.
            if (isLandscape()) {
                setBounds(0, 0, 12f.toPx(), 12f.toPx())
            } else {
                setBounds(0, 0, 16f.toPx(), 16f.toPx())
            }
        }

    private val clearIconDrawable: Drawable? = AppCompatResources.getDrawable(
        context,
        R.drawable.messenger_edit_close_icon
    )
        ?.apply {
            if (isLandscape()) {
                setBounds(0, 0, 16f.toPx(), 16f.toPx())
            } else {
                setBounds(0, 0, 24f.toPx(), 24f.toPx())
            }
        }

    private var actionCallback: SearchActionCallback? = null

    private var hasFocus = false
    private var enableCancel = false

    init {
        View.inflate(context, R.layout.layout_widget_search, this)

        searchEdit.addTextChangedListener(this)
        clearIcon.background = clearIconDrawable
        clearIcon.setOnClickListener {
            // Clearing runs afterTextChanged first, so the callback gets onKeywordChange with an
            // empty string before onClearInput.
            searchEdit.text.clear()
            actionCallback?.onClearInput()
        }
        // Starts in the empty state, with the clear icon hidden and the search icon shown.
        onClearInput()


        if (isLandscape()) {
            searchEdit.textSize = 10f
            searchEdit.setBackgroundResource(R.drawable.bg_input_edit_white_landscape)
            searchEdit.height = 20f.toPx()
        } else {
            searchEdit.textSize = 14f
            searchEdit.setBackgroundResource(R.drawable.bg_input_edit_gray_portrait)
            searchEdit.height = 32f.toPx()
        }

        // The lambda parameter shadows the field, so the field is assigned through the qualified
        // name; losing focus puts the search icon back.
        searchEdit.setOnFocusChangeListener { _, hasFocus ->
            this@SearchWidget.hasFocus = hasFocus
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

    private fun onClearInput() {
        clearIcon.gone()
        searchEdit.setCompoundDrawables(searchIconDrawable, null, null, null)
    }

    private fun onSearching() {
        clearIcon.visible()
        searchEdit.setCompoundDrawables(null, null, null, null)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is treated as empty text.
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

    fun isSearching(): Boolean {
        // True while text is present or the box holds focus, so a focused but empty box still
        // counts as searching.
        return searchEdit.text.isNotEmpty() || hasFocus
    }

    fun reset() {
        searchEdit.text.clear()
        // Dropping focus runs the focus listener, which restores the search icon; onCancelSearch
        // is reported last, after the text and icons are reset.
        searchEdit.clearFocus()
        cancelIcon.gone()
        onClearInput()
        actionCallback?.onCancelSearch(searchEdit)
    }

    fun setActionCallback(callback: SearchActionCallback) {
        this.actionCallback = callback
    }

    fun setEditBackground(res: Int) {
        searchEdit.setBackgroundResource(res)
    }

    fun setEnableCancel(enableCancel: Boolean) {
        this.enableCancel = enableCancel
        // Passing false leaves any earlier click listener in place but stops focus from showing
        // the cancel view.
        if (enableCancel) {
            cancelIcon.setOnClickListener {
                reset()
            }
        }
    }
}
