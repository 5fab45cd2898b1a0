/*
 * Runs interceptors in list order. Each process call hands a new chain, one index further on and
 * holding the request, to the interceptor at the current index.
 */
package com.taptap.sdk.components.support.webview.inteceptor

class RealChain<Request, Response>(
    override val interceptors: List<Interceptor<Request, Response>> = emptyList(),
    override val index: Int = 0,
    override val request: Request? = null
) : Interceptor.Chain<Request, Response> {

    override fun process(request: Request): Response {
        // Throws IllegalArgumentException if the last interceptor calls process, or at once when
        // the list is empty.
        require(index < interceptors.size) { "interceptors index out of range" }
        return RealChain(
            interceptors,
            index + 1,
            request
        ).let { interceptors[index].intercept(it) }
    }
}
