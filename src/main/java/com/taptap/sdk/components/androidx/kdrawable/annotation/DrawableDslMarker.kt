package com.taptap.sdk.components.androidx.kdrawable.annotation

/** Keeps the drawable DSL's nested blocks from reaching the receivers of the outer ones. */
@DslMarker
annotation class DrawableDslMarker
