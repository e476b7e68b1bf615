package remote

import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceResponse
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionResponse
import com.branelor.media.settings.provider.repository.remote.retrofit.models.NotificationGroupsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The push service: this device's registration and its push-group subscriptions (stubs/ROUTES.md,
 * "Push devices and groups"). Internal, as the request and response models are.
 */
internal interface NotificationApi {

    /** Registers a device token; [mintToken] names the app build (its SKU). */
    @POST("v1/devices")
    suspend fun createDevice(
        @Header("X-Mint-Token") mintToken: String,
        @Body body: CreateDeviceRequestBody,
    ): Response<CreateDeviceResponse>

    @GET("v1/organizations/{orgId}/groups")
    suspend fun getNotificationGroups(@Path("orgId") orgId: Long): Response<NotificationGroupsResponse>

    /** A 404 means the server knows no such group (or device). */
    @POST("v1/organizations/{orgId}/groups/{groupId}/subscriptions")
    suspend fun subscribeToGroup(
        @Path("orgId") orgId: Long,
        @Path("groupId") groupId: Long,
        @Body body: GroupSubscriptionRequestBody,
    ): Response<GroupSubscriptionResponse>

    @DELETE("v1/organizations/{orgId}/groups/{groupId}/subscriptions/{userId}")
    suspend fun unsubscribeFromGroup(
        @Path("orgId") orgId: Long,
        @Path("groupId") groupId: Long,
        @Path("userId") userId: Long,
    ): Response<GroupSubscriptionResponse>
}
