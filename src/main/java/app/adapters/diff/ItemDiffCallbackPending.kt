package app.adapters.diff

// ItemDiffCallback's view types whose lists are still out of the build (lines unchanged; each goes
// back into the callback as its list lands).
import alerts.AlertItem
import app.athletics2.AthleticsScoreScheduleUI
import athletics.AthleticsTeam
import app.attachment.model.AttachmentUI
import calendar.CalendarEvent
import calendar.CalendarSlot
import app.models.tasks.ChatUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.materials.documents.ui.models.Document
import com.branelor.media.sytalix.details.models.FormV2UI
import days.CalendarDay
import events.EventItem
import feed.LiveFeedItem
import app.models.sections.FormQuestion
import participants.ChatParticipantData
import app.models.reports.Assignment
import reports.ReportCard
import reports.ReportItem
            1 -> {
                oldItem as CalendarEvent == newItem as CalendarEvent
            }

            2 -> {
                oldItem as CalendarSlot == newItem as CalendarSlot
            }

            3 -> {
                val oldEntity = oldItem as RecipientUI
                val newEntity = newItem as RecipientUI
                // viewType is always 3 inside this branch, and both arms compare the same way, so
                // the result is plain equality.
                when (viewType) {
                    3 -> {
                        oldEntity == newEntity
                    }

                    else -> {
                        oldEntity == newEntity
                    }
                }
            }

            4 -> {
                oldItem as ChatUI == newItem as ChatUI
            }

            5 -> {
                oldItem as MessageUI == newItem as MessageUI
            }

            6 -> {
                val oldEntity = oldItem as RecipientUI
                val newEntity = newItem as RecipientUI
                // viewType is always 6 here, so only the else arm runs. Both arms give the same
                // result.
                when (viewType) {
                    3 -> {
                        oldEntity == newEntity
                    }

                    else -> {
                        oldEntity == newEntity
                    }
                }
            }

            7 -> {
                // These calls go to the AttachmentUI overload below, which branches on viewType
                // again.
                areItemsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            8 -> {
                val oldEntity = oldItem as ChatParticipantData
                val newEntity = newItem as ChatParticipantData

                // selected is part of identity. Toggling selection makes DiffUtil treat the row as
                // removed and reinserted, not changed in place.
                oldEntity.id == newEntity.id && oldEntity.name == newEntity.name &&
                    oldEntity.selected == newEntity.selected
            }

            9 -> {
                areItemsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            10 -> {
                areItemsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            11 -> {
                areItemsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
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

            3 -> {
                // The static type picks the RecipientUI overload. The Any version is never called
                // again, so there is no recursion.
                areContentsTheSame(oldItem as RecipientUI, newItem as RecipientUI)
            }

            4 -> {
                val oldChat = oldItem as ChatUI
                val newChat = newItem as ChatUI

                oldChat.id == newChat.id
            }

            5 -> {
                val oMessage = oldItem as MessageUI
                val nMessage = newItem as MessageUI

                oMessage.id == nMessage.id
            }

            6 -> {
                areContentsTheSame(oldItem as RecipientUI, newItem as RecipientUI)
            }

            7 -> {
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            8 -> {
                val oldEntity = oldItem as ChatParticipantData
                val newEntity = newItem as ChatParticipantData

                // Only id is compared here, while identity also checks name and selected. A pair
                // reaching this point has already matched on all three.
                oldEntity.id == newEntity.id
            }

            9 -> {
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            10 -> {
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            11 -> {
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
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

    /**
     * Overload taken by viewTypes 7, 9, 10, 11 and 25. Every arm uses equals(), so the result does
     * not depend on viewType.
     */
    fun areItemsTheSame(
        oldItem: AttachmentUI,
        newItem: AttachmentUI
    ): Boolean {
        return when (viewType) {
            7 -> {
                oldItem == newItem
            }

            9 -> {
                oldItem == newItem
            }

            10 -> {
                oldItem == newItem
            }

            11 -> {
                oldItem == newItem
            }

            else -> oldItem == newItem
        }
    }

    /**
     * Used by viewTypes 7, 9, 10, 11 and 25. Only 11 differs, comparing url instead of id.
     */
    fun areContentsTheSame(
        oldItem: AttachmentUI,
        newItem: AttachmentUI
    ): Boolean {
        return when (viewType) {
            7 -> {
                oldItem.id == newItem.id
            }

            9 -> {
                oldItem.id == newItem.id
            }

            10 -> {
                oldItem.id == newItem.id
            }

            // This list compares attachments by url instead of id
            11 -> {
                // A change of id with an unchanged url is reported as the same content, so the row
                // is not rebound.
                oldItem.url == newItem.url
            }

            else -> oldItem.id == newItem.id
        }
    }

    /**
     * Used by viewTypes 3 and 6. Both arms compare userId alone.
     */
    fun areContentsTheSame(
        oldItem: RecipientUI,
        newItem: RecipientUI
    ): Boolean {
        return when (viewType) {
            3 -> {
                oldItem.userId == newItem.userId
            }

            else -> {
                oldItem.userId == newItem.userId
            }
        }
    }
            }
