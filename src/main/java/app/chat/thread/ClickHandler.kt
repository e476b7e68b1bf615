/*
 * Handles clicks from several unrelated screens through one listener. The integer variant picks
 * the behaviour, and the three untyped constructor arguments are cast to the objects that variant
 * needs. The branches remove a chat recipient chip, select a ward, expand or collapse score and
 * feed rows, show or hide a form checkbox group, submit a form, start question-selection
 * coroutines and update radio answers. Most branches change view-model state or launch work in the
 * view model's scope. The listener itself keeps no state between clicks.
 */
package app.chat.thread

import android.view.View
import androidx.lifecycle.viewModelScope
import app.sytalix.details.FormV2QuestionViewHolder
import app.sytalix.details.FormV2QuestionsAdapter
import app.sytalix.details.QuestionSelectionCoroutine
import app.sytalix.models.FormV2SelectableQuestion
import app.bindings.MessagesThreadFragmentBinding
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.RecipientUI
import com.google.android.material.chip.Chip
import com.branelor.chat.ui.requireBinding
import com.branelor.chat.ui.viewModel
import app.feed.FeedAdapter
import app.feed.FeedViewHolder
import app.feed.models.FeedItem
import android.transition.TransitionManager
import app.forms.details.QuestionsAdapter
import app.forms.questions.QuestionUI
import app.forms.details.AttachmentViewHolder as QuestionViewHolder
import app.forms.details.AnswerSelectionCoroutine
import app.pririlor.internal.ClassListRefresher
import app.pririlor.internal.ClassListUpdater
import app.pririlor.internal.WardAdapter
import app.roomsmenu.WardDetailsLoader
import app.pririlor.internal.WardViewHolder
import app.wards.WardUI
import android.widget.CompoundButton
import app.sytalix.details.RadioQuestionViewHolder
import app.sytalix.models.AnswerOption
import app.sytalix.models.RadioQuestion
import com.google.android.material.radiobutton.MaterialRadioButton
import app.sytalix.models.answerOptions
import app.sytalix.models.isChecked
import app.forms.details2.alertBar
import app.forms.details2.radioGroup
import app.athletics.ui.AthleticScoreViewHolder
import app.athletics.AthleticScoresAdapter
import app.athletics.models.AthleticScore
import app.athletics.ui.moreTextLayout
import app.athletics.ui.scoreDetails
import app.athletics.ui.expandIcon
import android.widget.ImageView
import android.widget.LinearLayout
import app.state.ApiResultLoading
import app.forms.builder.FormsBuilder
import app.forms.builder.SubmitFormResultHandler
import app.forms.Form
import app.repository.RepositoryResource
import com.branelor.media.forms.ui.FormsFragment
import com.google.gson.internal.LinkedTreeMap
import app.forms.builder.answer
import app.forms.builder.container
import app.forms.builder.id
import app.forms.builder.results
import app.forms.builder.submitFormUrl
import app.state.Resource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The order and types of first, second and third differ per variant. Passing them in another order
 * fails with a ClassCastException at click time, not at construction.
 */
class ClickHandler(val variant: Int, val first: Any?, val second: Any?, val third: Any?) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Variants 0 to 7 are matched exactly; any other value, not just 8, takes the radio-answer
        // branch.
        when (this.variant) {
            0 -> {
                val fragment = this.first as MessagesThreadFragment
                val recipient = this.second as RecipientUI
                val chip = this.third as Chip
                val viewModel = fragment.viewModel
                // Copies the current recipients so the removal works on a new list, which is then
                // assigned back as the whole value.
                val recipients = ArrayList<RecipientUI>()
                val recipientsFlow = viewModel.mutableRecipients
                recipients.addAll(recipientsFlow.value as Collection<RecipientUI>)
                // The list and the recipient's isSelected flag change only when the tapped
                // recipient is still in the list. The chip is removed from the layout below either
                // way.
                if (recipients.contains(recipient)) {
                    recipient.isSelected.set(false)
                    recipients.remove(recipient)
                }
                recipientsFlow.value = recipients
                // If recipients remain, the thread is loaded again for their user ids; for
                // example, removing B from [A, B] loads by A's userId alone. If none remain, the
                // screen switches to ThreadType.NewThread.
                if (!(recipientsFlow.value as Collection<*>).isEmpty()) {
                    val selected = recipientsFlow.value as Iterable<RecipientUI>
                    val userIds = selected.map { it.userId }
                    viewModel.viewModelScope.launch(block = ThreadLoadCoroutine(viewModel, userIds, null))
                } else {
                    viewModel.threadMutableLiveData.value = ThreadType.NewThread
                }
                (fragment.requireBinding() as MessagesThreadFragmentBinding).recipientChips.removeView(chip)
            }
            1 -> {
                val adapter = this.first as WardAdapter
                val holder = this.second as WardViewHolder
                val ward = this.third as WardUI
                // Tapping the ward that is already selected does nothing; only a change of ward
                // clears the filters and reloads.
                if (adapter.selectedPosition != holder.bindingAdapterPosition) {
                    val wardId = ward.id
                    val roomsMenuViewModel = adapter.viewModel
                    roomsMenuViewModel.selectedWardId.value = wardId
                    // Starts as an empty list and is replaced by the repository's cached classes
                    // for this ward when present. Both coroutines below therefore get either the
                    // cache or an empty list, never null.
                    var classes: List<*> = emptyList<Any?>()
                    roomsMenuViewModel.filterItems.value = emptyList()
                    val classesRepository = roomsMenuViewModel.classesRepository
                    val cached = classesRepository.classesByWardId.get(wardId) as List<*>?
                    if (cached != null) {
                        classes = cached
                    }
                    val coroutineScope = roomsMenuViewModel.viewModelScope
                    // Three separate coroutines are started in the view model's scope; this code
                    // does not fix the order in which they finish.
                    coroutineScope.launch(block = ClassListUpdater(roomsMenuViewModel, classes, null))
                    coroutineScope.launch(block = ClassListRefresher(roomsMenuViewModel, classes, null))
                    roomsMenuViewModel.viewModelScope.launch(block = WardDetailsLoader(roomsMenuViewModel, null))
                    // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1), in which case
                    // getOrNull returns null and no row is marked.
                    val position = holder.bindingAdapterPosition
                    val selectedPosition = adapter.selectedPosition
                    // The previous row is unmarked and redrawn, then the tapped row is marked.
                    // Only these two rows are rebound, not the whole list.
                    if (selectedPosition >= 0) {
                        val previous = adapter.currentList.getOrNull(selectedPosition) as WardUI?
                        if (previous != null) {
                            previous.isSelected = false
                            adapter.notifyItemChanged(adapter.selectedPosition)
                        }
                    }
                    val current = adapter.currentList.getOrNull(position) as WardUI?
                    if (current != null) {
                        current.isSelected = true
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            2 -> {
                val adapter = this.first as QuestionsAdapter
                val questionUI = this.second as QuestionUI
                val holder = this.third as QuestionViewHolder
                val roomsFormsDetailsViewModel = adapter.viewModel
                val questionId = questionUI.questionId
                val position = holder.bindingAdapterPosition
                // Hands the question id and the row's adapter position at click time to the view
                // model's coroutine.
                roomsFormsDetailsViewModel.viewModelScope.launch(
                    block = AnswerSelectionCoroutine(roomsFormsDetailsViewModel, questionId, position, null)
                )
            }
            3 -> {
                val adapter = this.first as AthleticScoresAdapter
                val athleticScore = this.second as AthleticScore
                val holder = this.third as AthleticScoreViewHolder
                val recyclerView = adapter.recyclerView
                if (recyclerView != null) {
                    // A delayed transition on the list animates the height change caused by the
                    // visibility and maxLines edits below. Without an attached recycler view, the
                    // edits apply at once.
                    TransitionManager.beginDelayedTransition(recyclerView, null)
                }
                // The expanded state lives on the model item in isFlagged rather than on the view
                // holder. For example, a collapsed score (false) becomes expanded (true): it shows
                // the extra layout, lifts the line limit and turns the arrow 180 degrees over 300
                // ms.
                val multiLine = !athleticScore.isFlagged
                athleticScore.isFlagged = multiLine
                val binding = holder.binding
                // 0 and 8 are View.VISIBLE and View.GONE; collapsed rows keep two lines of
                // details.
                binding.moreTextLayout.visibility = if (multiLine) 0 else 8
                binding.scoreDetails.maxLines = if (multiLine) Int.MAX_VALUE else 2
                binding.expandIcon.animate().rotation(if (multiLine) 180.0f else 0.0f).setDuration(300L).start()
            }
            4 -> {
                val adapter = this.first as FeedAdapter
                val item = this.second as FeedItem
                val holder = this.third as FeedViewHolder
                // Same toggle as the score row, but the model flag is expanded, and both title and
                // description are cut to two lines when collapsed. The recycler view is passed
                // here without a null check.
                TransitionManager.beginDelayedTransition(adapter.recyclerView)
                val expanded = !item.expanded
                item.expanded = expanded
                val binding = holder.binding
                binding.title.maxLines = if (expanded) Int.MAX_VALUE else 2
                binding.description.maxLines = if (expanded) Int.MAX_VALUE else 2
                binding.moreTextLayout.visibility = if (expanded) 0 else 8
                binding.expandIcon.animate().rotation(if (expanded) 180.0f else 0.0f).setDuration(300L).start()
            }
            5 -> {
                val formsBuilder = this.first as FormsBuilder
                val checkboxContainer = this.second as LinearLayout
                val expandCollapseIcon = this.third as ImageView
                TransitionManager.beginDelayedTransition(formsBuilder.container)
                // Toggles between visible (0) and gone (8). Any state other than visible,
                // including invisible, counts as hidden and becomes visible.
                checkboxContainer.visibility = if (checkboxContainer.visibility != 0) 0 else 8
                // android.R.attr.state_checked, negated while the container is hidden
                expandCollapseIcon.setImageState(intArrayOf((if (checkboxContainer.visibility == 0) 1 else -1) * 16842912), true)
            }
            6 -> {
                val fragment = this.first as FormsFragment
                val formsBuilder = this.second as FormsBuilder
                val form = this.third as Form
                val formsViewModel = fragment.viewModel
                val results = formsBuilder.results
                val submitFormUrl = form.submitFormUrl
                // Both states are set before the request is sent, so observers see loading at
                // once.
                formsViewModel.mutableLoading.value = true
                formsViewModel.mutableSubmitted.value = ApiResultLoading(Any())
                // Gson's LinkedTreeMap keeps insertion order, so properties are sent in the order
                // their fields appear in results.
                val properties = LinkedTreeMap<String, Any>(true)
                for (field in results) {
                    // Empty answers are skipped. A later answer for an id already present is
                    // appended after a space; for example, answers "a" then "b" for id q7 give q7
                    // -> "a b".
                    if (field.answer().length > 0) {
                        val id = field.id
                        if (!properties.containsKey(id)) {
                            properties.put(id, field.answer())
                            continue
                        }
                        val existing = properties.get(id) as String?
                        properties.put(id, String.format("%s %s", existing, field.answer()))
                    }
                }
                // The body nests the answers under section.properties, for example {section:
                // {properties: {q7: "a b"}}}.
                val requestBody = LinkedTreeMap<String, Any>(true)
                val section = LinkedTreeMap<String, Any>(true)
                section.put("properties", properties)
                requestBody.put("section", section)
                val formRepository = formsViewModel.repository
                val resource = RepositoryResource(formRepository, submitFormUrl, requestBody, 1)
                // Each emission of the resource goes to SubmitFormResultHandler. Collection runs
                // in the view model's scope, so it ends when that scope is cancelled.
                resource.flow.onEach(SubmitFormResultHandler(formsViewModel, null) as suspend (Resource<*>) -> Unit).launchIn(formsViewModel.viewModelScope)
            }
            7 -> {
                val adapter = this.first as FormV2QuestionsAdapter
                val question = this.second as FormV2SelectableQuestion
                val holder = this.third as FormV2QuestionViewHolder
                val formV2DetailsViewModel = adapter.viewModel
                val questionId = question.id
                val position = holder.bindingAdapterPosition
                // Works like variant 2 for the second forms version: the view model gets the
                // question id and the row's adapter position at click time.
                formV2DetailsViewModel.viewModelScope.launch(
                    block = QuestionSelectionCoroutine(formV2DetailsViewModel, questionId, position, null)
                )
            }
            else -> {
                val viewHolder = this.first as RadioQuestionViewHolder
                val question = this.second as RadioQuestion
                val answerOption = this.third as AnswerOption
                // Every pick first hides the validation alert bar.
                viewHolder.binding.alertBar.visibility = 8
                // The clicked view must be the radio button itself; a null view or any other kind
                // of view throws here.
                val button: CompoundButton = view as MaterialRadioButton
                val selectedId = question.selectedOptionId
                // All options are reset in the model only when an option was already selected. If
                // the user taps that same option while it is checked, the whole group is also
                // cleared in the UI. With no prior selection, the other options keep their flags.
                if (selectedId != null) {
                    val id = selectedId.toInt()
                    for (option in question.answerOptions) {
                        option.isChecked = false
                    }
                    if (answerOption.id == id && button.isChecked) {
                        viewHolder.binding.radioGroup.clearCheck()
                    }
                }
                // The tapped option's flag always follows the button's checked state. It is set
                // last so the reset loop above cannot undo it.
                answerOption.isChecked = button.isChecked
            }
        }
    }
}
