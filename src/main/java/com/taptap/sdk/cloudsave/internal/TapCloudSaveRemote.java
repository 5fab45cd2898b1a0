package com.taptap.sdk.cloudsave.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0012\n\u0002\b\u0011\n\u0002\u0018\u0002\n\u0002\b\u0007\bÀ\u0002\u0018\u00002\u00020\u0001B\t\b\u0002¢\u0006\u0004\b!\u0010\"J\u0018\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0086 ¢\u0006\u0004\b\u0005\u0010\u0006J\u001a\u0010\b\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0002H\u0086 ¢\u0006\u0004\b\b\u0010\u0006J*\u0010\r\u001a\u00020\u00022\u0006\u0010\t\u001a\u00020\u00022\u0006\u0010\u000b\u001a\u00020\n2\b\u0010\f\u001a\u0004\u0018\u00010\nH\u0086 ¢\u0006\u0004\b\r\u0010\u000eJ2\u0010\u0010\u001a\u00020\u00022\u0006\u0010\u000f\u001a\u00020\u00022\u0006\u0010\t\u001a\u00020\u00022\u0006\u0010\u000b\u001a\u00020\n2\b\u0010\f\u001a\u0004\u0018\u00010\nH\u0086 ¢\u0006\u0004\b\u0010\u0010\u0011J\u0018\u0010\u0012\u001a\u00020\u00022\u0006\u0010\u000f\u001a\u00020\u0002H\u0086 ¢\u0006\u0004\b\u0012\u0010\u0013J\u0010\u0010\u0014\u001a\u00020\u0002H\u0086 ¢\u0006\u0004\b\u0014\u0010\u0015J \u0010\u0017\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\u0002H\u0086 ¢\u0006\u0004\b\u0017\u0010\u0018J \u0010\u0019\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\u0002H\u0086 ¢\u0006\u0004\b\u0019\u0010\u0018J \u0010\u001d\u001a\u00020\u001c2\u0006\u0010\u001a\u001a\u00020\u00042\u0006\u0010\u001b\u001a\u00020\u0004H\u0086 ¢\u0006\u0004\b\u001d\u0010\u001eJ\u0010\u0010\u001f\u001a\u00020\u0004H\u0086 ¢\u0006\u0004\b\u001f\u0010 ¨\u0006#"}, d2 = {"Lcom/taptap/sdk/cloudsave/internal/TapCloudSaveRemote;", "", "", "config", "", "initialize", "(Ljava/lang/String;)I", "accessToken", "updateSdkToken", "metaData", "", "saveData", "coverData", "createSave", "(Ljava/lang/String;[B[B)Ljava/lang/String;", "saveUUID", "updateSave", "(Ljava/lang/String;Ljava/lang/String;[B[B)Ljava/lang/String;", "deleteSave", "(Ljava/lang/String;)Ljava/lang/String;", "listSaves", "()Ljava/lang/String;", "saveFileID", "readSave", "(Ljava/lang/String;Ljava/lang/String;)[B", "readCover", "logLevel", "logToConsole", "Lkotlin/Unit;", "setLogLevel", "(II)V", "version", "()I", "<init>", "()V", "tap-cloudsave_release"}, k = 1, mv = {1, 5, 1})
public final class TapCloudSaveRemote {

    @NotNull
    public static final TapCloudSaveRemote INSTANCE = new TapCloudSaveRemote();

    private TapCloudSaveRemote() {
    }

    @NotNull
    public static native String createSave(@NotNull String metaData, @NotNull byte[] saveData, @Nullable byte[] coverData);

    @NotNull
    public static native String deleteSave(@NotNull String saveUUID);

    public static native int initialize(@NotNull String config);

    @NotNull
    public static native String listSaves();

    @NotNull
    public static native byte[] readCover(@NotNull String saveUUID, @NotNull String saveFileID);

    @NotNull
    public static native byte[] readSave(@NotNull String saveUUID, @NotNull String saveFileID);

    public static native void setLogLevel(int logLevel, int logToConsole);

    @NotNull
    public static native String updateSave(@NotNull String saveUUID, @NotNull String metaData, @NotNull byte[] saveData, @Nullable byte[] coverData);

    public static native int updateSdkToken(@Nullable String accessToken);

    public static native int version();
}
