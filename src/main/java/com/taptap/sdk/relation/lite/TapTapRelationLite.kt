/*
 * Public entry point for the relation features, covering invitations, relationship sync, profile
 * viewing, paged social lists and callback registration. Every method first asks TapSdkChecker
 * whether the SDK is initialized and returns silently if it is not. Otherwise it forwards its
 * arguments unchanged to TapRelationLiteInternal, so calls here take effect only after SDK
 * initialization.
 */
package com.taptap.sdk.relation.lite

import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.relation.lite.internal.TapRelationLiteInternal
import com.taptap.sdk.relation.lite.internal.TapTapRelationLiteCallback
import com.taptap.sdk.relation.lite.internal.ITapTapRelationRequestCallback

/**
 * TapTap 个人关系
 */
object TapTapRelationLite {

    /**
     * 好友邀请
     */
    @JvmStatic
    fun inviteGame() {
        if (!TapSdkChecker.checkInitialize()) return
        TapRelationLiteInternal.inviteGame()
    }

    /**
     * 队伍邀请
     */
    @JvmStatic
    fun inviteTeam(teamId: String) {
        // teamId is forwarded as given, with no empty check here.
        if (!TapSdkChecker.checkInitialize()) return
        TapRelationLiteInternal.inviteTeam(teamId)
    }

    /**
     * 同步关系数据
     *
     * @param status 关系状态
     * @param nickname 自己的昵称
     * @param friendNickname 好友昵称
     * @param friendOpenId 游戏好友的openid
     * @param callback 回调
     */
    @JvmStatic
    fun syncRelationshipWithOpenId(
        status: Int,
        nickname: String,
        friendNickname: String,
        friendOpenId: String,
        callback: ITapTapRelationRequestCallback? = null
    ) {
        // When this early return fires the callback is never invoked, so a caller waiting on it
        // gets no result.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapRelationLiteInternal.syncRelationshipWithOpenId(status, nickname, friendNickname, friendOpenId, callback)
    }

    /**
     * 同步关系数据
     *
     * @param status 关系状态
     * @param nickname 自己的昵称
     * @param friendNickname 好友昵称
     * @param friendUnionId 游戏好友的unionid
     * @param callback 回调
     */
    @JvmStatic
    fun syncRelationshipWithUnionId(
        status: Int,
        nickname: String,
        friendNickname: String,
        friendUnionId: String,
        callback: ITapTapRelationRequestCallback? = null
    ) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        // Same as the openId variant, except the friend is identified by unionId and routed to the
        // internal unionId path.
        TapRelationLiteInternal.syncRelationshipWithUnionId(status, nickname, friendNickname, friendUnionId, callback)
    }

    /**
     * 查看 tap 用户主页。
     *
     * @param openId 游戏内的用户ID
     * @param unionId
     */
    @JvmStatic
    @JvmOverloads
    fun showTapUserProfile(openId: String /*游戏ID*/ = "", unionId: String /*厂商内通用ID*/ = "") {
        // @JvmOverloads gives Java overloads that omit the IDs. An omitted ID is passed on as an
        // empty string.
        if (!TapSdkChecker.checkInitialize()) return
        TapRelationLiteInternal.showTapUserProfile(openId, unionId)
    }

    /**
     * 获取当前用户的关注列表（在用户授权的情况下）
     * @param nextPageToken 分页token
     * @param callback 回调
     */
    @JvmStatic
    fun getFollowingList(nextPageToken: String = "", callback: ITapTapRelationRequestCallback) {
        // These list methods declare defaults without @JvmOverloads, so Java callers must pass
        // both the page token and the callback.
        if(!TapSdkChecker.checkInitialize()) return
        TapRelationLiteInternal.getFollowingList(nextPageToken, callback)
    }

    /**
     * 获取当前用户的粉丝列表（在用户授权的情况下）
     * @param nextPageToken 分页token
     * @param callback 回调
     */
    @JvmStatic
    fun getFansList(nextPageToken: String = "", callback: ITapTapRelationRequestCallback) {
        // Before initialization the required callback is not called either.
        if(!TapSdkChecker.checkInitialize()) return
        TapRelationLiteInternal.getFansList(nextPageToken, callback)
    }

    /**
     * 获取当前用户的好友列表（在用户授权的情况下）
     *
     * 相互关注的用户，就算好友
     * @param nextPageToken 分页token
     * @param callback 回调
     */
    @JvmStatic
    fun getFriendsList(nextPageToken: String = "", callback: ITapTapRelationRequestCallback) {
        if(!TapSdkChecker.checkInitialize()) return
        TapRelationLiteInternal.getFriendsList(nextPageToken, callback)
    }

    /**
     * 注册回调
     */
    @JvmStatic
    fun registerRelationLiteCallback(callback: TapTapRelationLiteCallback) {
        // A callback registered before initialization is dropped rather than queued, so
        // registration must come after initialization to reach the internal layer.
        if (!TapSdkChecker.checkInitialize()) return
        TapRelationLiteInternal.registerRelationLiteCallback(callback)
    }

    /**
     * 取消回调
     */
    @JvmStatic
    fun unregisterRelationLiteCallback(callback: TapTapRelationLiteCallback) {
        // Unregistering is gated the same way, so it is ignored before initialization.
        if (!TapSdkChecker.checkInitialize()) return
        TapRelationLiteInternal.unregisterRelationLiteCallback(callback)
    }
}
