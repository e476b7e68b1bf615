/*
 * Checks that a submission survives Parcel marshalling twice: once directly through its own
 * writeToParcel and CREATOR, and once inside the navigation arguments bundle that the history
 * screen reads back. Both tests compare with equals, so every field of the submission, its content
 * and its attachment list takes part in the check.
 */
package com.branelor.submit.assignment

import android.os.Bundle
import android.os.Parcel
import app.attachment.model.AttachmentUI
import app.submit.assignment.ViewSubmissionHistoryDirections
import app.submit.assignment.SubmissionHistoryFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A submission goes to the history screen in its arguments: it crosses a Parcel, with its latest
 * version and that version's files, and comes back whole.
 */
@RunWith(RobolectricTestRunner::class)
class SubmissionParcelTest {

    /**
     * The fixture fills every shown field, including one attachment and nested content, so a field
     * dropped on either the write or the read side makes the equality fail.
     */
    private val submission = SubmissionUI(
        id = "sub-2",
        classId = "class-sci-7",
        studentId = "u-student-2",
        assignmentId = "asg-2",
        reviewed = true,
        turnedIn = true,
        turnedInAt = "2026-12-12T08:00:00Z",
        content = ContentUI(
            id = "subc-2",
            content = "Do plants grow faster with music?",
            feedback = "Great question!",
            version = "1",
            attachments = listOf(AttachmentUI("att-1", "proposal.pdf", "http://localhost/uploads/att-1", "application/pdf")),
        ),
        feedback = "Great question!",
        studentName = "Sam Rivera",
    )

    @Test
    fun submissionSurvivesParcel() {
        val parcel = Parcel.obtain()
        submission.writeToParcel(parcel, 0)
        // The parcel must be rewound to position 0 before reading. Without that, the CREATOR would
        // start reading after the data just written.
        parcel.setDataPosition(0)
        val back = SubmissionUI.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(submission, back)
    }

    @Test
    fun historyArgumentsReadBackTheSubmission() {
        val directions = ViewSubmissionHistoryDirections(submission, "2026-12-18T23:59:00Z", "10")
        val parcel = Parcel.obtain()
        parcel.writeBundle(directions.arguments)
        parcel.setDataPosition(0)
        // readBundle is given the test's class loader so that the parcelable submission inside the
        // bundle can be unmarshalled.
        val bundle: Bundle = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        val args = SubmissionHistoryFragmentArgs.fromBundle(bundle)
        assertEquals(submission, args.submission)
        // The max points come back as the same string passed to the directions.
        assertEquals("10", args.assignmentMaxPoints)
    }
}
