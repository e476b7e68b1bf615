// Branches of B_2.handleOnBackPressed whose screens don't compile yet; they go back into its `when` as
// their screen lands. Out of the build (README, 'Left out').
package androidx.activity

import androidx.lifecycle.viewModelScope
import activitybinding.ActivityMainBinding
import app.databinding3.MessagesThreadBinding
import app.extensions.isTrue
import app.main.state.BackPressAction
import app.main.state.PendingSyncCoroutine
import app.main.state.RoomsTab
import app.utils.StringUtils
import events.MessageSentEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.submit.assignment.ViewAssignmentFragment

            6 -> {
                val messagesThreadFragment = targetObject as MessagesThreadFragment
                val messagesThreadBinding = messagesThreadFragment.binding as MessagesThreadBinding
                // While the title field has focus and recipients exist, a back press only clears
                // focus.
                if (messagesThreadBinding.titleText.hasFocus()) {
                    val recipients = messagesThreadFragment.viewModel.recipientsFlow.value as List<*>?
                    if (recipients?.let { !it.isEmpty() }.isTrue()) {
                        (messagesThreadFragment.binding as MessagesThreadBinding).titleText.clearFocus()
                        return
                    }
                }
                messagesThreadFragment.viewModel.refreshEvent.value = Any()
            }
            9 -> {
                val formV2DetailsFragment = targetObject as FormV2DetailsFragment
                formV2DetailsFragment.submitForms()
            }
            else -> {
                val viewAssignmentFragment = targetObject as ViewAssignmentFragment
                viewAssignmentFragment.submitViewModel.onViewBackTapped()
            }
