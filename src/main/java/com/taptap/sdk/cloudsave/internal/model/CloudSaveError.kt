/*
 * Serializable error body; absent fields decode as code -1 and empty msg and error strings.
 */
package com.taptap.sdk.cloudsave.internal.model

import kotlinx.serialization.Serializable

@Serializable data class CloudSaveError(val code: Int = -1, val msg: String = "", val error: String = "")
