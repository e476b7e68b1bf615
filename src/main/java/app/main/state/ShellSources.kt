package app.main.state

import app.badges.socket.BadgeSubscriptionManager
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.MutableStateFlow
import app.state.Preferences
import auth.AuthRepository
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivityViewModel
import app.ui.state.SchoolsUseCase
import com.branelor.core.ui.customviews.BadgeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.socket.SubscriptionUtils
import app.socket.toNotificationPayload as sectionOfRooms
import schedule.model.RoomsSectionModel
import usecase.SetPreferredLanguageUseCase
import classes.ClassesViewModel
import events.MessageSentEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import schedule.model.ScheduleClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import android.os.Bundle
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import school.InitOrganizationUseCase
import schools.DiningHeaderInfo
import schools.FeedType
import schools.School
import state.UiState

/*
 * The sources and names that the shell's helpers in this package read, over the state that the
 * shell keeps (MainActivityViewModel, the school and section holders, the badge connection).
 */

/** The current school and its sections ("headers"). */
class SchoolSections(
    private val initOrganizationUseCase: InitOrganizationUseCase,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val preferences: Preferences,
) {
    /** Loads the organization's schools again. */
    suspend fun refresh(): Any = initOrganizationUseCase.execute()

    /** The current school, once one is known. */
    suspend fun loadHeaders(): School = currentSchoolUseCase()

    /** Keeps a notification's id as the last one seen. */
    fun markSeen(notificationId: Long?) {
        preferences.putString(SEEN_NOTIFICATION, notificationId?.toString().orEmpty())
    }

    private companion object {
        const val SEEN_NOTIFICATION = "seen_notification_id"
    }
}

/** The section chosen in the current school. */
class SectionSelection(
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionHolder: CurrentSectionHolder,
) {
    fun currentHeader(): DiningHeaderInfo = currentSectionHolder.getCurrentSection()

    suspend fun selectHeader(sectionId: Long) = currentSectionHolder.selectSection(sectionId)

    /** Opens the current school's section of that kind again, if it has one. */
    suspend fun refresh(type: FeedType) {
        currentSchoolUseCase().sections.firstOrNull { it.type == type }?.let { selectHeader(it.id) }
    }
}

/** A call that answers with a [Result]. */
fun interface ResultLoader {
    suspend fun load(): Result<Any?>
}

/** Shows a string resource. */
fun interface MessageHelper {
    fun show(message: Int)
}

/** The product switch's Rooms side, set from the shell's section results. */
fun interface RoomsSwitch {
    fun setValue(rooms: Boolean)
}

/** The signed-in account's key, under which its language is saved. */
class AccountKey(authRepository: AuthRepository) {
    val slug: StateFlow<String> = authRepository.userIdState
}

val School.headers: List<DiningHeaderInfo> get() = sections

val DiningHeaderInfo.feedType: FeedType get() = type

/** Signed in ([UiState.loggedIn]). */
val UiState.resource get() = loggedIn

/** A section's screen, and the screen's name as its key. */
val MainSection.type: Screen get() = screen
val Screen.key: String get() = name

internal fun BadgeView.setBadgeCount(count: Int) {
    badgeCount = count
}

/** Opens the badge connection in that scope. */
fun BadgeSubscriptionManager.activateNotifier(scope: CoroutineScope) {
    scope.launch { connect() }
}

/** The notification's school and section, as the shell's holders are set from an id. */
suspend fun CurrentSectionHolder.setCurrentSection(sectionId: Long) = selectSection(sectionId)
fun CurrentSchoolUseCase.setCurrentSchool(schoolId: Long) = select(schoolId)

/** The organization's schools ([app.ui.state.SchoolsUseCase]), as ObserveProductNotifications reads them. */
internal val MainActivityViewModel.schoolsUseCase: SchoolsUseCase get() = schoolList

/** The organization's schools; null when they can't be loaded. */
suspend fun SchoolsUseCase.getSchools(): Success<List<School>>? =
    (load() as? Success<*>)?.let { loaded -> Success((loaded.value as List<*>).filterIsInstance<School>()) }

internal val MainActivity.sharedMenuViewModel get() = menuViewModel

/** Opens a destination with arguments that may be missing. */
fun MainActivity.navigateTo(destinationId: Int, bundle: Bundle?) = navigateTo(destinationId, bundle ?: Bundle())

/** Collects a flow with one of the shell's compiled suspend actions (such as SetDrawerStateAction). */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Flow<T>.collectLatest(action: Function2<Any?, Any?, Any?>) =
    collectLatest(action as suspend (T) -> Unit)

/** The selected class as an event (MainActivityStateCollector's badge case reads its class). */
class SelectedRoom(classes: ClassesViewModel, scope: CoroutineScope) {
    val selectedRoom: StateFlow<MessageSentEvent<ScheduleClass>> = classes.selectedClass
        .map { MessageSentEvent(it.value) }
        .stateIn(scope, SharingStarted.Eagerly, MessageSentEvent(classes.selectedClass.value.value))
}

/** The product tabs as the shell's collectors name them: Rooms' sections and Media's. */
val AmenitiesTab: ProductTab get() = RoomsTab.INSTANCE
val DiningMenuTab: ProductTab get() = MediaTab.INSTANCE

val MainScreenState.currentTab: ProductTab get() = currentProduct

/** Saves the account's language under its key. */
suspend fun SetPreferredLanguageUseCase.saveLanguage(accountKey: String, languageTag: String) = update(accountKey, languageTag)

/** A Rooms section as the shell's section ([sectionOfRooms]). */
fun SubscriptionUtils.toNotificationPayload(section: RoomsSectionModel?, arguments: Bundle?): MainSection? =
    sectionOfRooms(section, arguments)

/** Sets a state flow's value, as the shell's Java-style helpers write it. */
fun <T> MutableStateFlow<T>.setValue(value: T) {
    this.value = value
}

/** The classes' unread total ([ClassesViewModel.unreadCount]). */
fun ClassesViewModel.observeUnreadCount(): StateFlow<Int> = unreadCount

/** The shell's ward selection ([MainActivityViewModel.wardSelector]). */
internal val MainActivityViewModel.setCurrentWardUseCase get() = wardSelector

/** The document details screen's view model, as the shared click listener's kind 20 reads it. */
val com.branelor.materials.documents.ui.DocumentDetailsFragment.viewModel: Lazy<androidx.lifecycle.ViewModel>
    get() = lazyOf(detailsViewModel)
