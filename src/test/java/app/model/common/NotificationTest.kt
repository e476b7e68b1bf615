/*
 * Checks how a notification's name hash is derived: it depends only on the id, so the name, the
 * checked flag and the last value do not change it.
 */
package app.model.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * A notification's name hash comes from its id, as a language's comes from its code.
 */
class NotificationTest {

    @Test
    fun newNotificationHasIdZeroUncheckedAndTheHashOfIdZero() {
        // The two-argument constructor leaves the id at 0 and the flag false, matching the full
        // constructor given 0.
        val created = Notification("Grades", 4L)
        val fromServer = Notification(0L, "Grades", false, 4L)

        assertEquals(0L, created.notificationId)
        assertFalse(created.isChecked)
        assertEquals(fromServer.nameHash, created.nameHash)
        assertEquals(LabeledHash("Grades", fromServer.nameHash), LabeledHash(created.name, created.nameHash))
    }

    @Test
    fun hashDependsOnTheIdAndNullDiffersFromZero() {
        val zero = Notification(0L, "Grades", false, 4L)
        val none = Notification(null, "Grades", false, 4L)
        val other = Notification(7L, "Grades", false, 4L)

        // A null id and id 0 give different hashes.
        assertNotEquals(zero.nameHash, none.nameHash)
        assertNotEquals(zero.nameHash, other.nameHash)
        assertEquals(other.nameHash, Notification(7L, "Events", true, 9L).nameHash)
    }
}
