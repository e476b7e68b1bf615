/*
 * Checks ImageEditorViewModel's list rules without any screen. withImages sets photoFile to a new
 * non-empty file and calls addImage with its Uri once per image, so the image added last is the
 * selected one. Each test then reads imagesLive, selectedItemLive and selectedIndexLive and checks
 * that one image at most is marked selected, that positions run from 0 after a removal, and that
 * an empty list selects nothing, with index -1.
 */
package com.branelor.imageeditor

import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The editor returns its image list to the screen that opened it: adding, removing and selecting
 * must keep exactly one selected image and positions that match the list.
 */
@RunWith(RobolectricTestRunner::class)
class ImageEditorViewModelTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so file names
     * can repeat across tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Writes a few bytes so the file is not empty; newFile alone leaves it empty.
     */
    private fun photo(name: String): File = folder.newFile(name).apply { writeText("jpeg") }

    private fun withImages(count: Int): ImageEditorViewModel {
        val viewModel = ImageEditorViewModel()
        repeat(count) { i ->
            viewModel.photoFile = photo("photo$i.jpg")
            viewModel.addImage(Uri.fromFile(viewModel.photoFile))
        }
        return viewModel
    }

    @Test
    fun imageFileIsOnlyGivenOnceThePhotoHasBytes() {
        val viewModel = ImageEditorViewModel()
        assertNull(viewModel.getImageFile())
        // An existing but empty file still gives null, so only a photo with bytes counts as taken.
        viewModel.photoFile = folder.newFile("empty.jpg")
        assertNull(viewModel.getImageFile())
        viewModel.photoFile = photo("taken.jpg")
        assertEquals(viewModel.photoFile, viewModel.getImageFile())
    }

    @Test
    fun addedImageIsBackedByThePhotoAndSelected() {
        val viewModel = withImages(2)
        val images = viewModel.imagesLive.value!!
        assertEquals(2, images.size)
        assertEquals(viewModel.photoFile, images[1].imageFile)
        // The image added last is the selected one, at index 1.
        assertSame(images[1], viewModel.selectedItemLive.value)
        assertEquals(1, viewModel.selectedIndexLive.value)
        assertEquals(listOf(false, true), images.map { it.selected })
    }

    @Test
    fun selectingAnImageUnselectsTheOthers() {
        val viewModel = withImages(3)
        val first = viewModel.imagesLive.value!![0]
        viewModel.selectEdit(first)
        assertEquals(listOf(true, false, false), viewModel.imagesLive.value!!.map { it.selected })
        assertSame(first, viewModel.selectedItemLive.value)
        assertEquals(0, viewModel.selectedIndexLive.value)
    }

    @Test
    fun removingMovesTheSelectionToTheNextImageAndRenumbers() {
        val viewModel = withImages(3)
        val third = viewModel.imagesLive.value!![2]
        // With three images the third is selected; removing the middle one shifts the third to
        // index 1, so positions become 0 and 1 and the selected index follows it to 1.
        viewModel.removeImage(1)
        val images = viewModel.imagesLive.value!!
        assertEquals(listOf(0, 1), images.map { it.position })
        assertSame(third, viewModel.selectedItemLive.value)
        assertEquals(1, viewModel.selectedIndexLive.value)
    }

    @Test
    fun removingTheLastImageSelectsTheNewLastOne() {
        val viewModel = withImages(2)
        val first = viewModel.imagesLive.value!![0]
        // Removing index 1, the selected last image, leaves the first as the selected item and
        // marked selected.
        viewModel.removeImage(1)
        assertSame(first, viewModel.selectedItemLive.value)
        assertTrue(first.selected)
    }

    @Test
    fun removingTheOnlyImageClearsTheSelection() {
        val viewModel = withImages(1)
        // Removing index 0 from a one-image list empties it, and the selection reads null with
        // index -1.
        viewModel.removeImage(0)
        assertTrue(viewModel.imagesLive.value!!.isEmpty())
        assertNull(viewModel.selectedItemLive.value)
        assertEquals(-1, viewModel.selectedIndexLive.value)
    }

    @Test
    fun positionsOutsideTheListAreIgnored() {
        val viewModel = withImages(2)
        // Indexes 5 and -1 both lie outside a two-image list, so nothing changes and the selection
        // stays on the second image.
        viewModel.removeImage(5)
        viewModel.removeImage(-1)
        assertEquals(2, viewModel.imagesLive.value!!.size)
        assertFalse(viewModel.imagesLive.value!![0].selected)
    }
}
