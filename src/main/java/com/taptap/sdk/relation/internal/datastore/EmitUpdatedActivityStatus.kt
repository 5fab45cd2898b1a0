/*
 * Pushes a replacement activity label onto the chatting friend's activity status flow.
 */
package com.taptap.sdk.relation.internal.datastore

import com.taptap.sdk.relation.internal.model.ActivityLabel

private suspend fun emitUpdatedActivityStatus(newActivityStatus: ActivityLabel) {
    MessengerDataStore.chattingFriendActivityStatus.emit(newActivityStatus)
}
