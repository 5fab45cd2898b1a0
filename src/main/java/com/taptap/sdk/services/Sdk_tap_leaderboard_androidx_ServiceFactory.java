/*
 * Builds a registry map from the leaderboard service interface to the set of its implementation
 * classes, which here holds only LeaderboardServiceImpl.
 */
package com.taptap.sdk.services;

import com.taptap.sdk.leaderboard.androidx.LeaderboardServiceImpl;
import com.taptap.sdk.leaderboard.api.LeaderboardService;
import com.taptap.sdk.servicemanager.ServiceManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.SetsKt;

public final class Sdk_tap_leaderboard_androidx_ServiceFactory {
  public final Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> provide() {
     Map result = new LinkedHashMap();
       // The map was just created, so this lookup always misses and an empty set is stored first.
       Set services = (Set)result.get(LeaderboardService.class);
       if (services == null) {
          services = SetsKt.emptySet();
          result.put(LeaderboardService.class, services);
       }
       Set existing = services;
       // plus returns a new set with the implementation added, and that set then replaces the
       // empty one under the same key.
       Set implementations = SetsKt.plus(existing, LeaderboardServiceImpl.class);
       Pair entry = TuplesKt.to(LeaderboardService.class, implementations);
       result.put(entry.getFirst(), entry.getSecond());
     return result;
  }
}
