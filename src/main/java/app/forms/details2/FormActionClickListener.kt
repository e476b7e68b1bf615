/*
 * Handles the two form actions: type 0 checks and submits the answers, and any other type
 * navigates to the privacy policy. The check collects visible required questions that are empty,
 * and email questions whose text fails the address test, then publishes both lists to the view
 * model. After that it either reports the first missing answer, stops so the flagged email rows
 * can redraw, raises an approval or submit event, or reloads the form.
 */
package app.forms.details2

import android.view.View
import androidx.lifecycle.viewModelScope
import events.MessageSentEvent
import app.models.sections.EmailQuestion
import app.models.sections.RequiredTextField
import app.ui2.isInvalidEmail
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import kotlinx.coroutines.launch

class FormActionClickListener(
    val host: FormDetailsAdapter,
    private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val viewModel: FormV2DetailsViewModel = host.viewModel
                // Each key pairs a question with its index in mutableElements, and hidden
                // questions are never reported. For example, if items 1 and 3 are empty required
                // questions, errors holds the keys for indexes 1 and 3.
                val errors: List<QuestionAnswerKey> = viewModel.mutableElements.value.mapIndexedNotNull { index, question ->
                    if (!question.hidden && question.isEmptyRequired()) {
                        QuestionAnswerKey(question, index)
                    } else null
                }
                // Every EmailQuestion gets showRequired rewritten, true only when it is flagged
                // here. This way, an address corrected since the last tap loses the flag.
                val payloads: List<ChangedPayload> = viewModel.mutableElements.value.mapIndexedNotNull { index, question ->
                    if (question is EmailQuestion && question.isValid() && question.text.isInvalidEmail()) {
                        question.showRequired = true
                        ChangedPayload(index)
                    } else {
                        if (question is EmailQuestion) {
                            question.showRequired = false
                        }
                        null
                    }
                }
                viewModel.mutableErrors.value = errors
                viewModel.mutableItems.value = payloads
                if (errors.isNotEmpty()) {
                    // The search runs on the view model's errors value rather than the local list,
                    // and takes the first question still empty and required to post in a
                    // MessageSentEvent.
                    viewModel.errors.value?.firstOrNull {
                        it.question.isEmptyRequired()
                    }?.let {
                        viewModel.mutableLoadingState.postValue(MessageSentEvent(it))
                    }
                } else if (payloads.isEmpty()) {
                    if (viewModel.mutableElements.value.any {
                        it.isValid()
                    }) {
                        val textFields = viewModel.mutableElements.value.filterIsInstance<RequiredTextField>()
                        // Approval takes precedence and returns before any reload. loadForm runs
                        // only when some element is valid but no text field requires approval or
                        // is itself valid.
                        if (textFields.any { it.requiredApproval || it.isValid() }) {
                            viewModel.mutableApprovalEvent.value = MessageSentEvent(true)
                            return
                        }
                        viewModel.viewModelScope.launch {
                            viewModel.loadForm()
                        }
                    } else {
                        // This is reached when no element reports isValid.
                        viewModel.mutableSubmitEvent.value = MessageSentEvent(true)
                    }
                }
            }
            else -> {
                val viewModel = host.viewModel
                viewModel.navigate(
                    PrivacyPolicyEvent(
                        viewModel.privacyPolicyUrl,
                        viewModel.privacyPolicyTitle
                    )
                )
            }
        }
    }

}
