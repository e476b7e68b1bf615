/*
 * Gson shapes of the Rooms info responses: RoomsUserDTO for v1/me with its notification
 * preferences, DnsSettingsDTO for the DNS settings call, and WardsDTO wrapping a list of WardDTO.
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
package roomsapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomsUserDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("districtId") val districtId: String? = null,
    @field:SerializedName("clientId") val clientId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
    @field:SerializedName("entityType") val entityType: String? = null,
    @field:SerializedName("updatedAt") val updatedAt: String? = null,
    @field:SerializedName("archivedAt") val archivedAt: String? = null,
    @field:SerializedName("timeZone") val timeZone: String? = null,
    @field:SerializedName("notificationPreferences") val notificationPreferences: List<NotificationPreferenceDTO>? = null,
)

/**
 * One notification preference: a service and channel pair and whether it is on; a missing enabled
 * key gives null, not false.
 */
@Keep
data class NotificationPreferenceDTO(
    @field:SerializedName("service") val service: String? = null,
    @field:SerializedName("channel") val channel: String? = null,
    @field:SerializedName("enabled") val enabled: Boolean? = null,
)

@Keep
data class DnsSettingsDTO(
    @field:SerializedName("badgesHttpsUrl") val badgesHttpsUrl: String? = null,
    @field:SerializedName("badgesWssUrl") val badgesWssUrl: String? = null,
    @field:SerializedName("chatBaseUrl") val chatBaseUrl: String? = null,
    @field:SerializedName("lmsChatWebsocketsUrl") val lmsChatWebsocketsUrl: String? = null,
    @field:SerializedName("graphqlWebsocketsUrl") val graphqlWebsocketsUrl: String? = null,
)

/**
 * The list sits under the wards key; without that key wards is null, not an empty list.
 */
@Keep
data class WardsDTO(
    @field:SerializedName("wards") val wards: List<WardDTO>? = null,
)

@Keep
data class WardDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
)
