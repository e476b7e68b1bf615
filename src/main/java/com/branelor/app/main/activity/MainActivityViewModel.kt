package com.branelor.app.main.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.badges.socket.BadgeSubscriptionManager
import classes.ClassesViewModel
import extensions.orZero
import app.notifications3.GetNotificationGroupsByOrganizationsUseCase as GetNotificationGroupsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.main.state.ClassMemberKey
import app.main.state.ClassStreamKey
import app.main.state.ClassThreadKey
import app.main.state.DeepLinkKey
import app.main.state.DeepLinkRouteCoroutine
import app.main.state.HideMenus
import app.main.state.emitLanguageEffect
import app.main.state.emitNavigationEffect
import app.main.state.emitSyncEffect
import app.main.state.LoginRouter
import app.main.state.MainAction
import app.main.state.MainEvent
import app.main.state.MainScreenState
import app.main.state.MainSection
import app.main.state.MediaTab
import app.main.state.MoreLanguagesClickedEvent
import app.main.state.OpenMainSection
import app.main.state.RoomsTab
import app.main.state.SaveLanguage
import app.main.state.Screen
import app.main.state.Section
import app.main.state.ShowMenusEvent
import app.main.state.SwitchButtonClickedEvent
import app.main.state.TranslationsOnboardingDismissedEvent
import app.main.state.FlowSwitchCollector
import app.main.state.UpdateLanguage
import app.model.common.Language
import app.result.Success
import app.model.common.Notification as School
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import school.InitOrganizationUseCase
import app.ui.state.SchoolsUseCase
import sections.SectionsMapper
import app.state.ApiResultError
import app.state.Preferences
import app.state.ApiResultSuccess
import state.UiState
import state.ValueState
import app.notifications3.CreateNotificationDeviceUseCase
import app.notifications3.Failure
import subscription.FailureReason
import subscription.GroupSubscriptionUseCase
import schedule.model.RoomsSectionType as SectionType
import app.ui2.ScopedViewModel
import app.ui2.UiHelpers
import com.branelor.app.R
import main.MenuState
import schedule.ScheduleMode
import subscription.Subscriptions as GetSubscriptions
import usecase.SetPreferredLanguageUseCase
import wards.SetCurrentWardUseCase as WardSelector
import app.ui2.mapToLocalModel
import app.socket.SubscriptionUtils
import app.socket.toNotificationPayload
import notification.NotificationGroup
import app.main.state.SectionsSource
import app.selectiondialog.MenuItem
import app.main.state.AccountKey
import app.main.state.MessageHelper
import app.main.state.ResultLoader
import app.main.state.RoomsSwitch
import app.main.state.SchoolSections
import app.main.state.SectionSelection
import app.main.state.SelectedRoom
import app.state.Resource
import events.MessageSentEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class MainActivityViewModel(
    val authRepository: AuthRepository,
    val classesRepository: ClassesViewModel,
    private val sharedPreferencesManager: Preferences,
    private val settingsMapper: UiHelpers,
    badgesNotifier: BadgeSubscriptionManager,
    private val initOrganizationUseCase: InitOrganizationUseCase,
    private val schoolsUseCase: SchoolsUseCase,
    private val getSubscriptions: GetSubscriptions,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionHolder,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    private val sectionsMapper: SectionsMapper,
    private val pushNotificationMapper: PushNotificationMapper,
    private val setCurrentWardUseCase: WardSelector,
    private val setPreferredLanguage: SetPreferredLanguageUseCase,
) : ScopedViewModel<MainScreenState, MainEvent>() {

    var bundle: Bundle? = null
    var lastRefreshTime: Long = 0L
    var isRefreshing = false

    /**
     * Readers see this default until the repository emits.
     */
    val authState = authRepository.authState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        UiState(ValueState(false), false)
    )

    val user = authRepository.userState.asLiveData().distinctUntilChanged()

    val selectedSchoolFlow = MutableStateFlow<School?>(null)
    val selectedSchool = selectedSchoolFlow.asStateFlow()

    /**
     * Holds null until the first section is mapped.
     */
    val currentSection = currentSectionUseCase.sections
        .map { section -> sectionsMapper.toUiModel(section) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val classSettings = classesRepository.sections
        .map { sections -> settingsMapper.toSettings(sections) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _navigationEvent = MutableLiveData<Int>()
    val navigationEvent: LiveData<Int> = _navigationEvent

    /**
     * There is no replay, so an effect emitted while nothing collects is dropped. Emitting can
     * suspend, which is why handlers launch a coroutine.
     */
    internal val eventEmitter = MutableSharedFlow<MainAction>()
    val effects: SharedFlow<MainAction> = eventEmitter

    private val _badgeRefresh = MutableSharedFlow<Unit>()
    /**
     * There is no replay, so a refresh emitted while nothing collects is lost.
     */
    val badgeRefresh = _badgeRefresh.conflate()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    val splashVisibleFlow = MutableStateFlow(true)
    val splashVisible = splashVisibleFlow.asLiveData().distinctUntilChanged()

    val userRefreshState = MutableLiveData<Boolean>()

    val hasMissingFeature = MutableStateFlow(true)
    val missingFeature: StateFlow<Boolean> = hasMissingFeature

    var currentSchoolId = ""
    var currentSectionId = ""

    /**
     * Whether the menus show and whether a side menu is the current screen.
     */
    val menuState = MutableStateFlow(MenuState())

    /**
     * Set to true by the menu button; opening the side menu of the current product follows.
     */
    val isMenuOpen = MutableStateFlow(false)

    /**
     * The section whose screen the shell shows; null until one is chosen.
     */
    @JvmField val selectedSection = MutableStateFlow<MainSection?>(null)

    /**
     * The screen to open once the user has signed in (set for a push notification).
     */
    val launchScreen = MutableStateFlow<Screen?>(null)

    private val _navigateToStartEvent = MutableLiveData<Unit>()
    val navigateToStartEvent: LiveData<Unit> = _navigateToStartEvent

    private val _selectedDestination = MutableLiveData<Int>()
    val selectedDestination: LiveData<Int> = _selectedDestination

    private val _launchIntentEvent = MutableLiveData<Intent>()
    val launchIntentEvent: LiveData<Intent> = _launchIntentEvent

    private val _finishEvent = MutableLiveData<Unit>()
    val finishEvent: LiveData<Unit> = _finishEvent

    private val _toastMessages = MutableSharedFlow<String>()
    val toastMessages: SharedFlow<String> = _toastMessages

    /**
     * String resources shown in a short snackbar (a successful subscription change).
     */
    private val _snackbarMessages = MutableSharedFlow<Int>()
    val snackbarMessages: SharedFlow<Int> = _snackbarMessages

    /**
     * String resources shown in a long snackbar (a failed subscription change).
     */
    private val _errorMessages = MutableSharedFlow<Int>()
    val errorMessages: SharedFlow<Int> = _errorMessages

    /**
     * The product switch shows only when both products are available.
     */
    val bottomMenuVisible: LiveData<Boolean> = state.map { !it.hasMissingFeature }.asLiveData().distinctUntilChanged()

    var hasNotificationPermission = false
        set(value) {
            field = value
            permissionState.value = MessageSentEvent(ApiResultSuccess(value))
        }
    var notificationPending = false
        private set

    /**
     * The launch intent's school, content and content type last handled (see MainActivity.handleIntent).
     */
    var schoolId = 0L
    var messageId = ""
    var messageTypeId = ""
    @JvmField var savedBundle: Bundle? = null

    /**
     * Starts sign-in: it opens the Rooms sign-in section when a target is pending or Rooms is the
     * current product; a signed-out Media user stays on the Media screens.
     */
    val loginRouter = LoginRouter { mode ->
        if (mode != null || state.value.currentProduct is RoomsTab) {
            val login = MainSection(Screen.LOGIN.name, Screen.LOGIN.name, savedBundle, Screen.LOGIN, Section.ROOMS)
            selectedSection.value = login
            if (mode != null) {
                _selectedDestination.value = Screen.LOGIN.destinationId
            }
        }
    }

    init {
        // Every new instance starts on MediaTab and stores false, whatever was saved before.
        setRoomsView(false)
        authRepository.currentWard
            .map { ward -> setCurrentWardUseCase.execute(ward) }
            .launchIn(viewModelScope)
        classesRepository.sections
            .map { loadSections(notificationGroups()) }
            .onEach { grouped -> groupedSectionsFlow.value = grouped }
            .launchIn(viewModelScope)
        currentSectionUseCase.sections
            .map { section -> section?.id.orEmpty() }
            .onEach { sectionId -> currentSectionId = sectionId }
            .launchIn(viewModelScope)
        // A section made active (the Rooms menu, sign-in, a deep link) becomes the shell's
        // section and its screen opens.
        classesRepository.activeSection
            .map { section -> SubscriptionUtils().toNotificationPayload(section, null) }
            .filterNotNull()
            .onEach { section ->
                selectedSection.value = section
                _selectedDestination.value = section.screen.destinationId
            }
            .launchIn(viewModelScope)
    }

    val groupedSectionsFlow = MutableStateFlow<List<School>?>(null)
    val groupedSections: StateFlow<List<School>?> = groupedSectionsFlow

    /**
     * Null badge lists are skipped. The value is true only for a non-empty list.
     */
    val hasNewBadges = badgesNotifier.newBadges.filterNotNull()
        .map { badges -> badges.isNotEmpty() }
        .asLiveData()
        .distinctUntilChanged()

    /**
     * Stays 0 until both sources have emitted. Example: 3 unread plus 2 badges gives 5.
     */
    val totalBadgeCount = combine(
        classesRepository.unreadCount,
        badgesNotifier.badgeCount
    ) { classesBadges, notificationBadges -> classesBadges + notificationBadges }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * MediaTab matches the tab that setRoomsView(false) sets in init.
     */
    override fun createInitialState(): MainScreenState =
        MainScreenState(false, false, false, MediaTab.INSTANCE, false, emptyList())

    // Puts a header item for every school in front of that school's sections.
    suspend fun loadSections(remote: List<School>): List<School> {
        // Schools keep the order returned by schoolsUseCase. A school with no matching remote
        // section gets no header. When loading fails, the result is empty. Example: schools [A, B]
        // with remote [s1, s2] both under A gives [A, s1, s2].
        val selection = ArrayList<School>()
        val result = schoolsUseCase.load()
        if (result !is Success<*>) {
            return selection
        }
        for (school in result.value as List<schools.School>) {
            // A remote section belongs to a school when its nameHash equals that school's id.
            val matches = remote.filter { it.orgId == school.id }.takeIf { it.isNotEmpty() }
            if (matches != null) {
                selection.add(School(school.name, school.id))
                for (match in matches) {
                    selection.add(match)
                }
            }
        }
        return selection
    }

    /** The push notification groups of the organization's schools. */
    private suspend fun notificationGroups(): List<School> =
        ((getNotificationGroupsUseCase.execute() as? Success<*>)?.value as? List<*>).orEmpty()
            .map { (it as NotificationGroup).mapToLocalModel() }

    override fun handleAction(action: MainEvent) {
        when (action) {
            ShowMenusEvent.INSTANCE -> {
                menuState.update { it.copy(isVisible = true) }
                viewModelScope.launch { emitSyncEffect() }
            }
            HideMenus.INSTANCE -> {
                menuState.update { it.copy(isVisible = false) }
                viewModelScope.launch { emitNavigationEffect() }
            }
            SwitchButtonClickedEvent.INSTANCE -> {}
            OpenMainSection -> _navigateToStartEvent.value = Unit
            TranslationsOnboardingDismissedEvent.INSTANCE -> {
                authRepository.translationsOnboardingVisible.value = false
            }

            is SaveLanguage -> {
                // The onboarding closes without waiting for the language to be saved on IO.
                viewModelScope.launch(Dispatchers.IO) {
                    setPreferredLanguage.update(authRepository.userKey(), action.selectedLanguage.toLanguageTag())
                    // The shell then switches the app to the saved language.
                    val locale = action.selectedLanguage
                    eventEmitter.emit(UpdateLanguage(Language(locale.displayName, locale.toLanguageTag())))
                }
                authRepository.translationsOnboardingVisible.value = false
            }

            MoreLanguagesClickedEvent.INSTANCE -> viewModelScope.launch { emitLanguageEffect() }
        }
    }

    init {
        // The translations onboarding shows while the signed-in user has a language to choose.
        viewModelScope.launch { FlowSwitchCollector(authRepository.translationsOnboardingVisible, this@MainActivityViewModel, 6).collect {} }
        // Which products this school's client has on mobile; the product switch shows when both are.
        viewModelScope.launch {
            val products = getSubscriptions()
            if (products is Success) {
                val (media, rooms) = products.value
                state.update { it.copy(hasMediaFeature = media.enabled, hasRoomsFeature = rooms.enabled, featuresLoaded = true) }
            }
        }
    }

    fun onBadgeUpdate() {
        viewModelScope.launch {
            _badgeRefresh.emit(Unit)
        }
    }

    /**
     * Both ids must be non-blank. currentSchoolId is only set from outside this class.
     */
    fun isSearchable() =
        !currentSchoolId.isBlank() && !currentSectionId.isBlank()

    fun setRoomsView(enabledOrDisabled: Boolean) {
        uiState.update {
            it.copy(currentProduct = if (enabledOrDisabled) RoomsTab.INSTANCE else MediaTab.INSTANCE)
        }
        sharedPreferencesManager.putBoolean("is_rooms_view", enabledOrDisabled)
    }

    fun showTranslationsPicker() {
        state.update { it.copy(showTranslationsPicker = true) }
    }

    fun loadData() {
        viewModelScope.launch {
            initOrganizationUseCase.execute()
        }
    }

    fun onClassChanged() {
        // Re-selects the current section. LOGIN is used if the current section is LOGIN or null.
        val section = classesRepository.selectedSection.takeIf { it != SectionType.LOGIN }
        classesRepository.selectSection(section ?: SectionType.LOGIN)
    }

    suspend fun resolveSections(
        priorSections: List<School>,
        newSections: List<School>,
        subscribeAll: Boolean,
    ): Any {
        var deviceMissing = false
        // Sections are compared with equals. Example: prior [a, b] and new [b, c] remove a and add
        // c. With subscribeAll, nothing is removed and every new section is subscribed.
        val removed = if (subscribeAll) emptyList() else priorSections.filter { !newSections.contains(it) }
        val added = if (subscribeAll) newSections else newSections.filter { !priorSections.contains(it) }
        removed.forEach { section ->
            if (deviceMissing) return@forEach
            val result = groupSubscriptionUseCase.execute(section, false)
            if (result is Failure && result.reason == FailureReason.NOT_FOUND) {
                deviceMissing = true
            }
        }
        added.forEach { section ->
            if (deviceMissing) return@forEach
            val result = groupSubscriptionUseCase.execute(section, true)
            if (result is Failure && result.reason == FailureReason.NOT_FOUND) {
                deviceMissing = true
            }
        }
        if (deviceMissing) {
            // The server does not know this device: register it again, then retry the new subscriptions
            if (createNotificationDeviceUseCase.execute() !is Success<*>) {
                // Re-registering failed, so no retry runs. Both error paths return the same code.
                return ApiResultError(null, stringRes = 2132018018)
            }
            // Only additions are retried; skipped removals are not. Any failure now stops the
            // retry.
            for (section in added) {
                if (groupSubscriptionUseCase.execute(section, true) is Failure) {
                    return ApiResultError(null, stringRes = 2132018018)
                }
            }
        }
        // A success without additions carries 0 through orZero.
        return ApiResultSuccess(null, stringRes = (if (added.isNotEmpty()) 2132018053 else null).orZero())
    }

    init {
        // The menu button opens the side menu of the product that shows.
        isMenuOpen.onEach { open ->
            if (open) {
                _selectedDestination.value = if (state.value.currentProduct is RoomsTab) {
                    R.id.menu_rooms
                } else {
                    R.id.main_nav_menu_fragment
                }
            }
        }.launchIn(viewModelScope)
        // A section opened in the side menu (or from a Home card) becomes the shell's section and
        // its screen opens.
        currentSection.filterNotNull().onEach { section ->
            selectedSection.value = section
            _selectedDestination.value = section.screen.destinationId
        }.launchIn(viewModelScope)
        // Every change of the sections re-syncs the push group subscriptions; the first list
        // subscribes to all of its sections.
        var priorSections: List<School>? = null
        groupedSectionsFlow.filterNotNull().onEach { grouped ->
            // The school headers (id 0) only title the list; the groups under them are subscribed.
            val sections = grouped.filter { it.notificationId != 0L }
            val prior = priorSections
            priorSections = sections
            val result = resolveSections(prior.orEmpty(), sections, prior == null)
            // The first list only restores what the device follows, so only its failure is shown.
            if (prior != null || result is ApiResultError<*>) reportSubscriptionResult(result)
        }.launchIn(viewModelScope)
    }

    private suspend fun reportSubscriptionResult(result: Any) {
        when (result) {
            is ApiResultError<*> -> _errorMessages.emit(result.stringRes)
            is ApiResultSuccess<*> -> result.stringRes.takeIf { it != 0 }?.let { _snackbarMessages.emit(it) }
        }
    }

    fun dispatch(event: MainEvent) = handleAction(event)

    /**
     * Switching the product drops a section of the other product and opens the start section
     * again: sign-in for a signed-out Rooms user, else the section's screen or Home.
     */
    fun onSwitchChanged(isChecked: Boolean) {
        setRoomsView(isChecked)
        val product = if (isChecked) Section.ROOMS else Section.MEDIA
        if (selectedSection.value?.sectionType != product) {
            selectedSection.value = null
        }
        _navigateToStartEvent.value = Unit
    }

    /**
     * A side menu (Media sections or the Rooms menu) has the focus while it is the destination.
     */
    fun onDestinationChanged(destinationId: Int) {
        val isMenu = destinationId == R.id.main_nav_menu_fragment || destinationId == R.id.rooms_menu_fragment
        menuState.update { it.copy(isMyMenuFocused = isMenu) }
    }

    /**
     * The target of a notification tapped while signed out (see MainActivity.handleIntent); it is
     * routed once the sign-in is done.
     */
    var pendingDeepLink: DeepLinkKey? = null

    /**
     * Once signed in, the notification's class and screen open. Terms still to accept come first:
     * their acceptance goes on with the sign-in (see [resumeSignIn]).
     */
    fun onAuthStateChanged(state: UiState) {
        if (!state.loggedIn.get() || authRepository.userState.value.pendingTermsOfUse) return
        resumeSignIn()
    }

    /**
     * Routes the notification tapped while signed out as a signed-in one is: its ward and class
     * are chosen, then its screen opens with the arguments saved for it.
     */
    fun resumeSignIn() {
        val key = pendingDeepLink ?: return
        pendingDeepLink = null
        loginRouter.pendingMode = null
        viewModelScope.launch { routeDeepLink(key) }
    }

    /**
     * The arguments that a notification left for the screen it opens (chatThreadId,
     * announcementId); they go with that navigation only, and are empty for any other.
     */
    fun takeDestinationArguments(): Bundle {
        val arguments = pendingArguments ?: Bundle()
        pendingArguments = null
        return arguments
    }

    private var pendingArguments: Bundle? = null

    /**
     * Opens a notification's screen with the arguments saved for it.
     */
    private fun openScreen(screen: Screen) {
        pendingArguments = Bundle(savedBundle ?: Bundle())
        savedBundle?.clear()
        _selectedDestination.value = screen.destinationId
    }

    fun setNotificationPending(pending: Boolean) {
        notificationPending = pending
    }

    suspend fun refreshMenus() {
        initOrganizationUseCase.execute()
    }

    suspend fun refreshOrganization() {
        initOrganizationUseCase.execute()
    }

    suspend fun routeDeepLink(key: DeepLinkKey) {
        DeepLinkRouteCoroutine(this, key).invoke()
        launchScreen.value?.let { screen ->
            launchScreen.value = null
            openScreen(screen)
        }
    }

    /**
     * Shows the translations picker while the account still has to choose a language.
     */
    fun updateLanguageSelection() {
        val show = authRepository.translationsOnboardingVisible.value
        state.update { it.copy(showTranslationsPicker = show) }
    }

    /** The settings mapper also maps the push groups for the sections sheet (MainActivityStateCollector, case 0). */
    internal val notificationGroupMapper: UiHelpers get() = settingsMapper

    /** The screen state, written in place (MainActivityStateCollector's translations picker case). */
    internal val mutableUiState: MutableStateFlow<MainScreenState> get() = state

    /**
     * The push groups of the organization's schools, which the sections sheet lists (see
     * SectionBottomSheetLauncher); a failed lookup lists none.
     */
    val sectionsSource = SectionsSource {
        ((getNotificationGroupsUseCase.execute() as? Success<*>)?.value as? List<*>).orEmpty()
            .filterIsInstance<NotificationGroup>()
    }

    /** The sheet's items: each school's header in front of its groups, as [loadSections] orders them. */
    suspend fun buildSelectionItems(sections: Any?): List<MenuItem> =
        loadSections((sections as List<*>).filterIsInstance<MenuItem>())

    /**
     * Brings the push subscriptions in line with the sheet's confirmed choice ([resolveSections]);
     * the result carries the message to show.
     */
    suspend fun updateSelection(oldItems: List<MenuItem>, newItems: List<MenuItem>, subscribeAll: Boolean): Any =
        resolveSections(oldItems, newItems, subscribeAll)

    // The names that the shell's helpers in app/main/state read, for the state kept above.

    /** The shell's section ([selectedSection]). */
    val sectionState: MutableStateFlow<MainSection?> get() = selectedSection

    /** The section that the side menu opened ([currentSection]). */
    val contentState: StateFlow<MainSection?> get() = currentSection

    /** The screen state ([state]). */
    val screenState: MutableStateFlow<MainScreenState> get() = state
    val mainScreenState: MutableStateFlow<MainScreenState> get() = state
    internal val _mainScreenState: MutableStateFlow<MainScreenState> get() = state
    val uiState: MutableStateFlow<MainScreenState> get() = state

    /** Holds [selectedSection]. */
    val sectionStore: MainActivityViewModel get() = this

    /** The menus' state ([menuState]), which SetVisibilityCoroutine applies to the top bar. */
    val navEvents: StateFlow<MenuState> get() = menuState

    /** The side menu's open state ([isMenuOpen]). */
    @JvmField val drawerOpen: MutableStateFlow<Boolean> = isMenuOpen

    fun openDrawer() {
        isMenuOpen.value = true
    }

    fun sendEvent(event: MainEvent) = dispatch(event)

    fun onMenuEvent(event: MainEvent) = dispatch(event)

    /** True while a menu destination at the top of the graph shows. */
    val isTopLevelDestination = MutableStateFlow(false)

    fun onTopLevelDestination() {
        isTopLevelDestination.value = true
    }

    /** The progress overlay's state (MainActivityObserver, case 0). */
    val loading = MutableStateFlow(false)

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /** The badge total ([totalBadgeCount]). */
    val badgeCount: StateFlow<Int> get() = totalBadgeCount
    val roomsBadgeCount: StateFlow<Int> get() = totalBadgeCount

    /** The Rooms classes ([classesRepository]), whose unread count the shell's badge follows. */
    val messagesRepository: ClassesViewModel get() = classesRepository

    /** Signed in: the Rooms screens can open. */
    fun isReady(): Boolean = authState.value.loggedIn.get()

    /** The product switch's Rooms side: a value set switches the product ([setRoomsView]). */
    val rooms = RoomsSwitch { setRoomsView(it) }

    fun clearRooms() = setRoomsView(false)

    /** Loads the organization again. */
    fun refreshState() = loadData()

    /** Drops the shell's section and the screens still to open. */
    fun clearState() {
        selectedSection.value = null
        state.update { it.copy(sectionsToNavigate = emptyList()) }
    }

    fun navigateHome() {
        _selectedDestination.value = Screen.HOME.destinationId
    }

    /** The notification permission, as the product switch reads it ([hasNotificationPermission]). */
    val permissionState = MutableStateFlow<MessageSentEvent<Resource<Boolean>>>(MessageSentEvent(ApiResultSuccess(false)))

    /** A tapped notification's arguments, content, content type, screen and target (see MainActivity.handleIntent). */
    var navOptions: Bundle? by this::savedBundle
    var pendingContentId: String by this::messageId
    var pendingContentType: String by this::messageTypeId
    val pendingScreen: MutableStateFlow<Screen?> get() = launchScreen
    val pendingContent = MutableStateFlow<DeepLinkKey?>(null)

    /** The school of a tapped notification ([schoolId]). */
    var selectedProductId: Long by this::schoolId
    var pendingNotificationId: Long? = null

    /** Plain signals that the shell's collectors send. */
    val primaryEvents = MutableSharedFlow<Any>()
    val secondaryEvents = MutableSharedFlow<Any>()

    /** The current school's sections and the section chosen among them. */
    val diningRepository = SchoolSections(initOrganizationUseCase, currentSchoolUseCase, preferences)
    val selectionRepository = SectionSelection(currentSchoolUseCase, currentSectionUseCase)
    val currentSchoolHolder: CurrentSchoolUseCase get() = currentSchoolUseCase
    internal val schoolList: SchoolsUseCase get() = schoolsUseCase
    val currentSectionHolder: CurrentSectionHolder get() = currentSectionUseCase

    /** The product subscriptions: push for Media, e-mail for Rooms (as [getSubscriptions] reports them). */
    val languageSettingsUseCase = ResultLoader {
        when (val products = getSubscriptions()) {
            is Success -> Success(settings.Subscriptions(push = products.value.first, email = products.value.second))
            else -> products
        }
    }
    val currentUserUseCase = ResultLoader { Success(authRepository.userState.value) }

    /** Shows a string resource in the shell's long snackbar. */
    val messageHelper = MessageHelper { message -> viewModelScope.launch { _errorMessages.emit(message) } }

    /** The account's language ([setPreferredLanguage]) under the signed-in user's key. */
    val languageRepository: SetPreferredLanguageUseCase get() = setPreferredLanguage
    val schoolRepository = AccountKey(authRepository)

    /** Search and filter text of the Media lists; the feed refreshes when both are empty. */
    var searchText = ""
    var filterText = ""

    /** The product switch's sign-in state ([authState]). */
    val formsState: MainActivityViewModel get() = this
    val y: StateFlow<UiState> get() = authState
    val canSync: Boolean get() = authState.value.loggedIn.get()
    val syncTimer: Job = SupervisorJob(viewModelScope.coroutineContext[Job])

    fun refreshAll() = loadData()
    fun reload() = loadData()

    /** The selected class ([ClassesViewModel.selectedClass]) and the shell's section mappers. */
    val roomsRepository = SelectedRoom(classesRepository, viewModelScope)
    val sectionMapper = SubscriptionUtils()

    /** The app's stored settings ([sharedPreferencesManager]) and the ward selection, as the shell reads them. */
    val preferences: Preferences get() = sharedPreferencesManager
    internal val wardSelector: WardSelector get() = setCurrentWardUseCase

    /** The school that a push names, for MenuStateCollector's sections. */
    @JvmField var school: schools.School? = null

    /** The sections of [remote] under their schools' headers ([loadSections]). */
    suspend fun loadPages(remote: List<School>?, item: Any?, refresh: Boolean): List<School> {
        if (refresh) initOrganizationUseCase.execute()
        return loadSections(remote.orEmpty())
    }
}

/** A section's id as text; none is empty. */
private fun Long?.orEmpty(): String = this?.toString().orEmpty()
