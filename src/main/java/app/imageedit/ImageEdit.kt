/*
 * Parcelable holder for one image in the editor: its content uri, an optional web url and local
 * file, a description, a selection flag and a list position, written to and rebuilt from a Parcel
 * field by field.
 */
package app.imageedit

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ImageEdit(
    var uri: Uri,
    var imageWebUrl:String,
    var imageDescription: String,
    var selected: Boolean,
    var position: Int,
    var imageFile: File?,
) : Parcelable {

    /**
     * Secondary constructor for images without a web url; imageWebUrl is filled with an empty
     * string.
     */
    constructor(
        uri: Uri,
         imageDescription: String,
        selected: Boolean,
        position: Int,
        imageFile: File?,
    ) : this(
        uri,
        "",
        imageDescription, selected, -1, imageFile)

    /**
     * Prefers the local file path; an image with no file falls back to its web url.
     */
    fun getImagePath(): String = imageFile?.absolutePath ?: imageWebUrl

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(imageWebUrl)
        parcel.writeString(imageDescription)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(position)
        parcel.writeSerializable(imageFile)
    }

    companion object CREATOR : Parcelable.Creator<ImageEdit> {

        /**
         * Reads fields in the same order writeToParcel writes them; changing one side alone
         * corrupts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = ImageEdit(
            parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!, parcel.readInt() == 1,
            parcel.readInt(),
            parcel.readSerializable() as File?
        )

        override fun newArray(size: Int): Array<ImageEdit?> = arrayOfNulls(size)
    }
}
