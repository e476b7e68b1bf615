/*
 * Retrofit calls that fetch an assignment, turn its submission in or take it back, and list its
 * submission history; each returns the raw Response, so callers check the status themselves.
 */
package app.submission.api

import com.branelor.assignments.provider.repository.models.AssignmentDTO
import com.branelor.assignments.provider.repository.models.SubmissionHistoryDTO
import request.AssignmentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Assignments and their submissions on the rooms server. */
interface SubmissionsApi {

    @GET("v1/assignments/{id}")
    suspend fun getAssignment(
        @Path("id") id: String,
        @Query("student_id") studentId: String? = null,
        @Query("language") language: String? = null,
    ): Response<AssignmentDTO>

    /** Turns the assignment in; the answer is the assignment with its submission turned in. */
    @POST("v1/assignments/{id}/submissions")
    suspend fun submit(@Path("id") assignmentId: String, @Body body: AssignmentRequest): Response<AssignmentDTO>

    /**
     * Keyed by the submission's id, not the assignment's.
     */
    @POST("v1/submissions/{id}/unsubmit")
    suspend fun unsubmit(@Path("id") submissionId: String): Response<AssignmentDTO>

    /**
     * Same path as submit, but a GET reads the history instead of adding to it.
     */
    @GET("v1/assignments/{id}/submissions")
    suspend fun getSubmissionHistory(
        @Path("id") assignmentId: String,
        @Query("student_id") studentId: String?,
    ): Response<SubmissionHistoryDTO>
}
