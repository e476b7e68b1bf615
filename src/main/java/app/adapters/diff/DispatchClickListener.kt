package app.adapters.diff

import android.view.View
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.ViewGroup
import app.chat.adapter.ChatMessageAdapter
import app.chat.adapter.HideViewsSuspend
import app.chat.adapter.MessageViewHolder
import app.chat.messages.AudioAttachmentViewHolder
import app.chat.messages.AudioViewVisibilityRunnable
import app.chat.messages.DocumentAttachmentViewHolder
import app.chat.messages.DocumentViewVisibilityRunnable
import app.chat.messages.MessageGravity
import app.chat.messages.MessagesThreadAdapter
import app.chat.model.MessageType
import com.branelor.forms.ui.models.FormItemUI
import forms.rooms.FormsAdapter
import forms.rooms.RoomsFormsToDetailsDirections
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import schools.School
import app.schools.menu.FunctionPredicate
import app.schools.menu.SaveSchoolCoroutine
import app.schools.menu.SchoolsMenuAdapter
import app.schools.menu.SchoolViewHolder2

// Click listener shared by many screens; [kind] selects the action, [owner] and [arg] carry its inputs.
class DispatchClickListener(
    val kind: Int,
    val owner: Any,
    val arg: Any
) : View.OnClickListener {
    /**
     * Each branch casts owner and arg to the types it expects, so a listener built with a kind
     * that doesn't match its owner and arg throws ClassCastException on the first click rather
     * than at construction.
     */
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val owner = owner as ChatMessageAdapter
                val holder = arg as MessageViewHolder
                // The message is looked up by the holder's current position; if it is no longer
                // found, the click does nothing instead of revealing views for a stale row.
                val item = owner.getItem(holder.bindingAdapterPosition) ?: return
                // Returns early when the timestamp is already shown, so repeated taps don't start
                // another hide job, and also for items whose status is 2.
                if (holder.binding.timestamp.visibility == View.VISIBLE || item.status == 2) return

                // The delayed transition must start before the visibility changes below so that
                // ChangeBounds animates the row resizing instead of jumping.
                TransitionManager.beginDelayedTransition(
                    holder.binding.root as ViewGroup, ChangeBounds()
                )

                holder.binding.timestamp.visibility = View.VISIBLE
                holder.binding.broadcastDivider.visibility =
                    if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST) View.VISIBLE
                    else View.GONE
                holder.binding.bOptions.visibility = View.VISIBLE

                holder.binding.executePendingBindings()

                // The hide job runs in the view model's scope, so it is cancelled with the view
                // model rather than with the view holder.
                holder.host.viewModel.viewModelScope.launch(block = HideViewsSuspend(holder))
            }

            3 -> {
                val owner = owner as MessagesThreadAdapter
                val holder = arg as AudioAttachmentViewHolder
                // Used only as a guard: if no item is found at the holder's position, nothing is
                // shown.
                owner.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
                // The options button is revealed only for messages whose gravity is not END, and
                // only when it is hidden, so a tap while it is visible doesn't queue a second hide
                // runnable.
                if (owner.gravity != MessageGravity.END && holder.binding.bOptions.visibility != View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    holder.binding.bOptions.visibility = View.VISIBLE
                    // The runnable argument 1 hides the options button after 3000 ms; argument 0
                    // below hides the timestamp, so each view gets its own timer.
                    holder.binding.bOptions.postDelayed(AudioViewVisibilityRunnable(holder, 1), 3000)
                }
                if (holder.binding.timestamp.visibility != View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    holder.binding.timestamp.visibility = View.VISIBLE
                    holder.binding.executePendingBindings()
                    holder.binding.timestamp.postDelayed(AudioViewVisibilityRunnable(holder, 0), 3000)
                }
            }

            4 -> {
                val owner = owner as MessagesThreadAdapter
                val holder = arg as DocumentAttachmentViewHolder
                owner.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
                if (owner.gravity != MessageGravity.END && holder.binding.bOptions.visibility != View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    holder.binding.bOptions.visibility = View.VISIBLE
                    holder.binding.bOptions.postDelayed(DocumentViewVisibilityRunnable(holder, 1), 3000)
                }
                if (holder.binding.timestamp.visibility != View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    holder.binding.timestamp.visibility = View.VISIBLE
                    holder.binding.executePendingBindings()
                    holder.binding.timestamp.postDelayed(DocumentViewVisibilityRunnable(holder, 0), 3000)
                }
            }

            9 -> {
                val owner = owner as FormItemUI
                val item = arg as FormsAdapter
                // Only forms whose response status equals "pending" (the constant is lowercased
                // before comparison) open details; any other status ignores the click.
                if (owner.responseStatus != "PENDING".lowercase()) return
                val destination = RoomsFormsToDetailsDirections(owner)
                item.viewModel.navigate(destination)
            }

            21 -> {
                // The side menu's schools panel (fenranex): the tapped school becomes the current one.
                val owner = owner as fenranex.SchoolsMenuAdapter
                val item = arg as School
                owner.organizationViewModel.viewModelScope.launch { SaveSchoolCoroutine(owner.organizationViewModel, item).run() }
            }

            23 -> {
                val owner = owner as SchoolsMenuAdapter
                val item = arg as School
                owner.viewModel.viewModelScope.launch { SaveSchoolCoroutine(owner.viewModel, item).run() }
                // The dialog is dismissed right after the save is launched, without waiting for
                // the coroutine to finish.
                owner.dialog.dismiss()
            }

            24 -> {
                val owner = owner as SchoolViewHolder2
                val item = arg as School
                val viewModel = owner.binding.viewModel ?: return
                val schools = viewModel.selectedSchools
                // Selection is matched by id, not by identity, so an equal school from another
                // load still counts as selected.
                val isSelected = schools.any { it.id == item.id }
                if (isSelected) {
                    val onClick: (Any?) -> Any? = { (it as School).id == item.id }
                    // Removal uses the same id match through a predicate, so every entry with that
                    // id is removed.
                    schools.removeIf(FunctionPredicate(onClick))
                } else {
                    schools.add(item)
                }
            }

        }
    }
}
