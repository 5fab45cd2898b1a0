package com.taptap.sdk.services;

import com.taptap.sdk.leaderboard.androidx.LeaderboardServiceImpl;
import com.taptap.sdk.leaderboard.api.LeaderboardService;
import com.taptap.sdk.servicemanager.ServiceManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import n2.p_2;
import n2.v_2;

import o2.o0_2;

public final class Sdk_tap_leaderboard_androidx_ServiceFactory {
  public final Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> provide() {
     Map result = new LinkedHashMap();
       Set services = (Set)result.get(LeaderboardService.class);
       if (services == null) {
          services = o0_2.b();
          result.put(LeaderboardService.class, services);
       }
       Set existing = services;
       Set implementations = o0_2.g(existing, LeaderboardServiceImpl.class);
       p_2 entry = v_2.a(LeaderboardService.class, implementations);
       result.put(entry.c(), entry.d());
     return result;
  }
}
