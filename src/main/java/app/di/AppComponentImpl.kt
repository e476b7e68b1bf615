package app.di

import analytics.AnalyticsTracker
import android.content.Context
import app.ContextModule
import app.attachments.util.AttachmentUtils
import auth.AuthRepository
import cache.CacheReader
import cachestore.CacheStore
import chat.ChatRemoteSource
import app.chat.repository.ChatRepository
import chatapi.ChatApi
import chatdb.ChatDao
import checks.ProvisionChecks
import com.launchdarkly.sdk.android.LDClient
import components.EntryPointMarker
import counters.CounterRepository
import counterstore.CounterStore
import dagger.hilt.android.internal.managers.c_2
import dagger.hilt.android.internal.managers.j_2
import details.DetailLoader
import dispatch.BackgroundDispatcher
import executors.DispatcherRegistry
import flagclient.FlagClientAdapter
import flags.FlagEvaluator
import flagstore.FlagStore
import forms.ActiveFormMapper
import generated.GeneratedMarker
import handlers.ThreadEditor
import handlers.ThreadLoader
import handlers.ThreadSender
import handlers.ThreadUploadHandler
import holders.Holder
import http.SocketHttpClient
import inbox.MessageFetcher
import inbox.MessagePoller
import inboxstore.InboxStore
import listsources.ListLocalSource
import listsources.ListRemoteSource
import lists.ListService
import app.selectiondialog.MappingUtils
import media.MediaResolver
import network.RetrofitClient
import notifier.ChatNotifier
import parsing.ResponseParser
import platform.ContextResolver
import profiles.ProfileFetcher
import profiles.ProfileLoader
import profiles.ProfileRefresher
import profiles.ProfileSource
import profilestore.ProfileStore
import queries.QueryRunner
import querysources.QueryApi
import querysources.QueryMapper
import remote.RemoteApi
import remotesource.RemoteDataSource
import scope.CachedProvider
import scope.InstanceProvider
import scope.SingleCachedProvider
import selection.ProfileSelection
import steps.UsageFetchStep
import steps.UsageStoreStep
import subscriptions.SubscriptionClient
import app.socket.SubscriptionUtils
import sync.SyncController
import syncparts.SyncAuthGate
import syncparts.SyncPolicy
import syncparts.SyncScheduler
import text.StringFormatter
import timing.TimedCache
import app.ui2.UiHelpers
import ui.UiMode
import uploadqueue.UploadQueue
import uploads.UploadManager
import usage.UsageManager
import usage.UsageReader
import usage.UsageRepository
import usage.UsageTracker
import usagedb.UsageDatabase
import values.SingleValue

class AppComponentImpl
/* constructor */(
  val repositoryFactory: SubscriptionUtils,
  val dispatcherHolder: ContextModule,
  val clockProvider: AttachmentUtils,
  val cacheFactory: SubscriptionUtils,
  val pagingProvider: AttachmentUtils,
  val preferencesProvider: UiHelpers,
  val settingsFactory: SubscriptionUtils,
  val workerFactory: SubscriptionUtils,
  val executorProvider: UiHelpers,
  val sourceProvider: AttachmentUtils,
  val loggerProvider: UiHelpers,
  val queueProvider: AttachmentUtils,
  val storeProvider: AttachmentUtils,
  val sessionFactory: SubscriptionUtils,
  val savedStateHolder: ActiveFormMapper,
  val lifecycleHolder: ActiveFormMapper,
  val appHelper: MappingUtils,
  val contextFactory: UiHelpers,
  val stateFactory: SubscriptionUtils,
  val analyticsProvider: AttachmentUtils,
  val networkFactory: SubscriptionUtils,
) : AppComponent,
  EntryPointMarker,
  c_2,
  j_2,
  GeneratedMarker {
  // Same object as this; the provider fields below take this while the constructor is still
  // running.
  val self: AppComponentImpl = this

  // Provider fields, each keyed by its SwitchingProvider id; created in this order.
  val provider5: InstanceProvider<*> = StringFormatter.providerFor(this, 5)

  val provider4: InstanceProvider<*> = StringFormatter.providerFor(this, 4)

  val provider3: InstanceProvider<*> = StringFormatter.providerFor(this, 3)

  val provider2: InstanceProvider<*> = StringFormatter.providerFor(this, 2)

  val provider6: InstanceProvider<*> = StringFormatter.providerFor(this, 6)

  val integerProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 9)

  val provider13: InstanceProvider<*> = StringFormatter.providerFor(this, 13)

  val provider12: InstanceProvider<*> = StringFormatter.providerFor(this, 12)

  val provider14: InstanceProvider<*> = StringFormatter.providerFor(this, 14)

  val provider15: InstanceProvider<*> = StringFormatter.providerFor(this, 15)

  val provider11: InstanceProvider<*> = StringFormatter.providerFor(this, 11)

  val provider10: InstanceProvider<*> = StringFormatter.providerFor(this, 10)

  val provider16: InstanceProvider<*> = StringFormatter.providerFor(this, 16)

  // Wrapped in CachedProvider, so later get() calls reuse one instance per component instead of
  // asking SwitchingProvider 17 again; the plain providerFor fields carry no such wrapping here.
  val provider17: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 17))

  val authRepositoryProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 8)

  val provider7: InstanceProvider<*> = StringFormatter.providerFor(this, 7)

  val provider1: InstanceProvider<*> = StringFormatter.providerFor(this, 1)

  val provider20: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 20))

  val uploadQueueProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 19))

  val analyticsTrackerProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 18)

  val httpClientProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 0)

  val provider21: InstanceProvider<*> = StringFormatter.providerFor(this, 21)

  val provider23: InstanceProvider<*> = StringFormatter.providerFor(this, 23)

  val provider22: InstanceProvider<*> = StringFormatter.providerFor(this, 22)

  val messageFetcherStringProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 24)

  val provider29: InstanceProvider<*> = StringFormatter.providerFor(this, 29)

  val provider31: InstanceProvider<*> = StringFormatter.providerFor(this, 31)

  val provider30: InstanceProvider<*> = StringFormatter.providerFor(this, 30)

  val chatRetrofitProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 28)

  val provider27: InstanceProvider<*> = StringFormatter.providerFor(this, 27)

  val provider33: InstanceProvider<*> = StringFormatter.providerFor(this, 33)

  val provider32: InstanceProvider<*> = StringFormatter.providerFor(this, 32)

  val chatDaoProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 34)

  val provider35: InstanceProvider<*> = StringFormatter.providerFor(this, 35)

  val subscriptionStringProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 36)

  val provider39: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 39))

  val provider41: InstanceProvider<*> = StringFormatter.providerFor(this, 41)

  val cacheStoreProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 40))

  val provider38: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 38))

  val remoteRetrofitProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 43)

  val listRemoteSourceProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 42)

  val listLocalSourceProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 44)

  val profileStoreProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 37))

  val chatRepositoryProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 26)

  // SingleCachedProvider rather than CachedProvider, so id 25 is cached under that class's rules,
  // not the ones used for ids 17, 20, 19 and the rest.
  val provider25: InstanceProvider<*> = SingleCachedProvider.of(SwitchingProvider<Any>(this, 25))

  val queryApiProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 46)

  val provider45: InstanceProvider<*> = SingleCachedProvider.of(SwitchingProvider<Any>(this, 45))

  val provider47: InstanceProvider<*> = SingleCachedProvider.of(SwitchingProvider<Any>(this, 47))

  val provider50: InstanceProvider<*> = StringFormatter.providerFor(this, 50)

  val provider51: InstanceProvider<*> = StringFormatter.providerFor(this, 51)

  val provider49: InstanceProvider<*> = StringFormatter.providerFor(this, 49)

  val provider48: InstanceProvider<*> = StringFormatter.providerFor(this, 48)

  val provider52: InstanceProvider<*> = StringFormatter.providerFor(this, 52)

  val profileSourceProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 53))

  val provider56: InstanceProvider<*> = StringFormatter.providerFor(this, 56)

  val provider57: InstanceProvider<*> = StringFormatter.providerFor(this, 57)

  val provider55: InstanceProvider<*> = StringFormatter.providerFor(this, 55)

  val provider59: InstanceProvider<*> = StringFormatter.providerFor(this, 59)

  val provider58: InstanceProvider<*> = StringFormatter.providerFor(this, 58)

  val provider60: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 60))

  val provider61: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 61))

  val usageDatabaseProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 54))

  val longValueProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 62)

  val provider63: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 63))

  val provider66: InstanceProvider<*> = StringFormatter.providerFor(this, 66)

  val provider65: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 65))

  val provider68: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 68))

  val provider67: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 67))

  val counterStoreProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 64))

  val provider70: InstanceProvider<*> = StringFormatter.providerFor(this, 70)

  val flagStoreProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 71))

  val launchDarklyProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 72)

  val chatNotifierProvider: InstanceProvider<*> = StringFormatter.providerFor(this, 69)

  val provider73: InstanceProvider<*> = StringFormatter.providerFor(this, 73)

  val provider74: InstanceProvider<*> = StringFormatter.providerFor(this, 74)

  val provider77: InstanceProvider<*> = StringFormatter.providerFor(this, 77)

  val provider78: InstanceProvider<*> = StringFormatter.providerFor(this, 78)

  val provider79: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 79))

  val provider76: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 76))

  val provider80: InstanceProvider<*> = StringFormatter.providerFor(this, 80)

  val inboxStoreProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 75))

  val provider83: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 83))

  val provider82: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 82))

  val syncSchedulerProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 81))

  val syncPolicyProvider: InstanceProvider<*> = CachedProvider.of(SwitchingProvider<Any>(this, 84))

  // Each call builds a new TimedCache, but the Long and the UsageDatabase come from the shared
  // providers, so every cache made here points at the same database.
  fun createUsageCache(): TimedCache =
    TimedCache(longValueProvider.get() as Long, usageDatabaseProvider.get() as UsageDatabase)

  fun createQueryValue(): SingleValue =
    SingleValue(QueryRunner(queryApiProvider.get() as QueryApi, QueryMapper()))

  fun createMessageFetcher(): MessageFetcher =
    MessageFetcher(
      messageFetcherStringProvider.get() as String,
      inboxStoreProvider.get() as InboxStore,
      SubscriptionUtils(),
    )

  // The database is read twice, once for the UsageReader and once passed straight in; both reads
  // go through the same provider and are cached, so they give the same instance.
  fun createUsageTracker(): UsageTracker =
    UsageTracker(
      UsageReader(usageDatabaseProvider.get() as UsageDatabase),
      createUsageCache(),
      usageDatabaseProvider.get() as UsageDatabase,
    )

  // Retrofit.create makes a fresh proxy of RemoteApi on each call; requireNonNull stops a null api
  // from reaching RemoteDataSource.
  fun createRemoteValue(): SingleValue {
    val retrofit = remoteRetrofitProvider.get() as RetrofitClient
    val api = retrofit.create(RemoteApi::class.java) as RemoteApi
    ProvisionChecks.requireNonNull(api)
    val parser = ResponseParser()
    val dataSource = RemoteDataSource(api, parser)
    return SingleValue(dataSource)
  }

  fun createProfileFetcher(): ProfileFetcher =
    ProfileFetcher(
      integerProvider.get() as Int,
      createProfileSelection(),
      profileStoreProvider.get() as ProfileStore,
    )

  fun createInboxCache(): TimedCache =
    TimedCache(longValueProvider.get() as Long, inboxStoreProvider.get() as InboxStore)

  // Returns a new ProfileSelection on every call, filled by setting properties rather than through
  // the constructor; callers that need the same selection must share one result.
  fun createProfileSelection(): ProfileSelection {
    val repository = profileStoreProvider.get() as ProfileStore
    val intValue = integerProvider.get() as Int
    val selection = ProfileSelection()
    selection.repository = repository
    selection.number = intValue
    return selection
  }

  // The InboxStore is read three times, direct, inside the inbox cache and inside SingleValue;
  // with inboxStoreProvider cached these are all one store.
  fun createMessagePoller(): MessagePoller =
    MessagePoller(
      longValueProvider.get() as Long,
      inboxStoreProvider.get() as InboxStore,
      createInboxCache(),
      SingleValue(inboxStoreProvider.get() as InboxStore),
    )

  // Context comes from dispatcherHolder and is checked before use; the 2 passed to ContextResolver
  // differs from the 1 used in createUsageManager.
  fun createThreadUploadHandler(): ThreadUploadHandler {
    val queue = uploadQueueProvider.get() as UploadQueue
    val context: Context = dispatcherHolder.context
    ProvisionChecks.requireNonNull(context)
    val resolver = ContextResolver(context, 2)
    val attachmentUtils = AttachmentUtils()
    val loader = ThreadLoader(resolver, attachmentUtils)
    return ThreadUploadHandler(queue, loader)
  }

  fun createSubscriptionClient(): SubscriptionClient =
    SubscriptionClient(
      subscriptionStringProvider.get() as String,
      httpClientProvider.get() as SocketHttpClient,
    )

  // Fresh ChatApi proxy from the chat Retrofit client on each call; the null check runs before it
  // is handed to ChatRemoteSource.
  fun createChatApi(): ChatApi {
    val retrofit = chatRetrofitProvider.get() as RetrofitClient
    val api = retrofit.create(ChatApi::class.java) as ChatApi
    ProvisionChecks.requireNonNull(api)
    return api
  }

  // Builds its own ChatApi, SubscriptionClient and ProfileSelection each time, so none of these
  // are shared with other ChatRemoteSource instances.
  fun createChatRemoteSource(): ChatRemoteSource =
    ChatRemoteSource(
      createChatApi(),
      chatDaoProvider.get() as ChatDao,
      MappingUtils(),
      chatNotifierProvider.get() as ChatNotifier,
      createSubscriptionClient(),
      UiMode(13),
      createProfileSelection(),
    )

  companion object {
    // Companion factories take the component explicitly so they can be called statically; each
    // call builds a new object from the component's providers.
    @JvmStatic
    fun createThreadLoader(component: AppComponentImpl): ThreadLoader =
      ThreadLoader(component.chatRepositoryProvider.get() as ChatRepository, UiMode(13))

    @JvmStatic
    fun createFlagEvaluator(component: AppComponentImpl): FlagEvaluator =
      FlagEvaluator(
        component.flagStoreProvider.get() as FlagStore,
        FlagClientAdapter(component.launchDarklyProvider.get() as LDClient),
      )

    // createThreadUploadHandler runs twice, so the Holder and the second argument get separate
    // handlers and loaders, though both share the cached upload queue.
    @JvmStatic
    fun createUploadManager(component: AppComponentImpl): UploadManager =
      UploadManager(Holder(component.createThreadUploadHandler()), component.createThreadUploadHandler())

    @JvmStatic
    fun createUsageRepository(component: AppComponentImpl): UsageRepository =
      UsageRepository(component.createUsageTracker(), component.usageDatabaseProvider.get() as UsageDatabase)

    // The same cached CounterStore goes in twice, once directly and once wrapped in Holder.
    @JvmStatic
    fun createCounterRepository(component: AppComponentImpl): CounterRepository =
      CounterRepository(
        component.integerProvider.get() as Int,
        component.counterStoreProvider.get() as CounterStore,
        Holder(component.counterStoreProvider.get() as CounterStore),
      )

    // Three separate TimedCache objects are made, for the manager, the fetch step and the store
    // step, and they all sit on one UsageDatabase.
    @JvmStatic
    fun createUsageManager(component: AppComponentImpl): UsageManager {
      val usageCache = component.createUsageCache()
      // Separate from usageCache; the fetch step must not hold the same cache object as the
      // manager.
      val fetchCache = component.createUsageCache()
      val context: Context = component.dispatcherHolder.context
      ProvisionChecks.requireNonNull(context)
      // Mode 1 for usage; the thread loader path uses 2.
      val resolver = ContextResolver(context, 1)
      val fetchStep = UsageFetchStep(fetchCache, resolver)
      val storeCache = component.createUsageCache()
      val database = component.usageDatabaseProvider.get() as UsageDatabase
      val reader = UsageReader(database)
      val storeStep = UsageStoreStep(storeCache, reader)
      // This builds a further UsageReader and cache inside the tracker, separate from the ones
      // made above.
      val tracker = component.createUsageTracker()
      return UsageManager(usageCache, fetchStep, storeStep, tracker)
    }

    @JvmStatic
    fun createProfileLoader(component: AppComponentImpl): ProfileLoader =
      ProfileLoader(component.createProfileSelection(), component.profileStoreProvider.get() as ProfileStore)

    // Both the context and the background dispatcher are checked for null before MediaResolver is
    // built.
    @JvmStatic
    fun createMediaResolver(component: AppComponentImpl): MediaResolver {
      val context: Context = component.dispatcherHolder.context
      ProvisionChecks.requireNonNull(context)
      // Taken from the static DispatcherRegistry, not from the component, so it is the same
      // instance everywhere.
      val dispatcher: BackgroundDispatcher = DispatcherRegistry.background
      ProvisionChecks.requireNonNull(dispatcher)
      val mode = UiMode(27)
      return MediaResolver(context, dispatcher, mode)
    }

    // The SyncController is built fresh for each Holder; only the scheduler and policy come from
    // cached providers, and the auth gate wraps whatever authRepositoryProvider returns.
    @JvmStatic
    fun createSyncControllerHolder(component: AppComponentImpl): Holder =
      Holder(
        SyncController(
          component.syncSchedulerProvider.get() as SyncScheduler,
          component.syncPolicyProvider.get() as SyncPolicy,
          SyncAuthGate(component.authRepositoryProvider.get() as AuthRepository),
        ),
      )

    @JvmStatic
    fun createListService(component: AppComponentImpl): ListService =
      ListService(
        component.listRemoteSourceProvider.get() as ListRemoteSource,
        component.listLocalSourceProvider.get() as ListLocalSource,
      )

    @JvmStatic
    fun createThreadEditor(component: AppComponentImpl): ThreadEditor =
      ThreadEditor(component.chatRepositoryProvider.get() as ChatRepository, UiMode(13))

    // createQueryValue builds a new QueryRunner and QueryMapper per DetailLoader, over the shared
    // QueryApi.
    @JvmStatic
    fun createDetailLoader(component: AppComponentImpl): DetailLoader =
      DetailLoader(component.createQueryValue(), component.profileSourceProvider.get() as ProfileSource)

    @JvmStatic
    fun createCacheReader(component: AppComponentImpl): CacheReader =
      CacheReader(component.cacheStoreProvider.get() as CacheStore)

    @JvmStatic
    fun createThreadSender(component: AppComponentImpl): ThreadSender =
      ThreadSender(
        component.chatRepositoryProvider.get() as ChatRepository,
        UiMode(13),
        component.createProfileSelection(),
      )

    // Each refresher gets its own ProfileFetcher and so its own ProfileSelection, built over the
    // same cached ProfileStore.
    @JvmStatic
    fun createProfileRefresher(component: AppComponentImpl): ProfileRefresher =
      ProfileRefresher(
        component.createProfileFetcher(),
        component.profileStoreProvider.get() as ProfileStore,
        component.analyticsTrackerProvider.get() as AnalyticsTracker,
      )
  }
}
