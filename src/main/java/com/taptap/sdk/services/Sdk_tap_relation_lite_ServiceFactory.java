package com.taptap.sdk.services;

import com.taptap.sdk.relation.lite.api.RelationLiteService;
import com.taptap.sdk.relation.lite.internal.RelationLiteServiceImpl;
import com.taptap.sdk.servicemanager.ServiceManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import n2.p_2;
import n2.v_2;

import o2.o0_2;

public final class Sdk_tap_relation_lite_ServiceFactory {
  public final Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> provide() {
     Map result = new LinkedHashMap();
       Set services = (Set)result.get(RelationLiteService.class);
       if (services == null) {
          services = o0_2.b();
          result.put(RelationLiteService.class, services);
       }
       Set existing = services;
       Set implementations = o0_2.g(existing, RelationLiteServiceImpl.class);
       p_2 entry = v_2.a(RelationLiteService.class, implementations);
       result.put(entry.c(), entry.d());
     return result;
  }
}
