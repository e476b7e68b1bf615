package app.intercept

import Pf.F_2
import Pf.G
import Pf.V_2
import Uf.f_2

class RequestInterceptor : G {
    /**
     * Casts the chain to f_2 first; any other F_2 implementation throws ClassCastException here.
     */
    override fun intercept(chain: F_2): V_2 {
        // Passes the chain's own request on unchanged.
        chain as f_2
        val request = chain.e
        return chain.b(request)
    }
}
