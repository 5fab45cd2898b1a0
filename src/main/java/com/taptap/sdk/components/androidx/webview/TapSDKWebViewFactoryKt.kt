/*
 * Holds a lazily created main-thread coroutine scope whose SupervisorJob keeps one failing child
 * from cancelling its siblings.
 */
@file:JvmName("TapSDKWebViewFactoryKt")

package com.taptap.sdk.components.androidx.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val jsCoroutineScope by lazy {
    CoroutineScope(Dispatchers.Main.plus(SupervisorJob()))
}
