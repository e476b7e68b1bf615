/*
 * Finishes a sign-in once the user is authenticated, running its steps strictly in order against
 * the view model's repositories and use cases, and reading authRepository.userState afresh at each
 * branch. Staff accounts are turned away. Others load mobile settings, then either every ward's
 * classes (guardian) or a client check, then the Rooms user, the identity calls, the classes and
 * the remember-me keys. The user is then routed to profile setup, language onboarding or a
 * section, and the session flow is collected. Any Exception thrown along the way ends the run and
 * is shown through showError.
 */
package app.login.flow

import notifications.NotificationPref
import services.ServiceItem
import app.result.Success
import app.bridge.MobileSettingsHandler
import app.extensions.isTrue
import app.extensions.isNotFalse
import app.collect.LoginFlowCollector
import events.MessageSentEvent
import schedule.model.RoomsSectionType as Destination
import app.result.Result
import app.result.Failure
import com.branelor.auth.R
import com.branelor.auth.login.ui.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class LoginCoroutine(
    private val model: LoginViewModel,
    private val username: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A staff role emits a MessageSentEvent and ends through finishLogin, skipping every
            // step below.
            if (model.authRepository.userState.value.roomsRole == "staff") {
                val event = MessageSentEvent(Any(), false)
                model.eventChannel.emit(event)
                finishLogin()
                return
            }
            // The client's mobile settings turn the Rooms sections on or off before the classes
            // (and their sections) load.
            MobileSettingsHandler(model).handleResource(model.authRepository.getMobileSettings())
            if (model.authRepository.userState.value.isGuardian) {
                val wardsResult = model.guardianWardsListUseCase.getWards()
                // A wards failure throws without logging out, unlike the user and classes failures
                // below.
                if (wardsResult is Failure) {
                    throw IllegalStateException(model.getStringResource(R.string.login_error_wards_failed).toString())
                }
                // Any result that is not a Failure is taken to be a Success; the cast throws
                // otherwise.
                val wards = (wardsResult as Success<List<app.rooms.model.Ward>>).value
                // Each ward's classes are loaded in turn, so the wards
                // are processed one after another.
                wards.forEach { ward ->
                    WardResultHandler(model)(model.classesRepository.getClasses(ward.userId))
                }
                // Only a Success result sets the current ward and the ward whose classes are
                // shown; any other result leaves both unchanged.
                val selectedWard = model.currentWardUseCase.getWards()
                if (selectedWard is Success) {
                    val ward = selectedWard.value
                    model.currentWardUseCase.setCurrentWard(ward.userId)
                    model.classesRepository.setClassesForWard(ward.userId)
                }
            } else {
                // For a non-guardian the user's client must equal model.attempts; on a mismatch
                // the user is logged out and the message is read by raw resource id.
                if (model.authRepository.userState.value.client != model.attempts) {
                    model.authRepository.logout()
                    throw IllegalStateException(model.getStringResource(2132018164).toString())
                }
                model.currentWardUseCase.setCurrentWard("")
            }
            // Both paths join here: a failed user fetch logs out and throws.
            val userResult = model.roomsUserUseCase.getCurrentUser()
            if (userResult is Failure) {
                model.authRepository.logout()
                throw IllegalStateException(model.getStringResource(R.string.login_error_rooms_user_failed).toString())
            }
            val roomUser = (userResult as Success).value
            // The Rooms user's id, time zone and notification preferences are stored before the
            // per-service entries below are built from those preferences.
            model.authRepository.updateUserId(roomUser.userId)
            model.authRepository.timeZone.value = roomUser.timeZone
            model.authRepository.services.value = roomUser.notificationPreferences
            // The notification settings' e-mail switches read the user's services from servicesState.
            roomUser.notificationPreferences.filterIsInstance<NotificationPref>()
                .forEach { model.authRepository.updateService(ServiceItem(it.service, it.channel, it.enabled)) }
            // Analytics receives the attempts and timeoutMillis values as strings, plus the
            // locale's language code.
            model.analytics.identify(
                roomUser.userId,
                model.attempts.toString(),
                model.authRepository.userState.value.roomsRole,
                model.timeoutMillis.toString(),
                model.authRepository.userState.value.locale.language
            )
            model.flagManager.identify2(roomUser.userId, roomUser.entityType, roomUser.email)
            // The chat, badge and GraphQL servers' addresses for this user, kept for the chat clients.
            model.loadDnsUrlsUseCase.saveChatConfig()
            // A failure of this unscoped getClasses call aborts the login with a logout, while the
            // per-ward results above go to WardResultHandler instead.
            val classesResult = model.classesRepository.getClasses()
            if (classesResult is Failure) {
                model.authRepository.logout()
                throw IllegalStateException(model.getStringResource(R.string.login_error_classes_failed).toString())
            }
            // A student's last class (else the first) is selected once the list has loaded.
            if (!model.authRepository.userState.value.isGuardian) model.classesRepository.restoreLastSelectedClass()
            // The login is marked before the remember-me keys are written and before any routing.
            model.authRepository.markLoggedIn()
            val shouldSave = username.isNotBlank()
            // Both keys are saved only for a non-blank username while isLoggedIn is true; for
            // example, a blank username, or isLoggedIn not true, sets remember_me to false and
            // clears remembered_email.
            if (shouldSave && model.isLoggedIn.value.isTrue()) {
                model.authRepository.sharedPreferences.putBoolean("remember_me", true)
                model.authRepository.sharedPreferences.putString("remembered_email", username)
            } else {
                model.authRepository.sharedPreferences.putBoolean("remember_me", false)
                model.authRepository.sharedPreferences.putString("remembered_email", "")
            }
            // Pending terms of use take precedence: the error flag is cleared and a profile-setup
            // event is posted, with no section selected and no completeLogin call in this branch.
            if (model.authRepository.userState.value.pendingTermsOfUse) {
                model.mutableShowingError.value = false
                model.authRepository.profileSetupEvent.value = MessageSentEvent(true, false)
            } else if (!model.preferences.getBoolean("key_language_preference", false)) {
                model.authRepository.languageSelectionRequired.value = true
                // The sign-in goes on once the onboarding closes: a language saved, or "Not now".
                model.authRepository.languageSelectionRequired.first { !it }
                // As in the branch below, a LOGIN or null selected section becomes STREAMS, and
                // any other section is kept.
                model.classesRepository.selectSection(model.classesRepository.selectedSection.takeIf { it != Destination.LOGIN } ?: Destination.STREAMS)
                model.authRepository.completeLogin(model.loginSource)
            } else {
                val wardUseCase = model.classesRepository
                var destination = wardUseCase.selectedSection
                // Never return to the login screen itself
                if (destination == Destination.LOGIN) {
                    destination = null
                }
                wardUseCase.selectSection(destination ?: Destination.STREAMS)
                model.authRepository.completeLogin(model.loginSource)
            }
            // All three routing branches end here; collect suspends for as long as the session
            // flow keeps emitting, and each value goes to LoginFlowCollector.
            model.authRepository.observeSession(model.authRepository.userKey())
                .collect(LoginFlowCollector(9, model))
        } catch (e: Exception) {
            // An exception without a message still shows the error, with an empty text.
            model.showError(e.message ?: "", true)
        }
    }

    /**
     * Clears the showing-error flag only when it is not already false, then logs out and resets
     * shared preferences to their defaults.
     */
    private suspend fun finishLogin() {
        val signalFlow = model.mutableShowingError
        if (signalFlow.value.isNotFalse()) {
            signalFlow.value = false
        }
        model.authRepository.logout()
        model.authRepository.sharedPreferences.restoreDefaults()
    }
}
