package com.taptap.sdk.relation.lite.internal.datastore;

import i3.l0_2;
import i3.m0_2;
import i3.r2_2;
import i3.z0_2;

public final class RelationLiteDataStoreKt {

  private static final l0_2 dataStoreScope = m0_2.a(z0_2.b().plus(r2_2.b(null, 1, null)));

  public static final l0_2 getDataStoreScope() {
    return dataStoreScope;
  }

}
