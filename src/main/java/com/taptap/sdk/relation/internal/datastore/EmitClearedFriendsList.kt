/*
 * Publishes an empty list on friendsList so collectors see no friends.
 */
package com.taptap.sdk.relation.internal.datastore

private suspend fun emitClearedFriendsList() {
    MessengerDataStore.friendsList.emit(emptyList())
}
