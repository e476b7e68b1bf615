/*
 * Supplies the app's dependency graph through static extension providers. Host URLs are read from
 * Preferences, with build-time fallbacks for most of them. Retrofit instances are built from a
 * GsonConverterFactory, a base URL and either a fresh or a given OkHttpClient, and each Retrofit
 * service interface is created from such an instance. The client from provideOkHttpClient is the
 * base that provideAuthenticatedClient and provideTrustingClient extend through newBuilder, so
 * they keep its settings and interceptors. A Room database with its DAOs, encrypted preferences, a
 * coroutine scope and the main dispatcher complete the graph, and every service and DAO provider
 * passes its result through Dagger's checkNotNullFromProvides.
 */
package app.forms.details

import android.app.Application
import android.content.Context
import app.api.ApiService
import app.attachments.AttachmentManagerFunctions
import attachments.repository.AttachmentApi
import app.attachments.util.AttachmentUtils
import app.chat.api.ChatMessageApi
import app.chat.dao.ChatDao
import dao.MessagesListDao
import app.events.remote.EventsApi
import api.FormsApi
import forms.provider.repository.FormsRepository
import network.RoomsRequestInterceptor
import app.interceptors.SessionInterceptor
import app.logging.LoggingHelper
import app.selectiondialog.MappingUtils
import app.network.NetworkMonitor
import app.network.config.ClientConfigurator
import app.network.security.CustomHostnameVerifier
import app.pagination.PaginationApi
import app.preferences.Preferences
import app.rest.RestApi
import okhttp3.Authenticator
import app.socket.SubscriptionUtils
import api.SubscriptionApi
import androidx.room.Room
import app.ui2.UiHelpers
import app.web.WebApi
import auth.AuthApi
import auth.AuthInterceptor
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.facebook.stetho.okhttp3.StethoInterceptor
import app.intercept.RequestInterceptor
import com.google.gson.Gson
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Static providers for network, storage and API dependencies; each takes its module as receiver. */
abstract class AppModule {
    companion object {
        @JvmStatic
        fun SubscriptionUtils.provideAuthApi(retrofit: Retrofit): SubscriptionApi {
            // retrofit.create builds a proxy whose methods are driven by the interface's
            // annotations, so the base URL and client come from whichever Retrofit instance the
            // graph supplies.
            val api: SubscriptionApi = retrofit.create(SubscriptionApi::class.java)
            // Dagger's check throws a NullPointerException that names a @Provides method when the
            // value is null.
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideMessagesDao(dataBase: MessagesListDB): MessagesListDao {
            // provideDraftDao calls the same threadDao accessor and returns the same type.
            val dao = dataBase.threadDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun SubscriptionUtils.provideAuthUrl(sharedPreferencesManager: Preferences): String {
            // Passed to getString as the default and also returned when the stored value is empty.
            val buildUrl = "https://id.school-portal.example/"
            // An empty stored value is replaced by the build URL.
            val storedUrl = sharedPreferencesManager.getString("auth_url", buildUrl).takeIf { it.isNotEmpty() }
            return storedUrl ?: buildUrl
        }

        @JvmStatic
        fun SubscriptionUtils.provideChatUrl(sharedPreferencesManager: Preferences): String? {
            // Unlike the other hosts there is no build fallback, so an empty stored value reaches
            // callers as null.
            return sharedPreferencesManager.getString("chat_url", null).takeIf { it.isNotEmpty() }
        }

        // The media and rooms hosts are settings too, read like the auth host.
        @JvmStatic
        fun SubscriptionUtils.provideMediaUrl(sharedPreferencesManager: Preferences): String {
            val buildUrl = "https://media.school-portal.example/"
            val storedUrl = sharedPreferencesManager.getString("media_url", buildUrl).takeIf { it.isNotEmpty() }
            return storedUrl ?: buildUrl
        }

        @JvmStatic
        fun SubscriptionUtils.provideRoomsUrl(sharedPreferencesManager: Preferences): String {
            val buildUrl = "https://rooms.school-portal.example/"
            val storedUrl = sharedPreferencesManager.getString("rooms_url", buildUrl).takeIf { it.isNotEmpty() }
            return storedUrl ?: buildUrl
        }

        @JvmStatic
        fun AttachmentUtils.provideEncryptedPreferences(context: Context): SharedPreferences {
            // MasterKeys.getOrCreate reuses the AES-256-GCM key in the Android Keystore or creates
            // it on the first call. Preference names are encrypted with the deterministic
            // AES256_SIV so lookups by name still work, and values with AES256_GCM. Renaming the
            // file leaves earlier values behind in the old file.
            val preferences = EncryptedSharedPreferences.create("secret_shared_prefs", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
            return preferences
        }

        @JvmStatic
        fun MappingUtils.provideEventsApi(retrofit: Retrofit): EventsApi {
            val api: EventsApi = retrofit.create(EventsApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        /** Only checks that the module and [managerFunctions] are present. */
        @JvmStatic
        fun MappingUtils.attachManagerFunctions(managerFunctions: AttachmentManagerFunctions) {
        }

        /** Only checks that the module and [managerFunctions] are present. */
        @JvmStatic
        fun AttachmentUtils.configureDefaultSku(managerFunctions: AttachmentManagerFunctions) {
        }

        @JvmStatic
        fun ApplicationContextModule.provideApplication(): Application {
            // Delegates to Hilt's generated factory, passing this module as its argument.
            val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this)
            Preconditions.checkNotNullFromProvides(application)
            return application
        }

        @JvmStatic
        fun MappingUtils.providePaginationApi(retrofit: Retrofit): PaginationApi {
            val api: PaginationApi = retrofit.create(PaginationApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideAttachmentsApi(retrofit: Retrofit): AttachmentApi {
            val api: AttachmentApi = retrofit.create(AttachmentApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideAuthServiceApi(retrofit: Retrofit): AuthApi {
            val api: AuthApi = retrofit.create(AuthApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideRetrofit(
            url: String,
            gsonConverterFactory: GsonConverterFactory,
            authTokenInterceptor: AuthInterceptor,
            profilerInterceptor: Interceptor,
            chuckerInterceptor: Interceptor,
        ): Retrofit {
            val builder = Retrofit.Builder()
            // Retrofit's baseUrl throws IllegalArgumentException for an unparseable URL, and a
            // base with path segments must end in '/'.
            builder.baseUrl(url)
            builder.addConverterFactory(gsonConverterFactory)
            // A new client with OkHttp defaults, not the one from provideOkHttpClient, so that
            // client's timeouts, authenticator and network interceptor do not apply here.
            val clientBuilder = OkHttpClient.Builder()
            // Application interceptors run in the order added, so this one sees each request
            // before authTokenInterceptor changes it and each response after it.
            clientBuilder.addInterceptor(chuckerInterceptor)
            clientBuilder.addInterceptor(authTokenInterceptor)
            builder.client(clientBuilder.build())
            return builder.build()
        }

        @JvmStatic
        fun SubscriptionUtils.provideApiService(retrofit: Retrofit): ApiService {
            val api: ApiService = retrofit.create(ApiService::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideRetrofitWithClient(
            gsonConverterFactory: GsonConverterFactory,
            url: String,
            okHttpClient: OkHttpClient,
        ): Retrofit {
            val builder = Retrofit.Builder()
            builder.baseUrl(url)
            builder.addConverterFactory(gsonConverterFactory)
            // The client is used as given, so its interceptors and timeouts govern every call made
            // through this Retrofit.
            builder.client(okHttpClient)
            return builder.build()
        }

        @JvmStatic
        fun MappingUtils.provideWebSocketsUrl(preferences: Preferences): String? {
            // The ws_chat_url value is passed as the default for the graphql_websockets_url
            // lookup, and an empty result becomes null.
            return preferences.getString("graphql_websockets_url", preferences.getString("ws_chat_url", null)).takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun UiHelpers.provideLoggingHelper(): LoggingHelper {
            return LoggingHelper()
        }

        @JvmStatic
        fun AttachmentUtils.provideCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope {
            // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
            // siblings; nothing here cancels the scope.
            return CoroutineScope(SupervisorJob() + dispatcher)
        }

        @JvmStatic
        fun AttachmentUtils.provideRestApi(retrofit: Retrofit): RestApi {
            val api: RestApi = retrofit.create(RestApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun AttachmentUtils.provideWebApi(retrofit: Retrofit): WebApi {
            val api: WebApi = retrofit.create(WebApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun MappingUtils.provideGson(): GsonConverterFactory {
            // A default Gson has no custom type adapters or naming policy, so JSON names must
            // match model field names unless the models annotate them.
            val factory = GsonConverterFactory.create(Gson())
            return factory
        }

        @JvmStatic
        fun FormsRepository.provideFormsApi(retrofit: Retrofit): FormsApi {
            val api: FormsApi = retrofit.create(FormsApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun AttachmentUtils.provideMainDispatcher(): MainCoroutineDispatcher {
            // On Android this dispatcher runs work on the main looper.
            val dispatcher = Dispatchers.Main
            Preconditions.checkNotNullFromProvides(dispatcher)
            return dispatcher
        }

        @JvmStatic
        fun AttachmentUtils.provideChatMessageApi(retrofit: Retrofit): ChatMessageApi {
            val api: ChatMessageApi = retrofit.create(ChatMessageApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideChatDao(dataBase: MessagesListDB): ChatDao {
            // listDao of the same database that backs the message DAOs.
            val dao = dataBase.listDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun SubscriptionUtils.provideMessagesDatabase(application: Application): MessagesListDB {
            // Building from the application context keeps the database from holding an Activity.
            val applicationContext = application.applicationContext
            // The file name fixes where the data lives, and changing it starts an empty database.
            val builder = Room.databaseBuilder(applicationContext, MessagesListDB::class.java, "messages_list.db")
            // No migrations are kept: a schema change, up or down, rebuilds the database.
            builder.fallbackToDestructiveMigration()
            return builder.build()
        }

        @JvmStatic
        fun MappingUtils.provideNetworkMonitor(app: Application): NetworkMonitor {
            // Creates a new NetworkMonitor on each call, bound to the Application.
            return NetworkMonitor(app)
        }

        @JvmStatic
        fun MappingUtils.provideOkHttpClient(
            authTokenInterceptor: AuthInterceptor,
            profilerInterceptor: Interceptor,
            authenticator: Authenticator,
            chuckerInterceptor: Interceptor,
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()
            // Runs first, so the timeouts set below replace any it sets on the same builder.
            ClientConfigurator.configure(builder)
            builder.addInterceptor(authTokenInterceptor)
            // OkHttp consults the authenticator on a 401 response and retries with the request it
            // returns, or gives up when it returns null.
            builder.authenticator(authenticator)
            builder.addInterceptor(chuckerInterceptor)
            val interceptor = StethoInterceptor()
            // Network interceptors run after all application interceptors, see the request as sent
            // on the wire, and run again for each redirect or retry.
            builder.addNetworkInterceptor(interceptor)
            val unit = TimeUnit.SECONDS
            // Connect, read and write use OkHttp's default durations; a zero duration means no
            // timeout, so the overall call timeout set last stays unbounded.
            builder.connectTimeout(10L, unit)
            builder.readTimeout(10L, unit)
            builder.writeTimeout(10L, unit)
            builder.callTimeout(0L, unit)
            return builder.build()
        }

        @JvmStatic
        fun MappingUtils.provideRequestProfiler(): Interceptor {
            // Creates a new RequestInterceptor on each call.
            return RequestInterceptor()
        }

        @JvmStatic
        fun SubscriptionUtils.provideDraftDao(dataBase: MessagesListDB): MessagesListDao {
            val dao = dataBase.threadDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun MappingUtils.provideAuthenticatedClient(
            interceptor: SessionInterceptor,
            sectionsRequestInterceptor: RoomsRequestInterceptor,
            profilerInterceptor: Interceptor,
            chuckerInterceptor: Interceptor,
            okHttpClient: OkHttpClient,
        ): OkHttpClient {
            // newBuilder shares the base client's connection pool and dispatcher and keeps its
            // settings and interceptors, so the interceptors added here run after the base
            // client's own application interceptors.
            val builder = okHttpClient.newBuilder()
            builder.addInterceptor(interceptor)
            builder.addInterceptor(sectionsRequestInterceptor)
            builder.addInterceptor(chuckerInterceptor)
            return builder.build()
        }

        @JvmStatic
        fun SubscriptionUtils.attachManager(manager: AttachmentManagerFunctions) {
            // Only the null check runs, and the manager is not stored.
            Preconditions.checkNotNullFromProvides(manager)
        }

        @JvmStatic
        fun MappingUtils.provideTrustingClient(
            okHttpClient: OkHttpClient,
            interceptor: SessionInterceptor,
            profilerInterceptor: Interceptor,
            chuckerInterceptor: Interceptor,
        ): OkHttpClient {
            // Starts from the given client as provideAuthenticatedClient does, so its interceptors
            // and timeouts carry over.
            val builder = okHttpClient.newBuilder()
            builder.addInterceptor(interceptor)
            builder.addInterceptor(chuckerInterceptor)
            val hostnameVerifier = CustomHostnameVerifier()
            builder.hostnameVerifier(hostnameVerifier)
            return builder.build()
        }
    }
}
