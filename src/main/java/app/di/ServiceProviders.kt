/*
 * Assembles the view-model-scoped dependency graph on top of the app-wide component passed in,
 * handing Hilt one provider per view model. Each field below creates a provider tagged with a
 * numeric id, and the ones meant to be shared are wrapped in DoubleCheck so each is built at most
 * once per instance of this class. getHiltViewModelMap pairs the view-model providers with
 * VIEW_MODEL_KEYS by position, giving Hilt a map from view-model class to provider. The companion
 * factories and the instance builders assemble the use cases behind those view models. They take
 * API objects from the app component or from the cached providers here, then wrap them in mappers,
 * repositories and delegates. The builders create new repositories, mappers and Retrofit instances
 * on each call, so only what comes from a DoubleCheck provider here or from the app component can
 * be reused.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import app.attachments.util.AttachmentUtils
import common.AppLifecycle
import common.ViewCompatListener
import forms.ActiveFormMapper
import app.selectiondialog.MappingUtils
import app.socket.SubscriptionUtils
import app.ui2.UiHelpers
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.IconDTO
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import app.documents.DocumentMapper
import app.documents.DocumentsApi
import app.documents.FilesApi
import app.documents.remote.DocumentRepository
import auth.AuthRepository
import retrofit2.Retrofit
import school.CurrentSectionHolder
import usecase.GetDirectory
import usecase.SearchDirectory
import usecases.GetFileInfo
import adapters.TokenHolderAdapter
import app.athletics.submit.FormsApi
import formsapi.FormElementMapper
import formsapi.FormsResponseMapper
import formscache.FormCache
import formsremote.FormsRemoteDataSource
import formsrepository.FormsRepository
import formsusecase.GetFormsUseCase
import formsusecase.RequestHandler
import presentation.ViewModelFactory
import apiclient.ApiClient
import common.NetworkClient
import converters.JsonConverterFactory
import preferences.SharedPreferencesManager
import results.ResultUtils
import app.forms.details.AppModule
import app.state.Preferences
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import feedhome.FeedHomeLoader
import app.feed.api.ValsaLinApi
import app.feed.api.LiveFeedImageMapper
import app.feed.combined.ValsaLinRepository
import app.feed.usecase.FeedPageLoader
import presentation.FeedViewModel
import sessionapi.SessionApi
import sessionclient.SessionClient
import sessionremote.SessionRemoteDataSource
import streamsapi.StreamsApi
import app.home.feed.FeatureDelegate
import app.staff2.StaffDirectoryRepository
import app.pagination2.PageNumberParser
import remoteapi.EventMapper
import staff.directory.api.StaffDirectoryApi
import streams.holder.StreamsRemoteHolder
import app.chat.repository.ChatRepository
import datasource.ThreadAttachmentsDataSourceFactory
import app.classwork.list.PostMapper
import app.remote.LiveFeedApi
import app.remote.LiveFeedMapper
import app.coroutines.flow.LiveFeedRepository
import app.livefeed2.GetLiveFeedUseCase
import presentation.LiveFeedRepositoryBundle
import chat.MessagesRepository
import app.chat.thread.MessageMapper2
import listeners.ListenerUtils
import menus.MenusViewModel
import menusremote.MenusRemoteDataSource
import menususecase.GetMenusUseCase
import menususecase.MenusDataSource
import remoteapi.MenusApi
import app.database.ServiceWrapper
import athletics.AthleticsViewModel
import athleticsapi.AthleticsApi
import app.pagination.BasePaginationHolder
import app.data.source.RemoteWrapper
import athleticsrepository.AthleticsRepository
import app.events.EventListBuilder
import app.events.remote.EventsApi
import eventsdata.EventsRemoteWrapper
import eventsremote.EventsRemote
import app.schedule.ScheduleLoader
import appstate.AppState
import calendar.CalendarRepository
import calendarusecase.GetCalendarMenuUseCase
import com.google.android.gms.internal.measurement.Presenter
import presentation.MediaFactory
import remoteservice.RemoteService
import remoteservicedata.RemoteServiceRepository
import sync.SyncScheduler
import sync.SyncWorkerFactory
import users.UserStore

/**
 * Implements Hilt's view-model component and its factories entry point, so Hilt's view-model
 * factory reads its maps from here. Several constructor parameters share a type (four
 * AttachmentUtils, three SubscriptionUtils, four ActiveFormMapper, three ViewCompatListener), so
 * the compiler cannot catch two of them being swapped. Callers must pass them in the declared
 * order, and the first eight also back the module getters below.
 */
class ServiceProviders(
    val component: AppComponentImpl,
    retainedComponent: RetainedComponentImpl,
    val attachmentUtils: AttachmentUtils,
    val mappingUtils: MappingUtils,
    val notificationUtils: SubscriptionUtils,
    val subscriptionUtils: SubscriptionUtils,
    val fallbackAttachmentUtils: AttachmentUtils,
    val attachmentUtilsLite: AttachmentUtils,
    val fallbackMappingUtils: MappingUtils,
    val formsListener: ViewCompatListener,
    val attachmentUtilsMain: AttachmentUtils,
    val activeFormMapper: ActiveFormMapper,
    val liveFeedListener: ViewCompatListener,
    val defaultListener: ViewCompatListener,
    val formMapper: ActiveFormMapper,
    val formatMapper: ActiveFormMapper,
    val badgeUtils: SubscriptionUtils,
    val pageMapper: ActiveFormMapper,
    val uiHelpers: UiHelpers,
    val appLifecycle: AppLifecycle,
    val lifecycleHandle: SavedStateHandle
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    // The singleton component and the saved state under the names the switching provider reads.
    @JvmField
    val appComponent: AppComponentImpl = component

    @JvmField
    val savedStateHandle: SavedStateHandle = lifecycleHandle

    // View-model-scoped modules hold no state; the switching provider passes them to the
    // ModuleProviders statics only as receivers.
    val athleticsModule: Any get() = attachmentUtils
    /**
     * Each module getter returns its constructor argument typed as Any, so every read yields the
     * same object. Reordering the constructor parameters changes which object each module name
     * refers to, with no compile error because all of them are Any.
     */
    val athleticsGamesModule: Any get() = mappingUtils
    val attachmentsModule: Any get() = notificationUtils
    val behaviorModule: Any get() = subscriptionUtils
    val diningModule: Any get() = fallbackAttachmentUtils
    val eventsModule: Any get() = attachmentUtilsLite
    val formsModule: Any get() = fallbackMappingUtils
    val homeModule: Any get() = formsListener

    // Each provider is identified by its index; scoped ones cache their instance.
    @JvmField
    val athleticsProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 0, 1)

    /**
     * Providers without DoubleCheck cache nothing in this class, so whatever the id-based provider
     * does on get() runs again on every request. The view-model providers are all of this kind.
     */
    @JvmField
    val formsProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 1, 1)

    @JvmField
    val menusProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 2, 1)

    /**
     * DoubleCheck.provider memoizes: the first get() builds through id 3 under a lock, and later
     * calls return that same object. As a result, every consumer in this instance shares one API
     * object, including createAthleticsViewModel through the eventsProvider alias.
     */
    @JvmField
    val athleticsApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 3, 1))

    @JvmField
    val athleticsGamesApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 4, 1))

    /**
     * Id 5 is one of the view-model providers and sits at position 3 of the list in
     * getHiltViewModelMap.
     */
    @JvmField
    val calendarProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 5, 1)

    @JvmField
    val mapperProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 6, 1)

    /**
     * From here on, the DoubleCheck-wrapped ids (7, 8, 10 to 15, and so on) are repositories and
     * APIs that should exist once per component. The unwrapped ids are view models.
     */
    @JvmField
    val attachmentLocalRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 7, 1))

    @JvmField
    val attachmentsApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 8, 1))

    @JvmField
    val behaviorViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 9, 1)

    /**
     * Ids 10 to 15 are all cached, so the repositories and APIs built under them live as long as
     * this component.
     */
    @JvmField
    val incentivesRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 10, 1))

    @JvmField
    val pbisRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 11, 1))

    @JvmField
    val pbisApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 12, 1))

    @JvmField
    val notesRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 13, 1))

    @JvmField
    val pointsRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 14, 1))

    @JvmField
    val behaviorMessagingProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 15, 1))

    @JvmField
    val classInfoViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 16, 1)

    @JvmField
    val classInfoRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 17, 1))

    @JvmField
    val classworkListViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 18, 1)

    @JvmField
    val classworkSessionProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 19, 1))

    @JvmField
    val valsaLinViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 20, 1)

    @JvmField
    val consultTermsOfUseViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 21, 1)

    @JvmField
    val diningViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 22, 1)

    @JvmField
    val diningApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 23, 1))

    @JvmField
    val documentDetailsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 24, 1)

    @JvmField
    val documentPreviewViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 25, 1)

    @JvmField
    val documentsListViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 26, 1)

    @JvmField
    val eSignatureEmailValidationViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 27, 1)

    /**
     * Id 28 is read in createFormsRepository as the FormCache. Because it is cached, every
     * FormsRepository built by this instance shares one cache even though each gets a fresh API.
     */
    @JvmField
    val dashboardProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 28, 1))

    @JvmField
    val eventsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 29, 1)

    /**
     * Id 30 is read in createEventsViewModel under the eventsApi alias and cast to EventsApi.
     */
    @JvmField
    val eventsApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 30, 1))

    @JvmField
    val formV2DetailsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 31, 1)

    @JvmField
    val formsV2ListViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 32, 1)

    @JvmField
    val formsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 33, 1)

    @JvmField
    val formsRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 34, 1))

    /**
     * Cached like the forms repository at id 34, so both are built once for this component.
     */
    @JvmField
    val formsApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 35, 1))

    @JvmField
    val homeViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 36, 1)

    /**
     * Id 37 is read under the settingsStore2 alias in createLiveFeedAdapter and cast to
     * StreamsApi.
     */
    @JvmField
    val homeApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 37, 1))

    @JvmField
    val imageEditorViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 38, 1)

    @JvmField
    val languageSelectionViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 39, 1)

    @JvmField
    val liveFeedViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 40, 1)

    @JvmField
    val loginViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 41, 1)

    @JvmField
    val mainActivityViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 42, 1)

    @JvmField
    val messagesListViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 43, 1)

    @JvmField
    val messagesNotificationsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 44, 1)

    @JvmField
    val messagesThreadAttachmentsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 45, 1)

    @JvmField
    val messagesThreadDetailsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 46, 1)

    @JvmField
    val messagesThreadMembersViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 47, 1)

    @JvmField
    val messagesThreadViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 48, 1)

    @JvmField
    val newsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 49, 1)

    /**
     * One articles API object per component, built on first use.
     */
    @JvmField
    val articlesApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 50, 1))

    @JvmField
    val notificationsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 51, 1)

    @JvmField
    val settingsNotificationsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 52, 1)

    @JvmField
    val pagesViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 53, 1)

    @JvmField
    val roomsFormsDetailsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 54, 1)

    @JvmField
    val roomsFormsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 55, 1)

    /**
     * The forms filter state is cached, so anything in this component that reads id 56 sees the
     * same state object.
     */
    @JvmField
    val formsFilterStateProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 56, 1))

    @JvmField
    val roomsMenuViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 57, 1)

    @JvmField
    val schoolsMenuViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 58, 1)

    /**
     * Cached, so the school repository at id 59 is shared by the view models of this component.
     */
    @JvmField
    val schoolRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 59, 1))

    @JvmField
    val fenraNexViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 60, 1)

    @JvmField
    val settingsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 61, 1)

    @JvmField
    val sharedMenuViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 62, 1)

    @JvmField
    val staffViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 63, 1)

    /**
     * Like id 56, the staff search state at id 64 is one shared instance per component.
     */
    @JvmField
    val staffSearchStateProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 64, 1))

    @JvmField
    val streamsViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 65, 1)

    /**
     * Id 66 is built once and reused by every reader in this component.
     */
    @JvmField
    val streamSourceProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 66, 1))

    @JvmField
    val submissionHistoryViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 67, 1)

    /**
     * Id 68 is read under the tagStore alias in createCalendarSource and directly in
     * submissionsContentUseCase. Both therefore get the single object this DoubleCheck holds.
     */
    @JvmField
    val submissionsApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 68, 1))

    // Ids 3, 4, 23, 30, 37 and 68 under the names the factories below read them by.
    val eventsProvider: Provider<Any?> get() = athleticsApiProvider
    /**
     * Each alias returns the same provider object as the field it names. Reads through either name
     * share one cached instance: feedProvider (id 4) is cast to SessionApi in createSessionClient,
     * syncManager (id 23) to MenusApi, eventsApi (id 30) to EventsApi, settingsStore2 (id 37) to
     * StreamsApi and tagStore (id 68) to CalendarRepository.
     */
    val feedProvider: Provider<Any?> get() = athleticsGamesApiProvider
    val syncManager: Provider<Any?> get() = diningApiProvider
    val eventsApi: Provider<Any?> get() = eventsApiProvider
    val settingsStore2: Provider<Any?> get() = homeApiProvider
    val tagStore: Provider<Any?> get() = submissionsApiProvider

    @JvmField
    val submitAssignmentViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 69, 1)

    /**
     * Ids 70 and 71 are cached, so the upload repository and its API are created once per
     * component.
     */
    @JvmField
    val assignmentUploadRepositoryProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 70, 1))

    @JvmField
    val assignmentUploadApiProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(component, this, 71, 1))

    @JvmField
    val termsOfUseViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 72, 1)

    @JvmField
    val threadInfoViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 73, 1)

    @JvmField
    val timezoneListViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 74, 1)

    @JvmField
    val translationsOnboardingViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 75, 1)

    /**
     * Id 76 is the last provider and the last entry of the list in getHiltViewModelMap. A new view
     * model added after it needs a provider, a list entry and a key at the matching position.
     */
    @JvmField
    val webBrowserViewModelProvider: Provider<Any?> = ViewModelFactoryProvider<Any?>(component, this, 76, 1)

    /**
     * The view-model map that Hilt's factory reads: each key is the view model's Class.getName(),
     * each value the provider above that builds it.
     */
    fun createFormsRepository(): FormsRepository {
        // Assembles a FormsRepository from scratch on every call. It needs a new Retrofit with
        // JSON:API and Gson converters over the shared HTTP client, a remote data source with its
        // two mappers, and the cached form cache from id 28.
        val appComponent = component
        // These casts assume each app-level provider yields exactly these types; a binding of any
        // other type throws ClassCastException here, before the Retrofit is built.
        val gson = appComponent.gsonProvider.get() as JsonConverterFactory
        val okClient = appComponent.okClientProvider.get() as NetworkClient
        val sharedPreferences = appComponent.sharedPrefsProvider.get() as SharedPreferencesManager
        // A new adapter per call, handed only to this call's JSON:API converter.
        val tokenHolderAdapter = TokenHolderAdapter()
        // A new builder each call, so every repository returned gets its own API proxy.
        val retrofitBuilder = Retrofit.Builder()
        // The stored URL is read once and checked below, so both an absent key and an empty value
        // fall back to the default.
        val baseUrl = sharedPreferences.getString("forms_url", "https://forms.services.vendor.example/")
        // An empty stored URL falls back to the default one
        val finalBaseUrl = if (baseUrl.isNotEmpty()) baseUrl else "https://forms.services.vendor.example/"
        // Retrofit rejects a base URL with path segments that does not end in a slash. A stored
        // forms_url such as host/api instead of host/api/ therefore makes baseUrl throw
        // IllegalArgumentException.
        retrofitBuilder.baseUrl(
            finalBaseUrl
        )
        // Retrofit asks converter factories in the order they were added, so this JSON:API
        // factory, registered for the three DTO classes, gets first pick before Gson.
        retrofitBuilder.addConverterFactory(
            JSONAPIConverterFactory(
                tokenHolderAdapter,
                FormsResponseDTO::class.java, FormElementDTO::class.java, IconDTO::class.java
            )
        )
        // Gson comes second and handles bodies the JSON:API factory does not take.
        retrofitBuilder.addConverterFactory(gson)
        retrofitBuilder.client(okClient)
        // Builds the Retrofit and creates the FormsApi proxy. The cast restates the type create
        // already returns.
        val api = retrofitBuilder.build().create(FormsApi::class.java) as FormsApi
        ResultUtils.checkService(api)
        // Responses go through FormsResponseMapper and FormElementMapper before the repository
        // sees them.
        val remote = FormsRemoteDataSource(api, FormsResponseMapper(), FormElementMapper())
        // The only shared part of the result: the remote side is new per call, but the cache comes
        // from the cached provider at id 28.
        val formCache = dashboardProvider.get() as FormCache
        return FormsRepository(remote, FeatureDelegate(formCache))
    }

    /** The Forms V2 server (the forms_url setting), with the forms cache (id 28) beside it. */
    fun formsV2Repository(): FormsRepository = createFormsRepository()

    /** The forms branding service (forms_branding_url): a form's brand. */
    fun answerFormApi(): formsapi.AnswerFormApi {
        // Reads the branding URL at call time, so a changed setting takes effect on the next call.
        // Unlike createFormsRepository, no fallback URL is applied.
        val preferences = component.preferencesProvider.get() as Preferences
        return with(AppModule) {
            // Runs with AppModule as the implicit receiver and builds a fresh Retrofit over the
            // authenticated client for each call.
            component.repositoryFactory.provideRetrofitWithClient(
                component.gsonProvider.get() as GsonConverterFactory,
                preferences.getString("forms_branding_url", ""),
                component.authenticatedClientProvider.get() as OkHttpClient,
            )
        }.create(formsapi.AnswerFormApi::class.java)
    }

    /** Documents: folders from the media server, files and their details from the files server. */
    fun documentRepository(): DocumentRepository {
        // Preferences are read on each call, so files_url is picked up as stored at that moment.
        val preferences = component.preferencesProvider.get() as Preferences
        // The files Retrofit is new per call and built over the authenticated client; folders
        // instead come from the app component's media Retrofit.
        val filesRetrofit = with(AppModule) {
            component.repositoryFactory.provideRetrofitWithClient(
                component.gsonProvider.get() as GsonConverterFactory,
                preferences.getString("files_url", ""),
                component.authenticatedClientProvider.get() as OkHttpClient,
            )
        }
        // The mapper gets the auth repository, so mapped documents can use the signed-in state.
        // Each call returns a new repository, and the three document use cases below each call
        // this separately.
        return DocumentRepository(
            filesRetrofit.create(FilesApi::class.java),
            (component.mediaRetrofitProvider.get() as Retrofit).create(DocumentsApi::class.java),
            DocumentMapper(component.authRepositoryProvider.get() as AuthRepository),
        )
    }

    /**
     * Rebuilds the map on every call. The providers are listed in the same order as
     * VIEW_MODEL_KEYS, so position i of one names position i of the other.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
        // Only the unwrapped view-model providers are listed; the DoubleCheck-wrapped repositories
        // and APIs are not in the map.
        val providers = listOf<Provider<Any?>>(
            athleticsProvider,
            formsProvider,
            menusProvider,
            calendarProvider,
            mapperProvider,
            behaviorViewModelProvider,
            classInfoViewModelProvider,
            classworkListViewModelProvider,
            valsaLinViewModelProvider,
            consultTermsOfUseViewModelProvider,
            diningViewModelProvider,
            documentDetailsViewModelProvider,
            documentPreviewViewModelProvider,
            documentsListViewModelProvider,
            eSignatureEmailValidationViewModelProvider,
            eventsViewModelProvider,
            formV2DetailsViewModelProvider,
            formsV2ListViewModelProvider,
            formsViewModelProvider,
            homeViewModelProvider,
            imageEditorViewModelProvider,
            languageSelectionViewModelProvider,
            liveFeedViewModelProvider,
            loginViewModelProvider,
            mainActivityViewModelProvider,
            messagesListViewModelProvider,
            messagesNotificationsViewModelProvider,
            messagesThreadAttachmentsViewModelProvider,
            messagesThreadDetailsViewModelProvider,
            messagesThreadMembersViewModelProvider,
            messagesThreadViewModelProvider,
            newsViewModelProvider,
            notificationsViewModelProvider,
            settingsNotificationsViewModelProvider,
            pagesViewModelProvider,
            roomsFormsDetailsViewModelProvider,
            roomsFormsViewModelProvider,
            roomsMenuViewModelProvider,
            schoolsMenuViewModelProvider,
            fenraNexViewModelProvider,
            settingsViewModelProvider,
            sharedMenuViewModelProvider,
            staffViewModelProvider,
            streamsViewModelProvider,
            submissionHistoryViewModelProvider,
            submitAssignmentViewModelProvider,
            termsOfUseViewModelProvider,
            threadInfoViewModelProvider,
            timezoneListViewModelProvider,
            translationsOnboardingViewModelProvider,
            webBrowserViewModelProvider,
        )
        // A LinkedHashMap keeps insertion order. Two equal keys would keep only the later
        // provider.
        val map = LinkedHashMap<String, javax.inject.Provider<ViewModel>>(VIEW_MODEL_KEYS.size)
        // Pairs entries by index: index 0 puts athleticsProvider under the first key and index 50
        // puts webBrowserViewModelProvider under the last. If the key list were longer than the
        // provider list, providers[index] would throw IndexOutOfBoundsException; if it were
        // shorter, the trailing providers would be left out.
        for (index in VIEW_MODEL_KEYS.indices) {
            // The cast is unchecked because of erasure. A provider that yields something other
            // than a ViewModel only fails when its result is used as one.
            map[VIEW_MODEL_KEYS[index]] = providers[index] as javax.inject.Provider<ViewModel>
        }
        // Dagger's LazyClassKeyMap keys entries by class name and answers lookups by Class, so the
        // view-model classes do not have to be loaded to build the map.
        return LazyClassKeyMap.of(map)
    }

    // No view model is built through an assisted factory.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /** The submissions calls (id 68) for the history and the turn-in. */
    fun submissionsContentUseCase(): runtime.ChatDependencies =
        runtime.ChatDependencies(submissionsApiProvider.get() as app.submission.api.SubmissionsApi)

    /**
     * Builds a menus data source over the cached id 23 object, reached through the syncManager
     * alias and cast to MenusApi. The wrapper and mapper are new on every call, and the mapper is
     * built with 0 here.
     */
    fun createHttpClient(): ServiceWrapper {
        val accessTokenHttpClient = syncManager.get() as MenusApi
        // A fresh PageNumberParser and EventMapper for each data source.
        val httpClient = MenusRemoteDataSource(accessTokenHttpClient, EventMapper(PageNumberParser(), 0))
        return ServiceWrapper(httpClient)
    }

    /**
     * The static factories receive the ServiceProviders they draw from. Apart from the immutable
     * key list, the companion holds no state between calls.
     */
    companion object {
        @JvmStatic
        fun createAthleticsViewModel(factory: ServiceProviders): AthleticsViewModel {
            // Builds the athletics schedule view model: the cached API (id 3) goes into a
            // paginated remote wrapper, then a repository, then a schedule loader scoped by
            // session and current section.
            val appComponent = factory.component
            // A session tracker is requested for each view model built here.
            val sessionTracker = appComponent.createSessionTracker()
            val currentSectionHolder = appComponent.cryptoProvider.get() as CurrentSectionHolder
            val athleticsRepository = factory.eventsProvider.get() as AthleticsApi
            // The pagination holder gets its own PageNumberParser, so page state is not shared
            // between view models.
            val remoteWrapper = RemoteWrapper(athleticsRepository, BasePaginationHolder(PageNumberParser()))
            val athleticsRepositoryImpl = AthleticsRepository(remoteWrapper)
            val scheduleLoader = ScheduleLoader(sessionTracker, currentSectionHolder, athleticsRepositoryImpl)
            val localeFlow = AppComponentImpl.getCurrentLocaleUseCase(appComponent)
            val subscriptionUtils = SubscriptionUtils()
            // Dependencies are assigned after construction, so the view model is complete only
            // once these four assignments have run.
            val viewModel = AthleticsViewModel()
            viewModel.useCase = scheduleLoader
            // Here the locale flow fills the primary slot and SubscriptionUtils the secondary one.
            viewModel.primaryDependency = localeFlow
            viewModel.secondaryDependency = subscriptionUtils
            // Starts with an empty, mutable item list.
            viewModel.items = ArrayList()
            return viewModel
        }

        @JvmStatic
        fun createEventsViewModel(factory: ServiceProviders): AthleticsViewModel {
            // Builds the events view model on the same AthleticsViewModel type, over the cached
            // events API (id 30) through the eventsApi alias.
            val appComponent = factory.component
            val sessionTracker = appComponent.createSessionTracker()
            val currentSectionHolder = appComponent.cryptoProvider.get() as CurrentSectionHolder
            val api = factory.eventsApi.get() as EventsApi
            // The same mapper type as createHttpClient's, built here with 1 instead of 0.
            val eventMapper = EventMapper(
                PageNumberParser(),
                1
            )
            // Remote calls go through EventsRemote and then EventsRemoteWrapper before reaching
            // the list builder.
            val eventsRemote = EventsRemote(api, eventMapper)
            val remoteWrapper = EventsRemoteWrapper(eventsRemote)
            val eventListBuilder = EventListBuilder(sessionTracker, currentSectionHolder, remoteWrapper)
            val attachmentUtils = AttachmentUtils()
            val localeFlow = AppComponentImpl.getCurrentLocaleUseCase(appComponent)
            // Unlike createAthleticsViewModel, the locale flow goes in the secondary slot and
            // AttachmentUtils in the primary one, and items is not assigned here.
            val viewModel = AthleticsViewModel()
            viewModel.useCase = eventListBuilder
            viewModel.primaryDependency = attachmentUtils
            viewModel.secondaryDependency = localeFlow
            return viewModel
        }

        @JvmStatic
        fun createMenusViewModel(factory: ServiceProviders): MenusViewModel {
            // Builds the menus view model: a fresh menus data source from createHttpClient feeds
            // GetMenusUseCase, which is scoped by the current section.
            val appComponent = factory.component
            val currentSectionHolder = appComponent.cryptoProvider.get() as CurrentSectionHolder
            // Each view model gets its own data source, though all of them sit on the one cached
            // API from id 23.
            val dataSource = factory.createHttpClient()
            val useCase = GetMenusUseCase(currentSectionHolder, dataSource)
            val localeFlow = AppComponentImpl.getCurrentLocaleUseCase(appComponent)
            val viewModel = MenusViewModel()
            viewModel.useCase = useCase
            viewModel.dependency = localeFlow
            // The state starts out holding null until the first load.
            viewModel.state = ListenerUtils.stateOf(null)
            return viewModel
        }

        @JvmStatic
        fun createDataSource(factory: ServiceProviders): MenusDataSource {
            // Builds the menus data source on its own. It is a separate object from the one inside
            // any view model built by createMenusViewModel, over the same cached API.
            val currentSectionHolder = factory.component.cryptoProvider.get() as CurrentSectionHolder
            return MenusDataSource(currentSectionHolder, factory.createHttpClient())
        }

        @JvmStatic
        fun createMenusFactory(factory: ServiceProviders): MenusViewModel {
            // Builds a MenusViewModel that uses the messages repository and MessageMapper2 instead
            // of the section-scoped use case; useCase and state are not assigned here.
            val messagesRepository = factory.component.messagesRepository.get() as MessagesRepository
            val messageMapper = MessageMapper2()
            val viewModel = MenusViewModel()
            viewModel.dependency = messagesRepository
            viewModel.mapper = messageMapper
            return viewModel
        }

        @JvmStatic
        fun createLiveFeedService(factory: ServiceProviders): LiveFeedRepositoryBundle {
            // Builds the live feed bundle: an API made from the shared ApiClient feeds
            // LiveFeedRepository, then FeatureDelegate, then GetLiveFeedUseCase scoped by the
            // current section.
            val appComponent = factory.component
            val currentSectionHolder = appComponent.cryptoProvider.get() as CurrentSectionHolder
            val retrofit = appComponent.retrofitInstanceProvider.get() as ApiClient
            // A new LiveFeedApi proxy is created on every call.
            val api = retrofit.create(LiveFeedApi::class.java) as LiveFeedApi
            ResultUtils.checkService(api)
            val repository = LiveFeedRepository(
                api,
                LiveFeedMapper(
                    PageNumberParser()
                )
            )
            val featureDelegate = FeatureDelegate(repository)
            val getLiveFeedUseCase = GetLiveFeedUseCase(featureDelegate, currentSectionHolder)
            // The listener takes the argument 9 as passed; the bundle holds it as its mapper.
            val mapper = ViewCompatListener(9)
            // The bundle is filled by assignment, so both fields must be set before it is handed
            // out.
            val bundle = LiveFeedRepositoryBundle()
            bundle.getLiveFeedListUseCase = getLiveFeedUseCase
            bundle.mapper = mapper
            return bundle
        }

        /** The live feed's data source factory (id 40). */
        @JvmStatic
        fun liveFeedUseCase(component: ServiceProviders): LiveFeedRepositoryBundle = createLiveFeedService(component)

        @JvmStatic
        fun createMapperFactory(factory: ServiceProviders): PostMapper {
            // The factory argument is not read; each call builds a PostMapper over new
            // AttachmentUtils with 0, while loggingHelper below uses 1.
            val attachmentUtils = AttachmentUtils()
            return PostMapper(attachmentUtils, 0)
        }

        /** The posts' mapper of the classwork session (id 19). */
        @JvmStatic
        fun loggingHelper(component: ServiceProviders): app.logging.LoggingHelper =
            app.logging.LoggingHelper(app.attachments.util.AttachmentUtils(), 1)

        /** The athletics schedule of the current section, page by page (id 2). */
        @JvmStatic
        fun athleticsCalendarRepository(component: ServiceProviders): AthleticsViewModel = createAthleticsViewModel(component)

        /** The events of the current section, page by page (id 29). */
        @JvmStatic
        fun eventsCalendarRepository(component: ServiceProviders): AthleticsViewModel = createEventsViewModel(component)

        @JvmStatic
        fun createSessionClient(factory: ServiceProviders): SessionClient {
            // Builds the calendar's session client over the cached id 4 API, reached through the
            // feedProvider alias and cast to SessionApi, wrapped first in SessionRemoteDataSource
            // and then in ServiceWrapper.
            val currentSectionHolder = factory.component.cryptoProvider.get() as CurrentSectionHolder
            val sessionApi = factory.feedProvider.get() as SessionApi
            return SessionClient(
                currentSectionHolder,
                ServiceWrapper(SessionRemoteDataSource(sessionApi, SubscriptionUtils()))
            )
        }

        /** The days with events of the current section (ids 2 and 29). */
        @JvmStatic
        fun calendarPagingSource(component: ServiceProviders): SessionClient = createSessionClient(component)

        @JvmStatic
        fun createWorkerFactory(factory: ServiceProviders): SyncWorkerFactory {
            val appComponent = factory.component
            // Each of the three sync builders calls createSyncRepository itself, so the worker
            // factory, the wrapper and the scheduler do not receive a repository object from one
            // another.
            return SyncWorkerFactory(
                AppComponentImpl.createSyncRepository(appComponent),
                appComponent.userStoreProvider.get() as UserStore,
                appComponent.createSessionTracker(),
                appComponent.cryptoProvider.get() as CurrentSectionHolder,
                appComponent.appStateProvider.get() as AppState
            )
        }

        @JvmStatic
        fun createHttpClientWrapper(factory: ServiceProviders): ServiceWrapper {
            // Wraps the sync repository in the same ServiceWrapper type the menus and feed
            // builders use.
            return ServiceWrapper(AppComponentImpl.createSyncRepository(factory.component))
        }

        @JvmStatic
        fun createScheduler(factory: ServiceProviders): SyncScheduler {
            val appComponent = factory.component
            // Built from the same three kinds of value as the worker factory, minus the user store
            // and session tracker.
            return SyncScheduler(
                AppComponentImpl.createSyncRepository(appComponent),
                appComponent.cryptoProvider.get() as CurrentSectionHolder,
                appComponent.appStateProvider.get() as AppState
            )
        }
        /** The current section's menus (id 22). */
        @JvmStatic
        fun diningUseCase(component: ServiceProviders): MenusViewModel = createMenusViewModel(component)

        /** The current section's menu disclaimer (id 22). */
        @JvmStatic
        fun diningRepository(component: ServiceProviders): disclaimer.GetDisclaimerUseCase =
            disclaimer.GetDisclaimerUseCase(
                component.diningApiProvider.get() as remoteapi.MenusApi,
                component.appComponent.currentSectionHolderProvider.get() as school.CurrentSectionHolder
            )

        /** The attachments of the open chat thread, page by page. */
        @JvmStatic
        fun threadAttachmentsUseCase(component: ServiceProviders): ThreadAttachmentsDataSourceFactory =
            ThreadAttachmentsDataSourceFactory(component.appComponent.chatRepositoryProvider.get() as ChatRepository)

        /** The selected class's summary and teachers for the class info screen. */
        @JvmStatic
        fun classInfoHelper(component: ServiceProviders): com.google.android.gms.internal.measurement.ClassInfoUseCase =
            com.google.android.gms.internal.measurement.ClassInfoUseCase(component.appComponent.roomsRepositoryProvider.get() as classes.ClassesViewModel)

        /** The selected class's teachers, as loaded and as the server has them now. */
        @JvmStatic
        fun classInfoStorageUseCase(component: ServiceProviders): classinfo.TeachersListUseCase =
            classinfo.TeachersListUseCase(component.appComponent.roomsRepositoryProvider.get() as classes.ClassesViewModel)

        @JvmStatic
        fun createLiveFeedAdapter(factory: ServiceProviders): FeedHomeLoader {
            // Builds the home feed loader: the cached id 37 object, reached through the
            // settingsStore2 alias and cast to StreamsApi, is wrapped in FeatureDelegate and then
            // StreamsRemoteHolder.
            val sessionTracker = factory.component.createSessionTracker()
            val streamsApi = factory.settingsStore2.get() as StreamsApi
            val featureDelegate = FeatureDelegate(streamsApi)
            val streamsRemote = StreamsRemoteHolder(featureDelegate)
            return FeedHomeLoader(sessionTracker, streamsRemote)
        }

        /** The home dashboard of the current school, from the home API (id 36). */
        @JvmStatic
        fun homeRepository(component: ServiceProviders): FeedHomeLoader = createLiveFeedAdapter(component)

        @JvmStatic
        fun createDashboardFactory(factory: ServiceProviders): ViewModelFactory {
            val appComponent = factory.component
            // Builds the Forms V2 list factory. GetFormsUseCase gets a session tracker, a new
            // FormsRepository from createFormsRepository, and the locale use case.
            val getFormsUseCase = GetFormsUseCase(
                appComponent.createSessionTracker(),
                factory.createFormsRepository(),
                AppComponentImpl.getCurrentLocaleUseCase(appComponent)
            )
            // The factory pairs the use case with an ActiveFormMapper built with 1.
            return ViewModelFactory(getFormsUseCase, ActiveFormMapper(1))
        }

        @JvmStatic
        fun createMediaPresenter(factory: ServiceProviders): Presenter {
            val appComponent = factory.component
            // Builds the media presenter by wrapping the remote service in RemoteServiceRepository
            // with new UiHelpers, then in FeatureDelegate, alongside the user store.
            val remoteService = appComponent.remoteServiceProvider.get() as RemoteService
            val uiHelpers = UiHelpers()
            val repository = RemoteServiceRepository(remoteService, uiHelpers)
            val featureDelegate = FeatureDelegate(repository)
            val userStore = appComponent.userStoreProvider.get() as UserStore
            return Presenter(featureDelegate, userStore)
        }

        @JvmStatic
        fun createMediaFactory(factory: ServiceProviders): MediaFactory {
            val appComponent = factory.component
            // This is the same chain as createMediaPresenter, but it builds its own repository and
            // delegate and returns a MediaFactory instead.
            val remoteService = appComponent.remoteServiceProvider.get() as RemoteService
            val uiHelpers = UiHelpers()
            val repository = RemoteServiceRepository(remoteService, uiHelpers)
            val featureDelegate = FeatureDelegate(repository)
            val userStore = appComponent.userStoreProvider.get() as UserStore
            return MediaFactory(featureDelegate, userStore)
        }

        @JvmStatic
        fun provideRequestHandler(factory: ServiceProviders): RequestHandler {
            // Every handler gets its own FormsRepository with a fresh API, while sharing the
            // cached form cache. This one is built with kind 0.
            return RequestHandler(factory.createFormsRepository(), 0)
        }

        @JvmStatic
        fun createNotificationHandler(factory: ServiceProviders): RequestHandler {
            // Built the same way as the handler above, but with kind 2.
            return RequestHandler(factory.createFormsRepository(), 2)
        }

        /** Sends the e-mail check's code (kind 0); any other kind checks the code. */
        @JvmStatic
        fun eSignatureUseCase(component: ServiceProviders): RequestHandler = provideRequestHandler(component)

        /** A Forms V2 form's elements, read from the server (id 31). */
        @JvmStatic
        fun formV2DetailsUseCase(component: ServiceProviders): RequestHandler = createNotificationHandler(component)

        /** The Forms V2 list's paging sources (id 32). */
        @JvmStatic
        fun formsV2ListUseCase(component: ServiceProviders): ViewModelFactory = createDashboardFactory(component)

        /** One document's details, from the files server. */
        @JvmStatic
        fun documentDetailsUseCase(component: ServiceProviders): GetFileInfo = GetFileInfo(component.documentRepository())

        /** A folder of the open documents section. */
        @JvmStatic
        fun documentsRepository(component: ServiceProviders): GetDirectory = GetDirectory(
            component.documentRepository(),
            component.appComponent.currentSchoolUseCase(),
            component.appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder,
        )

        /** A search over the open documents section's files. */
        @JvmStatic
        fun foldersRepository(component: ServiceProviders): SearchDirectory = SearchDirectory(
            component.documentRepository(),
            component.appComponent.currentSectionHolderProvider.get() as CurrentSectionHolder,
        )

        @JvmStatic
        fun createApiService(factory: ServiceProviders): FeedViewModel {
            // Builds the combined feed view model: a ValsaLinApi made from the shared ApiClient
            // goes into ValsaLinRepository with an image mapper, then ServiceWrapper, then
            // FeedPageLoader scoped by session.
            val appComponent = factory.component
            val sessionTracker = appComponent.createSessionTracker()
            val retrofit = appComponent.retrofitInstanceProvider.get() as ApiClient
            // A new API proxy and a new PageNumberParser are created for each view model.
            val api = retrofit.create(ValsaLinApi::class.java) as ValsaLinApi
            ResultUtils.checkService(api)
            val repository = ValsaLinRepository(
                api,
                LiveFeedImageMapper(
                    PageNumberParser()
                )
            )
            val loader = ServiceWrapper(repository)
            val pageLoader = FeedPageLoader(sessionTracker, loader)
            return FeedViewModel(pageLoader)
        }

        /** Pages of the current school's combined feed (news and live posts), from the media API (id 20). */
        @JvmStatic
        fun valsaLinUseCase(component: ServiceProviders): FeedViewModel = createApiService(component)

        /** Class names of the 51 view models this component builds, in provider order. */
        @JvmField
        val VIEW_MODEL_KEYS: List<String> = listOf(
            "com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel",
            "com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel",
            "com.branelor.media.athletics.ui.AthleticsViewModel",
            "com.branelor.attachments.AttachmentViewViewModel",
            "com.branelor.attachments.AttachmentsDialogViewModel",
            "com.branelor.pbis.behavior.BehaviorViewModel",
            "com.branelor.rooms.classinfo.ui.ClassInfoViewModel",
            "com.branelor.classwork.ui.ClassworkListViewModel",
            "com.branelor.media.combined.feed.ui.ValsaLinViewModel",
            "com.branelor.media.settings.ui.ConsultTermsOfUseViewModel",
            "com.branelor.media.dining.ui.DiningViewModel",
            "com.branelor.materials.documents.ui.DocumentDetailsViewModel",
            "com.branelor.materials.documents.ui.DocumentPreviewViewModel",
            "com.branelor.materials.documents.ui.DocumentsListViewModel",
            "com.branelor.media.sytalix.details.ESignatureEmailValidationViewModel",
            "com.branelor.media.events.ui.EventsViewModel",
            "com.branelor.media.sytalix.details.FormV2DetailsViewModel",
            "com.branelor.media.sytalix.ui.FormsV2ListViewModel",
            "com.branelor.media.forms.ui.FormsViewModel",
            "com.branelor.media.home.ui.HomeViewModel",
            "com.branelor.imageeditor.ImageEditorViewModel",
            "com.branelor.auth.login.ui.LanguageSelectionViewModel",
            "com.branelor.media.livefeed.ui.LiveFeedViewModel",
            "com.branelor.auth.login.ui.LoginViewModel",
            "com.branelor.app.main.activity.MainActivityViewModel",
            "com.branelor.chat.ui.MessagesListViewModel",
            "com.branelor.media.settings.ui.MessagesNotificationsViewModel",
            "com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel",
            "com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel",
            "com.branelor.chat.ui.MessagesThreadMembersViewModel",
            "com.branelor.chat.ui.MessagesThreadViewModel",
            "com.branelor.media.news.ui.NewsViewModel",
            "com.branelor.media.notifications.ui.NotificationsViewModel",
            "com.branelor.media.settings.ui.NotificationsViewModel",
            "com.branelor.media.pages.ui.PagesViewModel",
            "com.branelor.forms.ui.details.RoomsFormsDetailsViewModel",
            "com.branelor.forms.ui.RoomsFormsViewModel",
            "com.branelor.pririlor.RoomsMenuViewModel",
            "com.branelor.media.organization.ui.SchoolsMenuViewModel",
            "com.branelor.media.menu.ui.FenraNexViewModel",
            "com.branelor.media.settings.ui.SettingsViewModel",
            "com.branelor.core.ui.SharedMenuViewModel",
            "com.branelor.media.staff.ui.StaffViewModel",
            "com.branelor.rooms.streams.ui.StreamsViewModel",
            "com.branelor.submit.assignment.SubmissionHistoryViewModel",
            "com.branelor.submit.assignment.SubmitAssignmentViewModel",
            "com.branelor.auth.login.ui.TermsOfUseViewModel",
            "com.branelor.chat.ui.threadinfo.ThreadInfoViewModel",
            "com.branelor.media.settings.ui.TimezoneListViewModel",
            "com.branelor.auth.login.ui.TranslationsOnboardingViewModel",
            "com.branelor.core.webbrowser.WebBrowserViewModel",
        )
    }

    /** The staff directory's data source, as createDocumentsService builds it. */
    fun staffDataSource(): FeatureDelegate = createDocumentsService()

    /**
     * Builds the staff directory data source: a StaffDirectoryApi made from the shared ApiClient
     * goes into StaffDirectoryRepository with an EventMapper over a new PageNumberParser, then
     * into FeatureDelegate. Each call creates new objects.
     */
    fun createDocumentsService(): FeatureDelegate {
        val retrofit = component.retrofitInstanceProvider.get() as ApiClient
        val api = retrofit.create(StaffDirectoryApi::class.java) as StaffDirectoryApi
        ResultUtils.checkService(api)
        val repository = StaffDirectoryRepository(
            api,
            EventMapper(PageNumberParser())
        )
        return FeatureDelegate(repository)
    }

    /**
     * Builds the calendar feed view model from the cached id 68 object, reached through the
     * tagStore alias and cast to CalendarRepository.
     */
    fun createCalendarSource(): FeedViewModel {
        // Because id 68 is DoubleCheck-wrapped, this get() and the one on the next line return the
        // same instance, so the view model and its menu use case share one repository.
        val calendarRepository = tagStore.get() as CalendarRepository
        val getCalendarMenuUseCase = GetCalendarMenuUseCase(tagStore.get() as CalendarRepository, SubscriptionUtils())
        // This FeedViewModel takes a second, separate SubscriptionUtils from the one given to
        // GetCalendarMenuUseCase.
        return FeedViewModel(calendarRepository, getCalendarMenuUseCase, SubscriptionUtils())
    }
}
