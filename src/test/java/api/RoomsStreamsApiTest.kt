/*
 * Tests the stream and submission calls against a stub server that is started before each test and
 * shut down after it. setUp asks the stub for a user's token and builds an OkHttp client that puts
 * it into every request. A Retrofit instance at the stub's rooms URL with Gson conversion then
 * creates StreamsApi for the stream pages, and SubmissionsApi, which ChatDependencies wraps for
 * turning work in and reading the history.
 */
package api

import app.result.Success
import app.submission.api.SubmissionsApi
import com.branelor.rooms.streams.provider.domain.models.StreamMessage
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import posts.GradeStatusDto
import posts.StreamType
import request.AssignmentRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import runtime.ChatDependencies
import streams.fetch.StreamType as StreamFilter
import stubs.server.StubServer

/**
 * The class stream and submission calls against the stub server: a stream page is read into posts
 * of the right kind, the classwork request gives classwork only, and a turned-in assignment shows in the submission history.
 */
class RoomsStreamsApiTest {

    private lateinit var stub: StubServer
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        stub = StubServer()
        // Port 0 lets the system pick a free port; the returned URLs tell where each service
        // listens.
        val urls = stub.start(port = 0)
        val token = stub.tokenFor("dana.rivera@parents.example")
        // The interceptor adds a bearer Authorization header to each request, so no test has to
        // set it.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(urls.rooms)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @After
    fun tearDown() {
        // Stops the server after each test, so the next test's fresh server starts cleanly.
        stub.shutdown()
    }

    @Test
    fun streamPageHoldsAnnouncementsAndClasswork() = runBlocking {
        val api = retrofit.create(StreamsApi::class.java)
        // The unspecified type, given by its enum name, asks for posts of every kind; body()!!
        // fails the test when the body is missing.
        val page = api.fetchStreamsOfTypeAlt("class-math-5", StreamFilter.STREAM_TYPE_UNSPECIFIED.name, 20, "").body()!!
        val posts = page.streams.orEmpty()
        // first throws when no post has that id, so a missing post fails the test.
        val announcement = posts.first { it.id == "post-1" }
        val classwork = posts.first { it.id == "post-3" }
        assertEquals(StreamType.ANNOUNCEMENT, announcement.type)
        // The cast fails with ClassCastException when the content was read as another kind of
        // post.
        assertEquals("Quiz on Friday", (announcement.content as StreamMessage.StreamAnnouncement).title)
        assertEquals(StreamType.ASSIGNMENT, classwork.type)
        val assignment = classwork.content as StreamMessage.StreamAssignment
        assertEquals(GradeStatusDto.PENDING, assignment.submission.status)
        assertTrue(assignment.dueDate.isNotEmpty())
        // The classwork source asks the classwork route, which holds classwork posts only.
        val classworkPage = api.fetchStreamsOfType("class-math-5", "FILTER_PUBLISHED", 20, "").body()!!
        // The non-empty check is needed because all{} is true for an empty list.
        assertTrue(classworkPage.streams.orEmpty().isNotEmpty())
        assertTrue(classworkPage.streams.orEmpty().all { it.type == StreamType.ASSIGNMENT })
    }

    @Test
    fun turnedInAssignmentIsInTheHistory() = runBlocking {
        val dependencies = ChatDependencies(retrofit.create(SubmissionsApi::class.java))
        val request = AssignmentRequest(assignmentId = "asg-2", studentId = "u-student-2", content = "My proposal")
        // The cast fails the test when the call returns a failure result rather than a Success.
        val submitted = dependencies.submit(request) as Success
        // Compared with true, because turnedIn is reached through a nullable submission.
        assertEquals(true, submitted.value.submission?.turnedIn)
        val history = dependencies.submissionHistory("asg-2", "u-student-2") as Success
        // The content sent in the request is expected back as the first entry of the history.
        assertEquals("My proposal", history.value.first().content)
    }
}
