/*
 * Handles the system back press for several screens with one OnBackPressedCallback class. The type
 * fixed at construction picks, in handleOnBackPressed, which screen object target is cast to and
 * what back does there. Type 0 wraps a plain lambda that receives the callback itself. The other
 * types reset a view model, collapse a search, clear focus, consume web history, submit or
 * discard. For the main activity, type 3 chooses between the terms flag, the home button, a
 * pending-sync action and navigating up. The two public constructors differ only in argument
 * order, and that order decides whether the callback starts enabled.
 */
package androidx.activity

import androidx.lifecycle.viewModelScope
import app.databinding.MainActivityBinding
import app.ui.UiSupport
import app.main.state.BackPressAction
import app.main.state.MainScreenState
import app.main.state.PendingSyncCoroutine
import app.main.state.RoomsTab
import app.utils.StringUtils
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.materials.documents.ui.searchItem
import com.branelor.materials.documents.ui.searchView
import events.MessageSentEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import app.databinding3.MessagesThreadBinding
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.viewModel
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment

class ScreenBackPressedCallback : OnBackPressedCallback {

    /**
     * type selects the branch in handleOnBackPressed(); every type from 12 upward takes the final
     * else branch.
     */
    private constructor(type: Int, target: Any?, enabled: Boolean) : super(enabled) {
        // Both fields are fixed at construction, so one callback serves one screen and one branch
        // for its whole life.
        this.type = type
        this.target = target
    }

    val target: Any?

    val type: Int

    /**
     * The lambda form: type 0, enabled from the start.
     */
    constructor(target: (OnBackPressedCallback) -> Unit, enabled: Boolean)
        : this(0, target, enabled)

    /**
     * This order (type first) creates the callback disabled.
     */
    constructor(type: Int, target: Any?) : this(
        type,
        target,
        false
    )

    /**
     * This order (target first) creates it enabled; swapping the arguments changes the initial
     * state.
     */
    constructor(target: Any?, type: Int) : this(
        type,
        target,
        true
    )

    // type selects which screen's back behaviour target is handled with
    override fun handleOnBackPressed() {
        // Read once into a local so that each branch casts the same reference.
        val targetObject = target
        when (type) {
            // The lambda receives this callback, so it can change the callback's own state, such
            // as isEnabled.
            0 -> {
                (targetObject as (OnBackPressedCallback) -> Unit).invoke(this)
            }
            3 -> {
                val mainActivity = targetObject as MainActivity
                // currentDestination can be null; its id goes through StringUtils.idOrZero before
                // the comparisons below.
                val destination = mainActivity.navController.currentDestination
                val destinationId = StringUtils.idOrZero(destination?.id)
                // On this one destination, a back press stores a new MessageSentEvent holding true
                // in the auth repository's termsAcceptedState and does nothing else.
                if (destinationId == 0x7F0A04C5) {
                    (mainActivity.mainViewModel.authRepository.termsAcceptedState as MutableStateFlow<MessageSentEvent<Boolean>>)
                        .value = MessageSentEvent(true, false)
                } else {
                    // return@run skips the home-button shortcut. Outside secondaryMenuIds, the
                    // shortcut needs grandparent 0x7F0A0318 and a RoomsTab product.
                    run {
                        // Example: a destination in secondaryMenuIds skips these checks and goes
                        // straight to the media-feature test. Any other destination reaches that
                        // test only when its grandparent has the id constant and the current
                        // product is a RoomsTab.
                        if (!mainActivity.secondaryMenuIds.contains(destinationId)) {
                            val current = mainActivity.navController.currentDestination ?: return@run
                            val parent = current.parent ?: return@run
                            val grandParent = parent.parent
                            if (grandParent == null || grandParent.id != 0x7F0A0318 ||
                                (mainActivity.mainViewModel.screenState.value as MainScreenState)
                                    .currentProduct !is RoomsTab
                            ) {
                                return@run
                            }
                        }
                        // Without the media feature, or after return@run, control falls through to
                        // the menu-id handling below.
                        if ((mainActivity.mainViewModel.screenState.value as MainScreenState).hasMediaFeature) {
                            (mainActivity.binding as MainActivityBinding).homeButton.performClick()
                            // Leaves a() entirely, so no navigation follows the home click.
                            return
                        }
                    }
                    // For primary-menu destinations, the exit runs PendingSyncCoroutine in the
                    // view model's scope with a BackPressAction for this activity, instead of
                    // navigating directly.
                    if (mainActivity.primaryMenuIds.contains(destinationId)) {
                        val mainViewModel: MainActivityViewModel = mainActivity.mainViewModel
                        val backPressAction = BackPressAction(mainActivity, 1)
                        mainViewModel.viewModelScope.launch {
                            PendingSyncCoroutine(mainViewModel, backPressAction).invoke()
                        }
                    } else {
                        val navController = mainActivity.navController
                        // navigateUp returns false when there is no destination left to pop.
                        if (!navController.navigateUp()) {
                            // With nothing left to pop, the task goes to the background instead of
                            // the activity finishing.
                            mainActivity.moveTaskToBack(true)
                        }
                    }
                }
            }
            4 -> {
                val loginFragment = targetObject as LoginFragment
                // Each binding access is null-safe, so with no binding the web view calls are
                // skipped.
                val webView = loginFragment.binding?.webView
                // Web history is consumed first; submitting is reset only once the page cannot go
                // back.
                if (UiSupport.isTrue(webView?.canGoBack())) {
                    loginFragment.binding?.webView?.goBack()
                } else {
                    // Nothing left to go back to: the web sign-in is closed and the login card
                    // shows again.
                    loginFragment.viewModel.mutableSubmitting.value = false
                    loginFragment.binding?.webView?.clearView()
                    loginFragment.viewModel.showOauthWebView.value = false
                }
            }
            5 -> {
                val termsOfUseFragment = targetObject as TermsOfUseFragment
                // Back on the terms screen only resets termsViewModel; this callback itself does
                // not navigate.
                termsOfUseFragment.termsViewModel.reset()
            }
            6 -> {
                val messagesThreadFragment = targetObject as MessagesThreadFragment
                // The cast assumes the fragment's binding is a MessagesThreadBinding.
                val messagesThreadBinding = messagesThreadFragment.binding as MessagesThreadBinding
                // While the title field has focus and recipients exist, a back press only clears
                // focus.
                if (messagesThreadBinding.titleText.hasFocus()) {
                    val recipients = messagesThreadFragment.viewModel.recipientsFlow.value as List<*>?
                    if (UiSupport.isTrue(recipients?.let { !it.isEmpty() })) {
                        (messagesThreadFragment.binding as MessagesThreadBinding).titleText.clearFocus()
                        return
                    }
                }
                // A new Any() each time, so each press stores a value unequal to the previous one.
                messagesThreadFragment.viewModel.refreshEvent.value = Any()
            }
            8 -> {
                val documentsFragment = targetObject as DocumentsFragment
                // An expanded search is collapsed before the list resets.
                if (documentsFragment.searchView != null) {
                    val menuItem = documentsFragment.searchItem
                    if (menuItem != null && menuItem.isActionViewExpanded) {
                        documentsFragment.searchItem.collapseActionView()
                    }
                }
                // The list resets whether or not a search was collapsed first.
                documentsFragment.listViewModel.reset()
            }
            9 -> {
                val formV2DetailsFragment = targetObject as FormV2DetailsFragment
                // Back on this screen submits the forms instead of leaving.
                formV2DetailsFragment.submitForms()
            }
            // The terms screen's own view model decides what goBack does.
            10 -> {
                (targetObject as ConsultTermsOfUseFragment).viewModel.goBack()
            }
            11 -> {
                val submitAssignmentFragment = targetObject as SubmitAssignmentFragment
                // Back confirms the discard directly; this callback shows no dialog first.
                submitAssignmentFragment.submitAssignmentViewModel.onDiscardConfirmed()
            }
            7 -> {
                val roomsFormsDetailsFragment = targetObject as RoomsFormsDetailsFragment
                // Back shows the error dialog instead of leaving the screen.
                roomsFormsDetailsFragment.showErrorDialog()
            }
            else -> {
                // Types 1 and 2 also land here, as do all unlisted values, so target must then be
                // a ViewAssignmentFragment or the cast throws ClassCastException.
                val viewAssignmentFragment = targetObject as ViewAssignmentFragment
                viewAssignmentFragment.submitViewModel.onViewBackTapped()
            }
        }
    }
}
