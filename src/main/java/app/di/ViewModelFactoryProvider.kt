package app.di

import app.assignments.api.AssignmentUploadApi
import app.assignments.mapper.AssignmentUploadMapper
import app.assignments.upload.AssignmentUploadRepository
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

    override fun get(): T {
        return when (kind) {
            // Kind 0 has a single binding, id 0. Any other id under kind 0 is a wiring mismatch
            // and fails at once with an AssertionError that carries the id.
            0 -> when (id) {
                0 -> PermissionChecker() as T
                else -> throw AssertionError(id)
            }
            else -> {
                // Each id maps to exactly one binding. Ids 0 to 76 are in use, and anything
                // outside that range throws an AssertionError. The ids follow the alphabetical
                // order of the view models, so inserting a new one shifts every id that comes
                // after it.
                val obj = when (id) {
                    // The athletics, games, dining, events, forms and home APIs are built on the
                    // media Retrofit. The attachments, behaviour, submissions and
                    // assignment-upload APIs use the rooms Retrofit, so moving an API between them
                    // changes the host it calls.
                    3 -> ModuleProviders.provideAthleticsApi(
                        (component as ServiceProviders).athleticsModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    4 -> ModuleProviders.provideAthleticsGamesApi(
                        (component as ServiceProviders).athleticsGamesModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    5 -> AttachmentViewViewModel()
                    7 -> AttachmentRepository(
                        (component as ServiceProviders).attachmentsApiProvider.get() as AttachmentApi
                    )
                    8 -> ModuleProviders.provideAttachmentsApi(
                        (component as ServiceProviders).attachmentsModule,
                        appComponent.roomsRetrofitProvider.get() as Retrofit
                    )
                    // Incentives, notes and points (ids 10, 13 and 14) all wrap the PbisRepository
                    // from id 11, which in turn needs the API from id 12.
                    10 -> IncentivesRepository(
                        (component as ServiceProviders).pbisRepositoryProvider.get() as PbisRepository
                    )
                    12 -> ModuleProviders.provideBehaviorApi(
                        (component as ServiceProviders).behaviorModule,
                        appComponent.roomsRetrofitProvider.get() as Retrofit
                    )
                    13 -> NotesRepository(
                        (component as ServiceProviders).pbisRepositoryProvider.get() as PbisRepository
                    )
                    23 -> ModuleProviders.provideDiningApi(
                        (component as ServiceProviders).diningModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    25 -> DocumentPreviewViewModel(appComponent.roomsRepositoryProvider.get() as ClassesViewModel)
                    28 -> FeatureDelegate()
                    30 -> ModuleProviders.provideEventsApi(
                        (component as ServiceProviders).eventsModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    32 -> FormsV2ListViewModel(
                        ServiceProviders.formsV2ListUseCase(component as ServiceProviders),
                        appComponent.currentSchoolUseCase()
                    )
                    35 -> ModuleProviders.provideFormsApi(
                        (component as ServiceProviders).formsModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    37 -> ModuleProviders.provideHomeApi(
                        (component as ServiceProviders).homeModule,
                        appComponent.mediaRetrofitProvider.get() as Retrofit
                    )
                    38 -> ImageEditorViewModel()
                    // The version code and build time are read from boxed providers and cast to
                    // Int and Long. A provider that returns another numeric type fails here.
                    41 -> LoginViewModel(
                        ModuleProviders.provideApplication(appComponent.applicationContextModule),
                        appComponent.sessionClientProvider.get() as SessionClient,
                        appComponent.attemptCounterProvider.get() as AttemptCounter,
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        appComponent.roomsRepositoryProvider.get() as ClassesViewModel,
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
                    // LanguageSelectionRepository is built anew for each view model that needs it.
                    // The same happens in id 39.
                    42 -> MainActivityViewModel(
                        appComponent.authRepositoryProvider.get() as AuthRepository,
                        appComponent.roomsRepositoryProvider.get() as ClassesViewModel,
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
                        TimeProvider(),
                        AttachmentUtils(),
                        AppComponentImpl.wardPermissionsUseCase(appComponent),
                        LanguageSelectionRepository(
                            appComponent.translationsRepositoryProvider.get() as TranslationsRepository,
                            appComponent.preferencesProvider.get() as Preferences
                        )
                    )
                    45 -> MessagesThreadAttachmentsViewModel(
                        ServiceProviders.threadAttachmentsUseCase(component as ServiceProviders)
                    )
                    46 -> MessagesThreadDetailsViewModel(
                        appComponent.chatRepositoryProvider.get() as ChatRepository,
                        MessageMapper2()
                    )
                    50 -> {
                        val retrofit = appComponent.mediaRetrofitProvider.get() as Retrofit
                        // The API is created here directly from the media Retrofit and is checked
                        // before it is returned.
                        val articlesApi = retrofit.create(ArticlesApi::class.java)
                        Preconditions.checkNotNullFromProvides(articlesApi)
                        articlesApi
                    }
                    55 -> RoomsFormsViewModel(
                        appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase,
                        (component as ServiceProviders).formsFilterStateProvider.get() as FormsFilterState
                    )
                    57 -> RoomsMenuViewModel(
                        appComponent.wardsListProvider(),
                        appComponent.analyticsTracker(),
                        appComponent.roomsRepositoryProvider.get() as ClassesViewModel,
                        AttachmentUtils(),
                        appComponent.badgeSubscriptionManagerProvider.get() as BadgeSubscriptionManager,
                        AppComponentImpl.wardPermissionsUseCase(appComponent),
                        appComponent.currentWardUseCaseProvider.get() as GetCurrentWardUseCase
                    )
                    59 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        SchoolRepository(context)
                    }
                    62 -> SharedMenuViewModel()
                    68 -> {
                        val retrofit = appComponent.roomsRetrofitProvider.get() as Retrofit
                        val submissionsApi = retrofit.create(SubmissionsApi::class.java)
                        Preconditions.checkNotNullFromProvides(submissionsApi)
                        submissionsApi
                    }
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
                    // WebBrowserViewModel receives only the component's saved state handle. Form
                    // details (id 31) and submission history (id 67) also read that handle.
                    76 -> WebBrowserViewModel((component as ServiceProviders).savedStateHandle)
                    else -> throw AssertionError(id)
                }
                // This cast is unchecked, so a caller that asks for the wrong T fails at the point
                // where it uses the value, not here.
                obj as T
            }
        }
    }
}
