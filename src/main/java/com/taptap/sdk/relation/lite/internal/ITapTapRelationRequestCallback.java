/*
 * Receives the outcomes of relation requests. The following, fans and friends lists each arrive
 * with a cursor string, failures arrive with an error code and message, and relationship sync
 * results carry the user's openId and unionId.
 */
package com.taptap.sdk.relation.lite.internal;

import com.taptap.sdk.relation.lite.internal.model.RelationLiteUserItem;

import java.util.List;

public interface ITapTapRelationRequestCallback {

  void onFollowingListResult(List<RelationLiteUserItem> items, String cursor);

  void onFansListResult(List<RelationLiteUserItem> items,  String cursor);

  void onFriendsListResult(List<RelationLiteUserItem> items, String cursor);

  void onRequestError(int errorCode, String errorMsg);

  void onSyncRelationshipSuccess(String openId, String unionId);

  void onSyncRelationshipFail(String message, String openId, String unionId);
}
