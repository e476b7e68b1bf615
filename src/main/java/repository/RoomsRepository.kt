package repository

import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.info.RoomsInfoRepository
import app.rooms.model.EndpointUrls
import app.rooms.model.RoomsUser
import app.rooms.model.Ward
import app.state.Preferences

/**
 * The Rooms server's per-user data that the sign-in needs: the guardian's wards and the addresses
 * of the chat, badge and GraphQL servers, which are kept in the settings for the chat clients.
 */
class RoomsRepository(
    private val roomsInfoRepository: RoomsInfoRepository,
    preferences: Preferences,
) {
    /** The server addresses for a Rooms user (GET v1/users/{userId}/dns_settings). */
    val endpointsService = EndpointsService()

    /** The settings the addresses are written to. */
    val wardRepository = WardStore(preferences)

    /** The wards of [user], sorted by name, at most [limit] of them. */
    suspend fun getWards(user: RoomsUser, limit: Int): Result<List<Ward>> =
        when (val result = roomsInfoRepository.fetchWards(user.userId)) {
            is Success<*> -> Success((result.value as List<*>).filterIsInstance<Ward>().take(limit))
            else -> result as? Failure ?: Failure()
        }

    inner class EndpointsService {
        suspend fun fetchEndpoints(userId: String): Result<EndpointUrls> =
            when (val result = roomsInfoRepository.fetchDnsSettings(userId)) {
                is Success<*> -> Success(result.value as EndpointUrls)
                else -> result as? Failure ?: Failure()
            }
    }

    class WardStore(private val preferences: Preferences) {
        val keyValueDataSource = KeyValueStore(preferences)

        /** The ward last chosen, kept where the current-ward use case reads it (null before any). */
        fun getLastWard(): kotlinx.coroutines.flow.Flow<String?> =
            kotlinx.coroutines.flow.flow { emit(preferences.getString(LAST_WARD_ID)) }

        fun saveLastWard(wardId: String) = preferences.putString(LAST_WARD_ID, wardId)

        private companion object {
            const val LAST_WARD_ID = "current_ward_id"
        }
    }

    class KeyValueStore(preferences: Preferences) {
        val preferences = SettingsWriter(preferences)
    }

    class SettingsWriter(private val preferences: Preferences) {
        fun put(key: String, value: String) = preferences.putString(key, value)
    }
}
