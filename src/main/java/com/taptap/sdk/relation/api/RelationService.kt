/*
 * Implemented by the relation module and found by other modules through ServiceManager.
 */
package com.taptap.sdk.relation.api

import com.taptap.sdk.servicemanager.ServiceManager

/** What other modules (the profile cards) ask of the relation module. */
interface RelationService : ServiceManager.Service {
    fun chatFriend(userId: String)

    fun inviteGame(userId: String)
}
