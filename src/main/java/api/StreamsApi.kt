package api

import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatePostRequestDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatedStreamPostResponseDTO
import model.Post
import model.ValidateStreamsRequest
import model.ValidateStreamsResponse
import model.WardStreamDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import streams.fetch.StreamsPage
import streams.model.ClassworkResponse

/** The class stream calls of the rooms server. */
interface StreamsApi {

    /**
     * A page of a class's classwork posts, with a filter such as FILTER_PUBLISHED: the regular
     * request of StreamsService (selector 0, the classwork source).
     */
    @GET("v1/classes/{classGuid}/classwork")
    suspend fun fetchStreamsOfType(
        @Path("classGuid") classGuid: String,
        @Query("filter") filter: String,
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String,
    ): Response<StreamsPage>

    /**
     * A page of a class's stream; [type] is a [streams.fetch.StreamType] name: the alternate
     * request of StreamsService (the other selectors, the stream source).
     */
    @GET("v1/classes/{classGuid}/streams")
    suspend fun fetchStreamsOfTypeAlt(
        @Path("classGuid") classGuid: String,
        @Query("type") type: String,
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String,
    ): Response<StreamsPage>

    @GET("v1/streams/{streamId}")
    suspend fun fetchStreamPost(
        @Path("streamId") streamId: String,
        @Query("type") type: String,
    ): Response<Post>

    @POST("v1/classes/{classGuid}/streams/validate")
    suspend fun validateStreams(
        @Path("classGuid") classGuid: String,
        @Body body: ValidateStreamsRequest,
    ): Response<ValidateStreamsResponse>

    /** Marks a post seen by the caller (and by the ward, when given) and returns it for the ward. */
    @POST("v1/streams/{streamId}/seen")
    suspend fun fetchWardStream(
        @Path("streamId") streamId: String,
        @Query("ward_id") wardId: String?,
    ): Response<WardStreamDTO>

    /**
     * A page of a class's classwork for the classwork list: [filter] FILTER_CREATED keeps the
     * assignments not turned in yet, FILTER_SUBMITTED the turned-in ones; each post carries its
     * assignment.
     */
    @GET("v1/classes/{classGuid}/classwork")
    suspend fun fetchClasswork(
        @Path("classGuid") classGuid: String,
        @Query("filter") filter: String,
        @Query("page_size") pageSize: Int,
        @Query("page_token") pageToken: String,
    ): Response<ClassworkResponse>

    /** A post's title and text translated into the language asked for. */
    @POST("v1/streams/translate")
    suspend fun translatePost(@Body body: TranslatePostRequestDTO): Response<TranslatedStreamPostResponseDTO>
}
