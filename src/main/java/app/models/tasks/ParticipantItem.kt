package app.models.tasks

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One participant of a chat thread. [roleRes] is the string resource of the participant's role;
 * [lastReadAt] the time the participant last read the thread.
 */
@Keep
data class ParticipantItem(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val roleRes: Int = 0,
    val lastReadAt: Long = 0L
) : Parcelable {

    /** First and last name; either may be empty, and then the other stands alone. */
    val name: String
        get() = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")

    fun displayName(): String = name

    /** Reads the fields in writeToParcel's order; null strings become "". */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(avatarUrl)
        parcel.writeInt(roleRes)
        parcel.writeLong(lastReadAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParticipantItem> {
        override fun createFromParcel(parcel: Parcel): ParticipantItem = ParticipantItem(parcel)

        override fun newArray(size: Int): Array<ParticipantItem?> = arrayOfNulls(size)
    }
}
