package com.taptap.sdk.relation.internal.ui.message;

import org.jetbrains.annotations.NotNull;

import com.taptap.sdk.relation.internal.model.QuickMessage;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b`\u0018\u00002\u00020\u0001J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t"},
   d2 = {"Lcom/taptap/sdk/relation/internal/ui/message/OnQuickMessageItemClickListener;", "", "Lcom/taptap/sdk/relation/internal/model/QuickMessage;", "quickMessage", "", "position", "Lkotlin/Unit;", "onQuickMessageClick", "(Lcom/taptap/sdk/relation/internal/model/QuickMessage;I)V", "tap-relation_release"}
)
public interface OnQuickMessageItemClickListener {
   void onQuickMessageClick(@NotNull QuickMessage quickMessage, int position);
}
