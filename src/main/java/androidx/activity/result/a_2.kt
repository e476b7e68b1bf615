/*
 * Rebuilds objects of many parcelable types from a Parcel, with the integer a, fixed when the
 * creator is built, deciding which type each call produces. A type's CREATOR can be an a_2 with
 * its own tag, as k_2 does with tag 1. createFromParcel and newArray branch on the same tag, so
 * both methods must list the same types under the same tags. Any tag other than 0 to 28 falls
 * through to DocumentsFileUI in both methods.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.i_2
import androidx.versionedparcelable.ParcelImpl
import app.attachment.model.AttachmentUI
import chatmodels.FlagKind
import chatmodels.FlagScope
import app.models.tasks.ParticipantItem
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.provider.repository.remote.models.ReporterDTO
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ReporterUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import app.documents2.DocumentPart
import flagstate.FlagState
import flagstate.FlaggedState
import flagstate.IndexedState
import holders.ParcelHolder
import app.imageedit.ImageEdit
import app.attachments.Link2
import messages.MessageKind
import numbers.IntWrapper
import parceldata.ParcelData
import values.FloatValue
import values.IntValue
import values.LongValue
import wrappers.ParcelWrapper
import java.io.File

// One creator shared by many parcelable types; [a] selects the type.
class a_2(@JvmField val a: Int) : Parcelable.Creator<Any> {

    /**
     * Parcel reads are positional: each branch must read values in the order and with the types
     * the matching writer used, because one extra or missing read shifts every later field and
     * corrupts the rest of the object.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (a) {
            0 -> b_2(parcel)
            1 -> {
                // Reads the sender, the intent and two ints, which is the order k_2.writeToParcel
                // writes y, z, A and B. The !! throws if the sender was written as null, while a
                // null intent is passed through.
                val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                k_2(sender, intent, parcel.readInt(), parcel.readInt())
            }
            2 -> IntWrapper(parcel.readInt())
            3 -> FloatValue(parcel.readFloat())
            4 -> IntValue(parcel.readInt())
            5 -> LongValue(parcel.readLong())
            6 -> {
                // The ParcelData constructor consumes its own fields from the parcel first, so
                // value must be read after it, not before.
                val data = ParcelData(parcel)
                data.value = parcel.readInt()
                data
            }
            // Booleans travel as ints: only 1 gives true, and any other value, such as 0 or 2,
            // gives false.
            7 -> i_2(parcel.readInt() == 1)
            8 -> ParcelWrapper(parcel)
            9 -> {
                val state = FlagState()
                state.flagType = parcel.readInt()
                state.flagCount = parcel.readInt()
                state.isFlagged = parcel.readInt() == 1
                state
            }
            10 -> {
                val flaggedState = FlaggedState()
                flaggedState.flagType = parcel.readInt()
                flaggedState.flagCount = parcel.readInt()
                flaggedState.isFlagged = parcel.readInt() == 1
                // The array length comes before its elements. A count of 3 reads three more ints
                // into flagIds, while 0 or a negative count reads nothing and leaves flagIds at
                // whatever FlaggedState starts with.
                val readInt = parcel.readInt()
                if (readInt > 0) {
                    val ids = IntArray(readInt)
                    parcel.readIntArray(ids)
                    flaggedState.flagIds = ids
                }
                flaggedState
            }
            11 -> {
                val indexedState = IndexedState()
                indexedState.flagType = parcel.readInt()
                indexedState.flagCount = parcel.readInt()
                // Two length-prefixed int arrays are followed by three flags and a list. For
                // example, counts of 2 and 0 read two ints into indexes, leave otherIndexes unset,
                // and then go on to the three flag ints. The counts themselves are stored even
                // when no array is read.
                val indexCount = parcel.readInt()
                indexedState.indexCount = indexCount
                if (indexCount > 0) {
                    val indexes = IntArray(indexCount)
                    parcel.readIntArray(indexes)
                    indexedState.indexes = indexes
                }
                val otherCount = parcel.readInt()
                indexedState.otherCount = otherCount
                if (otherCount > 0) {
                    val otherIndexes = IntArray(otherCount)
                    parcel.readIntArray(otherIndexes)
                    indexedState.otherIndexes = otherIndexes
                }
                indexedState.isIndexed = parcel.readInt() == 1
                indexedState.isSorted = parcel.readInt() == 1
                indexedState.isActive = parcel.readInt() == 1
                // List elements are unmarshalled with FlaggedState's class loader.
                indexedState.items = parcel.readArrayList(FlaggedState::class.java.classLoader)
                indexedState
            }
            12 -> ParcelHolder(parcel)
            13 -> ParcelImpl(parcel)
            14 -> Link2(parcel.readString())
            15 -> {
                val studentId = parcel.readString()
                val schoolId = parcel.readString()
                val sourceId = parcel.readString()
                val attachmentId = parcel.readString()
                val mimeType = parcel.readString()
                val fileType = parcel.readString()
                // Kotlin evaluates arguments left to right, so the int read for the boolean (any
                // non-zero value counts as true) comes before the long, and the writer must use
                // that order.
                Attachment(studentId, schoolId, sourceId, attachmentId, mimeType, fileType, parcel.readInt() != 0, parcel.readLong())
            }
            16 -> AttachmentUI(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
            // The single int sits between the first and second strings, so the field order here is
            // string, int, string, string.
            17 -> CountryCode(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString())
            18 -> {
                // The Reporter is read inline through its own creator, with no null marker before
                // it, so the writer must always write a Reporter here.
                val reporter = Reporter.CREATOR.createFromParcel(parcel)
                val reason = parcel.readString()
                val date = parcel.readString()
                val associationType = parcel.readString()
                val studentName = parcel.readString()
                FlagDetails(reporter, reason, date, associationType, studentName)
            }
            19 -> Reporter(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            // A leading int of 0 stands for a null reporter, and any other value means the
            // ReporterDTO fields follow at once. This differs from the unmarked Reporter read for
            // tag 18.
            20 -> FlagDetailsDTO(
                if (parcel.readInt() == 0) null else ReporterDTO.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            21 -> ReporterDTO(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            // The enums travel as their constant names, and valueOf throws if a string names no
            // constant of FlagKind or FlagScope.
            22 -> FlagDetailsUI(
                FlagKind.valueOf(parcel.readString()),
                parcel.readString(),
                ReporterUI.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                FlagScope.valueOf(parcel.readString())
            )
            // The argument order is the wire order. RecipientUI and FlagDetailsUI are read inline
            // through their creators, the association is read with readParcelable and may be null,
            // and the attachments come as a count-prefixed list.
            23 -> MessageUI(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                RecipientUI.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<AssociationUI>(MessageUI::class.java.classLoader),
                run {
                    // With a count of 0 the list is empty. Each element is read with
                    // readParcelable, so null entries can appear in the list.
                    val count = parcel.readInt()
                    val list = ArrayList<Parcelable?>(count)
                    for (i in 0 until count) {
                        list.add(parcel.readParcelable<Parcelable>(MessageUI::class.java.classLoader))
                    }
                    list
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                FlagDetailsUI.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                MessageKind.valueOf(parcel.readString()),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
            24 -> ParticipantItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong())
            25 -> RecipientUI(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString())
            26 -> ReporterUI(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            27 -> {
                val threadId = parcel.readString()
                // Participants are stored as a count followed by that many ParticipantItem records
                // laid out inline.
                val count = parcel.readInt()
                val participants = ArrayList<ParticipantItem>(count)
                for (i in 0 until count) {
                    participants.add(ParticipantItem.CREATOR.createFromParcel(parcel))
                }
                val subject = parcel.readString()
                val preview = parcel.readString()
                val timestamp = parcel.readLong()
                val sendersToShow = parcel.readString()
                // After the long and the string come two booleans read from ints, then two plain
                // ints, in that order.
                ThreadUI(threadId, participants, subject, preview, timestamp, sendersToShow, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt())
            }
            // The File is read through Java serialization and cast, so a null serializable gives a
            // null File.
            28 -> ImageEdit(
                parcel.readParcelable<Uri>(ImageEdit::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readSerializable() as File?
            )
            else -> DocumentsFileUI(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                DocumentPart.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }
    }

    /**
     * The array is created with the element type for the tag and then cast to Array<Any?>. That
     * cast is unchecked because the runtime element type is the specific class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (a) {
            // Tags here must match the branches in createFromParcel exactly, including the
            // DocumentsFileUI fallback for unknown tags.
            0 -> arrayOfNulls<b_2>(size)
            1 -> arrayOfNulls<k_2>(size)
            2 -> arrayOfNulls<IntWrapper>(size)
            3 -> arrayOfNulls<FloatValue>(size)
            4 -> arrayOfNulls<IntValue>(size)
            5 -> arrayOfNulls<LongValue>(size)
            6 -> arrayOfNulls<ParcelData>(size)
            7 -> arrayOfNulls<i_2>(size)
            8 -> arrayOfNulls<ParcelWrapper>(size)
            9 -> arrayOfNulls<FlagState>(size)
            10 -> arrayOfNulls<FlaggedState>(size)
            11 -> arrayOfNulls<IndexedState>(size)
            12 -> arrayOfNulls<ParcelHolder>(size)
            13 -> arrayOfNulls<ParcelImpl>(size)
            14 -> arrayOfNulls<Link2>(size)
            15 -> arrayOfNulls<Attachment>(size)
            16 -> arrayOfNulls<AttachmentUI>(size)
            17 -> arrayOfNulls<CountryCode>(size)
            18 -> arrayOfNulls<FlagDetails>(size)
            19 -> arrayOfNulls<Reporter>(size)
            20 -> arrayOfNulls<FlagDetailsDTO>(size)
            21 -> arrayOfNulls<ReporterDTO>(size)
            22 -> arrayOfNulls<FlagDetailsUI>(size)
            23 -> arrayOfNulls<MessageUI>(size)
            24 -> arrayOfNulls<ParticipantItem>(size)
            25 -> arrayOfNulls<RecipientUI>(size)
            26 -> arrayOfNulls<ReporterUI>(size)
            27 -> arrayOfNulls<ThreadUI>(size)
            28 -> arrayOfNulls<ImageEdit>(size)
            else -> arrayOfNulls<DocumentsFileUI>(size)
        } as Array<Any?>
    }
}
