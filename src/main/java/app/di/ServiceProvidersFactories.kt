/*
 * The factories below stood in ServiceProviders; they wait here, out of the build, for the
 * classes and component members they build with (README, "Left out", for each one's reason).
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
import appstate.AppState
import app.attachments.util.AttachmentUtils
import calendar.CalendarRepository
import calendarusecase.GetCalendarMenuUseCase
import app.chat.repository.ChatRepository
import chatdb.ChatDao
import com.google.android.gms.internal.measurement.Presenter
import common.AppLifecycle
import common.NetworkClient
import common.ViewCompatListener
import retrofit2.Retrofit
import converters.JsonConverterFactory
import app.home.feed.FeatureDelegate
import formsapi.AnswerFormApi
import app.forms.repository2.FormsRepositoryImpl
import loginflow.LoginFlowCoroutine
import app.selectiondialog.MappingUtils
import app.pagination2.PageNumberParser
import preferences.SharedPreferencesManager
import presentation.FeedViewModel
import presentation.MediaFactory
import remoteapi.EventMapper
import remoteservice.RemoteService
import remoteservicedata.RemoteServiceRepository
import results.ResultUtils
import scoping.ScopedProvider
import scoping.ScopedProviders
import school.CurrentSectionHolder
import app.socket.SubscriptionUtils
import sync.SyncScheduler
import sync.SyncWorkerFactory
import app.ui2.UiHelpers
import ui.UiOption
import users.UserStore
import app.database.ServiceWrapper

internal class ServiceProvidersFactories(val component: AppComponentImpl) {
    companion object {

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
            val retrofitBuilder = Retrofit.Builder()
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
     * tagStore is read twice; because it is a scoped provider the two reads can return the same
     * CalendarRepository instance.
     */
    fun createCalendarSource(): FeedViewModel {
        val calendarRepository = submissionsApiProvider.get() as CalendarRepository
        val getCalendarMenuUseCase = GetCalendarMenuUseCase(submissionsApiProvider.get() as CalendarRepository, SubscriptionUtils())
        return FeedViewModel(calendarRepository, getCalendarMenuUseCase, SubscriptionUtils())
    }
}
