/*
 * Holds one piece of submitted content with its feedback, version, timestamps and attachments, and
 * flattens it into an Android Parcel so it can be passed between components.
 */
package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.attachment.model.AttachmentUI
import parcel.ContentUICreator

@Keep
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<AttachmentUI> = listOf(),
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ContentUI> by ContentUICreator(5)

    override fun describeContents() = 0

    /**
     * Fields go out in a fixed order: the six strings, then the attachment count, then each
     * attachment. Any reader must consume them in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(content)
            writeString(feedback)
            writeString(version)
            writeString(createdAt)
            writeString(turnedAt)
            writeInt(attachments.size)
            for (value in attachments)
                writeParcelable(value, flags)
        }
    }
}
