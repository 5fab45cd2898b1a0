package com.taptap.sdk.relation;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\b"}, d2 = {"Lcom/taptap/sdk/relation/TapTapRelationMessengerCode;", "", "()V", "GET_NEW_FANS_COUNT", "", "NEED_LOGIN", "ON_NEW_FANS_COUNT_CHANGED", "ON_NEW_MESSAGE_COUNT_CHANGED", "tap-relation_release"}, xi = 48)
public final class TapTapRelationMessengerCode {
    public static final int GET_NEW_FANS_COUNT = 400003;
    public static final int NEED_LOGIN = 400001;
    public static final int ON_NEW_FANS_COUNT_CHANGED = 400002;
    public static final int ON_NEW_MESSAGE_COUNT_CHANGED = 400004;
    @NotNull
    public static final TapTapRelationMessengerCode INSTANCE;

    private TapTapRelationMessengerCode() {
    }

    static {
        TapTapRelationMessengerCode instance = new TapTapRelationMessengerCode();
        INSTANCE = instance;
    }
}
