/*
 * Builds a registry map from the relation service interface to the set of its implementation
 * classes, which here holds only RelationServiceImpl.
 */
package com.taptap.sdk.services;

import com.taptap.sdk.relation.api.RelationService;
import com.taptap.sdk.relation.internal.RelationServiceImpl;
import com.taptap.sdk.servicemanager.ServiceManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.SetsKt;

public final class Sdk_tap_relation_ServiceFactory {
  public final Map<Class<? extends ServiceManager.Service>, Set<Class<? extends ServiceManager.Service>>> provide() {
     Map result = new LinkedHashMap();
       // The map was just created, so this lookup always misses and an empty set is stored first.
       Set services = (Set)result.get(RelationService.class);
       if (services == null) {
          services = SetsKt.emptySet();
          result.put(RelationService.class, services);
       }
       Set existing = services;
       // plus returns a new set with the implementation added, and that set then replaces the
       // empty one under the same key.
       Set implementations = SetsKt.plus(existing, RelationServiceImpl.class);
       Pair entry = TuplesKt.to(RelationService.class, implementations);
       result.put(entry.getFirst(), entry.getSecond());
     return result;
  }
}
