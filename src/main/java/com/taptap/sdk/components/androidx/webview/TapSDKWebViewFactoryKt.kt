@file:JvmName("TapSDKWebViewFactoryKt")

package com.taptap.sdk.components.androidx.webview

import i3.m0_2
import i3.r2_2
import i3.z0_2

/**
 * Created on first access, then shared by every caller in the process.
 */
val jsCoroutineScope by lazy {
    m0_2.a(z0_2.b().plus(r2_2.b(null, 1, null)))
}
