/*
 * Maps network and input models into UI models, replacing null values with empty strings or empty
 * lists, and picks FileType and IconFeature entries by matching a name. logPaging sends paging
 * messages to Logcat by level. UiHelpers wraps some mappers as instance methods, and its companion
 * builds and shows a non-cancelable InstructionDialog under one fixed tag.
 */
package app.ui2

import android.util.Log
import androidx.fragment.app.FragmentManager
import app.download.FileType
import app.model.common.IconFeature
import app.model.common.Notification
import classinfo.SummaryInput
import classinfo.TeacherModel
import com.branelor.core.ui.InstructionDialog
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeacherResponseDTO
import extensions.orDefault
import notification.NotificationGroup
import summary.SummaryItem
import summary.SummaryModel
import schedule.model.RoomsSectionModel
import schedule.model.RoomsSectionType

/**
 * A null input gives an empty name, title and description, and a null list gives no people; each
 * teacher keeps only its id, names, email and avatar URL.
 */
infix fun SummaryInput?.mapToSummary(teacherList: List<TeacherModel>?): SummaryModel {
    val people = teacherList?.map {
        SummaryItem(it.id, it.firstName, it.lastName, it.email, it.avatarUrl)
    }.orEmpty()
    return SummaryModel(
        name = this?.name.orEmpty(),
        title = this?.title.orEmpty(),
        description = this?.description.orEmpty(),
        people = people
    )
}

/**
 * Copies id, name, subscription flag and organisation id field for field.
 */
fun NotificationGroup.mapToLocalModel(): Notification {
    return Notification(id, name, isSubscribed, orgId)
}

/**
 * Every field goes through orEmpty, so a null DTO yields a model built entirely from empty values
 * rather than null.
 */
fun TeacherResponseDTO?.mapToTeacherModel(): TeacherModel {
    return TeacherModel(
        id = this?.id.orEmpty(),
        firstName = this?.firstName.orEmpty(),
        lastName = this?.lastName.orEmpty(),
        email = this?.email.orEmpty(),
        avatarUrl = this?.avatarUrl.orEmpty(),
        entityType = this?.entityType.orEmpty(),
        classCount = this?.classCount.orEmpty(),
        createdAt = this?.createdAt.orEmpty(),
        updatedAt = this?.updatedAt.orEmpty(),
        archivedAt = this?.archivedAt.orEmpty()
    )
}

/**
 * A null receiver is matched as an empty string; the first entry in declaration order wins if its
 * name equals the receiver ignoring case or its hasExtension accepts it, else UNDEFINED.
 */
fun String?.fileTypeFromName(): FileType {
    return FileType.values().firstOrNull { it.name.equals(this.orEmpty(), ignoreCase = true) || it.hasExtension(this.orEmpty()) }
        ?: FileType.UNDEFINED
}

/**
 * The first entry in declaration order whose matchesName accepts the string wins; DEFAULT when
 * none does.
 */
fun String.iconFeatureFromName(): IconFeature {
    return IconFeature.values().firstOrNull { it.matchesName(this) }
        ?: IconFeature.DEFAULT
}

// Only levels 2 and 3 are logged; any other level is rejected.
fun logPaging(level: Int, message: String) {
    // Level 2 goes to Log.v and level 3 to Log.d, both under the Paging tag.
    when (level) {
        2 -> Log.v("Paging", message, null)
        3 -> Log.d("Paging", message, null)
        else -> throw IllegalArgumentException(
            "debug level $level is requested but Paging only supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)"
        )
    }
}

/**
 * Instance methods only delegate to the top-level mappers.
 */
class UiHelpers {
    companion object {
        /** How the document preview shows a file of this MIME type or extension. */
        fun fromName(mimeType: String?): PreviewType = PreviewType.of(mimeType)

        /**
         * The instruction dialog as a compiled call with default arguments passes it: a missing
         * action (either one) is none; the last value is the call's mask of defaulted arguments.
         */
        fun showInstructionDialog(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            cancelActionResId: Int?,
            okActionResId: Int?,
            onActionPressed: (() -> Unit)?,
            onCancelPressed: (() -> Any?)?,
            defaultsMask: Int,
        ) = showInstructionDialog(fragmentManager, title, message, cancelActionResId, okActionResId, onActionPressed ?: {}, { onCancelPressed?.invoke() })

        fun showInstructionDialog(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            cancelActionResId: Int? = null,
            okActionResId: Int? = null,
            onActionPressed: () -> Unit = {},
            onCancelPressed: () -> Unit = {}
        ) {
            // Every call uses the same tag, the class's simple name, so dialogs shown from here
            // find each other through findFragmentByTag.
            val tag = UiHelpers::class.java.simpleName
            val instructionDialog = fragmentManager.findFragmentByTag(tag)
            // A found fragment that is already added stops a second dialog; when none is found,
            // orDefault decides.
            if (instructionDialog?.let { !it.isAdded }.orDefault()) {
                InstructionDialog().apply {
                    setStyle(2, 2132082990)
                    this.negativeAction = onCancelPressed
                    this.positiveAction = onActionPressed
                    this.title = title
                    this.message = message
                    // A null okActionResId falls back to a fixed string resource; the cancel text
                    // passes through as given, null included.
                    this.positiveButtonTextRes = okActionResId ?: 2132017544
                    this.negativeButtonTextRes = cancelActionResId
                    // Not cancelable, so back presses and outside taps don't dismiss it.
                    isCancelable = false
                }.show(fragmentManager, tag)
            }
        }
    }

    /** A class's summary with its teachers ([SummaryInput.mapToSummary]). */
    fun mapToSummary(input: SummaryInput?, teacherList: List<TeacherModel>?): SummaryModel = input.mapToSummary(teacherList)

    /** The sections that a class's settings turn on, by type. */
    fun toSettings(sections: List<RoomsSectionModel>): Set<RoomsSectionType> = sections.map { it.type }.toSet()

    /** A push group as the selection sheets list it ([NotificationGroup.mapToLocalModel]). */
    fun mapToLocalModel(group: NotificationGroup): Notification = group.mapToLocalModel()
}
