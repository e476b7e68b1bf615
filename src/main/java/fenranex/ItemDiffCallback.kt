/*
 * Tells a list differ whether two items are the same entry and whether their shown contents
 * changed, for one item class picked by the constructor's type code. Both checks cast both items
 * to the class that code selects, so every item handed in must be of that class or the cast throws
 * ClassCastException. Identity is mostly compared by id, and contents by equals.
 */
package fenranex

import presenters.ItemPresenter
import notes.NoteEntryUI
import notes.NoteUI
import notes.NoteListUI
import app.attachment.model.AttachmentUI
import submissions.SubmissionHistoryUi
import notifications.NotificationModel
import schools.DiningHeaderInfo
import schools.School
import androidx.recyclerview.widget.DiffUtil
import items.ContentItem
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.staff.ui.model.StaffMemberUI
import app.model.common.LabeledHash
import streams.StreamUiModel

/**
 * type is fixed per instance, so one callback serves one item class. Codes 0, 4 and 5 all mean
 * School, and 15 or any code not listed falls to SubmissionHistoryUi.
 */
class ItemDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Example: with type 7, two StaffMemberUI objects with equal ids count as the same item even
     * if their other fields differ, so the differ goes on to compare contents instead of removing
     * and inserting the row.
     */
    override fun areItemsTheSame(itemOld: Any, itemNew: Any): Boolean = when (type) {
        0 -> areIdsEqual(itemOld as School, itemNew as School)
        1 -> (itemOld as DiningHeaderInfo).id == (itemNew as DiningHeaderInfo).id
        2 -> (itemOld as NewsUI).id == (itemNew as NewsUI).id
        // NotificationModel has no id check here because identity uses full equality, so any
        // changed field makes the differ treat it as one removed item and one new item.
        3 -> (itemOld as NotificationModel) == (itemNew as NotificationModel)
        4 -> areIdsEqual(itemOld as School, itemNew as School)
        5 -> areIdsEqual(itemOld as School, itemNew as School)
        6 -> (itemOld as ItemPresenter).id == (itemNew as ItemPresenter).id
        7 -> (itemOld as StaffMemberUI).id == (itemNew as StaffMemberUI).id
        8 -> (itemOld as NoteEntryUI).id == (itemNew as NoteEntryUI).id
        9 -> (itemOld as NoteUI).id == (itemNew as NoteUI).id
        10 -> (itemOld as NoteListUI).id == (itemNew as NoteListUI).id
        11 -> (itemOld as ContentItem).id == (itemNew as ContentItem).id
        12 -> (itemOld as StreamUiModel).id == (itemNew as StreamUiModel).id
        13 -> (itemOld as LabeledHash).id == (itemNew as LabeledHash).id
        14 -> (itemOld as AttachmentUI).id == (itemNew as AttachmentUI).id
        else -> (itemOld as SubmissionHistoryUi).id == (itemNew as SubmissionHistoryUi).id
    }

    /**
     * The differ calls this only for pairs that areItemsTheSame accepted, and a false result makes
     * that row rebind.
     */
    override fun areContentsTheSame(itemOld: Any, itemNew: Any): Boolean = when (type) {
        0 -> areContentsEqual(itemOld as School, itemNew as School)
        1 -> (itemOld as DiningHeaderInfo) == (itemNew as DiningHeaderInfo)
        2 -> (itemOld as NewsUI) == (itemNew as NewsUI)
        3 -> (itemOld as NotificationModel) == (itemNew as NotificationModel)
        4 -> areContentsEqual(itemOld as School, itemNew as School)
        5 -> areContentsEqual(itemOld as School, itemNew as School)
        6 -> (itemOld as ItemPresenter) == (itemNew as ItemPresenter)
        7 -> (itemOld as StaffMemberUI) == (itemNew as StaffMemberUI)
        8 -> (itemOld as NoteEntryUI) == (itemNew as NoteEntryUI)
        9 -> (itemOld as NoteUI) == (itemNew as NoteUI)
        10 -> (itemOld as NoteListUI) == (itemNew as NoteListUI)
        11 -> (itemOld as ContentItem) == (itemNew as ContentItem)
        12 -> (itemOld as StreamUiModel) == (itemNew as StreamUiModel)
        13 -> (itemOld as LabeledHash) == (itemNew as LabeledHash)
        14 -> (itemOld as AttachmentUI) == (itemNew as AttachmentUI)
        else -> (itemOld as SubmissionHistoryUi) == (itemNew as SubmissionHistoryUi)
    }

    /**
     * Every branch gives plain equals, so School contents match only when School's equals says so,
     * whatever the type code.
     */
    fun areContentsEqual(oldItem: School, newItem: School): Boolean = when (type) {

        0 -> {
            oldItem == newItem
        }
        4 -> {
            oldItem == newItem
        }
        else -> {
            oldItem == newItem
        }
    }

    /**
     * Every branch compares only id, so two School objects with the same id but a different name
     * still count as one item.
     */
    fun areIdsEqual(oldItem: School, newItem: School): Boolean = when (type) {

        0 -> {
            oldItem.id == newItem.id
        }
        4 -> {
            oldItem.id == newItem.id
        }
        else -> {
            oldItem.id == newItem.id
        }
    }
}
