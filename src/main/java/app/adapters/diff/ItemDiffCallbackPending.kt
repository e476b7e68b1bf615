package app.adapters.diff

// ItemDiffCallback's view types whose lists are still out of the build (lines unchanged; each goes
// back into the callback as its list lands).
import alerts.AlertItem
import app.athletics2.AthleticsScoreScheduleUI
import athletics.AthleticsTeam
import calendar.CalendarEvent
import calendar.CalendarSlot
import com.branelor.materials.documents.ui.models.Document
import com.branelor.media.sytalix.details.models.FormV2UI
import days.CalendarDay
import events.EventItem
import feed.LiveFeedItem
import app.models.sections.FormQuestion
import groups.Group
import app.models.groups.GroupMember
import app.models.groups.QuestionUi
import app.models.reports.Assignment
import reports.ReportCard
import reports.ReportItem
            1 -> {
                oldItem as CalendarEvent == newItem as CalendarEvent
            }

            2 -> {
                oldItem as CalendarSlot == newItem as CalendarSlot
            }

            12 -> {
                oldItem as Assignment == newItem as Assignment
            }

            13 -> {
                oldItem as ReportCard == newItem as ReportCard
            }

            14 -> {
                oldItem as ReportItem == newItem as ReportItem
            }

            15 -> {
                oldItem as EventItem == newItem as EventItem
            }

            20 -> {
                val oDocument = oldItem as Document
                val nDocument = newItem as Document

                // A document is identified by name and parentFolder, not id. Renaming or moving it
                // shows up as a removal plus an insertion.
                oDocument.name == nDocument.name && oDocument.parentFolder == nDocument.parentFolder
            }

            21 -> {
                oldItem as AlertItem == newItem as AlertItem
            }

            25 -> {
                areItemsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            26 -> {
                oldItem as AthleticsScoreScheduleUI == newItem as AthleticsScoreScheduleUI
            }

            27 -> {
                oldItem as AthleticsTeam == newItem as AthleticsTeam
            }

            28 -> {
                oldItem as FormV2UI == newItem as FormV2UI
            }

            else -> {
                // Unlisted viewTypes land here, so a wrong viewType fails on this cast, not with a
                // clear error.
                oldItem as CalendarDay == newItem as CalendarDay
            1 -> {
                val oldEvent = oldItem as CalendarEvent
                val newEvent = newItem as CalendarEvent
                oldEvent.id == newEvent.id
            }

            2 -> {
                val oldSlot = oldItem as CalendarSlot
                val newSlot = newItem as CalendarSlot

                oldSlot.id == newSlot.id
            }

            12 -> {
                val oldAssignment = oldItem as Assignment
                val newAssignment = newItem as Assignment
                oldAssignment.assignmentId == newAssignment.assignmentId
            }

            13 -> {
                val oldReport = oldItem as ReportCard
                val newReport = newItem as ReportCard
                oldReport.id == newReport.id
            }

            14 -> {
                val oldReportItem = oldItem as ReportItem
                val newReportItem = newItem as ReportItem
                oldReportItem.id == newReportItem.id
            }

            15 -> {
                val oldEvent = oldItem as EventItem
                val newEvent = newItem as EventItem
                oldEvent.id == newEvent.id
            }

            20 -> {
                val oldDocument = oldItem as Document
                val newDocument = newItem as Document
                // Identity uses name and parentFolder, but contents use id. The same name in the
                // same folder with a new id is redrawn as changed.
                oldDocument.id == newDocument.id
            }

            21 -> {
                val oAlert = oldItem as AlertItem
                val nAlert = newItem as AlertItem

                oAlert.id == nAlert.id
            }

            25 -> {
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            26 -> {
                val oItem = oldItem as AthleticsScoreScheduleUI
                val nItem = newItem as AthleticsScoreScheduleUI

                oItem.id == nItem.id
            }

            27 -> {
                val oTeam = oldItem as AthleticsTeam
                val nTeam = newItem as AthleticsTeam

                oTeam.id == nTeam.id
            }

            28 -> {
                val oldFormV2 = oldItem as FormV2UI
                val newFormV2 = newItem as FormV2UI

                oldFormV2.id == newFormV2.id
            }

            else -> {
                // The fallback cast mirrors the else in areItemsTheSame, so both methods agree on
                // which type an unknown viewType holds.
                val oldDay = oldItem as CalendarDay
                val newDay = newItem as CalendarDay

                oldDay.id == newDay.id
            }



            }
