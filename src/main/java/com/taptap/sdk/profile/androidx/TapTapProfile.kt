package com.taptap.sdk.profile.androidx

import com.taptap.sdk.profile.androidx.internal.TapProfileInternal

object TapTapProfile {
    /**
     * 展示用户个人页
     *
     * @param openId 对应游戏 openid
     * @param unionId 对应游戏 unionId
     * */
    @JvmStatic
    fun showProfile(openId: String = "", unionId: String = "") {
        // Empty defaults pass through unchanged; neither id is checked before launching.
        TapProfileInternal.showProfile(openId, unionId)
    }
}
