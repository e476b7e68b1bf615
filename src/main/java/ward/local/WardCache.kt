package ward.local

import kotlinx.coroutines.flow.MutableStateFlow

/** In-memory copy of the selected ward id and its chat and badge URLs (https, wss). */
class WardCache {
    val selectedWard = MutableStateFlow<String?>(null)
    val chatUrls = MutableStateFlow<Pair<String, String>?>(null)
    val badgeUrls = MutableStateFlow<Pair<String, String>?>(null)

    /** The selected ward id, as the ward flows read it. */
    val wardsState: MutableStateFlow<String?> get() = selectedWard

    /** The SSO client of the ward's sign-in, once one is known. */
    val ssoState = MutableStateFlow<String?>(null)

    fun updateWard(wardId: String?) {
        selectedWard.value = wardId
    }
}
