package network

import app.state.ApiResultError
import app.state.ApiResultSuccess
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/**
 * Attachment creation and upload read a request's outcome from [fetchApiResource]: only a 2xx
 * answer may count as success, and a request that fails in flight must come back as an error,
 * not as an exception in the collector.
 */
class ApiResourceTest {

    @Test
    fun successfulResponseGivesItsBody() = runBlocking {
        val result = fetchApiResource { Response.success("created") }
        assertTrue(result is ApiResultSuccess)
        assertEquals("created", result.data)
    }

    @Test
    fun errorResponseGivesItsCodeAndNoData() = runBlocking {
        val result = fetchApiResource<String> { Response.error(422, "bad".toResponseBody()) }
        assertTrue(result is ApiResultError)
        assertEquals(422, (result as ApiResultError).errorCode)
        assertNull(result.data)
    }

    @Test
    fun failedRequestGivesAnErrorWithItsMessage() = runBlocking {
        val result = fetchApiResource<String> { throw IOException("no route to host") }
        assertTrue(result is ApiResultError)
        assertEquals("no route to host", (result as ApiResultError).message)
    }
}
