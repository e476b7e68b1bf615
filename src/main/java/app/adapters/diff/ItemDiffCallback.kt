/*
 * Compares old and new list entries for a RecyclerView diff, picking both the item type and the
 * comparison rule from the viewType fixed at construction. DiffUtil first asks areItemsTheSame
 * whether two entries are the same item. It calls areContentsTheSame only for pairs that passed,
 * to decide whether the row needs rebinding. Every branch casts both arguments to the type its
 * viewType stands for, so the callback must only be given lists holding that type. Attachment,
 * recipient and group member branches hand off to typed overloads below, which switch on viewType
 * again.
 */
package app.adapters.diff

import alerts.AlertItem
import androidx.recyclerview.widget.DiffUtil
import app.athletics2.AthleticsScoreSchedule
import athletics.AthleticsTeam
import app.attachment.model.AttachmentUI
import calendar.CalendarEvent
import calendar.CalendarSlot
import app.models.tasks.ChatUI
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.materials.documents.ui.models.Document
import com.branelor.media.sytalix.details.models.FormV2UI
import days.CalendarDay
import events.EventItem
import feed.LiveFeedItem
import app.models.sections.FormQuestion
import groups.Group
import app.models.groups.GroupMember
import participants.ChatParticipantData
import app.models.groups.QuestionUi
import app.models.reports.Assignment
import reports.ReportCard
import reports.ReportItem

/**
 * One item callback shared by several lists; [viewType] selects how items are compared.
 */
class ItemDiffCallback(val viewType: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Most branches decide identity by full equality of the two objects, while 8 matches on id
     * plus name and 20 on parentFolder plus name. Any viewType not listed, including negative
     * values, falls to the CalendarDay branch. An item of another type makes its cast throw
     * ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val result: Boolean = when (viewType) {
            0 -> {
                // The as casts bind tighter than ==, so this compares two CountryCode values
                // rather than comparing before casting.
                oldItem as CountryCode == newItem as CountryCode
            }

            1 -> {
                oldItem as CalendarEvent == newItem as CalendarEvent
            }

            2 -> {
                oldItem as CalendarSlot == newItem as CalendarSlot
            }

            3 -> {
                val oldEntity = oldItem as RecipientUI
                val newEntity = newItem as RecipientUI
                // In branch 3 viewType is always 3, so the first arm is taken; both arms give the
                // same equality result.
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
                // Here viewType is 6, so the else arm is taken; both arms give the same equality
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
                // The casts give both arguments the static type AttachmentUI, so Kotlin picks the
                // typed overload below rather than recursing into this Any override.
                areItemsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            8 -> {
                val oldEntity = oldItem as ChatParticipantData
                val newEntity = newItem as ChatParticipantData

                // Identity uses id and name. Toggling selection is a change in place, caught by
                // the contents check.
                oldEntity.id == newEntity.id && oldEntity.name == newEntity.name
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

            16 -> {
                oldItem as FormItemUI == newItem as FormItemUI
            }

            17 -> {
                oldItem as Group == newItem as Group
            }

            18 -> {
                val oldEntity = oldItem as GroupMember
                val newEntity = newItem as GroupMember
                // In branch 18 viewType is 18, so the first arm applies; both arms compare with
                // equality.
                when (viewType) {
                    18 -> {
                        oldEntity == newEntity
                    }

                    else -> {
                        oldEntity == newEntity
                    }
                }
            }

            19 -> {
                val oldEntity = oldItem as GroupMember
                val newEntity = newItem as GroupMember
                // Here viewType is 19, so the else arm applies; the result matches the first arm.
                when (viewType) {
                    18 -> {
                        oldEntity == newEntity
                    }

                    else -> {
                        oldEntity == newEntity
                    }
                }
            }

            20 -> {
                val oDocument = oldItem as Document
                val nDocument = newItem as Document

                // Two documents with the same name in the same parentFolder count as one item
                // whatever their other fields. A rename or a move is therefore seen as one row
                // removed and another inserted, not as a change in place.
                oDocument.name == nDocument.name && oDocument.parentFolder == nDocument.parentFolder
            }

            21 -> {
                oldItem as AlertItem == newItem as AlertItem
            }

            22 -> {
                oldItem as LiveFeedItem == newItem as LiveFeedItem
            }

            23 -> {
                oldItem as QuestionUi == newItem as QuestionUi
            }

            24 -> {
                oldItem as FormQuestion == newItem as FormQuestion
            }

            25 -> {
                // viewType 25 is not listed in the typed overload, so it reaches that overload's
                // else arm, which gives the same equality check.
                areItemsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            26 -> {
                oldItem as AthleticsScoreSchedule == newItem as AthleticsScoreSchedule
            }

            27 -> {
                oldItem as AthleticsTeam == newItem as AthleticsTeam
            }

            28 -> {
                oldItem as FormV2UI == newItem as FormV2UI
            }

            else -> {
                // Reached by every viewType outside 0 to 28.
                oldItem as CalendarDay == newItem as CalendarDay
            }
        }

        return result
    }

    /**
     * Runs only for pairs that areItemsTheSame accepted. Most branches compare one key field:
     * countryCodeNumber, id, userId, assignmentId, questionId, or url for list 11. True keeps the
     * row as bound; false makes the adapter rebind it. Branches 8 and 20 compare whole objects
     * instead.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            0 -> {
                val oldCode = oldItem as CountryCode
                val newCode = newItem as CountryCode
                // Reached only after the two codes were found equal in areItemsTheSame, and checks
                // the dialing number field alone.
                oldCode.countryCodeNumber == newCode.countryCodeNumber
            }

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
                // The cast selects the RecipientUI overload, which compares userId for both 3 and
                // 6.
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
                // The cast selects the AttachmentUI overload; for 7 that compares id.
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            8 -> {
                val oldEntity = oldItem as ChatParticipantData
                val newEntity = newItem as ChatParticipantData

                // Contents compare every field, so a change in selection or any other shown field
                // rebinds the row.
                oldEntity == newEntity
            }

            9 -> {
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            10 -> {
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            11 -> {
                // For 11 the overload compares url, so an attachment whose id changes while its
                // url stays the same is not rebound.
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            12 -> {
                val oldAssignment = oldItem as Assignment
                val newAssignment = newItem as Assignment
                // Assignments are keyed by assignmentId rather than an id field.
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

            16 -> {
                val oldForm = oldItem as FormItemUI
                val newFrom = newItem as FormItemUI
                oldForm.id == newFrom.id
            }

            17 -> {
                val oldGroup = oldItem as Group
                val newGroup = newItem as Group
                oldGroup.id == newGroup.id
            }

            18 -> {
                // The cast selects the GroupMember overload, which compares member id for both 18
                // and 19.
                areContentsTheSame(oldItem as GroupMember, newItem as GroupMember)
            }

            19 -> {
                areContentsTheSame(oldItem as GroupMember, newItem as GroupMember)
            }

            20 -> {
                val oldDocument = oldItem as Document
                val newDocument = newItem as Document
                // Identity uses name and parentFolder, but contents compare every field. The same
                // name in the same folder with a new id is redrawn as changed.
                oldDocument == newDocument
            }

            21 -> {
                val oAlert = oldItem as AlertItem
                val nAlert = newItem as AlertItem

                oAlert.id == nAlert.id
            }

            22 -> {
                val oldEntity = oldItem as LiveFeedItem
                val newEntity = newItem as LiveFeedItem
                oldEntity.id == newEntity.id
            }

            23 -> {
                val oQuestion = oldItem as QuestionUi
                val nQuestion = newItem as QuestionUi

                // Questions are keyed by questionId.
                oQuestion.questionId == nQuestion.questionId
            }

            24 -> {
                val oldFormQuestion = oldItem as FormQuestion
                val nFormQuestion = newItem as FormQuestion

                oldFormQuestion.id == nFormQuestion.id
            }

            25 -> {
                // viewType 25 reaches the overload's else arm, which compares id.
                areContentsTheSame(oldItem as AttachmentUI, newItem as AttachmentUI)
            }

            26 -> {
                val oItem = oldItem as AthleticsScoreSchedule
                val nItem = newItem as AthleticsScoreSchedule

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
                // Every viewType outside 0 to 28 lands here, treating both items as CalendarDay.
                val oldDay = oldItem as CalendarDay
                val newDay = newItem as CalendarDay

                oldDay.id == newDay.id
            }
        }
    }

    /**
     * Typed helper for attachment identity, reached from the Any override for 7, 9, 10, 11 and 25.
     * Every arm, including else, returns plain equality of the two AttachmentUI values.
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
     * Content check for group members, reached for 18 and 19. Both arms compare id, so once a pair
     * is matched as the same item, changes to other fields with the same id cause no rebind.
     */
    fun areContentsTheSame(
        oldItem: GroupMember,
        newItem: GroupMember
    ): Boolean {
        return when (viewType) {
            18 -> {
                oldItem.id == newItem.id
            }

            else -> oldItem.id == newItem.id
        }
    }

    /**
     * Content check for attachments, keyed on viewType. It compares id for 7, 9, 10 and any other
     * value such as 25, and url for 11. Example: a pair with id 5 and 5 but different urls rebinds
     * under 7 and stays under 11 only if the urls match.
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
                oldItem.url == newItem.url
            }

            else -> oldItem.id == newItem.id
        }
    }

    /**
     * Content check for recipients, reached for 3 and 6. Both arms compare userId, so once a pair
     * was matched as the same item, display changes with an unchanged userId trigger no rebind.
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
