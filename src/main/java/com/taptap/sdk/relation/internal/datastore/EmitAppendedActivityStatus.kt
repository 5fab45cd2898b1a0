/*
 * Pushes a newly appended activity label onto the chatting friend's activity status flow.
 */
package com.taptap.sdk.relation.internal.datastore

import com.taptap.sdk.relation.internal.model.ActivityLabel

private suspend fun emitAppendedActivityStatus(newActivityStatus: ActivityLabel) {
    MessengerDataStore.chattingFriendActivityStatus.emit(newActivityStatus)
}
