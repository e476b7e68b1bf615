/*
 * Robolectric tests that give ExpandableAttachmentList generated attachments and count its child
 * views. They check how many rows show while collapsed, after toggleExpanded and after reset. They
 * also check that a single attachment can't expand and that a null list leaves no rows.
 */
package com.branelor.attachments.expandable.list

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.attachment.model.AttachmentUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The attachment list of a stream or assignment card shows the first attachments until expanded. */
@RunWith(RobolectricTestRunner::class)
class ExpandableAttachmentListTest {

    /**
     * Attachment n gets id "n" and name filen.pdf, along with an address and a PDF type; only the
     * names and the row counts are read back.
     */
    private fun attachment(n: Int) = AttachmentUI("$n", "file$n.pdf", "https://x/$n", "application/pdf")

    @Test
    fun collapsedShowsTheFirstAttachmentsAndExpandedShowsAll() {
        val list = ExpandableAttachmentList(RuntimeEnvironment.getApplication())
        list.setAttachments((1..4).map(::attachment))
        // With four attachments, two rows show while collapsed, and the first row is file1.pdf.
        assertEquals(2, list.childCount)
        assertEquals("file1.pdf", (list.getChildAt(0) as TextView).text.toString())
        assertTrue(list.canExpand)
        ExpandableAttachmentList.toggleExpanded(list)
        assertEquals(4, list.childCount)
        assertTrue(list.canCollapse)
        ExpandableAttachmentList.reset(list)
        assertEquals(2, list.childCount)
        assertFalse(list.isExpanded)
    }

    @Test
    fun shortOrMissingListNeverExpands() {
        val list = ExpandableAttachmentList(RuntimeEnvironment.getApplication())
        list.setAttachments(listOf(attachment(1)))
        assertFalse(list.canExpand)
        // Passing null clears the earlier row rather than keeping it.
        list.setAttachments(null)
        assertEquals(0, list.childCount)
    }
}
