/*
 * Holds one chat recipient's profile fields for the UI and lets them be passed between Android
 * components as a Parcelable. The Parcel constructor reads the seven constructor fields in the
 * order writeToParcel writes them, and CREATOR unparcels through that constructor.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean

@Keep
data class RecipientUI(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val role: Int = 2132018033,
    val wards: String = ""
) : Parcelable {
    /**
     * Computed once at construction from the first and last names, so "Ann" and "Lee" give "Ann
     * Lee". It is rebuilt on unparceling rather than stored.
     */
    val fullName: String = listOf(firstName, lastName).joinToString(separator = " ")
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and the parcel. An
     * unparceled copy therefore always starts unselected.
     */
    val isSelected: ObservableBoolean = ObservableBoolean(false)
    val placeHolderBackgroundColor: Int
        get() = 2131100510
    val placeHolderFontColor: Int
        get() = 2131100485

    /**
     * A null string read from the parcel becomes "" here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(avatarUrl)
        parcel.writeString(email)
        parcel.writeInt(role)
        parcel.writeString(wards)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipientUI> {
        override fun createFromParcel(parcel: Parcel): RecipientUI {
            return RecipientUI(parcel)
        }

        override fun newArray(size: Int): Array<RecipientUI?> {
            return arrayOfNulls(size)
        }
    }
}
