/*
 * Carries a reporter's name and identifiers as a Parcelable data class with hand-written
 * parceling. writeToParcel and the Parcel constructor must keep the same five-field order, because
 * values are read back by position and not by name.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReporterUI(
    val firstName: String = "",
    val friendlyId: String = "",
    val id: String = "",
    val lastName: String = "",
    val userId: String = ""
) : Parcelable {

    /**
     * Each readString result passes through orEmpty, so a null written value comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(friendlyId)
        parcel.writeString(id)
        parcel.writeString(lastName)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReporterUI> {
        override fun createFromParcel(parcel: Parcel): ReporterUI {
            return ReporterUI(parcel)
        }

        override fun newArray(size: Int): Array<ReporterUI?> {
            return arrayOfNulls(size)
        }
    }
}
