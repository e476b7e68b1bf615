package streams

import androidx.lifecycle.ViewModelStore
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

class StoreProviderLambda(private val provider: () -> Any?, private val kind: Int) : () -> Any? {

    private fun getStore(): ViewModelStore {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> return provider() as ViewModelStore
        }
        return provider() as ViewModelStore
    }

    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 through 7 return the provider's value as a ViewModelStore; any other kind treats it as
            // a certificate list.
            0, 1, 2, 3, 4, 5, 6, 7 -> return getStore()
        }
        return try {
            provider() as List<Certificate>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Certificate>()
        }
    }

}
