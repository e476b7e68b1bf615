/*
 * Shows notes as expandable cards. Each bind sets the card's views from the note's expanded flag,
 * wires the reply box and buttons, and routes taps to the view model. Expanding and collapsing go
 * through NoteClickListener, which sends a changed copy of the note to handleAction. The reply
 * Send button is enabled from the message length, and each holder gets its text watcher only once.
 */
package behavior

import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormBinding
import app.ui2.DebouncedClickListener
import actions.NoteActionLambda
import app.attachments.ViewTextWatcher
import com.branelor.pbis.behavior.BehaviorViewModel
import fenranex.ItemDiffCallback
import com.branelor.pbis.behavior.model.NoteUI
import java.util.Collections
import java.util.WeakHashMap

class NotesAdapter(
    val viewModel: BehaviorViewModel
) : LifecycleListAdapter<NoteUI, NoteViewHolder>(DIFF_CALLBACK) {

    /**
     * Weak keys let holders that are discarded drop out of the set without the adapter removing
     * them.
     */
    private val watchedHolders: MutableSet<NoteViewHolder> =
        Collections.newSetFromMap(WeakHashMap())

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(9)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        return NoteViewHolder(
            this,
            FormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            tvNoteDate.text = item.formattedDate
            tvNoteContent.text = item.content
            // The expand icon shows only while collapsed; the reply area, separator, counter and
            // buttons show only while expanded.
            ivExpandCollapse.visibility = if (item.expanded) View.GONE else View.VISIBLE
            clTeachersNoteWrapper.visibility = if (item.expanded) View.VISIBLE else View.GONE
            noteMessageSeparator.visibility = if (item.expanded) View.VISIBLE else View.GONE
            tvSendMessage.visibility = if (item.expanded) View.VISIBLE else View.GONE
            tvCharactersCount.visibility = if (item.expanded) View.VISIBLE else View.GONE
            tilMessageWrapper.visibility = if (item.expanded) View.VISIBLE else View.GONE
            btnCancelMessage.visibility = if (item.expanded) View.VISIBLE else View.GONE
            btnSendMessage.visibility = if (item.expanded) View.VISIBLE else View.GONE

            // The reply group needs both the feature flag and an expanded note.
            if (holder.parentAdapter.viewModel.flagManager.behaviorNotesFlag) {
                replyGroup.visibility = if (item.expanded) View.VISIBLE else View.GONE
            } else {
                replyGroup.visibility = View.GONE
            }

            tvNoteDate.setTypeface(
                if (item.expanded) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            )

            // The reply: its watcher gates Send, Send and Cancel go to the view model (Send through
            // NoteReplyListeners).
            btnSendMessage.isEnabled = etMessageText.length() in 5..<5001
            // Adds the watcher once per holder, so a recycled holder keeps a single watcher on
            // this field.
            if (watchedHolders.add(holder)) {
                etMessageText.addTextChangedListener(ViewTextWatcher(10, holder))
            }
            // Listeners are replaced on every bind so they capture this position's current item,
            // not one from an earlier bind of a recycled holder.
            btnSendMessage.setOnClickListener(DebouncedClickListener(NoteReplySend(holder.parentAdapter, item, holder)))
            btnCancelMessage.setOnClickListener(DebouncedClickListener(NoteActionLambda(29, holder.parentAdapter, item)))

            // The date tap passes mode 0 and collapses; the icon passes 1 and expands.
            tvNoteDate.setOnClickListener(NoteClickListener(holder.parentAdapter, item, 0))
            ivExpandCollapse.setOnClickListener(NoteClickListener(holder.parentAdapter, item, 1))

            // Flushes the binding's pending changes immediately so the row is up to date before
            // RecyclerView lays it out.
            executePendingBindings()
        }
    }
}
