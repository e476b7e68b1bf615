/*
 * Checks the three states of Resource by branching on ApiResultLoading, ApiResultSuccess and
 * ApiResultError, then checks their default fields and which fields make two values equal or
 * unequal.
 */
package app.state

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Loading, success and error states of [Resource] and the fields that decide their equality. */
class ResourceTest {

    private fun describe(resource: Resource<Boolean>): String = when (resource) {
        is ApiResultLoading -> "loading ${resource.data}"
        is ApiResultSuccess -> "success ${resource.data} ${resource.stringRes}"
        is ApiResultError -> "error ${resource.data} ${resource.errorCode} ${resource.message}"
    }

    @Test
    fun eachStateTakesItsOwnBranchWithItsData() {
        assertEquals("loading null", describe(ApiResultLoading(null)))
        assertEquals("success true 0", describe(ApiResultSuccess(true)))
        // ApiResultError's positional order is data, message, then code, as the expected text
        // "error false 401 denied" shows.
        assertEquals("error false 401 denied", describe(ApiResultError(false, "denied", 401)))
    }

    @Test
    fun successDefaultsToEmptyMessageAndNoStringRes() {
        val success = ApiResultSuccess("x")
        assertEquals("", success.message)
        assertEquals(0, success.stringRes)
        // The one-argument form is expected to equal passing an empty message and a stringRes of
        // 0.
        assertEquals(ApiResultSuccess("x", "", 0), success)
    }

    @Test
    fun errorsDifferingInCodeOrStringResAreNotEqual() {
        assertEquals(ApiResultError(false, errorCode = 0), ApiResultError(false, errorCode = 0))
        assertNotEquals(ApiResultError(false, errorCode = 0), ApiResultError(false, errorCode = 401))
        // Errors that differ only in stringRes are unequal, so stringRes takes part in equality
        // along with the error code.
        assertNotEquals(ApiResultError(null, stringRes = 1), ApiResultError(null, stringRes = 2))
        assertEquals(
            ApiResultError(1, "m", 2, 3).hashCode(),
            ApiResultError(1, "m", 2, 3).hashCode()
        )
    }

    @Test
    fun loadingWithoutDataHashesToZeroAndKeepsNoData() {
        val loading: Resource<String> = ApiResultLoading(null)
        assertNull(loading.data)
        // With null data a loading state hashes to 0. A loading state is also not equal to a
        // success holding the same data.
        assertEquals(0, loading.hashCode())
        assertNotEquals(ApiResultLoading("a") as Any, ApiResultSuccess("a") as Any)
    }
}
