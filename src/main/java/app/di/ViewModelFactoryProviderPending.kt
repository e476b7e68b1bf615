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
import app.login.AttemptCounter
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
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import api.SubscriptionApi
import com.branelor.app.main.activity.PushNotificationMapper
import sections.SectionsMapper
import usecase.SetPreferredLanguageUseCase
import wards.GetCurrentWardsListUseCase

private val pendingCases = listOf(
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
