/*
 * Re-emits the store's backing _friendsList on friendsList to signal an update.
 */
package com.taptap.sdk.relation.internal.datastore

private suspend fun emitFriendsListUpdate() {
    MessengerDataStore.friendsList.emit(MessengerDataStore._friendsList)
}
