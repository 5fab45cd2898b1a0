/*
 * Publishes a user id and alias pair on MessengerDataStore.setAlias.
 */
package com.taptap.sdk.relation.internal.datastore

private suspend fun emitAlias(sdkUserId: String, alias: String) {
    MessengerDataStore.setAlias.emit(sdkUserId to alias)
}
