package com.taptap.sdk.profile.internal.ui

/**
 * UI 状态封装
 */
sealed class UiState<out T> {
    /**
     * 加载中状态，用于显示加载进度
     */
    object Loading : UiState<Nothing>()

    /**
     * 成功状态，携带数据
     */
    data class Success<out T>(val data: T) : UiState<T>()

    /**
     * 错误状态，携带错误信息
     */
    data class Error(val message: String) : UiState<Nothing>()
}
