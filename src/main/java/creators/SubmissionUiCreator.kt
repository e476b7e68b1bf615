/*
 * Parcelable creator for SubmissionUI, used when a submission comes back out of a parcel:
 * createFromParcel rebuilds one submission from the stream, and newArray gives the array the
 * platform fills when it reads several.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI

/**
 * Reads a [SubmissionUI] back in the order SubmissionUI.writeToParcel writes it; the content is
 * read inline, as it is written.
 */
class SubmissionUiCreator(private val tag: Int) : Parcelable.Creator<SubmissionUI> {

    /**
     * Each read takes the next value, so a field added, dropped or moved here without the same
     * change in writeToParcel shifts every later read; a null string becomes empty and any nonzero
     * int reads as true.
     */
    override fun createFromParcel(parcel: Parcel): SubmissionUI {
        return SubmissionUI(
            id = parcel.readString().orEmpty(),
            classId = parcel.readString().orEmpty(),
            studentId = parcel.readString().orEmpty(),
            assignmentId = parcel.readString().orEmpty(),
            reviewed = parcel.readInt() != 0,
            turnedIn = parcel.readInt() != 0,
            grade = parcel.readString().orEmpty(),
            draftGrade = parcel.readString().orEmpty(),
            createdAt = parcel.readString().orEmpty(),
            updatedAt = parcel.readString().orEmpty(),
            turnedInAtFormat = parcel.readString().orEmpty(),
            turnedInDate = parcel.readString().orEmpty(),
            turnedInTime = parcel.readString().orEmpty(),
            turnedInAt = parcel.readString().orEmpty(),
            reviewedAt = parcel.readString().orEmpty(),
            content = ContentUI.CREATOR.createFromParcel(parcel),
            feedback = parcel.readString().orEmpty(),
            studentName = parcel.readString().orEmpty()
        )
    }

    override fun newArray(size: Int): Array<SubmissionUI?> = arrayOfNulls(size)
}
