/*
 * Applies one MainScreenState to MainActivity: the rooms busy flag and badge, the translations
 * dialog, pending section navigation, the switch, and a product change measured against the
 * previously applied state. Pending content and nav options in the view model are cleared only on
 * some ROOMS paths, so they can carry over to later calls. The state is saved in previousState at
 * the end, so each call compares against the one before it.
 */
package app.main.state

import android.Manifest
import android.os.Build
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import app.extensions.isTrue
import app.extensions.isPositive
import kotlinx.coroutines.launch

internal suspend fun updateRoomsState(screenState: MainScreenState, activity: MainActivity) {
    activity.sharedMenuViewModel.isBusyFlow.setValue(screenState.currentProduct is RoomsTab)

    // The badge shows only on the rooms tab with a positive count; a positive count on another
    // product stays hidden.
    val showBadgeView =
        (screenState.currentProduct is RoomsTab &&
                activity.viewModel.badgeCount.value.isPositive())

    activity.binding.roomsMenuBadgeView.isVisible = showBadgeView

    // The dialog gets an observer of type 5, which saves the chosen locale, and a back action of
    // type 0, which dispatches MoreLanguagesClickedEvent.
    if (screenState.showTranslationsPicker) {
        TranslationsOnboardingDialogFragment.show(
            activity.supportFragmentManager,
            MainActivityObserver(activity, 5),
            BackPressAction(activity, 0)
        )
    }
    // Only the first pending section is handled per call. If the view model is ready and the
    // section is not ROOMS, nothing navigates. If it is not ready, navigation uses the stored nav
    // options and nothing is cleared.
    screenState.sectionsToNavigate.firstOrNull()?.also {
        val screen = it.screen
        if (activity.viewModel.isReady()) {
            if (it.sectionType == Section.ROOMS) {
                // If the terms of use are not accepted and the screen is not LOGIN, pending
                // content is dropped after navigating. Otherwise it is dropped only when
                // pendingScreen matches the screen just opened.
                if (screen != Screen.LOGIN && !activity.viewModel.preferences.getBoolean(
                        "accept_terms_of_use",
                        false
                    )
                ) {
                    activity.navigateTo(screen.route, activity.viewModel.navOptions)
                    activity.viewModel.navOptions = null
                    activity.viewModel.pendingContentId = ""
                    activity.viewModel.pendingContentType = ""
                    activity.viewModel.pendingContent.setValue(null)
                } else {
                    activity.navigateTo(screen.route, activity.viewModel.navOptions)
                    if (activity.viewModel.pendingScreen.value == screen) {
                        activity.viewModel.navOptions = null
                        activity.viewModel.pendingContentId = ""
                        activity.viewModel.pendingContentType = ""
                        activity.viewModel.pendingContent.setValue(null)
                    }
                }
            }
        } else {
            activity.navigateTo(screen.route, activity.viewModel.navOptions)
        }
        // Launched in viewModelScope for every first section, whichever branch ran above.
        activity.viewModel.viewModelScope.launch {
            EmailSubmitCoroutine(activity.viewModel, it)
        }
    }
    activity.binding.branelorSwitch.isVisible = !screenState.hasMissingFeature
    activity.binding.branelorSwitch.setRoomsEnabled(screenState.currentProduct == RoomsTab.INSTANCE)
    // Runs only when a previous state exists and the product has changed, so the first call never
    // switches products.
    activity.previousState?.takeIf { it.currentProduct != screenState.currentProduct }
        ?.also {
            if (screenState.currentProduct == RoomsTab.INSTANCE) {
                if (activity.viewModel.permissionState.value.content.data.isTrue() &&
                    activity.viewModel.isReady()
                ) {
                    activity.switchToRooms()
                } else if (activity.viewModel.permissionState.value.content.data.isTrue() &&
                    !activity.viewModel.isReady()
                ) {
                    activity.switchToRooms()
                    activity.viewModel.navigateHome()
                } else if (!activity.viewModel.permissionState.value.content.data.isTrue()) {
                    // Without notification permission, the activity is marked as waiting. The
                    // request is launched only on API 33 and higher, where POST_NOTIFICATIONS is a
                    // runtime permission, and the view model state is cleared either way.
                    activity.awaitingNotifications = true
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.notificationPermissionLauncher
                    } else {
                        null
                    })?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    activity.viewModel.clearState()
                }
            } else {
                activity.awaitingNotifications = false
                activity.lifecycleScope.launch {
                    ActivityStartupCoroutine(activity)
                }
            }
        }
    // This must stay last so the comparison above uses the state from the previous call.
    activity.previousState = screenState
}
