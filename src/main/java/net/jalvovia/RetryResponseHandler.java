/*
 * Relays one request's outcome to its ResponseCallback and keeps that request's arguments so the
 * owner can repeat it. Successes go straight to onSuccess, and the f override calls onFinish.
 * Failures read and clear the owner's firstAttempt flag, so the first failure seen by that
 * NetworkRequester repeats the request through execute and later failures reach notifyFailure.
 */
package net.jalvovia;

import android.os.Looper;

import com.baidu.passbqt.http.HttpErrorException;
import com.baidu.passbqt.http.HttpResponseHandler;

import java.util.HashMap;
import java.util.List;

class RetryResponseHandler extends HttpResponseHandler {

    /**
     * The flag lives on the owner, so it is shared by every request that owner sends, not kept per
     * request.
     */
    final NetworkRequester owner;
    final ResponseCallback callback;
    final String url;
    final HttpMethod method;
    final HashMap params;
    final List headers;
    final String referer;
    final int retryCount;

    RetryResponseHandler(NetworkRequester owner, Looper looper, boolean cacheable, ResponseCallback callback, String url,
                         HttpMethod method, HashMap params, List headers, String referer, int retryCount) {
        super(looper, cacheable);
        this.owner = owner;
        this.callback = callback;
        this.url = url;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.referer = referer;
        this.retryCount = retryCount;
    }

    @Override
    protected void a() {
    }

    @Override
    protected void c(int statusCode, String content, HashMap headers) {
        callback.onSuccess(statusCode, content, headers);
    }

    @Override
    protected void e(Throwable e, String content) {
        // A 304 clears the flag before the check below, so it is reported at once instead of being
        // repeated.
        if (e instanceof HttpErrorException && ((HttpErrorException) e).a == 304) {
            // 304 时不重试
            owner.firstAttempt = false;
        }
        // The flag is cleared before the call, so the repeated request sees false and cannot
        // trigger a third attempt. execute calls onStart again and creates a new handler.
        if (owner.firstAttempt) {
            owner.firstAttempt = false;
            // 失败后重试一次
            owner.execute(url, method, params, headers, referer, retryCount, callback);
        } else {
            // The arguments passed are unchanged: the throwable and content received here.
            owner.notifyFailure(callback, e, content);
        }
    }

    @Override
    protected void f() {
        callback.onFinish();
    }
}
