package app.chat.api

import com.branelor.assignments.provider.repository.models.AssignmentDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The assignments' Retrofit service (AssignmentUploadApi); the assignment loader (DtoMapper) reads one. */
interface ChatApi {
    @GET("v1/assignments/{id}")
    suspend fun getAssignment(@Path("id") baseURL: String?): Response<AssignmentDTO>
}
