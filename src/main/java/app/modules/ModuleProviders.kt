/*
 * Each provider except provideApplication ignores its module argument and calls retrofit.create on
 * the Retrofit it is given, which returns an implementation of the API interface. Every result
 * then passes Preconditions.checkNotNullFromProvides, which throws instead of handing a null to
 * the graph. Nothing is cached, so each call returns a new implementation.
 */
package app.modules

import android.app.Application
import app.events.remote.EventsApi
import app.home.api.HomeApi
import app.media.forms.api.FormsApi
import app.pbis.api.PbisApi
import athleticsapi.AthleticsApi
import attachments.repository.AttachmentApi
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Preconditions
import remoteapi.MenusApi
import retrofit2.Retrofit

/**
 * The @Provides bodies of the view-model component's modules. The module objects hold no state;
 * each API comes from the Retrofit instance of its host (media or rooms) that the caller passes.
 */
object ModuleProviders {

    /**
     * The only provider that uses its module: it takes the Application from the generated
     * ApplicationContextModule factory and applies the same null check.
     */
    @JvmStatic
    fun provideApplication(module: ApplicationContextModule): Application =
        Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideApplicationFactory.provideApplication(module))

    /**
     * The host these calls reach depends only on the base URL of the Retrofit passed in, so
     * passing the wrong instance sends requests elsewhere without any error here.
     */
    @JvmStatic
    fun provideAthleticsApi(module: Any, retrofit: Retrofit): AthleticsApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(AthleticsApi::class.java))

    /** The calendar's days with games and events (createSessionClient reads it as SessionApi). */
    @JvmStatic
    fun provideAthleticsGamesApi(module: Any, retrofit: Retrofit): app.calendar2.CalendarApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(app.calendar2.CalendarApi::class.java))

    @JvmStatic
    fun provideAttachmentsApi(module: Any, retrofit: Retrofit): AttachmentApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(AttachmentApi::class.java))

    @JvmStatic
    fun provideBehaviorApi(module: Any, retrofit: Retrofit): PbisApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(PbisApi::class.java))

    @JvmStatic
    fun provideDiningApi(module: Any, retrofit: Retrofit): MenusApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(MenusApi::class.java))

    @JvmStatic
    fun provideEventsApi(module: Any, retrofit: Retrofit): EventsApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(EventsApi::class.java))

    @JvmStatic
    fun provideFormsApi(module: Any, retrofit: Retrofit): FormsApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(FormsApi::class.java))

    /**
     * retrofit.create throws at once if the class given is not an interface, so a wrong type fails
     * when the graph builds rather than on the first request.
     */
    @JvmStatic
    fun provideHomeApi(module: Any, retrofit: Retrofit): HomeApi =
        Preconditions.checkNotNullFromProvides(retrofit.create(HomeApi::class.java))
}
