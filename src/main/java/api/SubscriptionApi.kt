/*
 * These are suspend Retrofit calls: one lists a scope's subscriptions and one updates a user by
 * id, and both return the raw Response.
 */
package api

import com.branelor.auth.provider.repository.models.UpdateUserDTO
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SubscriptionApi {
    @GET("api/v1/subscriptions")
    suspend fun fetchSubscriptions(@Query("scope_id") scopeId: Int): Response<SubscriptionsResponse>

    /**
     * Response<Any> leaves the reply body untyped, so callers can rely on the status alone.
     */
    @PUT("api/v1/users/{user_id}")
    suspend fun updateUser(@Path("user_id") userId: String, @Body body: UpdateUserDTO): Response<Any>
}
