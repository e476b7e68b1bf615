/*
 * Rebuilds a ContentUI from a parcel. Each read must stay in the writer's order, or every later
 * field is read from the wrong place.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.attachment.model.AttachmentUI
import com.branelor.submit.assignment.ContentUI

/**
 * Reads a [ContentUI] back in the order ContentUI.writeToParcel writes it: six strings, then the
 * attachment count and that many attachments.
 */
class ContentUICreator(private val tag: Int) : Parcelable.Creator<ContentUI> {

    override fun createFromParcel(parcel: Parcel): ContentUI {
        // A null string is read as empty, so ContentUI receives no nulls for these six fields.
        val id = parcel.readString().orEmpty()
        val content = parcel.readString().orEmpty()
        val feedback = parcel.readString().orEmpty()
        val version = parcel.readString().orEmpty()
        val createdAt = parcel.readString().orEmpty()
        val turnedAt = parcel.readString().orEmpty()
        val count = parcel.readInt()
        val attachments = ArrayList<AttachmentUI>(count)
        repeat(count) {
            // A null attachment is dropped, so the list can end up shorter than count.
            parcel.readParcelable<AttachmentUI>(AttachmentUI::class.java.classLoader)?.let { attachments.add(it) }
        }
        return ContentUI(id, content, feedback, version, createdAt, turnedAt, attachments)
    }

    override fun newArray(size: Int): Array<ContentUI?> = arrayOfNulls(size)
}
