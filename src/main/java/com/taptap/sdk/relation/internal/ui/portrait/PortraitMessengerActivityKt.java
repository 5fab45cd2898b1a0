package com.taptap.sdk.relation.internal.ui.portrait;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 2,
   xi = 48,
   d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\"\u000e\u0010\0\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"},
   d2 = {"FRAGMENT_TAG_APPLY_LIST", "", "FRAGMENT_TAG_CHAT", "FRAGMENT_TAG_FRIENDS_LIST", "FRAGMENT_TAG_INVITE_LIST", "tap-relation_release"}
)
public final class PortraitMessengerActivityKt {
   @NotNull
   public static final String FRAGMENT_TAG_CHAT = "chat";
   @NotNull
   public static final String FRAGMENT_TAG_FRIENDS_LIST = "friends_list";
   @NotNull
   public static final String FRAGMENT_TAG_APPLY_LIST = "apply_list";
   @NotNull
   public static final String FRAGMENT_TAG_INVITE_LIST = "invite_list";
}
