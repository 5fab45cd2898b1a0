package com.taptap.sdk.cloudsave.internal;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\bÆ\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0006"}, d2 = {"Lcom/taptap/sdk/cloudsave/internal/TapCloudSaveResultCode;", "", "()V", "INIT_FAIL", "", "NEED_LOGIN", "tap-cloudsave_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class TapCloudSaveResultCode {

    public static final int INIT_FAIL = 300002;

    @NotNull
    public static final TapCloudSaveResultCode INSTANCE = new TapCloudSaveResultCode();

    public static final int NEED_LOGIN = 300001;

    private TapCloudSaveResultCode() {
    }
}
