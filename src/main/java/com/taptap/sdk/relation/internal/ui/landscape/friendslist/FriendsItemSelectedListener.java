package com.taptap.sdk.relation.internal.ui.landscape.friendslist;

import org.jetbrains.annotations.NotNull;

import com.taptap.sdk.relation.internal.model.FriendsListItem;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b`\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"},
   d2 = {"Lcom/taptap/sdk/relation/internal/ui/landscape/friendslist/FriendsItemSelectedListener;", "", "Lcom/taptap/sdk/relation/internal/model/FriendsListItem;", "item", "Lkotlin/Unit;", "onFriendsSelected", "(Lcom/taptap/sdk/relation/internal/model/FriendsListItem;)V", "tap-relation_release"}
)
public interface FriendsItemSelectedListener {
   void onFriendsSelected(@NotNull FriendsListItem item);
}
