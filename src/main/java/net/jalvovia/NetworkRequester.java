/*
 * Sends HTTP requests through the shared client, first checking that an application context exists
 * and that the network is available, and reporting failures with numeric codes. execute calls
 * onStart, then builds a parameter object and a RetryResponseHandler that carries every argument
 * of the call. That handler calls execute again with the same arguments on the first failure and
 * clears firstAttempt, and a later failure goes to notifyFailure. get and getWithList only fill in
 * the missing arguments.
 */
package net.jalvovia;

import android.content.Context;
import android.os.Looper;

import com.baidu.passbqt.http.HttpResponseHandler;
import com.baidu.passbqt.http.PassHttpClient;
import com.baidu.passbqt.http.PassHttpParamDTO;

import app.oauth.NetworkUtils;

import core.AppContextHolder;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * 基于 {@link PassHttpClient } 的请求封装，请求前检查初始化与网络状态，失败时重试一次
 */
public class NetworkRequester {

    /**
     * 是否还允许重试，首次请求失败的话则尝试再请求一次
     */
    boolean firstAttempt = true;
    private PassHttpClient client = PassHttpClient.a();
    /**
     * The context is read once at construction and never reassigned here, so if it was null then,
     * every request fails with -206.
     */
    private Context context = AppContextHolder.getInstance().getContext();

    private PassHttpParamDTO buildParams(String url, HttpMethod method, HashMap params,
                                         List headers, String referer, int retryCount) {
        PassHttpParamDTO param = new PassHttpParamDTO();
        param.a = url;
        param.d = method;
        param.h = params;
        param.b = headers;
        param.c = referer;
        param.e = retryCount;
        return param;
    }

    final void notifyFailure(ResponseCallback callback, Throwable e, String content) {
        int errorCode = -201;
        // The exception is matched by simple class name: an SSLPeerUnverifiedException becomes
        // -203, while any other throwable, or none, stays -201.
        if (e != null && SSLPeerUnverifiedException.class.getSimpleName().equals(e.getClass().getSimpleName())) {
            errorCode = -203; // 网络异常
        }
        callback.onFailure(e, errorCode, content);
    }

    /**
     * @param callback 请求回调
     * @return 是否通过状态检查，上下文为空或无网络直接通知失败
     */
    private boolean checkReady(ResponseCallback callback) {
        // Both failure paths call onFinish themselves, because no handler exists yet to finish the
        // request.
        if (context == null) {
            String content = "SDK未初始化";
            callback.onFailure(null, -206, content);
            callback.onFinish();
            return false;
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                String content = "网络异常";
                callback.onFailure(null, -203, content);
                callback.onFinish();
                return false;
            }
        }
        return true;
    }

    public void get(String url, HttpMethod method, ResponseCallback callback) {
        getWithList(url, method, null, null, callback);
    }

    /**
     * 公共处理，其他请求方法都委托到这里
     */
    public void execute(String url, HttpMethod method, HashMap params, List headers,
                        String referer, int retryCount, ResponseCallback callback) {
        callback.onStart();
        if (!checkReady(callback))
            return;
        // All request arguments go into the handler so that its failure path can rebuild the
        // identical call.
        HttpResponseHandler handler = new RetryResponseHandler(this, Looper.getMainLooper(), callback.isCacheable(),
                callback, url, method, params, headers, referer, retryCount);
        PassHttpParamDTO param = buildParams(url, method, params, headers, referer, retryCount);
        client.b(context, param, handler);
    }

    public void getWithList(String url, HttpMethod method, List headers, String referer, ResponseCallback callback) {
        // No body parameters are sent on this path and the retry count is 0.
        execute(url, method, null, headers, referer, 0, callback);
    }
}
