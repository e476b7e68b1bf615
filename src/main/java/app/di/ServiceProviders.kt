package app.di

import adapters.TokenHolderAdapter
import androidx.lifecycle.LifecycleHandle
import apiclient.ApiClient
import appstate.AppState
import athletics.AthleticsViewModel
import athleticsapi.AthleticsApi
import app.pagination.BasePaginationHolder
import app.data.source.RemoteWrapper
import athleticsrepository.AthleticsRepository
import app.attachments.util.AttachmentUtils
import builders.RetrofitBuilder
import calendar.CalendarRepository
import calendarusecase.GetCalendarMenuUseCase
import app.chat.repository.ChatRepository
import chat.MessagesRepository
import chatdb.ChatDao
import app.chat.thread.MessageMapper2
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.IconDTO
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.android.gms.internal.measurement.Presenter
import common.AppLifecycle
import common.NetworkClient
import common.ViewCompatListener
import components.ComponentContract
import converters.JsonConverterFactory
import entrypoints.EntryPointContract
import app.events.EventListBuilder
import app.events.remote.EventsApi
import eventsdata.EventsRemoteWrapper
import eventsremote.EventsRemote
import app.home.feed.FeatureDelegate
import app.feed.api.ValsaLinApi
import app.feed.api.LiveFeedImageMapper
import app.feed.combined.ValsaLinRepository
import feedhome.FeedHomeLoader
import app.feed.usecase.FeedPageLoader
import forms.ActiveFormMapper
import formsapi.AnswerFormApi
import formsapi.FormElementMapper
import formsapi.FormsApi
import formsapi.FormsResponseMapper
import formscache.FormCache
import formsremote.FormsRemoteDataSource
import app.forms.repository2.FormsRepositoryImpl
import formsrepository.FormsRepository
import formsusecase.GetFormsUseCase
import formsusecase.RequestHandler
import listeners.ListenerUtils
import livefeedapi.LiveFeedApi
import livefeedapi.LiveFeedMapper
import app.coroutines.flow.LiveFeedRepository
import app.livefeed2.GetLiveFeedUseCase
import loginflow.LoginFlowCoroutine
import app.selectiondialog.MappingUtils
import menus.MenusViewModel
import menusremote.MenusRemoteDataSource
import menususecase.GetMenusUseCase
import menususecase.MenusDataSource
import app.pagination2.PageNumberParser
import app.classwork.list.PostMapper
import preferences.SharedPreferencesManager
import presentation.FeedViewModel
import presentation.LiveFeedRepositoryBundle
import presentation.MediaFactory
import presentation.ViewModelFactory
import remoteapi.EventMapper
import remoteapi.MenusApi
import remoteservice.RemoteService
import remoteservicedata.RemoteServiceRepository
import results.ResultUtils
import app.schedule.ScheduleLoader
import scoping.ScopedProvider
import scoping.ScopedProviders
import session.CurrentSectionHolder
import sessionapi.SessionApi
import sessionclient.SessionClient
import sessionremote.SessionRemoteDataSource
import app.staff2.StaffDirectoryRepository
import staff.directory.api.StaffDirectoryApi
import streams.holder.StreamsRemoteHolder
import streamsapi.StreamsApi
import app.socket.SubscriptionUtils
import sync.SyncScheduler
import sync.SyncWorkerFactory
import app.ui2.UiHelpers
import ui.UiOption
import users.UserStore
import app.database.ServiceWrapper

/**
 * Hand-wired dependency graph: each provider below pairs this instance and the app component with
 * a fixed index, so the index is the only link between a field and what it builds.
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
    val lifecycleHandle: LifecycleHandle
) : ComponentContract, EntryPointContract {

    // Each provider is identified by its index; scoped ones cache their instance.
    val athleticsProvider: SwitchingProvider = SwitchingProvider(component, this, 0, 1)

    /**
     * Indices run 0 through 76 without gaps or repeats; reusing or skipping one would make two
     * fields build the same object or leave a slot with no field.
     */
    val formsProvider: SwitchingProvider = SwitchingProvider(component, this, 1, 1)

    val menusProvider: SwitchingProvider = SwitchingProvider(component, this, 2, 1)

    /**
     * Providers made through LoginFlowCoroutine.provide or ScopedProviders.of wrap a
     * SwitchingProvider, so the instance they return may be reused; the bare SwitchingProvider
     * fields are not wrapped that way.
     */
    val eventsProvider: ScopedProvider = LoginFlowCoroutine.provide(component, this, 3, 1)

    val feedProvider: ScopedProvider = LoginFlowCoroutine.provide(component, this, 4, 1)

    val calendarProvider: SwitchingProvider = SwitchingProvider(component, this, 5, 1)

    val mapperProvider: SwitchingProvider = SwitchingProvider(component, this, 6, 1)

    val liveFeedFactory: ScopedProvider = LoginFlowCoroutine.provide(component, this, 7, 1)

    val athleticsFactory: ScopedProvider = LoginFlowCoroutine.provide(component, this, 8, 1)

    val requestHandler: SwitchingProvider = SwitchingProvider(component, this, 9, 1)

    /**
     * This wrapping is what lets several factories share one instance from this provider instead
     * of each building a fresh one.
     */
    val mediaPresenter: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 10, 1))

    val dashboardFactory: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 11, 1))

    val eventsFactory: ScopedProvider = LoginFlowCoroutine.provide(component, this, 12, 1)

    val menusFactory: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 13, 1))

    val sessionClient: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 14, 1))

    val workerFactory: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 15, 1))

    val httpClient: SwitchingProvider = SwitchingProvider(component, this, 16, 1)

    val formsClient: ScopedProvider = LoginFlowCoroutine.provide(component, this, 17, 1)

    val notificationHandler: SwitchingProvider = SwitchingProvider(component, this, 18, 1)

    val liveFeedService: ScopedProvider = LoginFlowCoroutine.provide(component, this, 19, 1)

    val dataSource: SwitchingProvider = SwitchingProvider(component, this, 20, 1)

    val liveFeedAdapter: SwitchingProvider = SwitchingProvider(component, this, 21, 1)

    val scheduler: SwitchingProvider = SwitchingProvider(component, this, 22, 1)

    val syncManager: ScopedProvider = LoginFlowCoroutine.provide(component, this, 23, 1)

    val settingsStore: SwitchingProvider = SwitchingProvider(component, this, 24, 1)

    val accountStore: SwitchingProvider = SwitchingProvider(component, this, 25, 1)

    val networkBinder: SwitchingProvider = SwitchingProvider(component, this, 26, 1)

    val cacheProvider: SwitchingProvider = SwitchingProvider(component, this, 27, 1)

    val dashboardProvider: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 28, 1))

    val formsCache: SwitchingProvider = SwitchingProvider(component, this, 29, 1)

    val eventsApi: ScopedProvider = LoginFlowCoroutine.provide(component, this, 30, 1)

    val remoteSource: SwitchingProvider = SwitchingProvider(component, this, 31, 1)

    val calendarSource: SwitchingProvider = SwitchingProvider(component, this, 32, 1)

    val documentsService: SwitchingProvider = SwitchingProvider(component, this, 33, 1)

    val profileHolder: ScopedProvider = LoginFlowCoroutine.provide(component, this, 34, 1)

    val stateHolder: ScopedProvider = LoginFlowCoroutine.provide(component, this, 35, 1)

    val tokenHolder: SwitchingProvider = SwitchingProvider(component, this, 36, 1)

    val settingsStore2: ScopedProvider = LoginFlowCoroutine.provide(component, this, 37, 1)

    val userRepository: SwitchingProvider = SwitchingProvider(component, this, 38, 1)

    val analyticsApi: SwitchingProvider = SwitchingProvider(component, this, 39, 1)

    val retrofitBuilder: SwitchingProvider = SwitchingProvider(component, this, 40, 1)

    val okHttp: SwitchingProvider = SwitchingProvider(component, this, 41, 1)

    val gsonFactory: SwitchingProvider = SwitchingProvider(component, this, 42, 1)

    val remoteApi: SwitchingProvider = SwitchingProvider(component, this, 43, 1)

    val clockSource: SwitchingProvider = SwitchingProvider(component, this, 44, 1)

    val lastAccess: SwitchingProvider = SwitchingProvider(component, this, 45, 1)

    val cacheStore: SwitchingProvider = SwitchingProvider(component, this, 46, 1)

    val prefsReader: SwitchingProvider = SwitchingProvider(component, this, 47, 1)

    val vault: SwitchingProvider = SwitchingProvider(component, this, 48, 1)

    val loggerBridge: SwitchingProvider = SwitchingProvider(component, this, 49, 1)

    val tokenStore: ScopedProvider = LoginFlowCoroutine.provide(component, this, 50, 1)

    val timeSource: SwitchingProvider = SwitchingProvider(component, this, 51, 1)

    val repositoryConfig: SwitchingProvider = SwitchingProvider(component, this, 52, 1)

    val syncState: SwitchingProvider = SwitchingProvider(component, this, 53, 1)

    val settingsFactory: SwitchingProvider = SwitchingProvider(component, this, 54, 1)

    val retryExecutor: SwitchingProvider = SwitchingProvider(component, this, 55, 1)

    val catalogCache: ScopedProvider = LoginFlowCoroutine.provide(component, this, 56, 1)

    val queueHandler: SwitchingProvider = SwitchingProvider(component, this, 57, 1)

    val ticketSource: SwitchingProvider = SwitchingProvider(component, this, 58, 1)

    val cartStore: ScopedProvider = LoginFlowCoroutine.provide(component, this, 59, 1)

    val billingClient: SwitchingProvider = SwitchingProvider(component, this, 60, 1)

    val purchaseClient: SwitchingProvider = SwitchingProvider(component, this, 61, 1)

    val fileCache: SwitchingProvider = SwitchingProvider(component, this, 62, 1)

    val metricsClient: SwitchingProvider = SwitchingProvider(component, this, 63, 1)

    val crashReporter: ScopedProvider = LoginFlowCoroutine.provide(component, this, 64, 1)

    val historyStore: SwitchingProvider = SwitchingProvider(component, this, 65, 1)

    val searchIndex: ScopedProvider = LoginFlowCoroutine.provide(component, this, 66, 1)

    val flagStore: SwitchingProvider = SwitchingProvider(component, this, 67, 1)

    val tagStore: ScopedProvider = LoginFlowCoroutine.provide(component, this, 68, 1)

    val locale: SwitchingProvider = SwitchingProvider(component, this, 69, 1)

    val themeStore: ScopedProvider = LoginFlowCoroutine.provide(component, this, 70, 1)

    val avatarStore: ScopedProvider = LoginFlowCoroutine.provide(component, this, 71, 1)

    val profileProvider: SwitchingProvider = SwitchingProvider(component, this, 72, 1)

    val geoLocation: SwitchingProvider = SwitchingProvider(component, this, 73, 1)

    val keyStore: SwitchingProvider = SwitchingProvider(component, this, 74, 1)

    val deviceInfo: SwitchingProvider = SwitchingProvider(component, this, 75, 1)

    val lastProvider: SwitchingProvider = SwitchingProvider(component, this, 76, 1)

    companion object {
        // Builds the athletics screen model by hand: an API from eventsProvider, wrapped for
        // page-number pagination, then a repository and a schedule loader that also take the
        // session tracker and the current section.
        @JvmStatic
        fun createAthleticsViewModel(factory: ServiceProviders): AthleticsViewModel {
            val appComponent = factory.component
            val sessionTracker = appComponent.createSessionTracker()
            val currentSectionHolder = appComponent.cryptoProvider.get() as CurrentSectionHolder
            // The cast ties eventsProvider (index 3) to an AthleticsApi; if that index starts
            // building another type, this fails with a ClassCastException at run time, not at
            // compile time.
            val athleticsRepository = factory.eventsProvider.get() as AthleticsApi
            val remoteWrapper = RemoteWrapper(athleticsRepository, BasePaginationHolder(PageNumberParser()))
            val athleticsRepositoryImpl = AthleticsRepository(remoteWrapper)
            val scheduleLoader = ScheduleLoader(sessionTracker, currentSectionHolder, athleticsRepositoryImpl)
            val localeFlow = AppComponentImpl.getCurrentLocaleUseCase(appComponent)
            val subscriptionUtils = SubscriptionUtils()
            val viewModel = AthleticsViewModel()
            viewModel.useCase = scheduleLoader
            viewModel.primaryDependency = localeFlow
            viewModel.secondaryDependency = subscriptionUtils
            // Starts with an empty, mutable list, so the model never holds a null list before the
            // first load.
            viewModel.items = ArrayList()
            return viewModel
        }

        // Builds a fresh PostMapper on every call and does not use the factory argument.
        @JvmStatic
        fun createMapperFactory(factory: ServiceProviders): PostMapper {
            val attachmentUtils = AttachmentUtils()
            return PostMapper(attachmentUtils, 0)
        }

        // The feed API comes from the shared retrofit instance, so it uses that instance's base
        // URL and client rather than a per-feature builder.
        @JvmStatic
        fun createApiService(factory: ServiceProviders): FeedViewModel {
            val appComponent = factory.component
            val sessionTracker = appComponent.createSessionTracker()
            val retrofit = appComponent.retrofitInstanceProvider.get() as ApiClient
            val api = retrofit.create(ValsaLinApi::class.java) as ValsaLinApi
            // The API is checked before any repository wraps it, so a bad service object fails
            // here rather than on the first request.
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

        // The data source comes from createHttpClient, which reads syncManager, so this model
        // depends on index 23 as well as the section holder.
        @JvmStatic
        fun createMenusViewModel(factory: ServiceProviders): MenusViewModel {
            val appComponent = factory.component
            val currentSectionHolder = appComponent.cryptoProvider.get() as CurrentSectionHolder
            val dataSource = factory.createHttpClient()
            val useCase = GetMenusUseCase(currentSectionHolder, dataSource)
            val localeFlow = AppComponentImpl.getCurrentLocaleUseCase(appComponent)
            val viewModel = MenusViewModel()
            viewModel.useCase = useCase
            viewModel.dependency = localeFlow
            // The state starts as null, so observers must handle the empty state until the first
            // load.
            viewModel.state = ListenerUtils.stateOf(null)
            return viewModel
        }

        // Returns the same AthleticsViewModel type as the athletics factory, but wired with an
        // event list builder; the two dependency slots hold objects in the reverse order from
        // createAthleticsViewModel.
        @JvmStatic
        fun createEventsViewModel(factory: ServiceProviders): AthleticsViewModel {
            val appComponent = factory.component
            val sessionTracker = appComponent.createSessionTracker()
            val currentSectionHolder = appComponent.cryptoProvider.get() as CurrentSectionHolder
            // The cast ties eventsApi (index 30) to an EventsApi; changing what that index builds
            // breaks this at run time.
            val api = factory.eventsApi.get() as EventsApi
            val eventMapper = EventMapper(
                PageNumberParser(),
                1
            )
            val eventsRemote = EventsRemote(api, eventMapper)
            val remoteWrapper = EventsRemoteWrapper(eventsRemote)
            val eventListBuilder = EventListBuilder(sessionTracker, currentSectionHolder, remoteWrapper)
            val attachmentUtils = AttachmentUtils()
            val localeFlow = AppComponentImpl.getCurrentLocaleUseCase(appComponent)
            val viewModel = AthleticsViewModel()
            viewModel.useCase = eventListBuilder
            viewModel.primaryDependency = attachmentUtils
            viewModel.secondaryDependency = localeFlow
            return viewModel
        }

        // Each call builds a new forms repository through createFormsRepository, so a new Retrofit
        // instance is built each time.
        @JvmStatic
        fun createDashboardFactory(factory: ServiceProviders): ViewModelFactory {
            val appComponent = factory.component
            val getFormsUseCase = GetFormsUseCase(
                appComponent.createSessionTracker(),
                factory.createFormsRepository(),
                AppComponentImpl.getCurrentLocaleUseCase(appComponent)
            )
            return ViewModelFactory(getFormsUseCase, ActiveFormMapper(1))
        }

        // createMediaPresenter and createMediaFactory build identical repository chains; each call
        // makes its own RemoteServiceRepository and FeatureDelegate, so they do not share state.
        @JvmStatic
        fun createMediaPresenter(factory: ServiceProviders): Presenter {
            val appComponent = factory.component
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
            val remoteService = appComponent.remoteServiceProvider.get() as RemoteService
            val uiHelpers = UiHelpers()
            val repository = RemoteServiceRepository(remoteService, uiHelpers)
            val featureDelegate = FeatureDelegate(repository)
            val userStore = appComponent.userStoreProvider.get() as UserStore
            return MediaFactory(featureDelegate, userStore)
        }

        // The cast ties feedProvider (index 4) to a SessionApi even though the field name suggests
        // a feed; the cast, not the name, decides what it must return.
        @JvmStatic
        fun createSessionClient(factory: ServiceProviders): SessionClient {
            val currentSectionHolder = factory.component.cryptoProvider.get() as CurrentSectionHolder
            val sessionApi = factory.feedProvider.get() as SessionApi
            return SessionClient(
                currentSectionHolder,
                ServiceWrapper(SessionRemoteDataSource(sessionApi, SubscriptionUtils()))
            )
        }

        // The sync repository is built fresh on each call while the user store, section holder and
        // app state come from the app component's providers.
        @JvmStatic
        fun createWorkerFactory(factory: ServiceProviders): SyncWorkerFactory {
            val appComponent = factory.component
            return SyncWorkerFactory(
                AppComponentImpl.createSyncRepository(appComponent),
                appComponent.userStoreProvider.get() as UserStore,
                appComponent.createSessionTracker(),
                appComponent.cryptoProvider.get() as CurrentSectionHolder,
                appComponent.appStateProvider.get() as AppState
            )
        }

        // Like createMenusViewModel, this reads syncManager through createHttpClient, so it fails
        // if index 23 stops building a MenusApi.
        @JvmStatic
        fun createDataSource(factory: ServiceProviders): MenusDataSource {
            val currentSectionHolder = factory.component.cryptoProvider.get() as CurrentSectionHolder
            return MenusDataSource(currentSectionHolder, factory.createHttpClient())
        }

        @JvmStatic
        fun provideRequestHandler(factory: ServiceProviders): RequestHandler {
            return RequestHandler(factory.createFormsRepository(), 0)
        }

        @JvmStatic
        fun createHttpClientWrapper(factory: ServiceProviders): ServiceWrapper {
            return ServiceWrapper(AppComponentImpl.createSyncRepository(factory.component))
        }

        // Builds its own Retrofit setup rather than using the shared retrofit instance, so forms
        // answers can go to a base URL stored in preferences.
        @JvmStatic
        fun provideFormsClient(factory: ServiceProviders): ServiceWrapper {
            val appComponent = factory.component
            val gson = appComponent.gsonProvider.get() as JsonConverterFactory
            val okClient = appComponent.okClientProvider.get() as NetworkClient
            val sharedPreferences = appComponent.sharedPrefsProvider.get() as SharedPreferencesManager
            val retrofitBuilder = RetrofitBuilder(2)
            // The stored URL is read a second time below, with the checked value as the default;
            // an empty stored string therefore is still returned by the second read, since the
            // default only applies when the key is absent.
            val baseUrl = sharedPreferences.getString("forms_branding_url", "https://engage-api.services.vendor.example/")
            // An empty stored URL falls back to the default one
            val finalBaseUrl = if (baseUrl.isNotEmpty()) baseUrl else "https://engage-api.services.vendor.example/"
            retrofitBuilder.baseUrl(
                sharedPreferences.getString("forms_branding_url", finalBaseUrl)
            )
            // Only the plain JSON converter is added here, unlike createFormsRepository, which
            // puts the JSON:API converter ahead of it.
            retrofitBuilder.addConverterFactory(gson)
            retrofitBuilder.client(okClient)
            val api = retrofitBuilder.build().create(AnswerFormApi::class.java) as AnswerFormApi
            ResultUtils.checkService(api)
            val repository = FormsRepositoryImpl(
                api,
                AttachmentUtils()
            )
            val loader = ServiceWrapper(repository)
            // The repository is wrapped twice; the outer wrapper takes an extra 0 argument.
            return ServiceWrapper(loader, 0)
        }

        // Same repository source as provideRequestHandler, told apart only by the second argument,
        // 2 here and 0 there.
        @JvmStatic
        fun createNotificationHandler(factory: ServiceProviders): RequestHandler {
            return RequestHandler(factory.createFormsRepository(), 2)
        }

        @JvmStatic
        fun createLiveFeedAdapter(factory: ServiceProviders): FeedHomeLoader {
            val sessionTracker = factory.component.createSessionTracker()
            // The cast ties settingsStore2 (index 37) to a StreamsApi despite its name; what that
            // index builds must stay a StreamsApi.
            val streamsApi = factory.settingsStore2.get() as StreamsApi
            val featureDelegate = FeatureDelegate(streamsApi)
            val streamsRemote = StreamsRemoteHolder(featureDelegate)
            return FeedHomeLoader(sessionTracker, streamsRemote)
        }

        // The bundle is filled through mutable fields after construction, so it is incomplete
        // until both assignments have run.
        @JvmStatic
        fun createLiveFeedService(factory: ServiceProviders): LiveFeedRepositoryBundle {
            val appComponent = factory.component
            val currentSectionHolder = appComponent.cryptoProvider.get() as CurrentSectionHolder
            val retrofit = appComponent.retrofitInstanceProvider.get() as ApiClient
            // Uses the shared retrofit instance, then checks the created API before the repository
            // wraps it.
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
            val mapper = ViewCompatListener(9)
            val bundle = LiveFeedRepositoryBundle()
            bundle.getLiveFeedListUseCase = getLiveFeedUseCase
            bundle.mapper = mapper
            return bundle
        }

        // The dependency slot that other factories fill with a locale flow holds the messages
        // repository here.
        @JvmStatic
        fun createMenusFactory(factory: ServiceProviders): MenusViewModel {
            val messagesRepository = factory.component.messagesRepository.get() as MessagesRepository
            val messageMapper = MessageMapper2()
            val viewModel = MenusViewModel()
            viewModel.dependency = messagesRepository
            viewModel.mapper = messageMapper
            return viewModel
        }

        // The chat repository takes its source, settings and config from fresh app component calls
        // on each use; only the DAO and user store come from providers.
        @JvmStatic
        fun createSyncManager(factory: ServiceProviders): ChatRepository {
            val appComponent = factory.component
            return ChatRepository(
                appComponent.createChatSource(),
                appComponent.chatDao.get() as ChatDao,
                MappingUtils(),
                appComponent.userStoreProvider.get() as UserStore,
                appComponent.createChatSettings(),
                UiOption(13),
                appComponent.createChatConfig()
            )
        }

        @JvmStatic
        fun createScheduler(factory: ServiceProviders): SyncScheduler {
            val appComponent = factory.component
            return SyncScheduler(
                AppComponentImpl.createSyncRepository(appComponent),
                appComponent.cryptoProvider.get() as CurrentSectionHolder,
                appComponent.appStateProvider.get() as AppState
            )
        }
    }

    /**
     * The cast ties syncManager (index 23) to a MenusApi; callers depend on that index for their
     * HTTP access.
     */
    fun createHttpClient(): ServiceWrapper {
        val accessTokenHttpClient = syncManager.get() as MenusApi
        val httpClient = MenusRemoteDataSource(accessTokenHttpClient, EventMapper(PageNumberParser(), 0))
        return ServiceWrapper(httpClient)
    }

    /**
     * Builds a fresh Retrofit setup on every call; callers that run often each pay for a new
     * builder and API object.
     */
    fun createFormsRepository(): FormsRepository {
        val appComponent = component
        val gson = appComponent.gsonProvider.get() as JsonConverterFactory
        val okClient = appComponent.okClientProvider.get() as NetworkClient
        val sharedPreferences = appComponent.sharedPrefsProvider.get() as SharedPreferencesManager
        val tokenHolderAdapter = TokenHolderAdapter()
        val retrofitBuilder = RetrofitBuilder(2)
        // As in provideFormsClient, the stored URL is read again below with the checked value as
        // the default, so the empty check only matters when the key is absent.
        val baseUrl = sharedPreferences.getString("forms_url", "https://forms.services.vendor.example/")
        // An empty stored URL falls back to the default one
        val finalBaseUrl = if (baseUrl.isNotEmpty()) baseUrl else "https://forms.services.vendor.example/"
        retrofitBuilder.baseUrl(
            sharedPreferences.getString("forms_url", finalBaseUrl)
        )
        // The JSON:API converter is added before the plain JSON one; Retrofit asks converters in
        // the order added, so JSON:API bodies for these three DTO types are handled before the
        // plain converter sees them.
        retrofitBuilder.addConverterFactory(
            JSONAPIConverterFactory(
                tokenHolderAdapter,
                FormsResponseDTO::class.java, FormElementDTO::class.java, IconDTO::class.java
            )
        )
        retrofitBuilder.addConverterFactory(gson)
        retrofitBuilder.client(okClient)
        val api = retrofitBuilder.build().create(FormsApi::class.java) as FormsApi
        ResultUtils.checkService(api)
        val remote = FormsRemoteDataSource(api, FormsResponseMapper(), FormElementMapper())
        // The cast ties dashboardProvider (index 28) to a FormCache; it is a scoped provider, so
        // repositories built here share one cache instance.
        val formCache = dashboardProvider.get() as FormCache
        return FormsRepository(remote, FeatureDelegate(formCache))
    }

    /**
     * Staff directory data comes through the shared retrofit instance and is checked before the
     * repository wraps it.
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
     * tagStore is read twice; because it is a scoped provider the two reads can return the same
     * CalendarRepository instance.
     */
    fun createCalendarSource(): FeedViewModel {
        val calendarRepository = tagStore.get() as CalendarRepository
        val getCalendarMenuUseCase = GetCalendarMenuUseCase(tagStore.get() as CalendarRepository, SubscriptionUtils())
        return FeedViewModel(calendarRepository, getCalendarMenuUseCase, SubscriptionUtils())
    }
}
