package com.taptap.sdk.components.support.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\b&\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0014\u0010\u0013J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0017\u0010\n\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\u0007H&\u00a2\u0006\u0004\b\n\u0010\u000bJ'\u0010\u0010\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\f2\u0006\u0010\b\u001a\u00020\u00072\u0006\u0010\u000f\u001a\u00020\u000eH&\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u000f\u0010\u0012\u001a\u00020\tH&\u00a2\u0006\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0015"}, d2 = {"Lcom/taptap/sdk/components/support/dialog/AbstractDelegate;", "", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;)Landroid/view/View;", "Lcom/taptap/sdk/components/support/dialog/CommonDialog$ViewHolder;", "holder", "Lkotlin/Unit;", "onCreateViewHolder", "(Lcom/taptap/sdk/components/support/dialog/CommonDialog$ViewHolder;)V", "Lcom/taptap/sdk/components/support/dialog/CommonDialog;", "dialog", "Landroid/os/Bundle;", "args", "onBindHolder", "(Lcom/taptap/sdk/components/support/dialog/CommonDialog;Lcom/taptap/sdk/components/support/dialog/CommonDialog$ViewHolder;Landroid/os/Bundle;)V", "onViewDestroyed", "()V", "<init>", "tap-components-support_release"}, k = 1, mv = {1, 5, 1})
public abstract class AbstractDelegate {
    public abstract void onBindHolder(@NotNull CommonDialog commonDialog, @NotNull CommonDialog.ViewHolder viewHolder, @NotNull Bundle args);

    @NotNull
    public abstract View onCreateView(@NotNull LayoutInflater inflater);

    public abstract void onCreateViewHolder(@NotNull CommonDialog.ViewHolder holder);

    public abstract void onViewDestroyed();
}
