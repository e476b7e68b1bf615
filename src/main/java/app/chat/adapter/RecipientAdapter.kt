/*
 * Shows the recipients a new chat can pick, binding each RecipientUI into a recipient row and
 * routing taps to onRecipientClicked. Each bind sets the recipient variable, rebuilds the click
 * listener for the current item and writes a subtitle. Students get their role label plus a short
 * list of wards; everyone else gets just the role label. The factory function below connects taps
 * to the thread view model.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecipientBindingBase
import app.databinding3.RecipientBindingImpl
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.MessagesThreadViewModel

class RecipientAdapter : ListAdapter<RecipientUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /** What a tapped row does (the new chat's list chooses or gives up its recipient). */
    var onRecipientClicked: (RecipientUI) -> Unit = {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RecipientViewHolder
        val item = getItem(position)

        (viewHolder.binding as RecipientBindingImpl).recipient = item
        // Forces the data binding to re-evaluate for the new recipient, since this row may have
        // been reused from another item.
        viewHolder.binding.invalidateAll()
        // Set on every bind so that the lambda captures this position's item, not the one the
        // recycled row showed before.
        viewHolder.itemView.setOnClickListener { onRecipientClicked(item) }

        if (item.role == R.string.student) {
            val role = when (item.role) {
                R.string.teacher -> viewHolder.teacherLabel
                R.string.student -> viewHolder.studentLabel
                else -> viewHolder.otherLabel
            }
            val haves = viewHolder.itemView.resources.getString(2132018153)
            // Splits wards on commas and keeps at most two names plus a count of the rest:
            // "A,B,C,D" becomes "A, B, +2", while "A,B" stays "A, B".
            val wards = item.wards
                .split(",")
                .let {
                    if (it.size > 2)
                        it
                            .subList(0, 2)
                            .toMutableList()
                            .apply {
                                add("+" + (it.size - 2))
                            }.joinToString()
                    else
                        it.joinToString()
                }
            viewHolder.binding.subtitleView.text = "$role $haves $wards"
        } else {
            val role = when (item.role) {
                R.string.teacher -> viewHolder.teacherLabel
                R.string.student -> viewHolder.studentLabel
                else -> viewHolder.otherLabel
            }
            // Recipients who are not students show only the role label, with no wards.
            viewHolder.binding.subtitleView.text = role
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RecipientBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recipient,
            parent,
            false
        )
        return RecipientViewHolder(binding)
    }

    companion object {
        private val DIFF_CALLBACK = RecipientDiffCallback
    }
}

/** The thread screen's name for [RecipientAdapter]. */
typealias RecipientListAdapter = RecipientAdapter

/** The new chat's recipients: a tapped one is chosen or given up through [viewModel]. */
@Suppress("FunctionName")
fun RecipientListAdapter(viewModel: MessagesThreadViewModel): RecipientListAdapter =
    RecipientAdapter().also { it.onRecipientClicked = viewModel::onRecipientClicked }
