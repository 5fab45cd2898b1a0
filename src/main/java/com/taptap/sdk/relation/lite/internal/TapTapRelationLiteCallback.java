/*
 * Single-method callback that delivers a relation-lite result as an integer status.
 */
package com.taptap.sdk.relation.lite.internal;

public interface TapTapRelationLiteCallback {
    void onRelationLiteResult(int status);
}
