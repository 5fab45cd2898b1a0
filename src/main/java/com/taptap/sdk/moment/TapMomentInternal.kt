/*
 * Process-wide moment state; the region defaults to CN, and the ids start empty until they are
 * set.
 */
package com.taptap.sdk.moment

import com.taptap.sdk.initializer.api.model.RegionType

/** What MomentInitializeTask keeps for the moment calls, and the publish call under way. */
internal object TapMomentInternal {
    var regionType: RegionType = RegionType.CN

    var clientId: String = ""

    var currentPublishSessionId: String = ""
}
