/*
 * One View.OnClickListener class serves many unrelated screens by switching on the integer kind
 * inside onClick. Each branch casts owner and arg to the types that kind expects and performs one
 * action, such as invoking an adapter callback, navigating, launching a coroutine on a ViewModel
 * scope, showing a picker or toggling view visibility. Nothing checks the types when the listener
 * is built, so a listener created with mismatched owner or arg types throws ClassCastException
 * only when it is clicked. The listener keeps no state of its own; all state lives in the
 * adapters, bindings and ViewModels it receives. Any kind without a matching branch falls through
 * to the confirm-dialog branch for AssignmentViewHolder.
 */
package app.adapters.diff

import android.view.View
import app.attachment.model.AttachmentUI
import app.ui2.showConfirmDialog
import app.submit.assignment.AssignmentViewHolder
import app.tasks.ActionCallback
import com.branelor.auth.login.ui.adapters.CountryCode
import app.documents.DocumentItem
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.media.dining.ui.DiningFragment
import app.webview.support.DiningTitle
import com.branelor.core.ui.webview.WebViewFragment
import androidx.navigation.fragment.findNavController
import fenranex.FenraNexAdapter
import app.organization.model.Section
import fenranex.SectionSelectionCoroutine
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
import androidx.appcompat.widget.AppCompatCheckedTextView
import app.databinding.DropdownMultipleChoiceBinding
import app.databinding.DropdownSingleChoiceBinding
import app.forms.details.QuestionsAdapter
import answeroptions.MultiChoiceAdapter
import answeroptions.SingleChoiceAdapter
import app.forms.options.model.OptionUI
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import answeroptions.onOptionSelected
import answeroptions.onSelectionChanged
import app.forms.details.fragmentManager
import app.forms.details.rvDropdownMultipleChoiceOptions
import app.forms.details.rvDropdownSingleChoiceOptions
import app.forms.details.tvSelectedOptionsCount
import androidx.fragment.app.FragmentActivity
import app.forms.details2.ButtonAnswerViewHolder
import app.forms.details2.DateHolder
import app.forms.details2.DateTimeHolder
import app.forms.details2.FormDetailsAdapter
import app.forms.details2.ShowPageCoroutine
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.chat.messages.MediaViewVisibilityRunnable
import app.chat.messages.MediaAttachmentViewHolder
import app.chat.adapter.AttachmentViewHolder
import app.chat.adapter.listener
import streams.StreamsLoadCoroutine
import app.ui.model.StreamItemDetailUI
import app.ui.model.StreamItemUI
import t9.StreamsAdapter
import t9.ExpandableItemViewHolder
import t9.StreamItemViewHolder
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import app.classwork.list.DispatchingLambda
import app.submit.assignment.PreviewGoogleClassroomAction
import app.submit.assignment.OpenSubmittedAssignmentAction
import app.submit.assignment.OpenPublishedAssignmentAction
import com.branelor.submit.assignment.AssignmentUI
import app.core.ui.formatTime
import app.ui2.formatDate
import app.models.reports.AssignmentStatus
import app.models.reports.Assignment
import app.assignments.binding.ClassworkItemBinding
import app.pririlor.model.Feature
import app.pririlor.model.ClassItem
import app.pririlor.internal.FeatureAdapter
import app.pririlor.internal.ClassAdapter

// Click listener shared by many screens; [kind] selects the action, [owner] and [arg] carry its inputs.
class DispatchClickListener(
    val kind: Int,
    val owner: Any,
    val arg: Any
) : View.OnClickListener {
    /**
     * The listener holds only its three constructor values, so one instance can handle repeated
     * clicks on the same view and behave the same way each time.
     */
    override fun onClick(view: View) {
        // Branches are not in numeric order, but every kind from 0 through 28 has its own branch;
        // any other value, including a negative one, reaches the else branch.
        when (kind) {
            0 -> {
                val owner = owner as CountryCodeViewHolder
                val item = arg as CountryCode
                // The tapped country code goes straight to the holder's callback, and no selection
                // state changes here.
                owner.secandelyCallbacks.invoke(item)
            }

            16 -> {
                val owner = owner as (DocumentItem) -> Unit
                val item = arg as DocumentFolder
                // The folder is wrapped in a DocumentItem first, so the callback always receives a
                // DocumentItem and never the raw folder.
                owner.invoke(DocumentItem(item))
            }

            17 -> {
                val owner = owner as DiningFragment
                val item = arg as DiningTitle
                // Navigates to the web view destination with the title unchanged; when the item's
                // url is empty, a fixed fallback address is passed in its place.
                owner.findNavController().navigate(
                    R.id.webview,
                    WebViewFragment.createArguments(
                        item.url.ifEmpty { "https://www.usda.gov/non-discrimination-statement" },
                        item.title
                    )
                )
            }

            22 -> {
                val owner = owner as FenraNexAdapter
                val item = arg as Section
                // Launching on the adapter ViewModel's scope ties the selection work to that
                // ViewModel's lifetime; the third constructor argument is passed as true.
                owner.viewModel.viewModelScope.launch(block = SectionSelectionCoroutine(owner.viewModel, item, true))
            }

            1 -> {
                val owner = owner as ChatMessageAdapter
                val holder = arg as MessageViewHolder
                // Looks up the item at the holder's current adapter position, and a null result
                // ends the click without changing any view.
                val item = owner.getItem(holder.bindingAdapterPosition) ?: return
                // A timestamp that is already visible makes a repeat tap do nothing, and an item
                // with status 2 never reveals these views.
                if (holder.binding.timestamp.visibility == View.VISIBLE || item.status == 2) return

                // The transition has to begin before the visibility changes so that ChangeBounds
                // can animate the row from its old bounds to its new ones.
                TransitionManager.beginDelayedTransition(
                    holder.binding.root as ViewGroup, ChangeBounds()
                )

                holder.binding.timestamp.visibility = View.VISIBLE
                // The divider is shown only for broadcast messages and is hidden for every other
                // message type.
                holder.binding.broadcastDivider.visibility =
                    if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST) View.VISIBLE
                    else View.GONE
                holder.binding.bOptions.visibility = View.VISIBLE

                // Applies pending data-binding updates now, so the revealed views show current
                // values in this frame.
                holder.binding.executePendingBindings()

                // HideViewsSuspend receives the holder, so it can act on the views revealed above;
                // it runs in the host ViewModel's scope and is bound to that lifetime.
                holder.host.viewModel.viewModelScope.launch(block = HideViewsSuspend(holder))
            }

            3 -> {
                val owner = owner as MessagesThreadAdapter
                val holder = arg as AudioAttachmentViewHolder
                // bindingAdapterPosition can be -1 when the holder is detached; getOrNull(-1) and
                // out-of-range indices both yield null, which ends the click.
                owner.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
                // The options button is revealed only when the adapter's gravity is not END and
                // the button is hidden; for END it stays as it is.
                if (owner.gravity != MessageGravity.END && holder.binding.bOptions.visibility != View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    holder.binding.bOptions.visibility = View.VISIBLE
                    // Posts a runnable on the options view to run 3000 ms later; it takes mode 1
                    // here and mode 0 for the timestamp below.
                    holder.binding.bOptions.postDelayed(AudioViewVisibilityRunnable(holder, 1), 3000)
                }
                // The timestamp is handled separately from the options, so one tap can reveal
                // both, one or neither, and each revealed view gets its own delayed runnable.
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
                // Follows the same gravity and visibility rules as the audio branch, but uses
                // DocumentViewVisibilityRunnable for the delayed work.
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

            6 -> {
                val owner = owner as FeatureAdapter
                val item = arg as Feature
                // Only the feature's key reaches the callback, not the Feature object.
                owner.clickListener.invoke(item.key)
            }

            7 -> {
                val owner = owner as ClassAdapter
                val item = arg as ClassItem
                // Unlike the feature branch, the whole ClassItem is handed to the callback.
                owner.clickListener.invoke(item)
            }

            8 -> {
                val owner = owner as ClassworkItemBinding
                val item = arg as Assignment
                // Without a ViewModel bound to the binding, the click does nothing.
                val viewModel = owner.viewModel ?: return
                // A non-empty classroomId leads to a classroom preview built from the assignment;
                // otherwise the submission status picks the destination.
                if (item.classroomId.isNotEmpty()) {
                    // The date and the time are both formatted from the same dueDate value.
                    val dueDate = formatDate(item.dueDate)
                    val dueTime = item.dueDate.formatTime()
                    // Each link becomes an AttachmentUI that uses the link for its first three
                    // fields and has type "LINK"; for example, 2 links and 1 attachment give a
                    // list of 3 with the links first.
                    val trackedDocs = item.links.map { AttachmentUI(it, it, it, "LINK") } + item.attachments
                    val previewAssignment = AssignmentUI(
                        title = item.title, description = item.description, attachments = trackedDocs,
                        dueDate = dueDate, dueTime = dueTime, classroomLink = item.classroomLink
                    )
                    viewModel.navigate(PreviewGoogleClassroomAction(previewAssignment))
                } else {
                    val status = item.submission.status
                    // NONE, TURNED_IN, GRADED and RESUBMISSION_REQUIRED open the submitted view,
                    // PUBLISHED opens the published view, and any other status leaves the click
                    // without navigating.
                    when (status) {
                        AssignmentStatus.NONE,
                        AssignmentStatus.TURNED_IN,
                        AssignmentStatus.GRADED,
                        AssignmentStatus.RESUBMISSION_REQUIRED -> {
                            viewModel.navigate(OpenSubmittedAssignmentAction(item.id))
                        }

                        AssignmentStatus.PUBLISHED -> {
                            viewModel.navigate(OpenPublishedAssignmentAction(item.id))
                        }

                        else -> Unit
                    }
                }
            }

            25 -> {
                val owner = owner as StreamsAdapter
                val item = arg as StreamItemUI
                // Loads with the tapped stream item in the ViewModel scope; kind 27 launches the
                // same coroutine type with a detail item.
                owner.viewModel.viewModelScope.launch(block = StreamsLoadCoroutine(owner.viewModel, item))
            }

            26 -> {
                val owner = owner as ExpandableItemViewHolder
                val item = arg as StreamItemUI
                // The label is chosen after the toggle: the first string when expandableText
                // reports that it is not expanded, otherwise the second.
                owner.binding.expandableText.toggle()
                owner.binding.tvShowMore.text =
                    owner.itemView.context.getString(2132017968).takeIf { !owner.binding.expandableText.isExpanded }
                        ?: owner.itemView.context.getString(2132017969)
                // The attachment list is toggled only when the item has attachments, so an item
                // without any leaves that view alone.
                if (item.attachments.isNotEmpty()) {
                    ExpandableAttachmentList.toggleExpanded(owner.binding.attachments)
                }
            }

            27 -> {
                val owner = owner as StreamsAdapter
                val item = arg as StreamItemDetailUI
                owner.viewModel.viewModelScope.launch(block = StreamsLoadCoroutine(owner.viewModel, item))
            }

            28 -> {
                val owner = owner as StreamItemViewHolder
                val item = arg as StreamItemDetailUI
                // The title and the text toggle together, but the label follows only the text's
                // expanded state.
                owner.binding.expandableTitle.toggle()
                owner.binding.expandableText.toggle()
                owner.binding.tvShowMore.text =
                    owner.itemView.context.getString(2132017968).takeIf { !owner.binding.expandableText.isExpanded }
                        ?: owner.itemView.context.getString(2132017969)
                if (item.attachments.isNotEmpty()) {
                    ExpandableAttachmentList.toggleExpanded(owner.binding.attachments)
                }
            }

            2 -> {
                val owner = owner as AttachmentUI
                val holder = arg as AttachmentViewHolder
                // Clicks on flagged attachments are ignored; any other attachment goes to the
                // holder's listener.
                if (owner.isFlagged) return
                holder.listener.onAttachmentClick(owner)
            }

            5 -> {
                val owner = owner as MessagesThreadAdapter
                val holder = arg as MediaAttachmentViewHolder
                owner.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
                // The reveal runs when either options view is hidden and then makes both visible;
                // there is no gravity check here, and only bOptions gets a delayed runnable, with
                // mode 1.
                if (holder.binding.bOptions.visibility != View.VISIBLE || holder.binding.bOptionsSent.visibility != View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    holder.binding.bOptions.visibility = View.VISIBLE
                    holder.binding.bOptionsSent.visibility = View.VISIBLE
                    holder.binding.bOptions.postDelayed(MediaViewVisibilityRunnable(holder, 1), 3000)
                }
                if (holder.binding.timestamp.visibility != View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    holder.binding.timestamp.visibility = View.VISIBLE
                    holder.binding.executePendingBindings()
                    holder.binding.timestamp.postDelayed(MediaViewVisibilityRunnable(holder, 0), 3000)
                }
            }

            9 -> {
                val owner = owner as FormItemUI
                val item = arg as FormsAdapter
                // The comparison is case-sensitive against the lowercase "pending", and any other
                // status returns without navigating.
                if (owner.responseStatus != "PENDING".lowercase()) return
                // The whole form item is handed to the directions as their argument.
                val destination = RoomsFormsToDetailsDirections(owner)
                item.viewModel.navigate(destination)
            }

            10 -> {
                val owner = owner as MaterialDatePicker<*>
                val holder = arg as QuestionsAdapter
                // Shows the date picker through the adapter's fragmentManager with a null tag.
                owner.show(holder.fragmentManager, null)
            }

            11 -> {
                val owner = owner as MaterialTimePicker
                val holder = arg as QuestionsAdapter
                // Shows the time picker the same way, through the adapter's fragmentManager with a
                // null tag.
                owner.show(holder.fragmentManager, null)
            }

            12 -> {
                val owner = owner as AppCompatCheckedTextView
                val binding = arg as DropdownMultipleChoiceBinding

                // Each tap flips the checked state, and the option list follows it: checked shows
                // the list, unchecked hides it.
                owner.isChecked = !owner.isChecked
                binding.rvDropdownMultipleChoiceOptions.visibility =
                    if (owner.isChecked) View.VISIBLE else View.GONE

                val noClass = binding.tvSelectedOptionsCount
                val recycler = binding.rvDropdownMultipleChoiceOptions
                val optionsText = binding.statusText
                val optionsLayout = binding.root

                // Picks the status text from the two visibilities: neither visible gives the first
                // string, only the list visible gives the second, and a visible count gives the
                // third whatever the list shows, so every combination is covered.
                val classVisible = noClass.visibility == View.VISIBLE
                val adapterVisible = recycler.visibility == View.VISIBLE
                if(!classVisible && !adapterVisible) {
                    optionsText.text = optionsLayout.context.getString(2132017979)
                } else if (!classVisible && recycler.visibility == View.VISIBLE) {
                    optionsText.text = optionsLayout.context.getString(2132017978)
                } else if (noClass.visibility == View.VISIBLE) {
                    optionsText.text = optionsLayout.context.getString(2132017867)
                }
            }

            13 -> {
                val owner = owner as AppCompatCheckedTextView
                val binding = arg as DropdownSingleChoiceBinding

                // Toggles the same way as the multiple-choice dropdown but updates no status text.
                owner.isChecked = !owner.isChecked
                binding.rvDropdownSingleChoiceOptions.visibility =
                    if (owner.isChecked) View.VISIBLE else View.GONE
            }

            14 -> {
                val owner = owner as MultiChoiceAdapter
                val item = arg as OptionUI

                val allItems = owner.currentList
                // Only the option whose id matches the tapped one flips, and the rest are copied
                // unchanged; a fresh list of copies is needed because ListAdapter ignores a
                // resubmitted instance of the same list.
                val newItems = allItems.map {
                    it.copy(
                        isChecked =
                        if (item.id == it.id) !it.isChecked
                        else it.isChecked
                    )
                }

                owner.submitList(newItems)

                // The count comes from newItems, so it already includes this tap; for example,
                // unchecking one of two checked options reports 1.
                val selected = newItems.count { it.isChecked }
                owner.onSelectionChanged.invoke(item, selected)
            }

            15 -> {
                val owner = owner as SingleChoiceAdapter
                val item = arg as OptionUI
                val checked = item.id
                val newItems =
                    owner.currentList.map {
                        // Options with the tapped id become checked and all others become
                        // unchecked, so tapping the option that is already checked keeps it
                        // checked.
                        it.copy(isChecked = it.id == checked)
                    }

                owner.submitList(newItems)
                // The callback receives the tapped item as passed in, not its copy, so its
                // isChecked still holds the value from before this tap.
                owner.onOptionSelected.invoke(item)
            }

            18 -> {

                val owner = owner as MaterialDatePicker<*>
                val holder = arg as DateHolder
                // Gets the fragment manager by unwrapping the Hilt fragment context wrapper to its
                // base activity; if the context is not that wrapper or its base is not a
                // FragmentActivity, the cast throws.
                owner.show(
                    ((holder.binding.root.context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity).supportFragmentManager,
                    null
                )
            }

            19 -> {
                val owner = owner as MaterialDatePicker<*>
                val holder = arg as DateTimeHolder
                owner.show(
                    ((holder.binding.root.context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity).supportFragmentManager,
                    null
                )
            }

            20 -> {
                val owner = owner as FormDetailsAdapter
                val arg = arg as ButtonAnswerViewHolder
                val viewModel = owner.viewModel
                // The position is read at click time, so the coroutine receives the holder's
                // current place in the adapter.
                val position = arg.bindingAdapterPosition
                viewModel.viewModelScope.launch(block = ShowPageCoroutine(viewModel, position))
            }

            21 -> {
                // The side menu's schools panel (fenranex): the tapped school becomes the current one.
                val owner = owner as fenranex.SchoolsMenuAdapter
                val item = arg as School
                // The save runs in organizationViewModel's scope, and this branch does not dismiss
                // any dialog.
                owner.organizationViewModel.viewModelScope.launch { SaveSchoolCoroutine(owner.organizationViewModel, item).run() }
            }

            23 -> {
                val owner = owner as SchoolsMenuAdapter
                val item = arg as School
                // launch returns without waiting, so the dialog closes right away, before the save
                // has finished.
                owner.viewModel.viewModelScope.launch { SaveSchoolCoroutine(owner.viewModel, item).run() }
                owner.dialog.dismiss()
            }

            24 -> {
                val owner = owner as SchoolViewHolder2
                val item = arg as School
                // Without a ViewModel bound to the binding, the click does nothing.
                val viewModel = owner.binding.viewModel ?: return
                val schools = viewModel.selectedSchools
                // Membership is matched by id, so a different School instance with the same id
                // counts as selected.
                val isSelected = schools.any { it.id == item.id }
                if (isSelected) {
                    // A selected school is removed through a predicate built from
                    // DispatchingLambda with 11 and the item; an unselected school has the tapped
                    // instance appended, and selectedSchools is changed in place either way.
                    val onClick = DispatchingLambda(11, item)
                    schools.removeIf(FunctionPredicate(onClick))
                } else {
                    schools.add(item)
                }
            }

            else -> {
                // Handles every kind without its own branch by showing a confirm dialog with two
                // string resources and an ActionCallback that carries the holder and the
                // attachment.
                val owner = owner as AssignmentViewHolder
                val item = arg as AttachmentUI
                view.context.showConfirmDialog(2132017202, 2132017326, ActionCallback(15, owner, item))
            }
        }
    }
}
