/*
 * Holds one student's submission to an assignment as a Parcelable value, with string fields, two
 * flags and nested content, all defaulting to empty or false. writeToParcel writes every field in
 * a fixed order, and CREATOR must read them back in exactly that order, because a Parcel has no
 * field names.
 */
package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import creators.SubmissionUiCreator

@Keep
data class SubmissionUI(
    val id: String = "",
    val classId: String = "",
    val studentId: String = "",
    val assignmentId: String = "",
    val reviewed: Boolean = false,
    val turnedIn: Boolean = false,
    val grade: String = "",
    val draftGrade: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val turnedInAtFormat: String = "",
    val turnedInDate: String = "",
    val turnedInTime: String = "",
    val turnedInAt: String = "",
    val reviewedAt: String = "",
    val content: ContentUI = ContentUI(),
    val feedback: String = "",
    val studentName: String = ""
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmissionUI> = SubmissionUiCreator(6)
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(id)
        out.writeString(classId)
        out.writeString(studentId)
        out.writeString(assignmentId)
        // Each Boolean is written as an Int, 1 for true and 0 for false, so the reader must turn
        // it back with a non-zero test.
        out.writeInt(if (reviewed) 1 else 0)
        out.writeInt(if (turnedIn) 1 else 0)
        out.writeString(grade)
        out.writeString(draftGrade)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        out.writeString(turnedInAtFormat)
        out.writeString(turnedInDate)
        out.writeString(turnedInTime)
        out.writeString(turnedInAt)
        out.writeString(reviewedAt)
        // The nested content is written inline at this point, between reviewedAt and feedback,
        // using the same flags.
        content.writeToParcel(out, flag)
        out.writeString(feedback)
        out.writeString(studentName)
    }
}
