package app.navigation

import android.os.Bundle
import app.documents.coroutines.DocumentDetailsFragmentArgs
import app.gallery.GalleryActivityArgs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A screen reads its navigation arguments from the Bundle it was opened with: an optional
 * argument falls back to its default, a required one that is missing or null stops the screen
 * with a message that names it.
 */
@RunWith(RobolectricTestRunner::class)
class NavArgsFromBundleTest {

    @Test
    fun galleryReadsImagesAndPosition() {
        val bundle = Bundle().apply {
            putStringArray("images", arrayOf("a.png", "b.png"))
            putInt("position", 1)
        }
        val args = GalleryActivityArgs.fromBundle(bundle)
        assertArrayEquals(arrayOf("a.png", "b.png"), args.images)
        assertEquals(1, args.position)
    }

    @Test
    fun galleryWithoutArgumentsStartsEmptyAtTheFirstImage() {
        val args = GalleryActivityArgs.fromBundle(Bundle())
        assertNull(args.images)
        assertEquals(0, args.position)
    }

    @Test
    fun documentDetailsNeedsItsId() {
        assertEquals("d-7", DocumentDetailsFragmentArgs.fromBundle(Bundle().apply { putString("documentId", "d-7") }).documentId)

        val missing = assertThrows(IllegalArgumentException::class.java) {
            DocumentDetailsFragmentArgs.fromBundle(Bundle())
        }
        assertTrue(missing.message!!.contains("Required argument \"documentId\" is missing"))

        val nullValue = assertThrows(IllegalArgumentException::class.java) {
            DocumentDetailsFragmentArgs.fromBundle(Bundle().apply { putString("documentId", null) })
        }
        assertTrue(nullValue.message!!.contains("marked as non-null"))
    }
}
