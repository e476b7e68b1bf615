package app.media.settings

import auth.AuthRepository
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.NotificationsViewModel
import com.branelor.media.settings.ui.SettingsViewModel
import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import presenter.ItemPresenter
import schools.SchoolsUseCase
import services.ServiceItem
import app.model.common.LabeledHash
import app.state.Preferences
import android.content.SharedPreferences

/*
 * The names that the settings helpers of this package read, over the settings screens' view models
 * and the signed-in user's state.
 */

/** The signed-in user's notification preferences ([AuthRepository.servicesState]). */
val AuthRepository.notificationSettings: StateFlow<List<ServiceItem>> get() = servicesState

/** The signed-in user's token ([AuthRepository.userTokenState]). */
val AuthRepository.tokenState: StateFlow<String> get() = userTokenState

/** A preference's kind ("rooms-chat", "rooms-announcements"). */
val ServiceItem.type: String get() = key

/** A time zone row's value, its name. */
val ItemPresenter.value: String get() = timeZone

internal val TimezoneListFragment.adapter: TimezoneListAdapter get() = timezoneAdapter
internal val TimezoneListFragment.args: TimezoneListFragmentArgs get() = timezoneArgs
internal val SettingsViewModel.schoolsUseCase: SchoolsUseCase get() = schoolSelection

/**
 * The e-mail cards show which e-mails are on: the messages card ([NotificationsViewModel.isSaving],
 * the Rooms chat e-mail) and the announcements card ([NotificationsViewModel.isRefreshing], the
 * announcements e-mail) are checked while theirs is.
 */
internal class NotificationsCombinedAction(private val fragment: NotificationsSettingsFragment) :
    suspend (Boolean?, Boolean?) -> Unit {
    override suspend fun invoke(messagesEmail: Boolean?, announcementsEmail: Boolean?) {
        fragment.binding.secondCard.isCheckable = true
        fragment.binding.secondCard.isChecked = messagesEmail == true
        fragment.binding.firstCard.isCheckable = true
        fragment.binding.firstCard.isChecked = announcementsEmail == true
    }
}

/** Loads the user's e-mail notification preferences into the view model while it lives. */
fun LoadNotificationSettingsCoroutine(viewModel: NotificationsViewModel, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    viewModel.loadNotificationSettings()
}

/** The push card's count of subscribed groups, read again when the sign-in state changes. */
internal class RefreshSchoolsAction(private val fragment: NotificationsSettingsFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        NotificationsSettingsLambda(fragment, 1)(fragment.viewModel.mapSubscriptions())
    }
}

/** A new user token registers this device for push again. */
internal class NotificationsTokenAction(private val viewModel: NotificationsViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(token: String) {
        if (token.isNotEmpty()) viewModel.createNotificationDeviceUseCase.execute()
    }
}

/** A selection row's id (its hash). */
internal val LabeledHash.id: Long get() = nameHash

/** The settings' preferences store, read as shared preferences. */
internal val Preferences.preferences: SharedPreferences get() = prefs
