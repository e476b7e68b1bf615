/*
 * Builds and holds the app-wide dependency graph as a Hilt singleton component, along with the
 * per-call factories and the WorkManager worker factory that other code reads from it. Most
 * bindings are fields that wrap a SwitchingProvider id in DoubleCheck. The first get() runs
 * SwitchingProvider.get for that id, which builds the object by calling get() on the fields it
 * needs, and every later call returns the kept result. Preferences (id 85) sits at the root of
 * most chains, supplying base URLs, tokens and ids, and the authenticated OkHttp client (91) feeds
 * the chat, media and rooms Retrofits. Plain functions and companion methods build fresh use cases
 * on each call, but take shared parts such as the school data source and the chat repository from
 * the memoized fields. Fields initialize top to bottom and nothing is built until get(), so an
 * alias that copies another field must come after it, and a getter stands in where the target is
 * declared later.
 */
package app.di

import branding.GetSchoolBrandingUseCase
import android.app.Application
import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.attachments.util.AttachmentUtils
import app.auth.TokenAuthenticator
import app.chat.api.ChatMessageApi
import app.chat.dao.ChatDao
import app.chat.mapper.ChatMapper
import app.chat.repository.ChatRepository
import app.socket.SocketFactory
import app.badges.socket.BadgeSubscriptionClient
import app.badges.socket.BadgeSocketFactory
import app.paging.ApolloConnector
import app.badges.socket.BadgeSubscriptionManager
import app.download.PermissionChecker
import app.forms.details.AppModule
import app.interceptors.SessionInterceptor
import app.intercept.RequestInterceptor
import app.selectiondialog.MappingUtils
import app.prefs.PreferenceStore
import app.settings.SchoolPreferences
import app.socket.SubscriptionUtils
import app.storage.SchoolCache
import app.storage.SchoolLocalDataSource
import app.state.Preferences
import app.rooms.info.RoomsInfoRepository
import app.tasks.ChatService
import app.ui2.DispatchersProvider
import app.ui2.UiHelpers
import auth.AuthApi
import auth.AuthInterceptor
import auth.AuthRepository
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.chat.ui.worker.MessageThreadWorker
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import forms.ActiveFormMapper
import app.auth.mapper.AuthTokenMapper
import network.RoomsRequestInterceptor
import notifications.MessageReceivedHandler
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import roomsapi.RoomsInfoApi
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import roomsapi.RoomsInfoMapper
import user.GetRoomsUserUseCase
import analytics.Analytics
import com.branelor.media.pages.ui.PagesScreenEntryPoint
import kotlinx.coroutines.Dispatchers
import app.locale2.GetCurrentLocaleUseCase
import app.locale2.LocaleContext
import app.locale2.LocaleContextSource
import app.database.ServiceWrapper
import core.DataRepository
import data.DataSourceImpl
import provider.ResourceProvider
import permissions.PermissionStore
import api.OrganizationApi
import api.SubscriptionApi
import app.coroutines.state.NotificationRepository
import androidx.room.Room
import app.keyvalue.LocalKeyValueStore
import app.sync2.DeviceRepository
import com.branelor.db.BlackHatDb
import devicecache.DeviceCache
import app.notifications3.CreateNotificationDeviceUseCase
import app.notifications3.GetNotificationGroupsByOrganizationsUseCase
import app.notifications3.NotificationGroupsUseCase
import app.organization.OrganizationRepositoryImpl
import app.pagination2.PageNumberParser
import app.remote.LiveFeedMapper
import app.school.SchoolRepository
import app.ui.state.SchoolsUseCase
import remote.NotificationApi
import school.InitOrganizationUseCase
import subscription.GroupSubscriptionUseCase
import subscription.Subscriptions
import app.flags.RoomsFeatureFlags
import app.flags.local.LocalFlagStore
import app.flags.remote.RemoteFlagStore
import app.wards.ChatConfigLoader
import app.wards.GetCurrentWardUseCase
import app.wards.WardsListProvider
import classes.ClassesViewModel
import classes.RoomsClassesApi
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import coroutines.AppCoroutineScope
import repository.RoomsRepository
import wards.SetCurrentWardUseCase

/**
 * The singleton component. Its constructor receives the module objects the bindings call into
 * (repositoryFactory, appHelper, clockProvider and applicationContextModule among them). Its
 * fields and functions hand out the app's shared objects, and it also serves as the Hilt entry
 * points it implements.
 */
class AppComponentImpl
/* constructor */(
  val repositoryFactory: SubscriptionUtils,
  val applicationContextModule: ApplicationContextModule,
  val clockProvider: AttachmentUtils,
  val cacheFactory: SubscriptionUtils,
  val pagingProvider: AttachmentUtils,
  val preferencesModule: UiHelpers,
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
) : SingletonComponent,
  FragmentGetContextFix.FragmentGetContextFixEntryPoint,
  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
  ServiceComponentManager.ServiceComponentBuilderEntryPoint,
  GeneratedComponent,
  PagesScreenEntryPoint {
  // Handed to the retained and service component builders, so child components resolve their
  // singletons through this same instance.
  @JvmField
  val self: AppComponentImpl = this

  // Provider fields, each keyed by its SwitchingProvider id; created in this order.
  @JvmField
  val provider5: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 5))

  @JvmField
  val provider4: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 4))

  @JvmField
  val provider3: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 3))

  @JvmField
  val provider2: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 2))

  @JvmField
  val provider6: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 6))

  @JvmField
  val integerProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 9))

  @JvmField
  val provider13: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 13))

  @JvmField
  val provider12: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 12))

  @JvmField
  val provider14: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 14))

  @JvmField
  val provider15: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 15))

  @JvmField
  val provider11: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 11))

  @JvmField
  val provider10: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 10))

  @JvmField
  val provider16: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 16))

  // Scoped: later get() calls reuse one instance per component instead of asking
  // SwitchingProvider 17 again.
  @JvmField
  val provider17: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 17))

  // Id 8, so one AuthRepository is shared. The TokenAuthenticator inside the plain client (90) and
  // the badge subscription client (98) both get this instance.
  @JvmField
  val authRepositoryProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 8))

  @JvmField
  val provider7: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 7))

  @JvmField
  val provider1: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 1))

  @JvmField
  val provider20: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 20))

  @JvmField
  val uploadQueueProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 19))

  @JvmField
  val analyticsTrackerProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 18))

  @JvmField
  val httpClientProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 0))

  @JvmField
  val provider21: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 21))

  @JvmField
  val provider23: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 23))

  @JvmField
  val provider22: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 22))

  @JvmField
  val messageFetcherStringProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 24))

  @JvmField
  val provider29: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 29))

  @JvmField
  val provider31: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 31))

  @JvmField
  val provider30: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 30))

  // Id 28. Its base URL is the chat URL, or the rooms URL when the chat URL comes back null.
  @JvmField
  val chatRetrofitProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 28))

  @JvmField
  val provider27: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 27))

  @JvmField
  val provider33: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 33))

  @JvmField
  val provider32: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 32))

  // Id 34. The DAO comes from the messages database (96), the same database that ChatRepository
  // (26) takes its thread and member DAOs from.
  @JvmField
  val chatDaoProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 34))

  // The same DAO under the name the view-model component reads.
  @JvmField
  val chatDao: Provider<Any?> = chatDaoProvider
  // This is a getter, not a stored copy. chatRepositoryProvider is declared further down, so a
  // field initialized here would capture it before it is assigned. The getter reads it on each
  // access instead.
  val messagesRepository: Provider<Any?> get() = chatRepositoryProvider

  @JvmField
  val provider35: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 35))

  @JvmField
  val subscriptionStringProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 36))

  @JvmField
  val provider39: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 39))

  @JvmField
  val provider41: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 41))

  @JvmField
  val cacheStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 40))

  @JvmField
  val provider38: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 38))

  @JvmField
  val remoteRetrofitProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 43))

  @JvmField
  val listRemoteSourceProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 42))

  @JvmField
  val listLocalSourceProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 44))

  @JvmField
  val profileStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 37))

  // Id 26, the one ChatRepository. The message worker, the chat-thread holders in the companion
  // and the view-model component all receive this instance.
  @JvmField
  val chatRepositoryProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 26))

  // SingleCheck rather than DoubleCheck, so id 25 is cached under that class's rules, not the ones
  // used for ids 17, 20, 19 and the rest.
  @JvmField
  val provider25: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 25))

  @JvmField
  val queryApiProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 46))

  // Cached by SingleCheck, like id 25.
  @JvmField
  val provider45: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 45))

  // Cached by SingleCheck, like id 25.
  @JvmField
  val provider47: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 47))

  @JvmField
  val provider50: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 50))

  @JvmField
  val provider51: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 51))

  @JvmField
  val provider49: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 49))

  @JvmField
  val provider48: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 48))

  @JvmField
  val provider52: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 52))

  @JvmField
  val profileSourceProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 53))

  @JvmField
  val provider56: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 56))

  @JvmField
  val provider57: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 57))

  @JvmField
  val provider55: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 55))

  @JvmField
  val provider59: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 59))

  @JvmField
  val provider58: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 58))

  @JvmField
  val provider60: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 60))

  @JvmField
  val provider61: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 61))

  @JvmField
  val usageDatabaseProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 54))

  @JvmField
  val longValueProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 62))

  @JvmField
  val provider63: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 63))

  @JvmField
  val provider66: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 66))

  @JvmField
  val provider65: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 65))

  @JvmField
  val provider68: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 68))

  @JvmField
  val provider67: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 67))

  @JvmField
  val counterStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 64))

  @JvmField
  val provider70: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 70))

  @JvmField
  val flagStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 71))

  @JvmField
  val launchDarklyProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 72))

  @JvmField
  val chatNotifierProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 69))

  @JvmField
  val provider73: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 73))

  @JvmField
  val provider74: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 74))

  @JvmField
  val provider77: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 77))

  @JvmField
  val provider78: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 78))

  @JvmField
  val provider79: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 79))

  @JvmField
  val provider76: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 76))

  @JvmField
  val provider80: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 80))

  @JvmField
  val inboxStoreProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 75))

  @JvmField
  val provider83: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 83))

  @JvmField
  val provider82: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 82))

  @JvmField
  val syncSchedulerProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 81))

  @JvmField
  val syncPolicyProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 84))

  // Bindings read by name from the other components, numbered after the ones above.
  @JvmField
  val preferencesProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 85))

  // The same Preferences under the name the forms clients read.
  @JvmField
  val sharedPrefsProvider: Provider<Any?> = preferencesProvider

  // Id 86. One interceptor instance is shared by the authenticated client (91) and the
  // ClassesViewModel binding.
  @JvmField
  val roomsRequestInterceptorProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 86))

  // Id 87. It is built with the rooms URL. The plain client (90), the auth Retrofit (92) and
  // AuthRepository (8) all get this one instance.
  @JvmField
  val authInterceptorProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 87))

  // Id 88. The interceptor receives a lambda rather than the token, so the stored "user_token" is
  // read each time the lambda runs, not once when the interceptor is built. A missing token yields
  // null.
  @JvmField
  val sessionInterceptorProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 88))

  // Id 89. This is the single Gson converter factory passed to every Retrofit built here,
  // including the push Retrofit.
  @JvmField
  val gsonProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 89))

  // Id 90 is the plain client. It carries the auth interceptor and a TokenAuthenticator over
  // AuthRepository. The authenticated client (91) is layered on top of it, and the badge and
  // socket bindings use it directly.
  @JvmField
  val okClientProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 90))

  // Id 91 adds the session and rooms interceptors on top of the plain client (90). The chat, media
  // and rooms Retrofits (28, 93, 94) share it.
  @JvmField
  val authenticatedClientProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 91))

  // Id 92. AuthApi (95) and Subscriptions read this Retrofit.
  @JvmField
  val authRetrofitProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 92))

  // Id 93 targets the media URL. The organizations API calls (remoteServiceProvider,
  // accountEventBus, feedRepository) are created from it.
  @JvmField
  val mediaRetrofitProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 93))

  // The shared retrofit instance of the media APIs is the media Retrofit.
  @JvmField
  val retrofitInstanceProvider: Provider<Any?> = mediaRetrofitProvider

  // Id 94 targets the rooms URL. The classes, rooms-info, forms, streams and submissions APIs are
  // created from it.
  @JvmField
  val roomsRetrofitProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 94))

  // Id 95. AuthRepository (8) uses this API, and the API comes from the auth Retrofit (92).
  @JvmField
  val authApiProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 95))

  // Id 96 provides one messages database. Opening it again would give the chat DAO and
  // ChatRepository's DAOs separate database instances.
  @JvmField
  val messagesDatabaseProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 96))

  @JvmField
  val permissionCheckerProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 97))

  // Id 98 builds one BadgeSubscriptionManager. Its client takes the settings, the plain client,
  // this build's client id and the shared AuthRepository.
  @JvmField
  val badgeSubscriptionManagerProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 98))

  @JvmField
  val messageReceivedHandlerProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 99))

  // Id 100. The chat message API is created by clockProvider from the chat Retrofit (28).
  @JvmField
  val chatMessageApiProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 100))

  // Id 101. The socket factory gets an empty URL when no web-socket URL is returned, and uses the
  // plain client (90).
  @JvmField
  val socketClientProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 101))

  // The signed-in Rooms user, which chat and the Rooms screens read.
  @JvmField
  val roomsUserProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 102))

  // The schools cached with the user's choice kept in the settings, and the section open in the
  // chosen school: one of each for the whole app, so every media screen sees the same choice.
  @JvmField
  val schoolLocalDataSourceProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 103))

  // Id 104. Built once over a CurrentSchoolUseCase whose data source is the shared one (103).
  @JvmField
  val currentSectionHolderProvider: Provider<Any?> = DoubleCheck.provider(SwitchingProvider<Any?>(this, 104))

  // The same section holder under the name the view-model component reads.
  @JvmField
  val cryptoProvider: Provider<Any?> = currentSectionHolderProvider

  // The bindings below are the ones the view-model component reads by name.
  @JvmField
  val sessionClientProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> { AppCoroutineScope() })

  // The notification-permission requests the home screen keeps in the settings.
  @JvmField
  val feedRepositoryProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> { PermissionStore(preferencesProvider.get() as Preferences) })

  // The dispatcher a document's download runs on.
  @JvmField
  val downloadClientProvider: Provider<Any?> = Provider<Any?> { Dispatchers.IO }

  // One Analytics instance. AuthRepository (8) receives it as its last argument.
  @JvmField
  val attemptCounterProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> { Analytics() })

  // One ClassesViewModel for the whole component. Building it pulls in the rooms interceptor, the
  // rooms Retrofit, the app scope, the feature flags, the settings and the signed-in user, so the
  // first get() may build all of them.
  @JvmField
  val roomsRepositoryProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> {
    // The UiHelpers here is a new instance rather than a shared one. The flags come through
    // connectivityObserver, which reads the memoized flagsProvider.
    ClassesViewModel(
      roomsRequestInterceptorProvider.get() as RoomsRequestInterceptor,
      (roomsRetrofitProvider.get() as Retrofit).create(RoomsClassesApi::class.java),
      UiHelpers(),
      sessionClientProvider.get() as AppCoroutineScope,
      connectivityObserver(this),
      preferencesProvider.get() as Preferences,
      roomsUserProvider.get() as ChatService,
    )
  })

  @JvmField
  val currentWardUseCaseProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> {
    // Depends on roomsRepositoryProvider, so the first get() here also builds the ClassesViewModel
    // if nothing has yet.
    GetCurrentWardUseCase(roomsUserProvider.get() as GetRoomsUserUseCase, preferencesProvider.get() as Preferences, roomsRepositoryProvider.get() as ClassesViewModel)
  })

  // This build's client id, from the settings (the same default as Preferences.restoreDefaults),
  // which the sign-in checks a staff user's token against.
  @JvmField
  val versionCodeProvider: Provider<Any?> = Provider<Any?> { (preferencesProvider.get() as Preferences).prefs.getInt("default_school_client_id", 49) }

  // One NotificationRepository, over a Retrofit built from the "push_url" setting (default empty)
  // and the plain client. The URL is read only on the first get(), so a later change to the
  // setting does not reach this instance.
  val notificationRepositoryProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> {
    val preferences = preferencesProvider.get() as Preferences
    // The Room database "blackhat.db" is opened inside the memoized lambda, so it is opened once.
    // Both DAOs handed to DeviceRepository come from it.
    val db = Room.databaseBuilder(application(), BlackHatDb::class.java, "blackhat.db").build()
    with(AppModule) {
      NotificationRepository(
        repositoryFactory.provideRetrofitWithClient(gsonProvider.get() as GsonConverterFactory, preferences.getString("push_url", ""), okClientProvider.get() as OkHttpClient)
          .create(NotificationApi::class.java),
        LiveFeedMapper(PageNumberParser),
        DeviceRepository(db.thirdDao(), db.firstDao(), LiveFeedMapper(PageNumberParser), LocalKeyValueStore(PreferenceStore(preferences.prefs)), DeviceCache()),
      )
    }
  })

  // The signed-in user's service, the stored settings and the organizations API under the names
  // ServiceProviders' factories read them by.
  val userStoreProvider: Provider<Any?> get() = roomsUserProvider
  val appStateProvider: Provider<Any?> get() = preferencesProvider
  // Not memoized, so each get() creates a new OrganizationApi from the shared media Retrofit.
  val remoteServiceProvider: Provider<Any?> = Provider<Any?> { (mediaRetrofitProvider.get() as Retrofit).create(OrganizationApi::class.java) }

  // The organization (district) whose schools the app shows, from the settings (the same default
  // as Preferences.restoreDefaults).
  fun organizationId(): Long = (preferencesProvider.get() as Preferences).prefs.getInt("default_parent_org_id", 966).toLong()

  // A new SchoolsUseCase and repository on each call. The SchoolLocalDataSource is the shared one,
  // so the cached schools and the chosen school are the same for every caller. The organization id
  // is read from the settings at call time.
  fun accountEventBus(): SchoolsUseCase = SchoolsUseCase(
    organizationId(),
    SchoolRepository(
      OrganizationRepositoryImpl((mediaRetrofitProvider.get() as Retrofit).create(OrganizationApi::class.java), UiHelpers()),
      schoolLocalDataSourceProvider.get() as SchoolLocalDataSource,
    ),
  )

  /**
   * Sets up each school's sections for the menus (home, combined feed and forms sections added, the
   * ones the menus don't list dropped) over the same schools store as [accountEventBus].
   */
  fun feedRepository(): app.dravivik.FeedRepository = app.dravivik.FeedRepositoryImpl(
    app.schools.SchoolsUseCase(
      organizationId(),
      SchoolRepository(
        OrganizationRepositoryImpl((mediaRetrofitProvider.get() as Retrofit).create(OrganizationApi::class.java), UiHelpers()),
        schoolLocalDataSourceProvider.get() as SchoolLocalDataSource,
      ),
    ),
    resourceProvider(),
  )

  // Pairs the schools use case with the notification groups of the same organization.
  // organizationId() is read twice here, once inside accountEventBus, and both reads come from the
  // current settings.
  fun feedEventBus(): GetNotificationGroupsByOrganizationsUseCase = GetNotificationGroupsByOrganizationsUseCase(
    accountEventBus(),
    NotificationGroupsUseCase(notificationRepositoryProvider.get() as NotificationRepository, organizationId()),
  )

  // Built over the shared push repository, so subscription changes go through the same device
  // store as the other notification use cases.
  fun notificationPermissionUseCase(): GroupSubscriptionUseCase =
    GroupSubscriptionUseCase(notificationRepositoryProvider.get() as NotificationRepository)

  // The SKU is read from the settings on each call, with a built-in default. A new
  // SubscriptionUtils is made each time.
  fun notificationChannelsUseCase(): CreateNotificationDeviceUseCase = CreateNotificationDeviceUseCase(
    (preferencesProvider.get() as Preferences).getString("default_application_sku", "1003ZZ"),
    notificationRepositoryProvider.get() as NotificationRepository,
    SubscriptionUtils(),
  )

  // When this build was installed, which the sign-in reports with the user.
  @JvmField
  val buildTimeProvider: Provider<Any?> = Provider<Any?> {
    // Not memoized, so each get() asks PackageManager again. The value is
    // PackageInfo.lastUpdateTime, in milliseconds since the epoch, which changes when the app is
    // updated.
    application().packageManager.getPackageInfo(application().packageName, 0).lastUpdateTime
  }

  // One RoomsFeatureFlags. Local flags live in the private "feature_flags" preferences file, and
  // remote flags come from an LDClient set up with the "flags_url" setting. The user_id falls back
  // to "anonymous" both when it is missing and when it is stored empty: a stored "" becomes
  // "anonymous" through ifEmpty.
  private val flagsProvider: Provider<Any?> = DoubleCheck.provider(Provider<Any?> {
    val preferences = preferencesProvider.get() as Preferences
    RoomsFeatureFlags(
      LocalFlagStore(application().getSharedPreferences("feature_flags", Context.MODE_PRIVATE)),
      RemoteFlagStore(LDClient.init(preferences.getString("flags_url", ""), LDContext.create(preferences.getString("user_id", "anonymous").ifEmpty { "anonymous" }), 0)),
    )
  })

  // A new ResourceProvider over the application on each call. The locale and feed factories each
  // build their own.
  fun resourceProvider(): ResourceProvider = ResourceProvider(application())

  // The languages the app can be shown in.
  fun storageUseCase(): ServiceWrapper = ServiceWrapper(DataRepository(DataSourceImpl(resourceProvider())))

  // A new repository and mapper on each call, over the shared rooms Retrofit. GetRoomsUserUseCase
  // (102) builds a separate one.
  fun roomsInfoRepository(): RoomsInfoRepository =
    RoomsInfoRepository((roomsRetrofitProvider.get() as Retrofit).create(RoomsInfoApi::class.java), RoomsInfoMapper())

  // The class forms' calls (api.FormsApi) on the rooms server.
  fun roomsFormsDataSource(): api.FormsApi = (roomsRetrofitProvider.get() as Retrofit).create(api.FormsApi::class.java)

  // The signed-in Rooms user, under the name the view models read.
  fun analyticsTracker(): GetRoomsUserUseCase = roomsUserProvider.get() as GetRoomsUserUseCase

  // New on each call, with a fresh RoomsRepository over a fresh RoomsInfoRepository. The signed-in
  // user and the settings are the shared instances.
  fun wardsListProvider(): WardsListProvider =
    WardsListProvider(Int.MAX_VALUE, roomsUserProvider.get() as ChatService, RoomsRepository(roomsInfoRepository(), preferencesProvider.get() as Preferences))

  // The rooms server's stream calls, as the stream view models read them.
  fun streamsDataSource(): app.home.feed.FeatureDelegate =
    app.home.feed.FeatureDelegate((roomsRetrofitProvider.get() as Retrofit).create(api.StreamsApi::class.java))

  // Static factories that take the component as an argument. Each call builds new objects, while
  // the parts they read from providers stay shared.
  companion object {
    // The selected ward's stream (the announcement's details).
    @JvmStatic
    fun streamsRepository(component: AppComponentImpl): streams.fetch.WardStreamFetcher =
      streams.fetch.WardStreamFetcher(component.streamsDataSource(), component.currentWardUseCaseProvider.get() as GetCurrentWardUseCase)

    // A chat thread's creation (the turn-in's and the behaviour note's message).
    @JvmStatic
    fun uploadUseCase(component: AppComponentImpl): runtime.ChatThreadRepositoryHolder =
      runtime.ChatThreadRepositoryHolder(component.chatRepositoryProvider.get() as ChatRepository)

    // The submissions calls and the message send into a chat thread.
    @JvmStatic
    fun contentUseCase(component: AppComponentImpl): runtime.ChatDependencies = runtime.ChatDependencies(
      (component.roomsRetrofitProvider.get() as Retrofit).create(app.submission.api.SubmissionsApi::class.java),
      component.chatRepositoryProvider.get() as ChatRepository
    )

    // Returns the memoized flags. The ClassesViewModel binding gets its RoomsFeatureFlags through
    // here.
    @JvmStatic
    fun connectivityObserver(component: AppComponentImpl): RoomsFeatureFlags = component.flagsProvider.get() as RoomsFeatureFlags

    // New on each call, with a fresh RoomsRepository over the settings and a new
    // RoomsInfoRepository.
    @JvmStatic
    fun wardSelector(component: AppComponentImpl): ChatConfigLoader =
      ChatConfigLoader(component.roomsUserProvider.get() as ChatService, RoomsRepository(component.roomsInfoRepository(), component.preferencesProvider.get() as Preferences))

    // The language the app shows its content in.
    @JvmStatic
    fun getCurrentLocale(component: AppComponentImpl): GetCurrentLocaleUseCase =
      GetCurrentLocaleUseCase(component.storageUseCase(), LocaleContextSource(LocaleContext(component.resourceProvider())))

    // Same result as getCurrentLocale: a new use case built on each call.
    @JvmStatic
    fun getCurrentLocaleUseCase(component: AppComponentImpl): GetCurrentLocaleUseCase = getCurrentLocale(component)

    // The current school's branding (the form details' header, id 31).
    @JvmStatic
    fun schoolPreferencesUseCase(component: AppComponentImpl): GetSchoolBrandingUseCase =
      GetSchoolBrandingUseCase(component.currentSchoolUseCase())

    // Wraps a new SchoolsUseCase from accountEventBus, which shares the component's school data
    // source.
    @JvmStatic
    fun schoolSelectionUseCase(component: AppComponentImpl): InitOrganizationUseCase = InitOrganizationUseCase(component.accountEventBus())

    // The subscription calls go through the auth Retrofit (92), not the authenticated client,
    // together with the shared settings.
    @JvmStatic
    fun settingsUseCase(component: AppComponentImpl): Subscriptions =
      Subscriptions((component.authRetrofitProvider.get() as Retrofit).create(SubscriptionApi::class.java), component.preferencesProvider.get() as Preferences)

    // Wraps the one memoized GetCurrentWardUseCase, the same instance that streamsRepository
    // passes to WardStreamFetcher.
    @JvmStatic
    fun wardPermissionsUseCase(component: AppComponentImpl): SetCurrentWardUseCase =
      SetCurrentWardUseCase(component.currentWardUseCaseProvider.get() as GetCurrentWardUseCase)

    /** The sync repository: the push server's, which keeps the device and its notification groups in step. */
    @JvmStatic
    fun createSyncRepository(component: AppComponentImpl): NotificationRepository =
      component.notificationRepositoryProvider.get() as NotificationRepository
  }

  // A new use case on each call, always over the shared SchoolLocalDataSource (103).
  override fun currentSchoolUseCase(): CurrentSchoolUseCase = CurrentSchoolUseCase(schoolLocalDataSourceProvider.get() as SchoolLocalDataSource)

  /** The current school, as the DI code's factories read it. */
  fun createSessionTracker(): CurrentSchoolUseCase = currentSchoolUseCase()

  // The Application comes from Hilt's ApplicationContextModule factory, so every binding that
  // needs the context receives the same object.
  fun application(): Application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)

  // The retained-component builder gets self, so activity-retained components resolve singletons
  // through this component.
  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentBuilder(self)

  // The service component builder also gets self.
  override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilderImpl(self)

  // No module of the app sets the flag, so the set is empty.
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

  /** WorkManager's factory: builds the app's workers with their injected dependencies. */
  fun workerFactory(): WorkerFactory {
    // The map is keyed by each worker's fully qualified class name, and WorkManager's Hilt factory
    // looks a worker up by that name. A worker class with no entry is not built by this factory.
    val workers = LinkedHashMap<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>()
    // The key must match the worker class's full name exactly. Renaming or moving the class
    // without updating the key means the lookup fails.
    workers["com.branelor.chat.ui.worker.MessageThreadWorker"] = javax.inject.Provider {
      // A new worker is built for each request WorkManager makes, and every one gets the shared
      // ChatRepository (26).
      WorkerAssistedFactory { context: Context, params: WorkerParameters ->
        MessageThreadWorker(context, params, chatRepositoryProvider.get() as ChatRepository)
      }
    }
    // Each worker gets a new StreamsDataSource and FeatureDelegate over the rooms Retrofit, and
    // runs on Dispatchers.IO.
    workers["com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker"] = javax.inject.Provider {
      WorkerAssistedFactory { context: Context, params: WorkerParameters ->
        com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker(
          context, params,
          streams.fetch.StreamsDataSource(app.home.feed.FeatureDelegate((roomsRetrofitProvider.get() as retrofit2.Retrofit).create(api.StreamsApi::class.java))),
          kotlinx.coroutines.Dispatchers.IO
        )
      }
    }
    // Wraps the map in Hilt's worker factory. The map is built again on every call to
    // workerFactory.
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workers)
  }

  /**
   * Builds singleton binding [id]. Ids 0-84 are the numbered fields above; 85 onwards the named
   * bindings.
   */
  class SwitchingProvider<T>(val component: AppComponentImpl, val id: Int) : Provider<T> {
    /**
     * Called by DoubleCheck or SingleCheck, which cache the result. An id with no branch throws
     * AssertionError(id).
     */
    override fun get(): T {
      val c = component
      // with(AppModule) brings AppModule's members into scope, so the branches can use them
      // without qualifying.
      val obj: Any = with(AppModule) {
        when (id) {
        // The auth repository keeps the user's tokens; the auth interceptor it is given adds them.
        8 -> AuthRepository(
          0,
          c.authApiProvider.get() as AuthApi,
          AuthTokenMapper(),
          c.authInterceptorProvider.get() as AuthInterceptor,
          c.preferencesProvider.get() as Preferences,
          DispatchersProvider(13),
          c.attemptCounterProvider.get() as Analytics,
        )
        // The thread and member DAOs both come from the one messages database (96). The socket
        // factory and the signed-in user are the shared instances.
        26 -> ChatRepository(
          c.chatMessageApiProvider.get() as ChatMessageApi,
          ChatMapper(),
          c.chatDaoProvider.get() as ChatDao,
          (c.messagesDatabaseProvider.get() as MessagesListDB).threadDao(),
          (c.messagesDatabaseProvider.get() as MessagesListDB).memberDao(),
          c.socketClientProvider.get() as SocketFactory,
          DispatchersProvider(13),
          c.roomsUserProvider.get() as ChatService,
        )
        // Example: when provideChatUrl returns null, the chat Retrofit uses the rooms URL with the
        // authenticated client.
        28 -> c.repositoryFactory.provideRetrofitWithClient(
          c.gsonProvider.get() as GsonConverterFactory,
          c.repositoryFactory.provideChatUrl(c.preferencesProvider.get() as Preferences) ?: c.repositoryFactory.provideRoomsUrl(c.preferencesProvider.get() as Preferences),
          c.authenticatedClientProvider.get() as OkHttpClient,
        )
        // The DAO is taken from the shared messages database, so it matches the DAOs
        // ChatRepository uses.
        34 -> c.repositoryFactory.provideChatDao(c.messagesDatabaseProvider.get() as MessagesListDB)
        // Built once per component because field 85 is a DoubleCheck. Every binding that reads
        // settings sees this one object.
        85 -> Preferences(c.application())
        86 -> RoomsRequestInterceptor()
        87 -> AuthInterceptor(c.repositoryFactory.provideRoomsUrl(c.preferencesProvider.get() as Preferences))
        // The token is read through the lambda, with null as the default when no token is stored.
        88 -> SessionInterceptor { (c.preferencesProvider.get() as Preferences).getString("user_token", null) }
        89 -> c.appHelper.provideGson()
        // The plain client. TokenAuthenticator wraps the shared AuthRepository, and the profiler
        // and RequestInterceptor are new instances.
        90 -> c.appHelper.provideOkHttpClient(
          c.authInterceptorProvider.get() as AuthInterceptor,
          c.appHelper.provideRequestProfiler(),
          TokenAuthenticator(c.authRepositoryProvider.get() as AuthRepository),
          RequestInterceptor(),
        )
        // The authenticated client gets the session and rooms interceptors, a new profiler and
        // interceptor, and the plain client (90) to build on.
        91 -> c.appHelper.provideAuthenticatedClient(
          c.sessionInterceptorProvider.get() as SessionInterceptor,
          c.roomsRequestInterceptorProvider.get() as RoomsRequestInterceptor,
          c.appHelper.provideRequestProfiler(),
          RequestInterceptor(),
          c.okClientProvider.get() as OkHttpClient,
        )
        // The auth Retrofit is built from its own interceptors, not from the plain client (90).
        // Using 90 here would loop, because 90 needs AuthRepository (8), which needs AuthApi (95)
        // from this Retrofit.
        92 -> c.repositoryFactory.provideRetrofit(
          c.repositoryFactory.provideAuthUrl(c.preferencesProvider.get() as Preferences),
          c.gsonProvider.get() as GsonConverterFactory,
          c.authInterceptorProvider.get() as AuthInterceptor,
          c.appHelper.provideRequestProfiler(),
          RequestInterceptor(),
        )
        // The media Retrofit: the media URL from the settings, over the authenticated client (91).
        93 -> c.repositoryFactory.provideRetrofitWithClient(
          c.gsonProvider.get() as GsonConverterFactory,
          c.repositoryFactory.provideMediaUrl(c.preferencesProvider.get() as Preferences),
          c.authenticatedClientProvider.get() as OkHttpClient,
        )
        // The rooms Retrofit: the rooms URL from the settings, over the authenticated client (91).
        94 -> c.repositoryFactory.provideRetrofitWithClient(
          c.gsonProvider.get() as GsonConverterFactory,
          c.repositoryFactory.provideRoomsUrl(c.preferencesProvider.get() as Preferences),
          c.authenticatedClientProvider.get() as OkHttpClient,
        )
        // AuthApi is created from the auth Retrofit (92), which keeps it off the clients that
        // depend on AuthRepository.
        95 -> c.repositoryFactory.provideAuthServiceApi(c.authRetrofitProvider.get() as Retrofit)
        // The messages database is opened on the application context, and only once because field
        // 96 is memoized.
        96 -> c.repositoryFactory.provideMessagesDatabase(c.application())
        97 -> PermissionChecker()
        // The badge client's connector and socket factory both use the settings and the plain
        // client. The client id comes from versionCodeProvider, which is read from the settings
        // when this branch runs.
        98 -> BadgeSubscriptionManager(
          BadgeSubscriptionClient(
            ApolloConnector(c.preferencesProvider.get() as Preferences, c.okClientProvider.get() as OkHttpClient),
            c.versionCodeProvider.get() as Int,
            c.authRepositoryProvider.get() as AuthRepository,
            BadgeSocketFactory(c.preferencesProvider.get() as Preferences, c.okClientProvider.get() as OkHttpClient),
            SubscriptionUtils(),
          )
        )
        99 -> MessageReceivedHandler()
        100 -> c.clockProvider.provideChatMessageApi(c.chatRetrofitProvider.get() as Retrofit)
        // When provideWebSocketsUrl returns null, the socket factory gets an empty string instead.
        101 -> SocketFactory(
          c.appHelper.provideWebSocketsUrl(c.preferencesProvider.get() as Preferences) ?: "",
          c.okClientProvider.get() as OkHttpClient,
        )
        // Built with its own RoomsInfoRepository over the rooms Retrofit, not the one that
        // roomsInfoRepository() returns.
        102 -> GetRoomsUserUseCase(
          RoomsInfoRepository((c.roomsRetrofitProvider.get() as Retrofit).create(RoomsInfoApi::class.java), RoomsInfoMapper()),
          c.preferencesProvider.get() as Preferences,
        )
        // The school choice is kept in the same SharedPreferences as Preferences, through
        // SchoolPreferences. Because field 103 is memoized, the in-memory SchoolCache is shared
        // too.
        103 -> SchoolLocalDataSource(
          SchoolPreferences(PreferenceStore((c.preferencesProvider.get() as Preferences).prefs)),
          SchoolCache(),
        )
        // Takes a new CurrentSchoolUseCase over the shared data source (103).
        104 -> CurrentSectionHolder(c.currentSchoolUseCase())
        else -> throw AssertionError(id)
        }
      }
      // T is erased, so this cast is not checked here. A binding of the wrong type fails with
      // ClassCastException at the caller's own cast, such as `as Preferences`.
      return obj as T
    }
  }
}

/** The application context that the module holds (its own accessor is the module's `provideContext`). */
val ApplicationContextModule.applicationContext: Context
  get() = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this)
