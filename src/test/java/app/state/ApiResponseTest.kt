/*
 * Checks ApiResponse by branching on its three subtypes, then checks the default code and message
 * of each and which fields decide equality.
 */
package app.state

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A server response is a success, an error with the server's code, or an exception with code 99999. */
class ApiResponseTest {

    /**
     * With no else branch, this when compiles only while these three classes are the only subtypes
     * of ApiResponse.
     */
    private fun describe(response: ApiResponse): String = when (response) {
        is ApiResponseSuccess -> "success ${response.data}"
        is ErrorResult -> "error ${response.errorCode} ${response.message}"
        is ExceptionResult -> "exception ${response.errorCode} ${response.message}"
    }

    @Test
    fun eachResponseTakesItsOwnBranch() {
        assertEquals("success body", describe(ApiResponseSuccess("body")))
        // ErrorResult takes data, then code, then message. Here the data is null.
        assertEquals("error 404 missing", describe(ErrorResult(null, 404, "missing")))
        assertEquals("exception 99999 timeout", describe(ExceptionResult("timeout")))
    }

    @Test
    fun exceptionWithOnlyAMessageHasCode99999AndNoData() {
        val exception = ExceptionResult("offline")
        assertEquals(99999, exception.errorCode)
        assertNull(exception.data)
    }

    @Test
    fun successDefaultsToCodeZeroAndEmptyMessage() {
        val success = ApiResponseSuccess(listOf(1))
        assertEquals(0, success.errorCode)
        assertEquals("", success.message)
        // Passing 0 and an empty message explicitly gives an equal value, so the one-argument form
        // means exactly that.
        assertEquals(ApiResponseSuccess(listOf(1), 0, ""), success)
    }

    @Test
    fun errorsWithDifferentCodesAreNotEqual() {
        assertEquals(ErrorResult(null, 500, "x"), ErrorResult(null, 500, "x"))
        assertEquals(ErrorResult(null, 500, "x").hashCode(), ErrorResult(null, 500, "x").hashCode())
        // Only the code differs here, and the errors are expected to be unequal, so the code takes
        // part in equality.
        assertNotEquals(ErrorResult(null, 500, "x"), ErrorResult(null, 401, "x"))
    }
}
