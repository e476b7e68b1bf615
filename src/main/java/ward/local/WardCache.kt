package ward.local

import kotlinx.coroutines.flow.MutableStateFlow

/** In-memory copy of the selected ward id and its chat and badge URLs (https, wss). */
class WardCache {
    val selectedWard = MutableStateFlow<String?>(null)
    val chatUrls = MutableStateFlow<Pair<String, String>?>(null)
    val badgeUrls = MutableStateFlow<Pair<String, String>?>(null)

    fun updateWard(wardId: String?) {
        selectedWard.value = wardId
    }
}
