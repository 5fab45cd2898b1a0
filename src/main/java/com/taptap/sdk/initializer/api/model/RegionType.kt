/*
 * The two regions; baseUrl and tapPkgName pick a host and a package by it.
 */
package com.taptap.sdk.initializer.api.model

enum class RegionType {
    CN,
    GLOBAL
}
