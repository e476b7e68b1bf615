package app.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The null-safe helpers that screens use to pick a visibility or a count: a value missing from
 * the server must read as false, zero or empty, never throw.
 */
class ExtensionsTest {

    @Test
    fun nullBooleanIsNeitherTrueNorFalse() {
        val missing: Boolean? = null
        assertFalse(missing.isTrue())
        assertFalse(missing.orFalse())
        assertTrue(missing.orTrue())
        // Only an explicit false is false: a missing flag keeps a banner or badge on.
        assertTrue(missing.isNotFalse())
        assertFalse(false.isNotFalse())
        assertTrue(true.isTrue())
    }

    @Test
    fun missingNumbersCountAsZero() {
        assertEquals(0, (null as Int?).orZero())
        assertEquals(0L, (null as Long?).orZero())
        assertEquals(0.0, (null as Double?).orZero(), 0.0)
        assertEquals(7, 7.orZero())
        // A tab that is not there selects the first position.
        assertEquals(0, (null as Int?).orEmpty())
    }

    @Test
    fun countChecksForEmptyLists() {
        assertTrue(0.isEmpty())
        assertTrue(0.isZero())
        assertFalse(3.isEmpty())
        assertTrue(3.isNotZero())
        assertTrue((null as Int?).isNullOrZero())
        assertTrue(0.isNullOrZero())
        assertFalse(2.isNullOrZero())
        assertTrue(1.isPositive())
        assertFalse(0.isPositive())
        assertFalse((-1).isPositive())
        assertFalse((null as Int?).isPositive())
    }

    @Test
    fun onlyPositiveIdsAreValid() {
        // Preferences hand back 0 for an id never stored, which must not select anything.
        assertFalse(0.isValidId())
        assertFalse((-4).isValidId())
        assertFalse((null as Int?).isValidId())
        assertTrue(12.isValidId())
        assertFalse(0L.isValidId())
        assertTrue(9_000_000_000L.isValidId())
    }

    @Test
    fun conversionsFallBackToZero() {
        assertEquals(0, (null as Int?).toIntOrZero())
        assertEquals(5, 5L.toIntOrZero())
        assertEquals(3, 3.9.toIntOrZero())
        assertEquals(42, "42".toIntOrZero())
        assertEquals(0, "4x".toIntOrZero())
        assertEquals(0, (null as String?).toIntOrZero())
    }

    @Test
    fun textChecksTellBlankFromEmpty() {
        assertFalse((null as String?).isNotNullOrEmpty())
        assertFalse("".isNotNullOrEmpty())
        // A blank string is not empty, but it has no text to show.
        assertTrue(" ".isNotNullOrEmpty())
        assertFalse(" ".hasText())
        assertFalse((null as String?).hasText())
        assertTrue("#00FF00".hasText())
    }
}
