/*
 * Each step receives the chain, which exposes all interceptors, the current index and request, and
 * process, which turns a request into a response.
 */
package com.taptap.sdk.components.androidx.webview.inteceptor

/** One step of a chain that handles a request, e.g. a URL the WebView is about to load. */
interface Interceptor<Request, Response> {
    fun intercept(chain: Chain<Request, Response>): Response

    interface Chain<Request, Response> {
        val interceptors: List<Interceptor<Request, Response>>
        val index: Int
        val request: Request?

        fun process(request: Request): Response
    }
}
