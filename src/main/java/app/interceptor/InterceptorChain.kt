/*
 * Exposes a list of interceptors; the index argument is used only during construction.
 */
package app.interceptor

class InterceptorChain(val interceptors: List<Interceptor>, index: Int)
