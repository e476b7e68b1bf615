package network

import app.interceptors.SessionInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rooms and chat routes name their class as the literal `[class_id]` segment: the sections
 * interceptor must put the selected class there, and the session interceptor must send the
 * user's token unless the request brings its own.
 */
class RoomsRequestInterceptorTest {

    private var sent: Request? = null

    // Answers every call itself, so the request as the app's interceptors left it can be read.
    private val answer = Interceptor { chain ->
        sent = chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody()).build()
    }

    private fun send(vararg interceptors: Interceptor, request: Request) {
        val builder = OkHttpClient.Builder()
        interceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(answer).build().newCall(request).execute().close()
    }

    @Test
    fun selectedClassFillsThePlaceholder() {
        val sections = RoomsRequestInterceptor()
        sections.setCurrentClassId("class-math-5")
        send(sections, request = Request.Builder().url("http://localhost/chat/v1/classes/[class_id]/chat_threads?page_size=20").build())
        assertEquals("/chat/v1/classes/class-math-5/chat_threads", sent!!.url.encodedPath)
        assertEquals("20", sent!!.url.queryParameter("page_size"))
    }

    @Test
    fun withoutAClassThePlaceholderStays() {
        send(RoomsRequestInterceptor(), request = Request.Builder().url("http://localhost/chat/v1/classes/[class_id]/attendees").build())
        assertEquals(listOf("chat", "v1", "classes", "[class_id]", "attendees"), sent!!.url.pathSegments)
    }

    @Test
    fun sessionTokenIsSentUnlessTheRequestHasOne() {
        val session = SessionInterceptor { "jwt-1" }
        send(session, request = Request.Builder().url("http://localhost/media/v2/s/1/events.json").build())
        assertEquals("Bearer jwt-1", sent!!.header("Authorization"))

        send(session, request = Request.Builder().url("http://localhost/auth/api/v1/clients/42/mobile_settings")
            .header("Authorization", "Bearer other").build())
        assertEquals("Bearer other", sent!!.header("Authorization"))

        send(SessionInterceptor { null }, request = Request.Builder().url("http://localhost/media/x").build())
        assertNull(sent!!.header("Authorization"))
    }
}
