package app.forms.details

import android.app.Application
import android.content.Context
import app.api.ApiService
import app.attachments.AttachmentManagerFunctions
import app.attachments.api.AttachmentsApi
import app.attachments.util.AttachmentUtils
import app.chat.api.ChatMessageApi
import app.chat.dao.ChatDao
import app.chat.dao.MessagesDao
import app.chat.dao.ThreadDao
import app.events.remote.EventsApi
import app.forms.api.FormsApi
import app.forms.data.FormsRepository
import app.interceptors.SectionsRequestInterceptor
import app.interceptors.SessionInterceptor
import app.logging.LoggingHelper
import app.selectiondialog.MappingUtils
import app.network.NetworkMonitor
import app.network.config.ClientConfigurator
import app.network.security.CustomHostnameVerifier
import app.pagination.PaginationApi
import app.preferences.Preferences
import app.rest.RestApi
import app.security.Authenticator
import app.socket.SubscriptionUtils
import app.subscriptions.SubscriptionApi
import app.ui.databaseBuilder
import app.ui2.UiHelpers
import app.web.WebApi
import auth.AuthApi
import auth.AuthInterceptor
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit

/** Static providers for network, storage and API dependencies; each takes its module as receiver. */
abstract class AppModule : Ue.b_2 {
    companion object {
        @JvmStatic
        fun SubscriptionUtils.provideAuthApi(retrofit: qg.X_2): SubscriptionApi {
            val api: SubscriptionApi = retrofit.b(SubscriptionApi::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideMessagesDao(dataBase: MessagesListDB): MessagesDao {
            val dao = dataBase.messagesDao()
            Id.b_2.j(dao)
            return dao
        }

        @JvmStatic
        fun SubscriptionUtils.provideAuthUrl(sharedPreferencesManager: Preferences): String {
            val buildUrl = "https://id.school-portal.example/"
            // An empty stored value is replaced by the build URL; the second read returns the
            // stored value when one exists and the fallback otherwise.
            val storedUrl = sharedPreferencesManager.read("auth_url", buildUrl).takeIf { it.isNotEmpty() }
            return sharedPreferencesManager.read("auth_url", storedUrl ?: buildUrl)
        }

        @JvmStatic
        fun SubscriptionUtils.provideChatUrl(sharedPreferencesManager: Preferences): String? {
            return sharedPreferencesManager.read<String?>("chat_url", null)
        }

        @JvmStatic
        fun AttachmentUtils.provideEncryptedPreferences(context: Context): d2.d_2 {
            val preferences = d2.d_2.a(d2.e_2.a(d2.e_2.a), context, d2.b_2.AES256_SIV, d2.c_2.AES256_GCM)
            return preferences
        }

        @JvmStatic
        fun MappingUtils.provideEventsApi(retrofit: qg.X_2): EventsApi {
            val api: EventsApi = retrofit.b(EventsApi::class.java)
            Id.b_2.j(api)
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
        fun Se.a_2.provideApplication(): Application {
            val application = Db.p_2.N(this.a)
            Id.b_2.j(application)
            return application
        }

        @JvmStatic
        fun MappingUtils.providePaginationApi(retrofit: qg.X_2): PaginationApi {
            val api: PaginationApi = retrofit.b(PaginationApi::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideAttachmentsApi(retrofit: qg.X_2): AttachmentsApi {
            val api: AttachmentsApi = retrofit.b(AttachmentsApi::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideAuthServiceApi(retrofit: qg.X_2): AuthApi {
            val api: AuthApi = retrofit.b(AuthApi::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideRetrofit(
            url: String,
            gsonConverterFactory: rg.a_2,
            authTokenInterceptor: AuthInterceptor,
            profilerInterceptor: Ie.a_2,
            chuckerInterceptor: Pf.G,
        ): qg.X_2 {
            // Connection timeouts are not configured on this client; only the chucker and auth
            // interceptors are added, in that order.
            val builder = Ab.c_2(2)
            builder.b(url)
            builder.a(gsonConverterFactory)
            val clientBuilder = Pf.L_2()
            // Interceptors run in the order they are added, so chucker sees each request before
            // the auth interceptor changes it.
            clientBuilder.a(chuckerInterceptor)
            clientBuilder.a(authTokenInterceptor)
            builder.c = Pf.M_2(clientBuilder)
            return builder.c()
        }

        @JvmStatic
        fun SubscriptionUtils.provideApiService(retrofit: qg.X_2): ApiService {
            val api: ApiService = retrofit.b(ApiService::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideRetrofitWithClient(
            gsonConverterFactory: rg.a_2,
            url: String,
            okHttpClient: Pf.M_2,
        ): qg.X_2 {
            val builder = Ab.c_2(2)
            builder.b(url)
            builder.a(gsonConverterFactory)
            builder.d(okHttpClient)
            return builder.c()
        }

        @JvmStatic
        fun MappingUtils.provideWebSocketsUrl(preferences: Preferences): String? {
            // The websocket URL falls back to the stored chat socket URL, and to null when neither
            // key is set.
            return preferences.read("graphql_websockets_url", preferences.read<String?>("ws_chat_url", null))
        }

        @JvmStatic
        fun UiHelpers.provideLoggingHelper(): LoggingHelper {
            return LoggingHelper()
        }

        @JvmStatic
        fun AttachmentUtils.provideCoroutineScope(dispatcher: Ff.y_2): Kf.f_2 {
            return kc.a_2.a(yc.e_2.h0(yc.e_2.s(), dispatcher))
        }

        @JvmStatic
        fun AttachmentUtils.provideRestApi(retrofit: qg.X_2): RestApi {
            val api: RestApi = retrofit.b(RestApi::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun AttachmentUtils.provideWebApi(retrofit: qg.X_2): WebApi {
            val api: WebApi = retrofit.b(WebApi::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun MappingUtils.provideGson(): rg.a_2 {
            val factory = rg.a_2(com.google.gson.j_2())
            return factory
        }

        @JvmStatic
        fun FormsRepository.provideFormsApi(retrofit: qg.X_2): FormsApi {
            val api: FormsApi = retrofit.b(FormsApi::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun AttachmentUtils.provideMainDispatcher(): Lf.d_2 {
            val dispatcher = Ff.L_2.b
            Id.b_2.j(dispatcher)
            return dispatcher
        }

        @JvmStatic
        fun AttachmentUtils.provideChatMessageApi(retrofit: qg.X_2): ChatMessageApi {
            val api: ChatMessageApi = retrofit.b(ChatMessageApi::class.java)
            Id.b_2.j(api)
            return api
        }

        @JvmStatic
        fun SubscriptionUtils.provideChatDao(dataBase: MessagesListDB): ChatDao {
            val dao = dataBase.chatDao()
            Id.b_2.j(dao)
            return dao
        }

        @JvmStatic
        fun SubscriptionUtils.provideMessagesDatabase(application: Application): MessagesListDB {
            val applicationContext = application.applicationContext
            val builder = databaseBuilder(applicationContext, MessagesListDB::class.java, "messages_list.db")
            // These builder flags are set before build because the builder reads them only when
            // building the database.
            builder.l = false
            builder.m = true
            return builder.b()
        }

        @JvmStatic
        fun MappingUtils.provideNetworkMonitor(app: Application): NetworkMonitor {
            return NetworkMonitor(app)
        }

        @JvmStatic
        fun MappingUtils.provideOkHttpClient(
            authTokenInterceptor: AuthInterceptor,
            profilerInterceptor: Ie.a_2,
            authenticator: Authenticator,
            chuckerInterceptor: Pf.G,
        ): Pf.M_2 {
            val builder = Pf.L_2()
            // Shared client settings are applied first; the interceptors and authenticator below
            // are added after them.
            ClientConfigurator.configure(builder)
            builder.a(authTokenInterceptor)
            // The authenticator handles responses that ask for credentials, separately from the
            // auth interceptor that modifies outgoing requests.
            builder.g = authenticator
            builder.a(chuckerInterceptor)
            val interceptor = StethoInterceptor()
            // Added to the network interceptor list rather than the application list, so it sees
            // requests as they are sent on the wire.
            builder.d.add(interceptor)
            val unit = TimeUnit.SECONDS
            // A zero duration means no timeout in OkHttp; connect, read, write and the last one
            // set here are all unbounded.
            builder.b(0L, unit)
            builder.d(0L, unit)
            builder.f(0L, unit)
            builder.x = Qf.b_2.b(0L, unit)
            return Pf.M_2(builder)
        }

        @JvmStatic
        fun MappingUtils.provideRequestProfiler(): Ie.a_2 {
            return Ie.a_2()
        }

        @JvmStatic
        fun SubscriptionUtils.provideDraftDao(dataBase: MessagesListDB): ThreadDao {
            val dao = dataBase.threadDao()
            Id.b_2.j(dao)
            return dao
        }

        @JvmStatic
        fun MappingUtils.provideAuthenticatedClient(
            interceptor: SessionInterceptor,
            sectionsRequestInterceptor: SectionsRequestInterceptor,
            profilerInterceptor: Ie.a_2,
            chuckerInterceptor: Pf.G,
            okHttpClient: Pf.M_2,
        ): Pf.M_2 {
            // Starts from a copy of the shared client's builder, so its interceptors and timeouts
            // carry over and the session interceptors are appended after them.
            val builder = okHttpClient.a()
            builder.a(interceptor)
            builder.a(sectionsRequestInterceptor)
            builder.a(chuckerInterceptor)
            return Pf.M_2(builder)
        }

        @JvmStatic
        fun SubscriptionUtils.attachManager(manager: AttachmentManagerFunctions) {
            Id.b_2.j(manager)
        }

        @JvmStatic
        fun MappingUtils.provideTrustingClient(
            okHttpClient: Pf.M_2,
            interceptor: SessionInterceptor,
            profilerInterceptor: Ie.a_2,
            chuckerInterceptor: Pf.G,
        ): Pf.M_2 {
            // Unlike the authenticated client, the sections interceptor is not added here; only
            // the session and chucker interceptors are.
            val builder = okHttpClient.a()
            builder.a(interceptor)
            builder.a(chuckerInterceptor)
            val hostnameVerifier = CustomHostnameVerifier()
            // When the hostname verifier changes, the cached value in D is cleared so it is
            // rebuilt for the new verifier.
            if (hostnameVerifier != builder.u) {
                builder.D = null
            }
            builder.u = hostnameVerifier
            return Pf.M_2(builder)
        }
    }
}
