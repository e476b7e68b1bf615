/*
 * Retrofit endpoints for classes: one user's classes in a given sort order, a class's settings,
 * and a single class fetched by id. Each call suspends and returns the raw Response, leaving the
 * status and body checks to the caller.
 */
package classes

import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import com.branelor.rooms.classes.provider.repository.models.ClassSettingsResponseDTO
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RoomsClassesApi {
    @GET("v1/users/{userId}/classes")
    suspend fun getClasses(@Path("userId") userId: String?, @Query("sort") sort: String): Response<ClassesDTO>

    @GET("v1/classes/{classId}/settings")
    suspend fun fetchClassSettings(@Path("classId") classId: String): Response<ClassSettingsResponseDTO>

    @GET("v1/classes/{classId}")
    suspend fun refresh(@Path("classId") classId: String): Response<ClassDTO>
}
