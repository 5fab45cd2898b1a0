/*
 * Declares the service through which modules get the game's app id and the addresses of its
 * achievement, leaderboard, share and relation pages.
 */
package com.taptap.sdk.initializer.api.service;

import com.taptap.sdk.servicemanager.ServiceManager;

/** The game's settings that the SDK's start obtains: its TapTap app id and the pages it opens. */
public interface InitializerService extends ServiceManager.Service {
    Integer getAppId();

    String getAchievementUrl(String path);

    String getLeaderboardUrl();

    String getShareUrl(String type);

    String getRelationUrl(String type);

    String getRelationAddFriendUrl();
}
