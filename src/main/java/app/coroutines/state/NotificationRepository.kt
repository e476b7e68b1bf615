/*
 * Calls the notification API and turns each outcome into a Network result rather than letting
 * errors escape. A thrown exception, a non-successful HTTP status, or a missing or unsuccessful
 * body becomes Failure(ErrorDetail). A 404 on subscription is reported as NotFound instead. Device
 * registration also saves the resulting DeviceState to the DeviceDataSource, and only after a
 * Success.
 */
package app.coroutines.state

import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.SubscriptionGroupDTO
import app.remote.LiveFeedMapper
import app.sync2.DeviceDataSource
import app.result.ErrorDetail
import app.result.Failure
import network.Network
import network.NetworkError
import network.NotFound
import app.result.Success
import notification.DeviceState
import notification.NotificationGroup
import remote.NotificationApi
import app.extensions.isTrue

class NotificationRepository internal constructor(
    private val api: NotificationApi,
    private val mapper: LiveFeedMapper,
    val source: DeviceDataSource
) {

    /**
     * Registers this device (push token [fcmToken], id [androidInstanceId]) for the app build [sku]
     * and, once registered, keeps it in [source] for the group subscriptions.
     */
    suspend fun createNotificationDevice(fcmToken: String, androidInstanceId: String, sku: String) =
        createDevice(fcmToken, androidInstanceId, sku).also { if (it is Success) source.saveDevice(it.value) }

    /**
     * mintToken is sent as its own API argument, while deviceToken and platform go in the request
     * body. The mapper must also produce a DeviceState, or the call fails.
     */
    suspend fun createDevice(deviceToken: String, platform: String, mintToken: String): Network<DeviceState, NetworkError> {
        val response = try {
            api.createDevice(mintToken, CreateDeviceRequestBody(deviceToken, platform))
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        val body = response.body() ?: return Failure(ErrorDetail)
        // A 2xx status is not enough on its own: the body's isSuccess flag must also pass
        // isTrue().
        if (!body.isSuccess.isTrue()) return Failure(ErrorDetail)
        val deviceState = mapper.mapToDeviceState(body) ?: return Failure(ErrorDetail)
        return Success(deviceState)
    }

    suspend fun getNotificationGroups(orgId: Long): Network<List<NotificationGroup>, NetworkError> {
        // A thrown transport error becomes a Failure instead of reaching the caller.
        val response = try {
            api.getNotificationGroups(orgId)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        val body = response.body()
        // Groups missing an id, name or orgId are dropped, and each kept group is built with false
        // as its third argument. A list of three DTOs with one null name yields two groups. A null
        // body or null list gives an empty Success, not a Failure.
        val groups = body?.groups?.mapNotNull { dto ->
            val id = dto.id ?: return@mapNotNull null
            val name = dto.name ?: return@mapNotNull null
            val groupOrgId = dto.orgId ?: return@mapNotNull null
            NotificationGroup(id, name, false, groupOrgId)
        } ?: emptyList()
        return Success(groups)
    }

    suspend fun subscribeToGroup(orgId: Long, groupId: Long, studentId: String): Network<Unit, NetworkError> {
        val response = try {
            api.subscribeToGroup(orgId, groupId, GroupSubscriptionRequestBody(SubscriptionGroupDTO(studentId)))
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        // This check comes before isSuccessful because a 404 would otherwise fall into the generic
        // ErrorDetail failure.
        if (response.code() == 404) return Failure(NotFound)
        if (!response.isSuccessful) return Failure(ErrorDetail)
        val body = response.body()
        if (!body?.isSuccess.isTrue()) return Failure(ErrorDetail)
        return Success(Unit)
    }

    suspend fun unsubscribeFromGroup(orgId: Long, groupId: Long, userId: Long): Network<Unit, NetworkError> {
        val response = try {
            api.unsubscribeFromGroup(orgId, groupId, userId)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        // This call has no 404 case, so every non-successful status, 404 included, is reported as
        // ErrorDetail.
        if (!response.isSuccessful) return Failure(ErrorDetail)
        val body = response.body()
        if (!body?.isSuccess.isTrue()) return Failure(ErrorDetail)
        return Success(Unit)
    }
}
