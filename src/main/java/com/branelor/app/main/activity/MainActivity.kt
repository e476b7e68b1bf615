/*
 * Hosts the main navigation graph and, in setupObservers, links the view model's flows and events
 * to navigation, toasts, snackbars, dialogs and badge counts. Every navigation request ends in
 * navigateTo, which picks one of three paths: a plain navigate for detail screens, a navigate that
 * clears the back stack when leaving a tab destination, or a single-top navigate otherwise; the
 * menu is then closed. handleIntent reads push notification extras and turns them into a class
 * key. That key is routed at once when the user is signed in, or stored with a pending mode before
 * the login router starts. onResume either shows the menus again or asks the view model to open
 * the main section, and onDestroy disconnects the badge subscription that setupObservers connects.
 */
package com.branelor.app.main.activity

import activitybinding.ActivityMainBinding
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.badges.socket.BadgeSubscriptionManager
import com.branelor.app.R
import com.branelor.core.ui.SharedMenuViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import extensions.orZero
import flows.collectWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.main.state.ClassMemberKey
import app.main.state.ClassStreamKey
import app.main.state.ClassThreadKey
import app.main.state.OpenMainSection
import main.MenuState
import main.NotificationType
import app.main.state.Screen
import app.main.state.MainScreenState
import app.main.state.observeUnreadCount
import app.main.state.ShowMenusEvent
import app.main.state.ViewEffectHandler
import app.main.state.SaveLanguage
import app.main.state.TranslationsOnboardingDismissedEvent
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.main.state.BadgeNotifierActivation
import app.main.state.UpdateBadgeCountAction
import app.main.state.SectionBottomSheetLauncher
import events.MessageSentEvent
import kotlinx.coroutines.flow.collectLatest
import notifications.MessageReceivedHandler
import app.download.PermissionChecker
import schedule.ScheduleMode

class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    @Inject
    lateinit var permissionsManager: PermissionChecker

    @Inject
    lateinit var badgesNotifier: BadgeSubscriptionManager

    @Inject
    lateinit var notificationHandler: MessageReceivedHandler

    override fun getLayoutId(): Int = R.layout.activity_main

    val mainViewModel: MainActivityViewModel by viewModels()
    private val sharedMenuViewModel: SharedMenuViewModel by viewModels()
    lateinit var navController: NavController
    private var isNavigationPending = false
    /**
     * Last non-detail destination requested through navigateTo. It is passed to detail screens as
     * "destination" and saved in onSaveInstanceState.
     */
    private var currentDestination: Int? = null
    private var lastMenuState: MenuState? = null

    /**
     * True while the Rooms menu is the current screen; the menu label stays hidden then.
     */
    var isRoomsMenuOpen = false
    private val viewEffectHandler = ViewEffectHandler(this)
    internal val badgeActivation = BadgeNotifierActivation(this)

    /**
     * Starts the intents sent by launchIntentEvent; its result callback does nothing.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * In onResume, being on one of these destinations keeps the current screen instead of
     * dispatching OpenMainSection.
     */
    private val bottomNavIdList = listOf(R.id.menu_messages, R.id.menu_streams, R.id.menu_members, R.id.menu_more)

    private val primaryMenuIdList = listOf(
        R.id.menu_admin_dashboard,
        R.id.menu_all_drive,
        R.id.menu_attendance,
        R.id.menu_engagement,
        R.id.menu_experiences,
        R.id.menu_forms,
        R.id.menu_grades,
        R.id.menu_my_school,
        R.id.menu_passes_manual,
        R.id.menu_passes_workflow,
        R.id.menu_submissions,
        R.id.menu_web,
        R.id.menu_workflows
    )

    private val secondaryMenuIdList = listOf(
        R.id.menu_messages,
        R.id.menu_events,
        R.id.menu_all_streams,
        R.id.menu_all_members,
        R.id.menu_all_rooms,
        R.id.menu_classes,
        R.id.menu_settings,
        R.id.menu_terms_privacy_policy
    )

    /**
     * Holds the primary ids followed by the secondary ones, 21 in all; menu_messages is also in
     * bottomNavIdList.
     */
    val allMenuIdList: ArrayList<Int> = ArrayList<Int>().also { list ->
        list.addAll(primaryMenuIdList)
        list.addAll(secondaryMenuIdList)
    }

    /** The shell's view model, as the helpers in app/main/state name it. */
    val viewModel: MainActivityViewModel get() = mainViewModel

    /** The shared menu's view model (the menus' visibility and busy state). */
    val menuViewModel: SharedMenuViewModel get() = sharedMenuViewModel

    /** The activity's fragment manager, as the shell's click listener reads it. */
    val managerFunctions: FragmentManager get() = supportFragmentManager

    /** The side menus' destinations (see ScreenBackPressedCallback's shell case). */
    internal val primaryMenuIds: List<Int> get() = primaryMenuIdList
    internal val secondaryMenuIds: List<Int> get() = secondaryMenuIdList

    /** The menu destinations at the top of the graph. */
    val topLevelDestinationIds: List<Int> get() = allMenuIdList

    /** The screen state last applied (see RoomsStateUpdater). */
    var previousState: MainScreenState? = null

    /** True while the notification permission asked for on switching to Rooms is pending. */
    var awaitingNotifications = false

    /** Asks for the notification permission; a grant asked for on switching goes on to Rooms. */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        mainViewModel.hasNotificationPermission = granted
        // Switches only when the request came from the switch path. The flag is cleared first so
        // that a later grant does not switch again.
        if (granted && awaitingNotifications) {
            awaitingNotifications = false
            switchToRooms()
        }
    }

    /** Switches the product to Rooms and opens its start. */
    fun switchToRooms() = mainViewModel.onSwitchChanged(true)

    /** Opens the screen that a section's key names. */
    fun openSection(key: String, bundle: Bundle?) = navigateTo(Screen.valueOf(key).destinationId, bundle ?: Bundle())

    override fun setUpBinding() {
        binding.viewModel = mainViewModel
    }

    /**
     * When navigateUp finds no destination to go up to, the activity finishes instead.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!navController.navigateUp()) {
                finish()
            }
        }
    }

    /**
     * Leaving one of these destinations clears the back stack up to and including the graph's
     * start.
     */
    private val tabDestinationIds = listOf(R.id.menu_messages, R.id.menu_chrome_tabs)

    /**
     * Detail screens; they are opened with no nav options and receive the last tab destination.
     */
    private val popDestinationIds = listOf(
        R.id.menu_submissionDetailsFragment,
        R.id.menu_formDraftListFragment,
        R.id.menu_newsletterDetailsFragment,
        R.id.menu_formDetailsFragment
    )

    /**
     * Any RESULT_OK coming back here closes the menu.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            mainViewModel.isMenuOpen.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered with this activity as the lifecycle owner, so the callback follows the
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        super.onCreate(savedInstanceState)
        // Caches the permission state in the view model; notificationPermissionLauncher updates it
        // later.
        mainViewModel.hasNotificationPermission = permissionsManager.hasPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    override fun setupObservers() {
        window.setBackgroundDrawable(null)

        // Keeps a repeated setupObservers call from looking up the controller and setting the
        // graph again.
        if (!::navController.isInitialized) {
            navController =
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            navController.setGraph(R.navigation.main_graph, null)
        }
        binding.switchView.setSwitchChangedListener { isChecked -> mainViewModel.onSwitchChanged(isChecked) }
        mainViewModel.menuState.collectWithLifecycle(this) { state ->
            lastMenuState = state
        }
        mainViewModel.navigateToStartEvent.observe(this) { navigateToStartDestination(this) }
        mainViewModel.effects.collectWithLifecycle(this) { effect -> viewEffectHandler.handle(effect) }
        lifecycleScope.launch { badgesNotifier.connect() }
        lifecycleScope.launch { notificationHandler.handlePending() }

        // isRoomsMenuOpen is updated on every destination change, before the view model is told.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            isRoomsMenuOpen = destination.id == R.id.rooms_menu_fragment
            mainViewModel.onDestinationChanged(destination.id)
        }
        mainViewModel.toastMessages.collectWithLifecycle(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        mainViewModel.roomsBadgeCount.collectWithLifecycle(this) { count ->
            binding.roomsMenuBadgeView.isVisible = count > 0
        }
        sharedMenuViewModel.menuEvents.collectWithLifecycle(this) { destinationId ->
            navigateTo(destinationId, Bundle())
        }
        // A screen that asks for the sections (Home's notification prompt: SharedMenuViewModel.refreshMenu) gets the
        // sections sheet, once per request.
        sharedMenuViewModel.menuState.collectWithLifecycle(this) { event ->
            SectionBottomSheetLauncher(this).handle(event as MessageSentEvent<*>)
        }
        mainViewModel.bottomMenuVisible.observe(this) { visible -> binding.switchView.isVisible = visible }
        mainViewModel.selectedDestination.observe(this) { destinationId ->
            navigateTo(destinationId, mainViewModel.takeDestinationArguments())
        }
        lifecycleScope.launch { mainViewModel.refreshMenus() }
        mainViewModel.snackbarMessages.collectWithLifecycle(this) { message ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        }
        mainViewModel.errorMessages.collectWithLifecycle(this) { message ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        }
        mainViewModel.launchIntentEvent.observe(this) { intent -> activityResultLauncher.launch(intent) }

        binding.menuButton.setOnClickListener {
            mainViewModel.isMenuOpen.value = true
        }
        // Passes Lifecycle.State.CREATED, unlike the other collectors here.
        mainViewModel.authState.collectWithLifecycle(this, state = Lifecycle.State.CREATED) { state ->
            mainViewModel.onAuthStateChanged(state)
        }
        // A signed-in user who still has terms of use to accept is shown the terms screen first.
        mainViewModel.authRepository.profileSetupEvent.collectWithLifecycle(this) { event ->
            if (event?.getContentIfNotHandled() == true) navController.navigate(R.id.termsOfUseFragment)
        }
        // The translations onboarding (the state's picker flag): a saved language or "Not now" goes to the view model.
        mainViewModel.mutableUiState.map { it.showTranslationsPicker }.distinctUntilChanged().collectWithLifecycle(this) { show ->
            if (show) TranslationsOnboardingDialogFragment.show(supportFragmentManager, { mainViewModel.dispatch(SaveLanguage(it)) }, { mainViewModel.dispatch(TranslationsOnboardingDismissedEvent.INSTANCE) })
        }
        mainViewModel.finishEvent.observe(this) { finish() }
        // stateIn with Eagerly and an initial 0, so the badge notifier gets 0 before the first
        // real unread count.
        mainViewModel.messagesRepository.observeUnreadCount()
            .stateIn(lifecycleScope, SharingStarted.Eagerly, 0)
            .collectWithLifecycle(this) { count -> badgesNotifier.update(count) }
        // Live badges: the signed-in user's subscription starts with a Rooms section, and each
        // total is pushed to the badge view.
        mainViewModel.selectedSection.collectWithLifecycle(this) { section -> badgeActivation.onSection(section) }
        // Runs badge activation again with the current section on each auth change, so signing in
        // or out counts without a section change.
        mainViewModel.authState.collectWithLifecycle(this) { badgeActivation.onSection(mainViewModel.selectedSection.value) }
        // The action is cast to a suspend function type so collectLatest can take it; a new count
        // cancels the previous update.
        lifecycleScope.launch { mainViewModel.totalBadgeCount.collectLatest(UpdateBadgeCountAction(this@MainActivity, null) as suspend (Int) -> Unit) }
    }

    fun navigateTo(
        destinationId: Int,
        bundle: Bundle
    ) {
        // orZero gives 0 when there is no current destination, and 0 is not in tabDestinationIds.
        val currentDestinationId = navController.currentDestination?.id.orZero()

        // For a detail screen, the arguments hold only "destination", and currentDestination stays
        // on the screen the detail was opened from.
        if (popDestinationIds.contains(destinationId)) {
            navController.navigate(destinationId, Bundle().apply {
                 currentDestination?.let { putInt("destination", it) }
            })
        } else {
            currentDestination = destinationId

            // Example: going from menu_messages to menu_streams hides the Rooms badge, dispatches
            // ShowMenusEvent and pops to the start, so only menu_streams is left on the stack.
            // Going to menu_rooms leaves the badge and menus as they are.
            if (tabDestinationIds.contains(currentDestinationId)) {
                if (destinationId != R.id.menu_rooms) {
                    binding.roomsMenuBadgeView.visibility = View.GONE
                    mainViewModel.dispatch(ShowMenusEvent.INSTANCE)
                }
                navController.navigate(destinationId, bundle, navOptions {
                    popUpTo(navController.graph.startDestinationId) { inclusive = true }
                })
            } else {
                currentDestination = destinationId
                // Single top avoids stacking a second copy when the destination is already on top.
                navController.navigate(destinationId, bundle, navOptions {
                    launchSingleTop = true
                })
            }
        }

        // The menu is closed after every navigation, including to detail screens.
        mainViewModel.isMenuOpen.value = false
    }

    override fun onResume() {
        // If menus are visible and the my-menu screen is in focus while signed out, keep the menus visible.
        // Otherwise, begin navigation to the default section
        if (mainViewModel.menuState.value.let { it.isVisible && it.isMyMenuFocused } &&
            !mainViewModel.authState.value.loggedIn.get()
        ) {
            mainViewModel.dispatch(ShowMenusEvent.INSTANCE)
        } else {
            val currentDestinationId = navController.currentDestination?.id
            // A null current destination is not in bottomNavIdList, so it falls to the default
            // branch.
            when (currentDestinationId) {
                in bottomNavIdList -> {
                    // If on one of the primary bottom tab sections, do nothing.
                }
                else -> {
                    // Default navigation scenario, begin navigation to default section of the
                    // app for this user.
                    mainViewModel.dispatch(OpenMainSection)
                }
            }
        }
        // super.onResume runs only after the menu or section event is dispatched.
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores 0 when no destination has been requested yet.
        outState.putInt(CURRENT_DESTINATION, currentDestination.orZero())
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Pairs with the connect launched in setupObservers.
        badgesNotifier.disconnect()
        super.onDestroy()
    }

    override fun handleIntent() {
        with(mainViewModel) {
            // Missing extras become empty strings, and a school id that is not numeric compares as
            // 0L below.
            val schoolId = intent.getStringExtra("secondary_organization_id")
                ?: ""
            val messageId = intent.getStringExtra("content") ?: ""
            val messageTypeId = intent.getStringExtra("content_type") ?: ""

            // Created when missing, so the thread and announcement ids below have a bundle to go
            // into.
            if (savedBundle == null) {
                savedBundle = Bundle()
            }

            // Example: an extra of "42" against a stored 0 clears the pending notification flag,
            // stores 42 and refreshes the organization.
            if (this.schoolId != (schoolId.toLongOrNull() ?: 0L)) {
                setNotificationPending(false)
                this.schoolId = schoolId.toLongOrNull() ?: 0L
                viewModelScope.launch { refreshOrganization() }
            }

            // A notification is handled when its content or its content type differs from the
            // last stored pair.
            if (this.messageId != messageId || this.messageTypeId != messageTypeId) {
                this.messageId = messageId
                this.messageTypeId = messageTypeId

                // The "content" extra is read as JSON into the mapper's Content type.
                val content = Gson().fromJson(messageId, PushNotificationMapper.Content::class.java)

                // The first type whose list holds the content type wins; no match gives null, and
                // then no request is made.
                val notificationType = NotificationType.values().firstOrNull {
                    messageTypeId in it.types
                }

                // Each key takes the class id with "" when absent, and the first ward or null.
                val logInRequest = when (notificationType) {
                    NotificationType.MESSAGES -> {
                        ClassThreadKey(
                            classId = content.classId ?: "",
                            threadId = content.resourceId ?: "",
                            wardId = content.wards?.firstOrNull()
                        )
                    }
                    NotificationType.CLASSWORK -> {
                        ClassMemberKey(
                            classId = content.classId ?: "",
                            wardId = content.wards?.firstOrNull()
                        )
                    }
                    NotificationType.STREAMS -> {
                        ClassStreamKey(
                            classId = content.classId ?: "",
                            streamId = content.streamId ?: "",
                            wardId = content.wards?.firstOrNull()
                        )
                    }
                    null -> null
                }

                // A request marks a notification as pending. A signed-in user is routed now.
                // Otherwise the ward and class go into preferences, launchScreen and the router's
                // pending mode are set by key type, and the key is kept as pendingDeepLink before
                // the router starts in LOGIN mode.
                logInRequest?.let {
                    setNotificationPending(true)
                    if (authState.value.loggedIn.get()) {
                        viewModelScope.launch {
                            routeDeepLink(it)
                        }
                    } else {
                        preferences.putString("last_selected_ward", it.H() ?: "")
                        preferences.putString("last_selected_class", it.E())
                        val onLaunchEvent = launchScreen
                        val router = loginRouter
                        when (it) {
                            is ClassThreadKey -> {
                                // Thread keys add "chatThreadId" and stream keys add
                                // "announcementId" to savedBundle; member keys add nothing.
                                savedBundle?.putString("chatThreadId", it.threadId)

                                router.pendingMode = ScheduleMode.MESSAGES

                                onLaunchEvent.value = Screen.MESSAGES
                            }
                            is ClassMemberKey -> {
                                router.pendingMode = ScheduleMode.CLASSWORK
                                onLaunchEvent.value = Screen.CLASSWORK
                            }
                            is ClassStreamKey -> {
                                savedBundle?.putString("announcementId", it.streamId)

                                router.pendingMode = ScheduleMode.STREAMS

                                onLaunchEvent.value = Screen.STREAMS
                            }
                        }

                        pendingDeepLink = it
                        router.start(ScheduleMode.LOGIN)
                    }
                }
            }

            // Runs on every intent, whether or not a notification was handled.
            viewModelScope.launch {
                updateLanguageSelection()
            }
        }
    }

    companion object {
        const val CURRENT_DESTINATION = "currentDestination"

        /**
         * Starts the login router with a null mode when there is no section and the user is signed
         * out. It then reads the section again and navigates to its screen, or to HOME when there
         * is none.
         */
        private fun navigateToStartDestination(mainActivity: MainActivity) {
            val bundle = Bundle()

            if (mainActivity.mainViewModel.sectionState.value == null &&
                !mainActivity.mainViewModel.authState.value.loggedIn.get()
            ) {
                mainActivity.mainViewModel.loginRouter.start(null)
            }

            val sectionState = mainActivity.mainViewModel.sectionState.value

            val startDestination = sectionState?.screen?.destinationId ?: Screen.HOME.destinationId

            mainActivity.navigateTo(startDestination, bundle)
        }
    }
}
