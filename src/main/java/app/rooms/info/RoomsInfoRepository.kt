/*
 * Loads a user's profile, endpoint URLs and wards from RoomsInfoApi and flattens each reply into
 * model objects with no null fields. Each fetch returns Failure(ErrorDetail.Unknown) when the call
 * throws or the response is unsuccessful, and Success otherwise. Only fetchRoomsInfo derives new
 * values: a fallback client id, initials and a joined full name. fetchWards also sorts its
 * results.
 */
package app.rooms.info

import app.ui.UiSupport
import app.rooms.model.EndpointUrls
import app.rooms.model.RoomsUser
import app.rooms.model.Ward
import notifications.NotificationPref
import app.result.ErrorDetail
import app.result.Failure
import app.result.Success
import roomsapi.RoomsInfoApi
import roomsapi.RoomsInfoMapper

class RoomsInfoRepository(
    private val api: RoomsInfoApi,
    private val mapper: RoomsInfoMapper,
) {

    /**
     * districtNumber is used only to build the fallback client id, because the request itself
     * takes no arguments.
     */
    suspend fun fetchRoomsInfo(districtNumber: Int): Any {
        val response = try {
            api.getRoomsInfo()
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }

        if (!response.isSuccessful) {
            return Failure(ErrorDetail.Unknown)
        }

        // A successful response with a null body still yields Success, with every string field
        // empty and no notification preferences.
        val body = response.body()
        val userId = body?.userId.orEmpty()
        val districtId = body?.districtId.orEmpty()
        // Without a usable client id, fall back to one derived from the district number
        val clientId = body?.clientId?.takeIf { it.isNotBlank() }
            ?: "urn:examplevendor:global:sso:client:$districtNumber"

        val firstName = body?.firstName.orEmpty()
        val lastName = body?.lastName.orEmpty()
        // Initials need both names, so "jo" and "smith" give "JS", but an empty last name gives an
        // empty string.
        val initials = if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            "${firstName[0].uppercase()}${lastName[0].uppercase()}"
        } else {
            ""
        }

        // fullName drops empty parts before joining, so a user with only the last name "Smith"
        // gets "Smith" with no leading space.
        return Success(
            RoomsUser(
                userId = userId,
                districtId = districtId,
                clientId = clientId,
                initials = initials,
                firstName = firstName,
                lastName = lastName,
                fullName = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" "),
                email = body?.email.orEmpty(),
                avatarUrl = body?.avatarUrl.orEmpty(),
                entityType = body?.entityType.orEmpty(),
                updatedAt = body?.updatedAt.orEmpty(),
                archivedAt = body?.archivedAt.orEmpty(),
                timeZone = body?.timeZone.orEmpty(),
                notificationPreferences = body?.notificationPreferences?.map {
                    // Each preference keeps its service and channel, with empty strings in place
                    // of nulls, and its enabled value goes through UiSupport.isTrue.
                    NotificationPref(
                        service = it.service.orEmpty(),
                        channel = it.channel.orEmpty(),
                        enabled = UiSupport.isTrue(it.enabled),
                    )
                }.orEmpty(),
            )
        )
    }

    suspend fun fetchDnsSettings(userId: String): Any {
        val response = try {
            api.getDnsSettings(userId)
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }

        if (!response.isSuccessful) {
            return Failure(ErrorDetail.Unknown)
        }

        // As with the profile, a null body gives EndpointUrls whose five URLs are all empty
        // strings rather than a Failure.
        val body = response.body()
        return Success(
            EndpointUrls(
                badgesHttpsUrl = body?.badgesHttpsUrl.orEmpty(),
                badgesWssUrl = body?.badgesWssUrl.orEmpty(),
                chatBaseUrl = body?.chatBaseUrl.orEmpty(),
                lmsChatWebsocketsUrl = body?.lmsChatWebsocketsUrl.orEmpty(),
                graphqlWebsocketsUrl = body?.graphqlWebsocketsUrl.orEmpty(),
            )
        )
    }

    suspend fun fetchWards(userId: String): Any {
        val response = try {
            api.getWards(userId)
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }

        if (!response.isSuccessful) {
            return Failure(ErrorDetail.Unknown)
        }

        // Wards have nulls turned into empty strings and are then ordered by fullName() ignoring
        // case. A null fullName compares as an empty string, so such wards sort first.
        return Success(
            response.body()?.wards.orEmpty()
                .map {
                    Ward(
                        userId = it.userId.orEmpty(),
                        firstName = it.firstName.orEmpty(),
                        lastName = it.lastName.orEmpty(),
                        email = it.email.orEmpty(),
                        avatarUrl = it.avatarUrl.orEmpty(),
                    )
                }
                .sortedWith { ward1, ward2 ->
                    (ward1?.fullName().orEmpty()).compareTo(ward2?.fullName().orEmpty(), ignoreCase = true)
                }
        )
    }
}
