package net.jalvovia;

import android.os.Looper;

import java.util.HashMap;

/**
 * All hooks are empty by default, so subclasses override only what they need.
 */
public class ResponseCallback {
    protected boolean cacheable;

    public ResponseCallback() {
    }

    /**
     * 开始请求时
     */
    protected void onStart() {
    }

    /**
     * 默认由 {@link #onSuccess(int, String, HashMap)} 转调
     * @param statusCode http status code.
     * @param content response body.
     */
    protected void onError(int statusCode, String content) {
    }

    /**
     * @param statusCode http status code.
     * @param content response body.
     * @param headers response headers.
     */
    protected void onSuccess(int statusCode, String content, HashMap headers) {
        // Because of this default, a subclass that overrides only onError also receives successful
        // responses there.
        onError(statusCode, content);
    }

    /**
     * @param e the underlying cause of the failure
     * @param error_code 错误码
     * @param error_info 错误信息
     */
    protected void onFailure(Throwable e, int error_code, String error_info) {
    }

    /**
     * 请求结束时调用
     */
    protected void onFinish() {
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public ResponseCallback(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /**
     * This constructor ignores its argument, so cacheable stays false.
     */
    public ResponseCallback(String referer) {
    }

    /**
     * This constructor ignores its looper argument, so cacheable stays false.
     */
    public ResponseCallback(Looper looper) {
    }
}
