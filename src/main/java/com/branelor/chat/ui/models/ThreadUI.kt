/*
 * Models a chat thread for the UI, with its participants and display settings, and parcels it by
 * hand. The participant list is written as a count followed by each ParticipantItem's own parcel
 * data. The Parcel constructor reads that count first and then the remaining fields in the same
 * order, so both methods must change together. Booleans travel as ints.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.models.tasks.ParticipantItem
import app.models.tasks.ParticipantLabelMapper

@Keep
data class ThreadUI(
    val id: String,
    val participants: List<ParticipantItem>,
    val wards: String = "",
    val threadType: String = "",
    val lastMessageReadAt: Long = 0L,
    val title: String = "",
    val translateMessages: Boolean = false,
    val showTranslateBanner: Boolean = false,
	val attachmentCount: Int = 0,
	val totalParticipants: Int = 0
) : Parcelable {

	/**
	 * Counts only the listed participants, so three give true and two give false.
	 * totalParticipants is not consulted.
	 */
	fun isGroupChat(): Boolean = participants.size > 2

    /**
     * Sorts a copy by display name, leaving participants in its given order, and joins names with
     * the default ", " separator.
     */
    fun threadName() =
        participants
			.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName() })
            .joinToString(transform = ParticipantLabelMapper.NAME_SELECTOR)

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        mutableListOf<ParticipantItem>().apply {
            // The count written first bounds the loop, and zero yields an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                val participant = ParticipantItem(parcel)
                this.add(participant)
            }
        },
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt(),
		parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The size must come before the items so the reader knows how many ParticipantItem entries
        // to consume.
        parcel.writeInt(participants.size)

        participants.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeString(wards)
        parcel.writeString(threadType)
        parcel.writeLong(lastMessageReadAt)
        parcel.writeString(title)
        // Written as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (translateMessages) 1 else 0)
		parcel.writeInt(if (showTranslateBanner) 1 else 0)
		parcel.writeInt(attachmentCount)
		parcel.writeInt(totalParticipants)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThreadUI> {
        override fun createFromParcel(parcel: Parcel): ThreadUI {
            return ThreadUI(parcel)
        }

        override fun newArray(size: Int): Array<ThreadUI?> {
            return arrayOfNulls(size)
        }
    }
}
