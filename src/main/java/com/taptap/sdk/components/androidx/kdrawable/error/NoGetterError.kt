package com.taptap.sdk.components.androidx.kdrawable.error

/** Read of a drawable DSL property that can only be written. */
class NoGetterError : Error("this property can only be set")
