/*
 * Stood in AppModule's companion: the forms API provided on a forms.provider.repository.FormsRepository
 * receiver. Nothing calls it, and that repository can't compile (its attachment mapper and
 * attachment model have no body anywhere), so it stays out of the build (README, "Left out").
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
import app.state.Preferences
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

object AppModuleFormsApi {
        @JvmStatic
        fun FormsRepository.provideFormsApi(retrofit: Retrofit): FormsApi {
            val api: FormsApi = retrofit.create(FormsApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

}
