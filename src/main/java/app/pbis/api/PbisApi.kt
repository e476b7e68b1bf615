/*
 * Retrofit declarations of the PBIS endpoints. Each suspend call returns the raw Response, so
 * callers check success and read the body themselves.
 */
package app.pbis.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PbisApi {
    @GET("v1/students/{studentId}/incentives")
    suspend fun getIncentives(@Path("studentId") studentId: String): Response<IncentivesResponseDTO>

    @GET("v1/classes/{classId}/students/{studentId}/notes")
    suspend fun getNotes(@Path("classId") classId: String, @Path("studentId") studentId: String): Response<NotesResponseDTO>

    /**
     * super_id is sent as a query parameter alongside the student id in the path.
     */
    @GET("v1/students/{studentId}/rewards")
    suspend fun getPair(@Path("studentId") studentId: String, @Query("super_id") superId: String): Response<RewardsResponseDTO>

    /**
     * studentId fills the path and classId the class_id query, so callers pass the student id
     * first.
     */
    @GET("v1/students/{studentId}/overview")
    suspend fun getOverview(@Path("studentId") studentId: String, @Query("class_id") classId: String): Response<OverviewResponseDTO>

    @GET("v1/organizations/{orgId}/students/{studentExternalId}/incentives")
    suspend fun getStudentIncentives(
        @Path("orgId") organizationId: String,
        @Path("studentExternalId") studentExternalId: String,
    ): Response<StudentIncentivesResponseDTO>
}
