/*
 * Service contract under the service manager that invites the user identified by targetId to the
 * game.
 */
package com.taptap.sdk.relation.lite.api;

import com.taptap.sdk.servicemanager.ServiceManager;

public interface RelationLiteService extends ServiceManager.Service {
    void inviteGame(String targetId);

}
