/*
 * After removals, publishes the current backing _friendsList on friendsList.
 */
package com.taptap.sdk.relation.internal.datastore

private suspend fun emitRemovedFriendsList() {
    MessengerDataStore.friendsList.emit(MessengerDataStore._friendsList)
}
