/*
 * Cases of ViewModelFactoryProvider whose view model (or what it needs) does not compile yet; they
 * go back into its `when` as their feature lands. Out of the build (README, "Left out").
 */
package app.di

import app.assignments.api.AssignmentUploadApi
import attachments.repository.AttachmentRepository
import attachments.repository.AttachmentApi
import app.attachments.util.AttachmentUtils
import app.badges.socket.BadgeSubscriptionManager
import app.chat.ChatLookup
import app.chat.ChatThreadLoader
import app.chat.FindChatThreadUseCase
import app.chat.ParticipantLoader
import app.chat.dao.ChatDao
import app.chat.repository.ChatRepository
import app.chat.thread.MessageMapper2
import app.chat.ui.MessageFormatter
import app.classwork.ClassworkSession
import mapping.ActiveFormMapper
import app.core.UseCaseAdapter
import app.data.DataSourceWrapper
import app.dates.DateParser
import app.feed.FeedRepository
import app.flags.FeatureFlagsAdapter
import app.forms.repository.FormsFilterState
import app.sytalix.FormsV2MenuRepository
import app.sytalix.FormsV2UseCase
import app.sytalix.GetActiveFormsV2OnMenuUseCase
import app.home.feed.FeatureDelegate
import app.logging.LoggingHelper
import app.login.AttemptCounter
import app.login.flow.appLocaleEventHandler
import app.login.flow.AppLocaleReceived
import app.login.flow.HideDialogEvent
import app.login.flow.hideDialogEventHandler
import app.login.flow.LanguageSelectedHandler
import app.login.flow.OnLanguageSelected
import app.login.flow.QuestionOptionsAdapter
import app.login.flow.updateLocaleContinuation
import app.login.flow.userLocaleEventHandler
import app.login.flow.UserLocaleReceived
import app.login.handlers.HideDialogAction
import forms.provider.repository.FormsRepository
import app.media.forms.api.FormsApi
import app.media.pages.PagesRepository
import pagesapi.PagesApi
import app.media.pages.usecase.GetPagesUseCase
import streams.fetch.StreamsService
import app.models.tasks.ChatMappers
import app.modules.ModuleProviders
import app.modules.api.ModuleMapper
import app.network.DownloadClient
import app.network.SessionClient
import app.news.NewsArticlesRepository
import app.news.api.ArticlesApi
import news.LatestNewsLoader
import app.notifications.NotificationsRepository
import app.notifications.api.NotificationsApi
import app.notifications.settings.PushSettingsRepository
import app.notifications.usecase.GetNotificationsUseCase
import app.pagination2.PageNumberParser
import app.pbis.BehaviorMessaging
import app.pbis.BehaviorMessagingUseCase
import app.pbis.IncentivesRepository
import app.pbis.NotesRepository
import app.pbis.PointsRepository
import app.pbis.api.PbisApi
import app.pbis.data.PbisRepository
import app.download.PermissionChecker
import app.state.Preferences
import classes.ClassesViewModel
import app.rooms.classinfo.ClassInfoRepository
import school.CurrentSectionHolder
import app.school.SchoolSelectionHolder
import app.school.SchoolRepository
import app.school.store.SchoolsStore
import app.selectiondialog.MappingUtils
import app.settings.LanguageSelectionRepository
import app.settings.data.AppSettingsRepository
import app.shared.CompositeUseCase
import app.staff.usecase.GetStaffMembersUseCase
import app.staff.StaffSearchUseCase
import app.staff3.StaffSearchState
import app.streams.StreamSource
import app.submission.SubmitAssignmentRepository
import app.submission.api.SubmissionsApi
import app.time.TimeProvider
import app.translations.TranslationsRepository
import app.ui2.DispatchersProvider
import app.ui2.UiHelpers
import app.usecases.ListUseCase
import app.usecases.MessagesUseCase
import app.wards.GetCurrentWardUseCase
import auth.AuthRepository
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.attachments.AttachmentViewViewModel
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.auth.login.ui.LanguageSelectionViewModel
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.TermsOfUseViewModel
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.MessagesThreadMembersViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel
import com.branelor.pririlor.RoomsMenuViewModel
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.core.webbrowser.WebBrowserViewModel
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import com.branelor.imageeditor.ImageEditorViewModel
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.DocumentPreviewViewModel
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.media.athletics.ui.AthleticsViewModel
import com.branelor.media.combined.feed.ui.ValsaLinViewModel
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.media.forms.ui.FormsViewModel
import com.branelor.media.sytalix.details.ESignatureEmailValidationViewModel
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import com.branelor.media.sytalix.ui.FormsV2ListViewModel
import com.branelor.media.home.ui.HomeViewModel
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import com.branelor.media.menu.ui.FenraNexViewModel
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.notifications.ui.NotificationsViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.media.pages.ui.PagesViewModel
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel
import com.branelor.media.settings.ui.ConsultTermsOfUseViewModel
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import com.branelor.media.settings.ui.SettingsViewModel
import com.branelor.media.settings.ui.TimezoneListViewModel
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.pbis.behavior.BehaviorViewModel
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import androidx.work.WorkManager
import api.SubscriptionApi
import com.branelor.app.main.activity.PushNotificationMapper
import sections.SectionsMapper
import usecase.SetPreferredLanguageUseCase
import wards.GetCurrentWardsListUseCase

private val pendingCases = listOf(
                    0 -> {
                        // The streams repository is reached through a static accessor on the app
                        // component, not through a provider field.
                        val streamsRepository = AppComponentImpl.streamsRepository(appComponent)
                        // Two separate DispatchersProvider(13) instances are passed. The view
                        // model takes two dispatcher parameters, and each one gets its own
                        // instance.
                        val dispatchers = DispatchersProvider(13)
                        val loggingHelper = LoggingHelper(AttachmentUtils(), 1)
                        val secondDispatchers = DispatchersProvider(13)
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
                        // The application context is checked before it is used. The
                        // WorkManager instance goes through the same check before it reaches the view
                        // model.
                        Preconditions.checkNotNullFromProvides(context)
                        val contextInstance = WorkManager.getInstance(context)
                        Preconditions.checkNotNullFromProvides(contextInstance)
                        // Selector 3 is also used for the StreamsService in StreamsViewModel (id
                        // 65). StreamSource (id 66) uses 1 and 0, and ClassworkSession (id 19)
                        // uses 0.
                        val streamsService = StreamsService(appComponent.streamsDataSource(), 3)
                        AnnouncementDetailViewModel(
                            streamsRepository,
                            dispatchers,
                            loggingHelper,
                            secondDispatchers,
                            contextInstance,
                            streamsService
                        )
                    }
                    // FindChatThreadUseCase gets its own DispatchersProvider, and a second one
                    // goes to the messaging use case itself.
                    15 -> BehaviorMessagingUseCase(
                        FindChatThreadUseCase(
                            appComponent.chatRepositoryProvider.get() as ChatRepository,
                            DispatchersProvider(13)
                        ),
                        AppComponentImpl.uploadUseCase(appComponent),
                        AppComponentImpl.contentUseCase(appComponent),
                        DispatchersProvider(13),
                        appComponent.analyticsTracker()
                    )
                    66 -> StreamSource(
                        LoggingHelper(AttachmentUtils(), 1),
                        StreamsService(appComponent.streamsDataSource(), 1),
                        StreamsService(appComponent.streamsDataSource(), 0)
                    )
                    67 -> {
                        val serviceProviders = component as ServiceProviders
                        // SubmitAssignmentRepository uses selector 0 for history and 1 for
                        // submitting (id 69). LoggingHelper uses selector 2 in both.
                        SubmissionHistoryViewModel(
                            SubmitAssignmentRepository(serviceProviders.submissionsContentUseCase(), 0),
                            LoggingHelper(AttachmentUtils(), 2),
                            serviceProviders.savedStateHandle
                        )
                    }
                    69 -> {
                        val application = ModuleProviders.provideApplication(appComponent.applicationContextModule)
                        val authRepository = appComponent.authRepositoryProvider.get() as AuthRepository
                        val serviceProviders = component as ServiceProviders
                        SubmitAssignmentViewModel(
                            application,
                            authRepository,
                            SubmitAssignmentRepository(serviceProviders.submissionsContentUseCase(), 1),
                            appComponent.roomsRepositoryProvider.get() as ClassesViewModel,
                            appComponent.chatRepositoryProvider.get() as ChatRepository,
                            AppComponentImpl.uploadUseCase(appComponent),
                            AppComponentImpl.contentUseCase(appComponent),
                            LoggingHelper(AttachmentUtils(), 2),
                            serviceProviders.attachmentLocalRepositoryProvider.get() as AttachmentRepository,
                            serviceProviders.assignmentUploadRepositoryProvider.get() as AssignmentUploadRepository,
                            appComponent.analyticsTracker()
                        )
                    }
                    75 -> {
                        val authRepository = appComponent.authRepositoryProvider.get() as AuthRepository
                        val getCurrentLocale = AppComponentImpl.getCurrentLocale(appComponent)
                        // This view model is built in place rather than taken from another
                        // provider. Every call therefore gives a new model with its own handlers
                        // map and its own events.
                        val model = TranslationsOnboardingViewModel()
                        // One handler per event type; each one collects its events in the view model's scope
                        val userLocaleHandler = QuestionOptionsAdapter(model, null, 0)
                        val handlers = model.eventHandlers
                        if (handlers.containsKey(UserLocaleReceived::class.java)) {
                            // Registering a second handler for the same event type throws here, so
                            // each event class may appear at most once in the handlers map. The
                            // UserLocaleReceived check runs before any other handler is added, so
                            // on a new model it can only fail if the constructor already added
                            // one.
                            throw Exception(
                                "on<${UserLocaleReceived::class.java.name}> was called multiple times. There should only be a single event handler per event type."
                            )
                        }
                        // The handler is stored in the map before its collector is started. The
                        // map entry is what the duplicate checks for the later event types look
                        // at.
                        handlers[UserLocaleReceived::class.java] = userLocaleHandler
                        val events = model.events
                        // The number passed with the shared events stream picks which slice of it
                        // this handler gets. UserLocaleReceived uses 9, AppLocaleReceived 10,
                        // HideDialogEvent 11 and OnLanguageSelected 12, so each of the four
                        // handlers has its own index. A new event type needs an index that none of
                        // these use.
                        val userLocaleEvents = events.filterIsInstance<UserLocaleReceived>()
                        // The collector is bound to the scope returned for the view model. It
                        // therefore stops when that scope ends, and it is not tied to this
                        // provider call.
                        userLocaleEvents.onEach { userLocaleEventHandler(model, userLocaleHandler, it) }
                            .launchIn(model.viewModelScope)
                        // This is the second QuestionOptionsAdapter for the same model. It is told
                        // apart from the others only by its last argument: 0 for user locale, 1
                        // for app locale and 2 for language selected.
                        val appLocaleHandler = QuestionOptionsAdapter(model, null, 1)
                        if (handlers.containsKey(AppLocaleReceived::class.java)) {
                            throw Exception(
                                "on<${AppLocaleReceived::class.java.name}> was called multiple times. There should only be a single event handler per event type."
                            )
                        }
                        handlers[AppLocaleReceived::class.java] = appLocaleHandler
                        val appLocaleEvents = events.filterIsInstance<AppLocaleReceived>()
                        appLocaleEvents.onEach { appLocaleEventHandler(model, appLocaleHandler, it) }
                            .launchIn(model.viewModelScope)
                        // The dialog-hide handler is a HideDialogAction, not a
                        // QuestionOptionsAdapter. Unlike the other three, it takes no numeric
                        // selector.
                        val hideDialogHandler = HideDialogAction(model, null)
                        if (handlers.containsKey(HideDialogEvent::class.java)) {
                            throw Exception(
                                "on<${HideDialogEvent::class.java.name}> was called multiple times. There should only be a single event handler per event type."
                            )
                        }
                        handlers[HideDialogEvent::class.java] = hideDialogHandler
                        val hideDialogEvents = events.filterIsInstance<HideDialogEvent>()
                        hideDialogEvents.onEach { hideDialogEventHandler(model, hideDialogHandler, it) }
                            .launchIn(model.viewModelScope)
                        val languageSelectedHandler = QuestionOptionsAdapter(model, null, 2)
                        if (handlers.containsKey(OnLanguageSelected::class.java)) {
                            throw Exception(
                                "on<${OnLanguageSelected::class.java.name}> was called multiple times. There should only be a single event handler per event type."
                            )
                        }
                        handlers[OnLanguageSelected::class.java] = languageSelectedHandler
                        val languageSelectedEvents = events.filterIsInstance<OnLanguageSelected>()
                        val languageSelected = LanguageSelectedHandler(model, languageSelectedHandler)
                        languageSelectedEvents.onEach { languageSelected(it) }
                            .launchIn(model.viewModelScope)
                        // This event is sent only after all four collectors are started. If it
                        // were sent earlier, UserLocaleReceived could be emitted with nothing
                        // listening for it. The value is read from the current user at this
                        // moment, so later locale changes do not reach the view model through this
                        // path.
                        val locale = authRepository.currentUser.value.locale
                        model.sendEvent(UserLocaleReceived(locale))
                        // The continuation that updates the locale is launched in the view model's
                        // scope after the first event is sent. The last argument, 3, is passed as
                        // it stands.
                        model.viewModelScope.launch { updateLocaleContinuation(model, getCurrentLocale) }
                        // The model is returned fully wired, with its handlers registered and
                        // collecting, and its initial event already sent.
                        model
                    }
