/*
 * Carries a form's six text fields between screens as a Parcelable, and writeToParcel and CREATOR
 * have to agree on field order, or a form read back gets its values in the wrong fields.
 */
package com.branelor.media.sytalix.details.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FormV2UI(
    val id: String,
    val name: String,
    val closeDate: String,
    val uniqueId: String,
    val brandId: String,
    val description: String
) : Parcelable {

    /**
     * This order is the contract with createFromParcel, so a new field has to be written and read
     * at the same place in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(closeDate)
        out.writeString(uniqueId)
        out.writeString(brandId)
        out.writeString(description)
    }

    /**
     * Zero, since the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormV2UI> = object : Parcelable.Creator<FormV2UI> {
            // Reads the fields in writeToParcel's order; null strings become "".
            override fun createFromParcel(parcel: Parcel): FormV2UI = FormV2UI(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )

            override fun newArray(size: Int): Array<FormV2UI?> = arrayOfNulls(size)
        }
    }
}
