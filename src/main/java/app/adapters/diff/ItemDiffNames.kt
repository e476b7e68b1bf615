package app.adapters.diff

import app.models.profile.CalendarDay
import app.models.profile.CalendarMonth
import app.models.reports.AssignmentUI
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder

/*
 * The members that ItemDiffCallback reads of its rows under the names it reads them by.
 */

/** A calendar day's identity: its date (yyyy-MM-dd). */
val CalendarDay.id: String get() = yearMonthDay

/** A calendar month's identity: its yyyy-MM. */
val CalendarMonth.id: String get() = yearMonth

/** A classwork item's identity: its id. */
val AssignmentUI.assignmentId: String get() = id

/** A documents row's name: a file's name, a folder's name. */
val Document.name: String? get() = when (this) {
    is DocumentFile -> fileName
    is DocumentFolder -> folderName
    else -> null
}

/** Whether a documents row leads one level up. */
val Document.parentFolder: Boolean get() = isParentFolder
