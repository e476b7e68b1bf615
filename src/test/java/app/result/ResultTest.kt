/*
 * Checks the Result type in four ways: branching on Success and Failure, dataOrNull on each,
 * equality and hashing by value, and the default error that a Failure built with no argument
 * carries.
 */
package app.result

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The success and failure branches of [Result], as repositories return them and screens read them. */
class ResultTest {

    /**
     * The when has no else branch, so this helper compiles only while Success and Failure are the
     * only subtypes of Result. Adding a third one breaks it here first.
     */
    private fun describe(result: Result<Int>): String = when (result) {
        is Success -> "value ${result.value}"
        is Failure -> "failed ${result.error}"
    }

    @Test
    fun successAndFailureTakeTheirOwnBranch() {
        assertEquals("value 3", describe(Success(3)))
        // A bare Failure() prints its error as Unknown, the text of its default error.
        assertEquals("failed Unknown", describe(Failure()))
    }

    @Test
    fun dataOrNullGivesTheSuccessValueAndNullForAFailure() {
        val success: Result<String> = Success("ward")
        val failure: Result<String> = Failure()
        assertEquals("ward", success.dataOrNull())
        assertEquals(null, failure.dataOrNull())
    }

    @Test
    fun successesAreEqualByValueOnly() {
        assertEquals(Success(listOf(1, 2)), Success(listOf(1, 2)))
        assertEquals(Success("a").hashCode(), Success("a").hashCode())
        assertNotEquals(Success(1), Success(2))
        assertNotEquals(Success(1) as Any, Failure() as Any)
    }

    @Test
    fun successOfNullHashesToZero() {
        assertEquals(0, Success<String?>(null).hashCode())
        assertEquals(Success<String?>(null), Success<String?>(null))
    }

    @Test
    fun bareFailureAndFailureOfErrorDetailAreTheSameUnknownError() {
        // ErrorDetail and ErrorDetail.Unknown are the same object, so Failure(),
        // Failure(ErrorDetail) and Failure(ErrorDetail.Unknown) all compare equal.
        assertSame(ErrorDetail, ErrorDetail.Unknown)
        assertEquals(Failure(ErrorDetail), Failure())
        assertEquals(Failure(ErrorDetail.Unknown), Failure(ErrorDetail))
        assertSame(ErrorDetail.Unknown, Failure().error)
    }
}
