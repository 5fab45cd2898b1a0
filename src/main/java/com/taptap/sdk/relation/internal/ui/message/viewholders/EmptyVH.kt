/*
 * Holder for items that show no content: binding only logs the message at info level and leaves
 * the view unchanged.
 */
package com.taptap.sdk.relation.internal.ui.message.viewholders

import android.view.View

import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.logger.logInfo
import com.taptap.sdk.relation.internal.model.MessageItem

internal class EmptyVH(view: View) : BaseMessageVH(view) {

    override fun bindData(message: MessageItem, position: Int) {
        logInfo("show empty message: message=$message")
    }
}
