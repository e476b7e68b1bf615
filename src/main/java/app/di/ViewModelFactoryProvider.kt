/*
 * Builds objects on demand for a dependency container that asks for them by number. Each provider
 * instance holds the app-wide component, a narrower component, an id and a kind, and get() picks a
 * constructor from those four values. Kind 0 recognises only id 0. Every other kind walks ids 0 to
 * 76, where most ids build a view model and the rest build the repositories, APIs and state
 * holders those view models take. Long-lived inputs are read from appComponent providers and
 * factory methods, while screen-level inputs come from component cast to ServiceProviders. Each
 * call runs the constructors again, and the result is cast to T without a runtime check.
 */
package app.di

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
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import app.dispatch.FlowConfig
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.LoggingHelper
import app.streams.StreamSource
import app.submission.SubmitAssignmentRepository
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import androidx.work.WorkManager
import app.rooms.classinfo.ClassInfoRepository
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import com.google.android.gms.internal.measurement.ClassInfoUseCase
import classinfo.TeachersListUseCase
import com.branelor.media.menu.ui.FenraNexViewModel
import app.shared.CompositeUseCase
import app.sytalix.GetActiveFormsV2OnMenuUseCase
import app.sytalix.FormsV2MenuRepository

import app.home.feed.FeatureDelegate
import app.mapper.NewsArticleMapper
import app.news.NewsArticlesRepository
import app.news.api.ArticlesApi
import com.branelor.media.news.ui.NewsViewModel
import app.common.ActiveFormMapper
import com.branelor.media.forms.provider.repository.FormsRepository as MediaFormsRepository
import app.media.forms.api.FormsApi as MediaFormsApi
import com.branelor.media.forms.ui.FormsViewModel
import com.branelor.media.sytalix.ui.FormsV2ListViewModel
import com.branelor.media.combined.feed.ui.ValsaLinViewModel
import news.LatestNewsLoader
import app.notifications.api.NotificationsApi
import app.notifications.usecase.GetNotificationsUseCase
import newsdata.NewsDataSourceFactory

import com.branelor.auth.login.ui.LanguageSelectionViewModel

import app.documents.DocumentMapper
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.DocumentsListViewModel
import app.network.DownloadClient
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mappers.DetailViewMapper
import user.GetCurrentUserUseCase

import app.feed.FeedRepository

import app.sytalix.FormsV2UseCase
import com.branelor.media.sytalix.details.ESignatureEmailValidationViewModel
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import branding.GetFormV2BrandUseCase

import app.remote.LiveFeedMapper
import app.pagination2.PageNumberParser
import app.media.pages.PagesRepository
import app.media.pages.usecase.GetPagesUseCase
import app.media.pages.api.PagesApi
import com.branelor.media.pages.ui.PagesViewModel

import app.chat.ChatLookup
import app.chat.FindChatThreadUseCase
import app.chat.ParticipantLoader
import app.chat.dao.ChatDao
import app.models.tasks.ChatMappers
import app.selectiondialog.MappingUtils
import com.branelor.chat.ui.MessagesListViewModel
import app.staff3.StaffSearchState
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.chat.ui.MessagesThreadMembersViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel
import com.branelor.media.home.ui.HomeViewModel
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel
import com.branelor.media.settings.ui.ConsultTermsOfUseViewModel
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import com.branelor.media.settings.ui.TimezoneListViewModel
import com.branelor.media.settings.ui.SettingsViewModel
import com.branelor.media.staff.ui.StaffViewModel

import mapper.RoomsMenuMapper
import app.time.TimeProvider
import app.chat.ChatThreadLoader
import app.chat.ui.MessageFormatter
import app.modules.api.ModuleMapper
import app.notifications.settings.PushSettingsRepository
import app.school.SchoolSelectionHolder
import app.school.store.SchoolsStore
import app.settings.LanguageSelectionRepository
import app.translations.TranslationsRepository
import app.usecases.ListUseCase
import app.usecases.MessagesUseCase
import app.staff.StaffSearchUseCase
import app.staff.GetStaffMembersUseCase
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import provider.ResourceProvider as SchoolRepository
import app.pbis.api.PbisApi
import app.assignments.api.AssignmentUploadApi
import app.assignments.mapper.AssignmentUploadMapper
import app.assignments.upload.AssignmentUploadRepository
import app.attachments.model.AttachmentLocalRepository
import app.attachments.model.AttachmentsApi
import attachments.repository.AttachmentApi
import app.attachments.util.AttachmentUtils
import app.badges.socket.BadgeSubscriptionManager
import app.chat.repository.ChatRepository
import app.chat.thread.MessageMapper2
import app.forms.repository.FormsFilterState
import app.flags.FeatureFlagsAdapter
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import app.login.AttemptCounter
import app.modules.ModuleProviders
import app.network.SessionClient
import app.pbis.IncentivesRepository
import app.pbis.NotesRepository
import app.pbis.PointsRepository
import app.pbis.BehaviorMessaging
import app.pbis.BehaviorMessagingUseCase
import com.branelor.pbis.behavior.BehaviorViewModel
import app.pbis.data.PbisRepository
import app.download.PermissionChecker
import app.preferences.Preferences
import classes.ClassesViewModel
import app.rooms.RoomsRepository
import app.school.CurrentSectionHolder
import com.branelor.media.athletics.ui.AthleticsViewModel
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import com.branelor.media.notifications.ui.NotificationsViewModel
import app.submission.api.SubmissionsApi
import app.ui2.DispatchersProvider
import app.ui2.UiHelpers
import app.wards.GetCurrentWardUseCase
import auth.AuthRepository

import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.attachments.AttachmentViewViewModel
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.TermsOfUseViewModel
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.pririlor.RoomsMenuViewModel
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.core.webbrowser.WebBrowserViewModel
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.imageeditor.ImageEditorViewModel
import com.branelor.materials.documents.ui.DocumentPreviewViewModel

import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit
import app.classwork.ClassworkSession
import com.branelor.classwork.ui.ClassworkListViewModel
import streams.fetch.StreamsService

import api.SubscriptionApi
import com.branelor.app.main.activity.PushNotificationMapper
import sections.SectionsMapper
import wards.GetCurrentWardsListUseCase

/**
 * Switching provider: kind 0 serves a single binding, any other kind builds the
 * view model (or one of its dependencies) selected by [id].
 */
class ViewModelFactoryProvider<T>(
    val appComponent: AppComponentImpl,
    val component: GeneratedComponent,
    val id: Int,
    val kind: Int
) : Provider<T> {

    /**
     * Two nested when lookups choose the object: the outer one on kind, the inner one on id. For
     * example, kind 0 with id 0 returns a new PermissionChecker, and kind 0 with id 5 throws
     * AssertionError(5). Kind 1 with id 38 returns a new ImageEditorViewModel. Nothing is cached
     * in this class, so calling get() twice on the same provider runs the chosen constructor
     * twice. Whether the inputs read through other providers are shared depends on those
     * providers.
     */
    override fun get(): T {
        return when (kind) {
            // Only id 0 is accepted under kind 0. The same id under any other kind builds
            // AnnouncementDetailViewModel further down instead.
            0 -> when (id) {
                0 -> PermissionChecker() as T
                else -> throw AssertionError(id)
            }
            else -> {
                // obj holds each branch's result as a common supertype, so a single cast at the
                // end can turn it into T. Ids 0 through 76 each have exactly one branch. Any other
                // id, such as 77 or -1, reaches the else branch and throws AssertionError carrying
                // that id. Because no id repeats, the order of the branches does not affect which
                // one runs.
                val obj = when (id) {
                    // Needs only the auth repository from the app-wide provider. This branch never
                    // touches component, so it does not depend on the ServiceProviders cast that
                    // most other branches make.
                    1 -> AnnouncementsNotificationsViewModel(
                        appComponent.authRepositoryProvider.get() as AuthRepository
                    )
                    2 -> {
                        // The dispatcher holder is built with the literal 13 here, as in most
                        // branches below. The rooms forms branches (54 and 56) pass 24 instead.
                        val dispatchers = DispatchersProvider(13)
                        // This cast throws ClassCastException if component is not a
                        // ServiceProviders. Every branch that reads a screen-level dependency
                        // relies on the same cast.
                        val serviceProviders = component as ServiceProviders
                        // Athletics and events (id 29) are built the same way. They differ only in
                        // which calendar repository helper ServiceProviders provides. Both take
                        // their paging source from calendarPagingSource.
                        val calendarRepository = ServiceProviders.athleticsCalendarRepository(serviceProviders)
                        val mappingUtils = MappingUtils()
                        val currentSchoolUseCase = appComponent.currentSchoolUseCase()
                        val currentSectionHolder =
                            appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        val pagingSource = ServiceProviders.calendarPagingSource(serviceProviders)
                        AthleticsViewModel(
                            pagingSource,
                            dispatchers,
                            mappingUtils,
                            currentSchoolUseCase,
                            currentSectionHolder,
                            calendarRepository
                        )
                    }
                    // API objects come from ModuleProviders helpers, each given a module held by
                    // ServiceProviders and a Retrofit instance. Ids 3, 4, 23, 30, 35 and 37 use
                    // the media Retrofit, while ids 8 and 12 use the rooms Retrofit.
                    3 -> ModuleProviders.provideAthleticsApi(
                        (component as ServiceProviders).athleticsModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    4 -> ModuleProviders.provideAthleticsGamesApi(
                        (component as ServiceProviders).athleticsGamesModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    // Takes no constructor arguments, like ImageEditorViewModel (38) and
                    // SharedMenuViewModel (62).
                    5 -> AttachmentViewViewModel()
                    // The local attachment repository comes through a ServiceProviders provider
                    // rather than being built inline. The AttachmentUtils passed alongside it is
                    // new for each view model.
                    6 -> AttachmentsDialogViewModel(
                        (component as ServiceProviders).attachmentLocalRepositoryProvider.get() as AttachmentLocalRepository,
                        AttachmentUtils(),
                        AppComponentImpl.settingsUseCase(appComponent)
                    )
                    // Wraps whatever attachmentsApiProvider returns. Id 8 separately builds an
                    // attachments API through ModuleProviders with the rooms Retrofit.
                    7 -> AttachmentLocalRepository(
                        (component as ServiceProviders).attachmentsApiProvider.get() as AttachmentsApi
                    )
                    8 -> ModuleProviders.provideAttachmentsApi(
                        (component as ServiceProviders).attachmentsModule,
                        appComponent.roomsRetrofitProvider.get() as Retrofit
                    )
                    // For the behavior screen, the incentives, notes, points and messaging
                    // collaborators come from ServiceProviders providers. The auth, rooms,
                    // connectivity, analytics and ward inputs come from the app-wide component.
                    9 -> {
                        val authRepository = appComponent.authRepositoryProvider.get() as AuthRepository
                        val roomsRepository = appComponent.roomsRepositoryProvider.get() as RoomsRepository
                        val serviceProviders = component as ServiceProviders
                        BehaviorViewModel(
                            authRepository,
                            roomsRepository,
                            serviceProviders.incentivesRepositoryProvider.get() as IncentivesRepository,
                            serviceProviders.notesRepositoryProvider.get() as NotesRepository,
                            serviceProviders.pointsRepositoryProvider.get() as PointsRepository,
                            serviceProviders.behaviorMessagingProvider.get() as BehaviorMessaging,
                            AppComponentImpl.connectivityObserver(appComponent),
                            appComponent.analyticsTracker(),
                            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase
                        )
                    }
                    // The incentives, notes and points repositories (ids 10, 13 and 14) are each
                    // built over whatever pbisRepositoryProvider returns. They share one
                    // PbisRepository only if that provider hands out the same instance.
                    10 -> IncentivesRepository(
                        (component as ServiceProviders).pbisRepositoryProvider.get() as PbisRepository
                    )
                    // The PBIS repository itself sits on the API returned by pbisApiProvider. Id
                    // 12 builds a behavior API with the rooms Retrofit.
                    11 -> PbisRepository(
                        (component as ServiceProviders).pbisApiProvider.get() as PbisApi
                    )
                    12 -> ModuleProviders.provideBehaviorApi(
                        (component as ServiceProviders).behaviorModule,
                        appComponent.roomsRetrofitProvider.get() as Retrofit
                    )
                    13 -> NotesRepository(
                        (component as ServiceProviders).pbisRepositoryProvider.get() as PbisRepository
                    )
                    14 -> PointsRepository(
                        (component as ServiceProviders).pbisRepositoryProvider.get() as PbisRepository
                    )
                    // FindChatThreadUseCase is built inline with its own DispatchersProvider(13).
                    // The outer use case receives a second, separate DispatchersProvider(13), so
                    // the two never share one dispatcher holder object.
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
                    16 -> {
                        val serviceProviders = component as ServiceProviders
                        // The class info repository comes through a ServiceProviders provider. The
                        // helper and storage use case come from static ServiceProviders functions
                        // that all receive the same serviceProviders value.
                        ClassInfoViewModel(
                            serviceProviders.classInfoRepositoryProvider.get() as ClassInfoRepository,
                            appComponent.roomsRepositoryProvider.get() as ClassesViewModel,
                            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                            appComponent.analyticsTracker(),
                            ServiceProviders.classInfoHelper(serviceProviders),
                            ServiceProviders.classInfoStorageUseCase(serviceProviders),
                            UiHelpers(),
                            AppComponentImpl.getCurrentLocale(appComponent)
                        )
                    }
                    17 -> ClassInfoRepository(appComponent.roomsRepositoryProvider.get() as ClassesViewModel)
                    // The classwork list reads its session through classworkSessionProvider. The
                    // session type also has its own branch at id 19.
                    18 -> ClassworkListViewModel(
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        appComponent.analyticsTracker(),
                        appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                        appComponent.roomsRepositoryProvider.get() as RoomsRepository,
                        (component as ServiceProviders).classworkSessionProvider.get() as ClassworkSession,
                        appComponent.badgeSubscriptionManagerProvider.get() as BadgeSubscriptionManager
                    )
                    // The session combines a logging helper from ServiceProviders, a
                    // StreamsService built with 0 over the app-wide streams data source, and the
                    // rooms repository.
                    19 -> ClassworkSession(
                        ServiceProviders.loggingHelper(component as ServiceProviders),
                        StreamsService(appComponent.streamsDataSource(), 0),
                        appComponent.roomsRepositoryProvider.get() as RoomsRepository
                    )
                    // MappingUtils is constructed twice, once for each of two parameters, so the
                    // view model receives two distinct instances.
                    20 -> ValsaLinViewModel(
                        ServiceProviders.valsaLinUseCase(component as ServiceProviders),
                        appComponent.feedRepositoryProvider.get() as FeedRepository,
                        MappingUtils(),
                        appComponent.currentSchoolUseCase(),
                        appComponent.feedEventBus(),
                        MappingUtils()
                    )
                    21 -> ConsultTermsOfUseViewModel(appComponent.authRepositoryProvider.get() as AuthRepository)
                    22 -> {
                        val serviceProviders = component as ServiceProviders
                        // Dining is built like athletics and events but without a paging source.
                        // Both its use case and its repository come from static ServiceProviders
                        // helpers called with the same serviceProviders value.
                        DiningViewModel(
                            ServiceProviders.diningUseCase(serviceProviders),
                            MappingUtils(),
                            DispatchersProvider(13),
                            appComponent.currentSchoolUseCase(),
                            appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder,
                            ServiceProviders.diningRepository(serviceProviders)
                        )
                    }
                    23 -> ModuleProviders.provideDiningApi(
                        (component as ServiceProviders).diningModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    // DetailViewMapper is new for each view model, while the download client is
                    // read from the app-wide provider.
                    24 -> DocumentDetailsViewModel(
                        ServiceProviders.documentDetailsUseCase(component as ServiceProviders),
                        DetailViewMapper(),
                        appComponent.downloadClientProvider.get() as DownloadClient
                    )
                    25 -> DocumentPreviewViewModel(appComponent.roomsRepositoryProvider.get() as RoomsRepository)
                    26 -> {
                        val roomsRepository = appComponent.roomsRepositoryProvider.get() as RoomsRepository
                        val serviceProviders = component as ServiceProviders
                        // The auth repository provider is read twice in this call: once for
                        // DocumentMapper and once for GetCurrentUserUseCase. Each read is a
                        // separate get() call.
                        DocumentsListViewModel(
                            roomsRepository,
                            ServiceProviders.documentsRepository(serviceProviders),
                            ServiceProviders.foldersRepository(serviceProviders),
                            DocumentMapper(appComponent.authRepositoryProvider.get() as AuthRepository),
                            appComponent.preferencesProvider.get() as Preferences,
                            GetCurrentUserUseCase(appComponent.authRepositoryProvider.get() as AuthRepository),
                            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                            appComponent.currentSchoolUseCase(),
                            appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        )
                    }
                    // FormsV2UseCase is built with 4 here, 3 for the details screen (31) and 1 for
                    // the menu (60). The integer is passed on unchanged.
                    27 -> {
                        val serviceProviders = component as ServiceProviders
                        ESignatureEmailValidationViewModel(
                            ServiceProviders.eSignatureUseCase(serviceProviders),
                            FormsV2UseCase(serviceProviders.formsV2Repository(), 4)
                        )
                    }
                    // FeatureDelegate is built with no arguments in this branch. Ids 49 and 65
                    // instead build it around a repository or an API.
                    28 -> FeatureDelegate()
                    29 -> {
                        val dispatchers = DispatchersProvider(13)
                        val serviceProviders = component as ServiceProviders
                        // Events mirrors athletics (id 2) except for this calendar repository.
                        // Here the locals are evaluated in a different order, with the paging
                        // source read before the school use case.
                        val calendarRepository = ServiceProviders.eventsCalendarRepository(serviceProviders)
                        val mappingUtils = MappingUtils()
                        val pagingSource = ServiceProviders.calendarPagingSource(serviceProviders)
                        val currentSchoolUseCase = appComponent.currentSchoolUseCase()
                        val currentSectionHolder =
                            appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        EventsViewModel(
                            pagingSource,
                            dispatchers,
                            mappingUtils,
                            currentSchoolUseCase,
                            currentSectionHolder,
                            calendarRepository
                        )
                    }
                    30 -> ModuleProviders.provideEventsApi(
                        (component as ServiceProviders).eventsModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    31 -> {
                        val attachmentUtils = AttachmentUtils()
                        val schoolPreferencesUseCase = AppComponentImpl.schoolPreferencesUseCase(appComponent)
                        val serviceProviders = component as ServiceProviders
                        // savedStateHandle is read from ServiceProviders, so this view model uses
                        // the saved state held by that component instance. Ids 67, 69 and 76 read
                        // it the same way.
                        FormV2DetailsViewModel(
                            attachmentUtils,
                            schoolPreferencesUseCase,
                            ServiceProviders.formV2DetailsUseCase(serviceProviders),
                            FormsV2UseCase(serviceProviders.formsV2Repository(), 3),
                            GetFormV2BrandUseCase(serviceProviders.answerFormApi()),
                            serviceProviders.savedStateHandle
                        )
                    }
                    32 -> FormsV2ListViewModel(
                        ServiceProviders.formsV2ListUseCase(component as ServiceProviders),
                        appComponent.currentSchoolUseCase()
                    )
                    // FormsViewModel takes the forms repository through a provider. Id 34 builds
                    // that repository type from MappingUtils and the forms API provider. Id 35
                    // builds a forms API with the media Retrofit.
                    33 -> FormsViewModel(
                        (component as ServiceProviders).formsRepositoryProvider.get() as MediaFormsRepository,
                        appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                    )
                    34 -> MediaFormsRepository(
                        MappingUtils(),
                        (component as ServiceProviders).formsApiProvider.get() as MediaFormsApi
                    )
                    35 -> ModuleProviders.provideFormsApi(
                        (component as ServiceProviders).formsModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    // Home takes the feed repository and feed event bus from the app-wide
                    // component. The home repository comes from a static ServiceProviders helper.
                    36 -> HomeViewModel(
                        appComponent.feedRepositoryProvider.get() as FeedRepository,
                        appComponent.currentSchoolUseCase(),
                        appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder,
                        ServiceProviders.homeRepository(component as ServiceProviders),
                        appComponent.feedEventBus(),
                        AppComponentImpl.getCurrentLocale(appComponent),
                        appComponent.preferencesProvider.get() as Preferences
                    )
                    37 -> ModuleProviders.provideHomeApi(
                        (component as ServiceProviders).homeModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    38 -> ImageEditorViewModel()
                    // The language repository is built inline over a SubscriptionApi created from
                    // the auth Retrofit. Id 42 builds its own separate copy the same way, so the
                    // two view models do not share one instance.
                    39 -> LanguageSelectionViewModel(
                        UiHelpers(),
                        DispatchersProvider(13),
                        appComponent.storageUseCase(),
                        AppComponentImpl.getCurrentLocale(appComponent),
                        LanguageSelectionRepository(
                            (appComponent.authRetrofitProvider.get() as Retrofit).create(SubscriptionApi::class.java),
                            appComponent.preferencesProvider.get() as Preferences
                        ),
                        appComponent.authRepositoryProvider.get() as AuthRepository
                    )
                    40 -> LiveFeedViewModel(
                        ServiceProviders.liveFeedUseCase(component as ServiceProviders),
                        MappingUtils(),
                        appComponent.currentSchoolUseCase(),
                        appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                    )
                    // The values from versionCodeProvider and buildTimeProvider are cast to Int
                    // and Long. If either provider returned another type, the cast would throw
                    // ClassCastException while this branch runs.
                    41 -> LoginViewModel(
                        ModuleProviders.provideApplication(appComponent.applicationContextModule),
                        appComponent.sessionClientProvider.get() as SessionClient,
                        appComponent.attemptCounterProvider.get() as AttemptCounter,
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        appComponent.roomsRepositoryProvider.get() as RoomsRepository,
                        AppComponentImpl.connectivityObserver(appComponent),
                        appComponent.versionCodeProvider.get() as Int,
                        DispatchersProvider(13),
                        appComponent.buildTimeProvider.get() as Long,
                        appComponent.analyticsTracker(),
                        AppComponentImpl.wardSelector(appComponent),
                        appComponent.wardsListProvider(),
                        appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                        appComponent.preferencesProvider.get() as Preferences
                    )
                    // MainActivityViewModel takes nearly all of its inputs from the app-wide
                    // component. Only SectionsMapper, PushNotificationMapper, UiHelpers and the
                    // language repository are made new for it.
                    42 -> MainActivityViewModel(
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        appComponent.roomsRepositoryProvider.get() as RoomsRepository,
                        appComponent.preferencesProvider.get() as Preferences,
                        UiHelpers(),
                        appComponent.badgeSubscriptionManagerProvider.get() as BadgeSubscriptionManager,
                        AppComponentImpl.schoolSelectionUseCase(appComponent),
                        appComponent.accountEventBus(),
                        AppComponentImpl.settingsUseCase(appComponent),
                        appComponent.currentSchoolUseCase(),
                        appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder,
                        appComponent.feedEventBus(),
                        appComponent.notificationPermissionUseCase(),
                        appComponent.notificationChannelsUseCase(),
                        SectionsMapper(),
                        PushNotificationMapper(),
                        AppComponentImpl.wardPermissionsUseCase(appComponent),
                        LanguageSelectionRepository(
                            (appComponent.authRetrofitProvider.get() as Retrofit).create(SubscriptionApi::class.java),
                            appComponent.preferencesProvider.get() as Preferences
                        )
                    )
                    43 -> {
                        val serviceProviders = component as ServiceProviders
                        // ChatRepository2 is assembled inline from three parts: a chat thread API
                        // on the chat Retrofit, the rooms user provider, and the thread DAO of the
                        // messages database. Ids 48 and 73 build the same combination separately.
                        // A second AnalyticsTracker is built from the attempt counter reached
                        // through serviceProviders.appComponent, in addition to the one from
                        // appComponent.analyticsTracker().
                        MessagesListViewModel(
                            app.chat.repository.ChatRepository2(
                                (appComponent.chatRetrofitProvider.get() as retrofit2.Retrofit).create(app.chat.api.ChatThreadApi::class.java),
                                appComponent.roomsUserProvider.get() as app.tasks.ChatService,
                                (appComponent.messagesDatabaseProvider.get() as com.branelor.chat.provider.repository.local.MessagesListDB).threadDao(),
                            ),
                            MappingUtils(),
                            ChatMappers(),
                            appComponent.roomsRepositoryProvider.get() as RoomsRepository,
                            AppComponentImpl.connectivityObserver(appComponent),
                            appComponent.analyticsTracker(),
                            analytics.AnalyticsTracker(serviceProviders.appComponent.attemptCounterProvider.get() as AttemptCounter),
                            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase
                        )
                    }
                    44 -> MessagesNotificationsViewModel(appComponent.authRepositoryProvider.get() as AuthRepository)
                    45 -> MessagesThreadAttachmentsViewModel(
                        ServiceProviders.threadAttachmentsUseCase(component as ServiceProviders)
                    )
                    // MessageMapper2 is passed as an object reference rather than constructed, so
                    // every view model that takes it receives the same instance.
                    46 -> MessagesThreadDetailsViewModel(
                        appComponent.chatRepositoryProvider.get() as ChatRepository,
                        MessageMapper2
                    )
                    47 -> MessagesThreadMembersViewModel(
                        appComponent.chatRepositoryProvider.get() as ChatRepository,
                        MessageMapper2,
                        appComponent.analyticsTracker()
                    )
                    // The thread screen builds one ChatDetailsLoader and hands it to two
                    // ChatLookup instances, built with 1 and 0. This chatRepository value is
                    // shared with ParticipantLoader, FindChatThreadUseCase and ChatDependencies.
                    // ChatThreadLoader instead reads the repository and DAO providers again.
                    48 -> {
                        val chatRepository = appComponent.chatRepositoryProvider.get() as ChatRepository
                        val chatDao = appComponent.chatDaoProvider.get() as ChatDao
                        val chatService = appComponent.roomsUserProvider.get() as app.tasks.ChatService
                        val chatDetails = app.chat.repository.ChatDetailsLoader(
                            app.chat.repository.ChatRepository2(
                                (appComponent.chatRetrofitProvider.get() as Retrofit).create(app.chat.api.ChatThreadApi::class.java),
                                chatService,
                                (appComponent.messagesDatabaseProvider.get() as com.branelor.chat.provider.repository.local.MessagesListDB).threadDao()
                            )
                        )
                        // The notifications API is created from the media Retrofit. It feeds a
                        // NotificationsRepository, which is wrapped in GetNotificationsUseCase
                        // further down. Id 51 builds the same chain for the notifications screen.
                        val notificationsApi = (appComponent.mediaRetrofitProvider.get() as Retrofit).create(app.notifications.api.NotificationsApi::class.java)
                        // Arguments are positional and must follow the constructor order. Both
                        // ChatLookup arguments share a type, as do the two locale values and the
                        // two dispatcher holders, so swapping either pair would still compile.
                        MessagesThreadViewModel(
                            chatRepository,
                            ParticipantLoader(chatRepository, chatDao),
                            ChatThreadLoader(
                                appComponent.chatRepositoryProvider.get() as ChatRepository,
                                appComponent.chatDaoProvider.get() as ChatDao
                            ),
                            appComponent.roomsRepositoryProvider.get() as ClassesViewModel,
                            attachments.repository.AttachmentRepository(
                                (component as ServiceProviders).attachmentsApiProvider.get() as AttachmentApi
                            ),
                            MessageMapper2,
                            ChatMappers(),
                            MessageFormatter(),
                            AppComponentImpl.connectivityObserver(appComponent),
                            DispatchersProvider(13),
                            app.chat.FindChatThreadUseCase(chatRepository, DispatchersProvider(13)),
                            app.chat.ChatLookup(chatDetails, 1),
                            runtime.ChatDependencies((appComponent.roomsRetrofitProvider.get() as Retrofit).create(SubmissionsApi::class.java), chatRepository, chatService),
                            AppComponentImpl.uploadUseCase(appComponent),
                            runtime.MessageRepositoryHolder(
                                app.notifications.usecase.GetNotificationsUseCase(
                                    app.notifications.NotificationsRepository(notificationsApi, NewsArticleMapper()),
                                    appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                                ),
                                AppComponentImpl.getCurrentLocale(appComponent)
                            ),
                            analytics.AnalyticsTracker(appComponent.attemptCounterProvider.get() as AttemptCounter),
                            AttachmentUtils(),
                            AppComponentImpl.getCurrentLocale(appComponent),
                            chatService,
                            app.chat.ChatLookup(chatDetails, 0)
                        )
                    }
                    49 -> {
                        val serviceProviders = component as ServiceProviders
                        val currentSectionHolder =
                            serviceProviders.appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        // articlesApiProvider supplies the API here. Id 50 separately creates an
                        // ArticlesApi from the media Retrofit.
                        val articlesApi = serviceProviders.articlesApiProvider.get() as ArticlesApi
                        // The news repository is built inline with its article mapper.
                        val newsRepository = NewsArticlesRepository(articlesApi, NewsArticleMapper())
                        // The loader wraps the repository in a FeatureDelegate and pairs it with
                        // the section holder reached through serviceProviders.appComponent.
                        // NewsDataSourceFactory then wraps that loader for the view model.
                        val latestNewsLoader = LatestNewsLoader(FeatureDelegate(newsRepository), currentSectionHolder)
                        NewsViewModel(
                            NewsDataSourceFactory(latestNewsLoader),
                            ActiveFormMapper(16),
                            appComponent.currentSchoolUseCase(),
                            appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        )
                    }
                    50 -> {
                        val retrofit = appComponent.mediaRetrofitProvider.get() as Retrofit
                        val articlesApi = retrofit.create(ArticlesApi::class.java)
                        // checkNotNullFromProvides throws NullPointerException if create returned
                        // null, so no null API leaves this branch. Ids 53, 68 and 71 apply the
                        // same check to the APIs they create from Retrofit, and ids 0 and 59 apply
                        // it to the application context.
                        Preconditions.checkNotNullFromProvides(articlesApi)
                        articlesApi
                    }
                    51 -> {
                        // The section holder is read once and given both to
                        // GetNotificationsUseCase and to the view model. Id 48 instead reads the
                        // provider inside its own chain.
                        val holder = appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        val notificationsApi = (appComponent.mediaRetrofitProvider.get() as Retrofit).create(app.notifications.api.NotificationsApi::class.java)
                        NotificationsViewModel(
                            MessagesUseCase(
                                app.notifications.usecase.GetNotificationsUseCase(
                                    app.notifications.NotificationsRepository(notificationsApi, NewsArticleMapper()),
                                    holder
                                ),
                                AppComponentImpl.getCurrentLocale(appComponent)
                            ),
                            appComponent.currentSchoolUseCase(),
                            holder
                        )
                    }
                    // This view model is written with its full name because a different
                    // NotificationsViewModel (id 51) is imported under the short name.
                    52 -> com.branelor.media.settings.ui.NotificationsViewModel(
                        UiHelpers(),
                        appComponent.preferencesProvider.get() as Preferences,
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        appComponent.accountEventBus(),
                        AppComponentImpl.settingsUseCase(appComponent),
                        appComponent.feedEventBus(),
                        appComponent.notificationPermissionUseCase(),
                        appComponent.notificationChannelsUseCase()
                    )
                    53 -> {
                        val currentSchoolUseCase = appComponent.currentSchoolUseCase()
                        val currentSectionHolder =
                            appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        val serviceProviders = component as ServiceProviders
                        val singletonComponent = serviceProviders.appComponent
                        // The view model takes one school use case and section holder read from
                        // appComponent. GetPagesUseCase takes a second pair read through
                        // serviceProviders.appComponent, each from a separate call.
                        val pagesSchoolUseCase = singletonComponent.currentSchoolUseCase()
                        val pagesSectionHolder =
                            singletonComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        val retrofit = singletonComponent.mediaRetrofitProvider.get() as Retrofit
                        val pagesApi = retrofit.create(PagesApi::class.java)
                        Preconditions.checkNotNullFromProvides(pagesApi)
                        // PageNumberParser is passed as an object reference, and the mapper and
                        // the checked PagesApi together make up the repository.
                        val pagesRepository = PagesRepository(pagesApi, LiveFeedMapper(PageNumberParser))
                        PagesViewModel(
                            currentSchoolUseCase,
                            currentSectionHolder,
                            GetPagesUseCase(pagesSchoolUseCase, pagesSectionHolder, pagesRepository)
                        )
                    }
                    // Three FeatureFlagsAdapter instances are each built over their own
                    // roomsFormsDataSource() call and differ only in the integer 2, 0 or 3. The
                    // filter state at id 56 uses 1, and the mapper gets DispatchersProvider(24).
                    54 -> RoomsFormsDetailsViewModel(
                        FeatureFlagsAdapter(appComponent.roomsFormsDataSource(), 2),
                        FeatureFlagsAdapter(appComponent.roomsFormsDataSource(), 0),
                        FeatureFlagsAdapter(appComponent.roomsFormsDataSource(), 3),
                        common.RoomsFormsMapper(DispatchersProvider(24))
                    )
                    // The filter state comes from formsFilterStateProvider, and id 56 has its own
                    // branch for that type.
                    55 -> RoomsFormsViewModel(
                        appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                        (component as ServiceProviders).formsFilterStateProvider.get() as FormsFilterState
                    )
                    56 -> FormsFilterState(
                        DispatchersProvider(24),
                        FeatureFlagsAdapter(appComponent.roomsFormsDataSource(), 1)
                    )
                    // The current ward use case provider is read twice here: once wrapped by
                    // GetCurrentWardsListUseCase and once passed on directly.
                    57 -> RoomsMenuViewModel(
                        GetCurrentWardsListUseCase(appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase),
                        appComponent.analyticsTracker(),
                        appComponent.roomsRepositoryProvider.get() as RoomsRepository,
                        RoomsMenuMapper(),
                        appComponent.badgeSubscriptionManagerProvider.get() as BadgeSubscriptionManager,
                        AppComponentImpl.wardPermissionsUseCase(appComponent),
                        appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase
                    )
                    // SchoolRepository is the import alias for provider.ResourceProvider, read
                    // here through schoolRepositoryProvider. Id 59 constructs one directly.
                    58 -> SchoolsMenuViewModel(
                        appComponent.preferencesProvider.get() as Preferences,
                        (component as ServiceProviders).schoolRepositoryProvider.get() as SchoolRepository,
                        appComponent.accountEventBus(),
                        appComponent.currentSchoolUseCase()
                    )
                    59 -> {
                        // The context comes from applicationContextModule and is null-checked
                        // before ResourceProvider receives it.
                        val context = appComponent.applicationContextModule.applicationContext
                        Preconditions.checkNotNullFromProvides(context)
                        SchoolRepository(context)
                    }
                    60 -> {
                        val serviceProviders = component as ServiceProviders
                        val singletonComponent = serviceProviders.appComponent
                        val currentSchoolUseCase = singletonComponent.currentSchoolUseCase()
                        val getActiveFormsV2OnMenuUseCase = GetActiveFormsV2OnMenuUseCase(
                            singletonComponent.currentSchoolUseCase(),
                            serviceProviders.formsV2Repository(),
                            AppComponentImpl.getCurrentLocale(singletonComponent)
                        )
                        val sectionUIDataMapper = UiHelpers()
                        // CompositeUseCase is built empty and filled in by property assignment.
                        // All three properties are set before the object is passed to
                        // FenraNexViewModel, so the view model sees them already assigned from the
                        // moment it is constructed.
                        val sectionsUseCase = CompositeUseCase()
                        sectionsUseCase.currentSchoolUseCase = currentSchoolUseCase
                        sectionsUseCase.getActiveFormsV2OnMenuUseCase = getActiveFormsV2OnMenuUseCase
                        sectionsUseCase.sectionUIDataMapper = sectionUIDataMapper
                        val dispatchers = DispatchersProvider(13)
                        val menuSchoolUseCase = appComponent.currentSchoolUseCase()
                        val currentSectionHolder =
                            appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                        // formsV2Repository() is called three separate times in this branch: for
                        // the active-forms use case, for this FormsV2UseCase, and for
                        // FormsV2MenuRepository.
                        val formsV2UseCase = FormsV2UseCase(serviceProviders.formsV2Repository(), 1)
                        val menuComponent = serviceProviders.appComponent
                        FenraNexViewModel(
                            sectionsUseCase,
                            dispatchers,
                            menuSchoolUseCase,
                            currentSectionHolder,
                            formsV2UseCase,
                            FormsV2MenuRepository(
                                menuComponent.currentSchoolUseCase(),
                                serviceProviders.formsV2Repository(),
                                AppComponentImpl.getCurrentLocale(menuComponent)
                            )
                        )
                    }
                    // Settings builds several small wrappers inline: notification groups over the
                    // feed event bus, a cached notification device, a media subscription flag over
                    // the settings use case, two school use cases over separate reads of the same
                    // provider, and ClearInfoDataUseCase over the auth repository.
                    61 -> SettingsViewModel(
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        appComponent.roomsRepositoryProvider.get() as RoomsRepository,
                        UiHelpers(),
                        MappingUtils(),
                        appComponent.preferencesProvider.get() as Preferences,
                        DispatchersProvider(13),
                        appComponent.currentSchoolUseCase(),
                        notifications.OrganizationsNotificationGroups(appComponent.feedEventBus()),
                        usecases.CachedNotificationDevice(appComponent.notificationRepositoryProvider.get() as app.coroutines.state.NotificationRepository),
                        subscriptions.MediaSubscriptionEnabledFlag(AppComponentImpl.settingsUseCase(appComponent)),
                        schools.SchoolsUseCase(appComponent.schoolLocalDataSourceProvider.get() as app.storage.SchoolLocalDataSource),
                        schools.DefaultSchoolIdUseCase(appComponent.schoolLocalDataSourceProvider.get() as app.storage.SchoolLocalDataSource),
                        appComponent.storageUseCase(),
                        AppComponentImpl.getCurrentLocale(appComponent),
                        usecases.ClearInfoDataUseCase(appComponent.authRepositoryProvider.get() as AuthRepository)
                    )
                    62 -> SharedMenuViewModel()
                    // The staff search state comes from staffSearchStateProvider, and id 64 builds
                    // that type.
                    63 -> StaffViewModel(
                        (component as ServiceProviders).staffSearchStateProvider.get() as StaffSearchState,
                        MappingUtils(),
                        appComponent.currentSchoolUseCase(),
                        appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                    )
                    64 -> {
                        val timeProvider = TimeProvider()
                        val serviceProviders = component as ServiceProviders
                        // staffDataSource() and the section holder provider are each called once
                        // per use case, so the search and members use cases get their inputs from
                        // separate calls.
                        val staffDataSource = serviceProviders.staffDataSource()
                        val singletonComponent = serviceProviders.appComponent
                        StaffSearchState(
                            timeProvider,
                            StaffSearchUseCase(
                                staffDataSource,
                                singletonComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                            ),
                            GetStaffMembersUseCase(
                                serviceProviders.staffDataSource(),
                                singletonComponent.currentSectionHolderProvider.get() as CurrentSectionHolder
                            )
                        )
                    }
                    // Id 0 under a nonzero kind builds the announcement detail screen. Kind 0 with
                    // the same id returns a PermissionChecker instead.
                    0 -> {
                        val streamsRepository = AppComponentImpl.streamsRepository(appComponent)
                        val dispatchers = DispatchersProvider(13)
                        // LoggingHelper is built with 1 here and at id 66, and with 2 at ids 67
                        // and 69.
                        val loggingHelper = LoggingHelper(AttachmentUtils(), 1)
                        // A second DispatchersProvider(13) is built for a later parameter, so the
                        // view model receives two separate instances.
                        val secondDispatchers = DispatchersProvider(13)
                        val context = appComponent.applicationContextModule.applicationContext
                        // The application context is checked before it is used. The
                        // WorkManager instance goes through the same check before it reaches the view
                        // model.
                        Preconditions.checkNotNullFromProvides(context)
                        val contextInstance = WorkManager.getInstance(context)
                        Preconditions.checkNotNullFromProvides(contextInstance)
                        // StreamsService is built with 3 over the streams data source. Id 19 uses
                        // 0, and id 66 builds one with 1 and one with 0.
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
                    65 -> {
                        val authRepository = appComponent.authRepositoryProvider.get() as AuthRepository
                        // One StreamsApi from the rooms Retrofit backs three StreamsService
                        // instances in this branch. Each is wrapped in its own FeatureDelegate and
                        // built with 1, 0 or 3.
                        val streamsApi = (appComponent.roomsRetrofitProvider.get() as Retrofit).create(api.StreamsApi::class.java)
                        val streamSource = app.media.stream.StreamPagingSourceFactory(
                            app.classwork.list.PostMapper(AttachmentUtils(), 1),
                            streams.fetch.StreamsService(FeatureDelegate(streamsApi), 1),
                            streams.fetch.StreamsService(FeatureDelegate(streamsApi), 0)
                        )
                        val roomsRepository = appComponent.roomsRepositoryProvider.get() as ClassesViewModel
                        val badgeSubscriptionManager =
                            appComponent.badgeSubscriptionManagerProvider.get() as BadgeSubscriptionManager
                        val context = ModuleProviders.provideApplication(appComponent.applicationContextModule)
                        val contextInstance = androidx.work.WorkManager.getInstance(context)
                        com.branelor.rooms.streams.ui.StreamsViewModel(
                            authRepository,
                            streamSource,
                            roomsRepository,
                            badgeSubscriptionManager,
                            app.AppRepository(appComponent.preferencesProvider.get() as Preferences),
                            contextInstance,
                            subscriptions.GetSubscriptionsUseCase(appComponent.analyticsTracker()),
                            streams.fetch.StreamsService(FeatureDelegate(streamsApi), 3),
                            appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                            appComponent.analyticsTracker(),
                            AppComponentImpl.getCurrentLocale(appComponent)
                        )
                    }
                    // The history screen and the submit screen (69) each build their own
                    // SubmitAssignmentRepository over submissionsContentUseCase(), with 0 and 1
                    // respectively.
                    67 -> {
                        val serviceProviders = component as ServiceProviders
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
                        // Submission takes both the attachment repository and the upload
                        // repository through ServiceProviders providers. Ids 7 and 70 build those
                        // types.
                        SubmitAssignmentViewModel(
                            application,
                            authRepository,
                            SubmitAssignmentRepository(serviceProviders.submissionsContentUseCase(), 1),
                            appComponent.roomsRepositoryProvider.get() as RoomsRepository,
                            appComponent.chatRepositoryProvider.get() as ChatRepository,
                            AppComponentImpl.uploadUseCase(appComponent),
                            AppComponentImpl.contentUseCase(appComponent),
                            LoggingHelper(AttachmentUtils(), 2),
                            serviceProviders.attachmentLocalRepositoryProvider.get() as AttachmentLocalRepository,
                            serviceProviders.assignmentUploadRepositoryProvider.get() as AssignmentUploadRepository,
                            appComponent.analyticsTracker()
                        )
                    }
                    68 -> {
                        val retrofit = appComponent.roomsRetrofitProvider.get() as Retrofit
                        // SubmissionsApi is created from the rooms Retrofit, whereas ArticlesApi
                        // at id 50 and PagesApi at id 53 use the media Retrofit.
                        val submissionsApi = retrofit.create(SubmissionsApi::class.java)
                        Preconditions.checkNotNullFromProvides(submissionsApi)
                        submissionsApi
                    }
                    // StreamSource pairs two StreamsService instances built over separate
                    // streamsDataSource() calls, with 1 and 0.
                    66 -> StreamSource(
                        LoggingHelper(AttachmentUtils(), 1),
                        StreamsService(appComponent.streamsDataSource(), 1),
                        StreamsService(appComponent.streamsDataSource(), 0)
                    )
                    // The upload repository wraps the API from assignmentUploadApiProvider and a
                    // new AssignmentUploadMapper. Id 71 creates an AssignmentUploadApi from the
                    // rooms Retrofit.
                    70 -> AssignmentUploadRepository(
                        (component as ServiceProviders).assignmentUploadApiProvider.get() as AssignmentUploadApi,
                        AssignmentUploadMapper()
                    )
                    71 -> {
                        val retrofit = appComponent.roomsRetrofitProvider.get() as Retrofit
                        val assignmentUploadApi = retrofit.create(AssignmentUploadApi::class.java)
                        Preconditions.checkNotNullFromProvides(assignmentUploadApi)
                        assignmentUploadApi
                    }
                    72 -> TermsOfUseViewModel(
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        appComponent.preferencesProvider.get() as Preferences
                    )
                    73 -> {
                        // Thread info builds its own ChatDetailsLoader chain, as id 48 does, but
                        // uses only a ChatLookup built with 0.
                        val chatService = appComponent.roomsUserProvider.get() as app.tasks.ChatService
                        val chatDetails = app.chat.repository.ChatDetailsLoader(
                            app.chat.repository.ChatRepository2(
                                (appComponent.chatRetrofitProvider.get() as Retrofit).create(app.chat.api.ChatThreadApi::class.java),
                                chatService,
                                (appComponent.messagesDatabaseProvider.get() as com.branelor.chat.provider.repository.local.MessagesListDB).threadDao()
                            )
                        )
                        ThreadInfoViewModel(
                            MessageMapper2,
                            ChatMappers(),
                            ChatLookup(chatDetails, 0),
                            ParticipantLoader(
                                appComponent.chatRepositoryProvider.get() as ChatRepository,
                                appComponent.chatDaoProvider.get() as ChatDao
                            ),
                            ServiceProviders.threadAttachmentsUseCase(component as ServiceProviders),
                            chatService
                        )
                    }
                    75 -> {
                        val authRepository = appComponent.authRepositoryProvider.get() as AuthRepository
                        val getCurrentLocale = AppComponentImpl.getCurrentLocale(appComponent)
                        // Unlike the other view models, this one is created empty and then set up
                        // here. Each of four event types gets a handler stored in the model's
                        // eventHandlers map and a collector launched in viewModelScope. After
                        // that, an initial event is sent and a locale update is launched.
                        val model = TranslationsOnboardingViewModel()
                        // One handler per event type; each one collects its events in the view model's scope
                        val userLocaleHandler = QuestionOptionsAdapter(model, null, 0)
                        val handlers = model.eventHandlers
                        // The map is keyed by event class. If a class already has a handler,
                        // construction stops with an Exception naming that class, so a second
                        // registration for the same event type can never replace the first.
                        if (handlers.containsKey(UserLocaleReceived::class.java)) {
                            throw Exception(
                                "on<${UserLocaleReceived::class.java.name}> was called multiple times. There should only be a single event handler per event type."
                            )
                        }
                        // The handler is stored only after the check passes, which keeps the map
                        // at one handler per class.
                        handlers[UserLocaleReceived::class.java] = userLocaleHandler
                        val events = model.events
                        // FlowConfig selects this event type from the shared events flow. The
                        // integers 9 to 12 differ for each of the four types.
                        val userLocaleEvents = FlowConfig<UserLocaleReceived>(events, 9)
                        // launchIn starts collecting in viewModelScope and returns a Job that is
                        // not kept. Collection ends when that scope is cancelled.
                        userLocaleEvents.onEach { userLocaleEventHandler(model, userLocaleHandler, it) }
                            .launchIn(model.viewModelScope)
                        val appLocaleHandler = QuestionOptionsAdapter(model, null, 1)
                        if (handlers.containsKey(AppLocaleReceived::class.java)) {
                            throw Exception(
                                "on<${AppLocaleReceived::class.java.name}> was called multiple times. There should only be a single event handler per event type."
                            )
                        }
                        handlers[AppLocaleReceived::class.java] = appLocaleHandler
                        val appLocaleEvents = FlowConfig<AppLocaleReceived>(events, 10)
                        appLocaleEvents.onEach { appLocaleEventHandler(model, appLocaleHandler, it) }
                            .launchIn(model.viewModelScope)
                        // The hide-dialog handler is a HideDialogAction rather than a
                        // QuestionOptionsAdapter.
                        val hideDialogHandler = HideDialogAction(model, null)
                        if (handlers.containsKey(HideDialogEvent::class.java)) {
                            throw Exception(
                                "on<${HideDialogEvent::class.java.name}> was called multiple times. There should only be a single event handler per event type."
                            )
                        }
                        handlers[HideDialogEvent::class.java] = hideDialogHandler
                        val hideDialogEvents = FlowConfig<HideDialogEvent>(events, 11)
                        hideDialogEvents.onEach { hideDialogEventHandler(model, hideDialogHandler, it) }
                            .launchIn(model.viewModelScope)
                        val languageSelectedHandler = QuestionOptionsAdapter(model, null, 2)
                        if (handlers.containsKey(OnLanguageSelected::class.java)) {
                            throw Exception(
                                "on<${OnLanguageSelected::class.java.name}> was called multiple times. There should only be a single event handler per event type."
                            )
                        }
                        handlers[OnLanguageSelected::class.java] = languageSelectedHandler
                        val languageSelectedEvents = FlowConfig<OnLanguageSelected>(events, 12)
                        // Language selection events are passed to a LanguageSelectedHandler object
                        // invoked once per event. The three types above are instead passed to
                        // top-level handler functions.
                        val languageSelected = LanguageSelectedHandler(model, languageSelectedHandler)
                        languageSelectedEvents.onEach { languageSelected(it) }
                            .launchIn(model.viewModelScope)
                        // The locale is read once, from the current user's state value at creation
                        // time. This code does not send later changes to that value.
                        val locale = authRepository.currentUser.value.locale
                        // The event is sent only after all four handlers are registered and their
                        // collectors launched.
                        model.sendEvent(UserLocaleReceived(locale))
                        // The locale update runs asynchronously in viewModelScope, so the model is
                        // returned before that update completes.
                        model.viewModelScope.launch { updateLocaleContinuation(model, getCurrentLocale) }
                        model
                    }
                    74 -> TimezoneListViewModel(
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        UiHelpers()
                    )
                    // The web browser view model takes only the saved state handle from
                    // ServiceProviders.
                    76 -> WebBrowserViewModel((component as ServiceProviders).savedStateHandle)
                    else -> throw AssertionError(id)
                }
                // T is erased at runtime, so this cast is unchecked. A caller expecting a
                // different type gets a ClassCastException where it uses the value, not on this
                // line.
                obj as T
            }
        }
    }
}
