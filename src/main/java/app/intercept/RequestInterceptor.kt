package app.intercept

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class RequestInterceptor : Interceptor {
    /**
     * Casts the chain to RealInterceptorChain first; any other Interceptor.Chain implementation
     * throws ClassCastException here.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Passes the chain's own request on unchanged.
        chain as RealInterceptorChain
        val request = chain.request()
        return chain.proceed(request)
    }
}
