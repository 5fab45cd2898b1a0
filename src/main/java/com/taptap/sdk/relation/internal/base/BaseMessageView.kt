/*
 * Base FrameLayout for message views that inflates the layout named by the subclass's getLayoutRes
 * into itself while it is being built.
 */
package com.taptap.sdk.relation.internal.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.taptap.sdk.relation.internal.model.MessageItem

internal abstract class BaseMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    abstract fun bindData(item: MessageItem, position: Int)
    abstract fun getLayoutRes(): Int

    init {
        // Runs in the base init block, before subclass property initializers, so getLayoutRes must
        // not depend on subclass state.
        View.inflate(context, getLayoutRes(), this)
    }
}
