/*
 * Holds an IntentSender, an optional Intent and two ints, and writes them to a Parcel in that
 * order. Its CREATOR is the shared a_2 creator with tag 1, which reads the fields back in the same
 * order.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class k_2(
    intentSender: IntentSender,
    @JvmField val z: Intent?,
    @JvmField val A: Int,
    @JvmField val B: Int
) : Parcelable {
    @JvmField
    val y: IntentSender = intentSender

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Changing this write order requires the same change in a_2's tag 1 branch.
        dest.writeParcelable(y, flags)
        dest.writeParcelable(z, flags)
        dest.writeInt(A)
        dest.writeInt(B)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<k_2> = a_2(1) as Parcelable.Creator<k_2>
    }
}
