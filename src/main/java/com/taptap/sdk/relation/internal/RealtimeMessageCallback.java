package com.taptap.sdk.relation.internal;

import com.taptap.sdk.relation.internal.model.RealtimeChatMessage;
import com.taptap.sdk.relation.internal.model.RealtimeMuteMessage;
import com.taptap.sdk.relation.internal.model.RealtimeNewFriendMessage;
import com.taptap.sdk.relation.internal.model.RealtimeSendMessage;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b`\u0018\u00002\u00020\u0001J\u001b\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0096@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u001b\u0010\b\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0007H\u0096@\u00f8\u0001\0\u00a2\u0006\u0004\b\b\u0010\tJ\u001b\u0010\u000b\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\nH\u0096@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000b\u0010\fJ\u001b\u0010\u000e\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\rH\u0096@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000e\u0010\u000f\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0010"},
   d2 = {"Lcom/taptap/sdk/relation/internal/RealtimeMessageCallback;", "", "Lcom/taptap/sdk/relation/internal/model/RealtimeChatMessage;", "message", "Lkotlin/S0;", "onRealtimeChatMessageReceived", "(Lcom/taptap/sdk/relation/internal/model/RealtimeChatMessage;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/taptap/sdk/relation/internal/model/RealtimeMuteMessage;", "onRealtimeMuteMessageReceived", "(Lcom/taptap/sdk/relation/internal/model/RealtimeMuteMessage;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/taptap/sdk/relation/internal/model/RealtimeSendMessage;", "onRealtimeSendMessageReceived", "(Lcom/taptap/sdk/relation/internal/model/RealtimeSendMessage;Lkotlin/coroutines/d;)Ljava/lang/Object;", "Lcom/taptap/sdk/relation/internal/model/RealtimeNewFriendMessage;", "onRealtimeNewFriendMessageReceived", "(Lcom/taptap/sdk/relation/internal/model/RealtimeNewFriendMessage;Lkotlin/coroutines/d;)Ljava/lang/Object;", "tap-relation_release"}
)
public interface RealtimeMessageCallback {
   @Nullable
   Object onRealtimeSendMessageReceived(@NotNull RealtimeSendMessage message, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object onRealtimeChatMessageReceived(@NotNull RealtimeChatMessage message, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object onRealtimeMuteMessageReceived(@NotNull RealtimeMuteMessage message, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object onRealtimeNewFriendMessageReceived(@NotNull RealtimeNewFriendMessage message, @NotNull Continuation<? super Unit> continuation);

   // Default bodies of the interface methods; each does nothing.
   @Metadata(
      mv = {1, 5, 1},
      k = 3,
      xi = 48
   )
   public static final class DefaultImpls {
      @Nullable
      public static Object onRealtimeChatMessageReceived(@NotNull RealtimeMessageCallback callback,
            @NotNull RealtimeChatMessage message, @NotNull Continuation<? super Unit> continuation) {
         return Unit.INSTANCE;
      }

      @Nullable
      public static Object onRealtimeMuteMessageReceived(@NotNull RealtimeMessageCallback callback,
            @NotNull RealtimeMuteMessage message, @NotNull Continuation<? super Unit> continuation) {
         return Unit.INSTANCE;
      }

      @Nullable
      public static Object onRealtimeNewFriendMessageReceived(@NotNull RealtimeMessageCallback callback,
            @NotNull RealtimeNewFriendMessage message, @NotNull Continuation<? super Unit> continuation) {
         return Unit.INSTANCE;
      }

      @Nullable
      public static Object onRealtimeSendMessageReceived(@NotNull RealtimeMessageCallback callback,
            @NotNull RealtimeSendMessage message, @NotNull Continuation<? super Unit> continuation) {
         return Unit.INSTANCE;
      }
   }
}
