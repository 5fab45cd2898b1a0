/*
 * Runs a request through an ordered interceptor list. process hands the interceptor at index a new
 * chain set to index + 1, which that interceptor calls to pass the request on.
 */
package com.taptap.sdk.components.androidx.webview.inteceptor

class RealChain<Request, Response>(
  override val interceptors: List<Interceptor<Request, Response>> = emptyList(),
  override val index: Int = 0,
  override val request: Request? = null,
) : Interceptor.Chain<Request, Response> {

  @Throws(Exception::class)
  override fun process(request: Request): Response {
    require(index < interceptors.size) { "interceptors index out of range" }
    val chain =
      RealChain<Request, Response>(
        interceptors,
        index + 1,
        request,
      )
    return interceptors[index].intercept(chain)
  }
}
