/*
 * Sets quickMessageList's value to an empty list, dropping any entries it held.
 */
package com.taptap.sdk.relation.internal.viewmodel

import kotlin.collections.emptyList

internal fun MessengerViewModel.onFetchQuickMessageFail() {
    quickMessageList.value = emptyList()
}
