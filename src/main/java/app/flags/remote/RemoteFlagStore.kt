package app.flags.remote

import com.launchdarkly.sdk.android.LDClient

/** Flags served by the feature-flag service, read through its client. */
class RemoteFlagStore(val client: LDClient) {

    fun getBoolean(key: String, default: Boolean): Boolean = client.boolVariation(key, default)
}
