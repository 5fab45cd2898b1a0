package com.taptap.sdk.relation.internal.ui.message.view;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 2,
   xi = 48,
   d1 = {"\0\n\n\0\n\u0002\u0010\b\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004"},
   d2 = {"MOMENT_IMAGE", "", "MOMENT_TEXT", "MOMENT_VIDEO", "tap-relation_release"}
)
public final class MessageMomentViewKt {
   private static final int MOMENT_TEXT = 0;
   private static final int MOMENT_VIDEO = 1;
   private static final int MOMENT_IMAGE = 2;
}
