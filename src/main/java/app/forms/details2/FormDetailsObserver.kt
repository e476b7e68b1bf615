/*
 * Observer for the form details screen whose kind, fixed at construction, picks one reaction to
 * the untyped value: rebinding rows, rebinding rows with payloads, scrolling to a question,
 * navigating on a true flag, or showing snackbars from sent-message events. Each branch casts the
 * value to the type its kind expects, so an instance must observe only a source of that type; a
 * null or mismatched value makes the non-null casts throw.
 */
package app.forms.details2

import androidx.navigation.fragment.findNavController
import app.ui2.showSnackbar
import app.ui2.showSnackbarForResource
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import events.MessageSentEvent

class FormDetailsObserver(val fragment: FormV2DetailsFragment, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                for (question in p1 as List<QuestionAnswerKey>) {
                    fragment.individualFormAdapter.notifyItemChanged(question.position)
                }
            }
            1 -> {
                p1 as MessageSentEvent<*>?
                val shouldDismiss = p1?.getContentIfNotHandled() as Boolean?
                if (shouldDismiss != null && shouldDismiss) {
                    fragment.binding.root.showSnackbarForResource(
                        R.string.success_form,
                        longDuration = true
                    )
                }
            }
            2 -> {
                p1 as Boolean
                if (p1) {
                    with(fragment) {
                        findNavController().navigate(
                            FormIdDirections(navArgs.form.uniqueId)
                        )
                    }
                }
            }
            3 -> {
                for (item in p1 as List<ChangedPayload>) {
                    // Passing the payload as the second argument lets the adapter bind with
                    // payloads for that row instead of rebinding it in full.
                    fragment.individualFormAdapter.notifyItemChanged(item.position, item)
                }
            }
            4 -> {
                p1 as QuestionAnswerKey
                fragment.binding.recyclerView.smoothScrollToPosition(p1.position)
            }
            else -> {
                p1 as MessageSentEvent<*>?
                val shouldDismiss = p1?.getContentIfNotHandled() as Boolean?
                if (shouldDismiss != null) {
                    if (shouldDismiss) {
                        fragment.binding.root.showSnackbar(
                            this@FormDetailsObserver.fragment.getString(
                                R.string.submission_success
                            ), false
                        )
                    } else {
                        fragment.binding.root.showSnackbar(
                            String.format(
                                this@FormDetailsObserver.fragment.getString(R.string.failure_form_error_message),
                                *arrayOf<Any?>(
                                    this@FormDetailsObserver.fragment.viewModel.form?.name ?: ""
                                )
                            ), true
                        )
                        this@FormDetailsObserver.fragment.findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
