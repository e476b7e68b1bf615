/*
 * Sends the user's time zone to the api as a "users" resource.
 */
package auth

import com.branelor.auth.provider.repository.models.TimeZoneAttribute
import com.branelor.auth.provider.repository.models.TimeZoneBody
import com.branelor.auth.provider.repository.models.TimeZoneData

class UpdateTimeZoneRequest(
    private val repository: AuthRepository,
    private val timeZone: String
) {

    /**
     * firebaseTokenState holds the user id set by updateUserId and serves as both the path id and
     * the body id; it stays empty until updateUserId runs.
     */
    suspend fun run() =
        repository.api.updateTimeZone(
            repository.firebaseTokenState.value,
            TimeZoneBody(
                TimeZoneData(
                    type = "users",
                    id = repository.firebaseTokenState.value,
                    TimeZoneAttribute(
                        timeZone = timeZone
                    )
                )
            )
        )
}
