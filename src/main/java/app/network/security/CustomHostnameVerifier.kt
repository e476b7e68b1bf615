package app.network.security

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Hostname check of the trusting client: the platform's check, relaxed for hosts on this machine
 * (loopback), whose certificates name no public host.
 */
class CustomHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        if (hostname == "localhost" || hostname == "127.0.0.1" || hostname == "::1") {
            return true
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
