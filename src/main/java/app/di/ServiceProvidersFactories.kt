/*
 * The factories below stood in ServiceProviders; they stay here, out of the build, because each
 * hands a class values in another form than its constructor takes (README, "Left
 * out", for each one's reason).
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
import app.chat.repository.ChatRepository
import chatdb.ChatDao
import common.AppLifecycle
import common.NetworkClient
import common.ViewCompatListener
import retrofit2.Retrofit
import converters.JsonConverterFactory
import formsapi.AnswerFormApi
import app.forms.repository2.FormsRepositoryImpl
import loginflow.LoginFlowCoroutine
import app.selectiondialog.MappingUtils
import app.pagination2.PageNumberParser
import preferences.SharedPreferencesManager
import remoteapi.EventMapper
import results.ResultUtils
import scoping.ScopedProvider
import scoping.ScopedProviders
import ui.UiOption
import users.UserStore
import app.database.ServiceWrapper

/**
 * Builds two service objects from the app component's providers: a forms client over a Retrofit
 * API and a chat repository. Both methods are static and read the passed factory's component,
 * never this class's own component field.
 */
internal class ServiceProvidersFactories(val component: AppComponentImpl) {
    companion object {

        /**
         * Reads the branding URL from shared preferences, builds a Retrofit client with the
         * component's converter and HTTP client, creates AnswerFormApi, and returns it wrapped
         * around a FormsRepositoryImpl.
         */
        @JvmStatic
        fun provideFormsClient(factory: ServiceProviders): ServiceWrapper {
            val appComponent = factory.component
            // Each provider result is cast to the concrete type Retrofit needs; a provider of
            // another type throws ClassCastException here.
            val gson = appComponent.gsonProvider.get() as JsonConverterFactory
            val okClient = appComponent.okClientProvider.get() as NetworkClient
            val sharedPreferences = appComponent.sharedPrefsProvider.get() as SharedPreferencesManager
            val retrofitBuilder = Retrofit.Builder()
            // getString gets a default, so a missing key yields the default URL; only an empty
            // stored value is left for the next check.
            val baseUrl = sharedPreferences.getString("forms_branding_url", "https://engage-api.services.vendor.example/")
            // An empty stored URL falls back to the default one
            val finalBaseUrl = if (baseUrl.isNotEmpty()) baseUrl else "https://engage-api.services.vendor.example/"
            // The preference is read again with finalBaseUrl as its default, so a stored non-empty
            // value is what Retrofit gets; Retrofit rejects a base URL whose path does not end in
            // a slash.
            retrofitBuilder.baseUrl(
                sharedPreferences.getString("forms_branding_url", finalBaseUrl)
            )
            retrofitBuilder.addConverterFactory(gson)
            retrofitBuilder.client(okClient)
            val api = retrofitBuilder.build().create(AnswerFormApi::class.java) as AnswerFormApi
            ResultUtils.checkService(api)
            val repository = FormsRepositoryImpl(
                api,
                AttachmentUtils()
            )
            // The repository is wrapped once, and that wrapper is wrapped again with 0 as its
            // second argument; the caller receives the outer wrapper.
            val loader = ServiceWrapper(repository)
            return ServiceWrapper(loader, 0)
        }

        /**
         * Builds a ChatRepository from the component's chat source, DAO, user store, settings and
         * config, with a new MappingUtils and UiOption(13); the DAO and user store are cast from
         * their providers, failing the same way on a wrong type.
         */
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

    }
}
