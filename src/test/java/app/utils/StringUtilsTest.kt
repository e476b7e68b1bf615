/*
 * Calls the static StringUtils helpers with null, zero, blank and numeric inputs and checks each
 * answer. Each test covers one group: zero defaults for missing values, emptiness and text checks,
 * and ids parsed from text or validated.
 */
package app.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The static helpers answer as their extension forms do, for the Java and older callers. */
class StringUtilsTest {

    @Test
    fun zeroDefaultsForMissingCounts() {
        assertEquals(0, StringUtils.orZero(null as Int?))
        assertEquals(0L, StringUtils.orZero(null as Long?))
        assertEquals(4, StringUtils.unwrapOrZero(4))
        assertEquals(0, StringUtils.idOrZero(null))
        assertEquals(0L, StringUtils.normalizeId(null))
        assertEquals(3L, StringUtils.longOrZero(3L))
    }

    @Test
    fun countAndTextChecks() {
        // isEmpty and isNotEmpty take counts as well as collections: 0 counts as empty and 1 as
        // not.
        assertTrue(StringUtils.isEmpty(0))
        assertTrue(StringUtils.isNotEmpty(1))
        assertFalse(StringUtils.isNotEmpty(emptyList<String>()))
        assertTrue(StringUtils.isNullOrEmpty(null))
        assertTrue(StringUtils.isZero(0))
        assertFalse(StringUtils.isZero(null))
        assertFalse(StringUtils.isPositive(null))
        // A string of spaces has no text and fails isNotBlank, yet isNotNullOrEmpty accepts it
        // because it is not empty.
        assertFalse(StringUtils.hasText("  "))
        assertTrue(StringUtils.isNotNullOrEmpty(" "))
        assertFalse(StringUtils.isNotBlank(" "))
    }

    @Test
    fun idsFromTextFallBackToZero() {
        assertEquals(123L, StringUtils.toLongOrZero("123"))
        // Text with any non-digit character gives 0, not a partial number.
        assertEquals(0L, StringUtils.toLongOrZero("12a"))
        assertEquals(0L, StringUtils.toLongOrZero(null))
        // A product id of 0 is the "none selected" value.
        assertFalse(StringUtils.isValid(0L))
        assertFalse(StringUtils.isValid(null))
        assertTrue(StringUtils.isValid(42L))
        assertFalse(StringUtils.isValidResId(0))
        assertTrue(StringUtils.isValidResId(2131230919))
    }
}
