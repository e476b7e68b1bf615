/*
 * Three suspending Retrofit GETs: the current user at v1/me, and a given user id's DNS settings
 * and wards, each returned as the whole Response with its status.
 */
package roomsapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RoomsInfoApi {
    @GET("v1/me")
    suspend fun getRoomsInfo(): Response<RoomsUserDTO>

    @GET("v1/users/{userId}/dns_settings")
    suspend fun getDnsSettings(@Path("userId") userId: String): Response<DnsSettingsDTO>

    @GET("v1/users/{userId}/wards")
    suspend fun getWards(@Path("userId") userId: String): Response<WardsDTO>
}
