/*
 * Starts a StubServer, points the app's settings at its URLs and saves a token for the seeded
 * guardian. It then builds each repository or API from the app's generated component, or from a
 * view-model-scoped component made from it, and calls it once through reach. reach never throws: a
 * missing text or an exception becomes a line in failures, so every API is tried in one run. After
 * the calls, the stub's request log is checked for unsigned requests, and the one assertion at the
 * end lists every failure together.
 */
package stubs

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import api.FormsApi as RoomsFormsApi
import api.OrganizationApi
import app.builderimpl.ComponentBuilderImpl
import app.calendar2.CalendarApi
import app.chat.api.ChatThreadApi
import app.chat.repository.ChatRepository
import app.coroutines.flow.LiveFeedRepository
import app.di.AppComponentImpl
import app.di.RetainedComponentImpl
import app.di.ServiceProviders
import app.events.remote.EventsApi
import app.feed.api.LiveFeedImageMapper
import app.feed.api.ValsaLinApi
import app.feed.combined.ValsaLinRepository
import app.feed.model.PageData
import app.result.Success
import app.media.pages.usecase.GetPagesUseCase
import app.forms.details.AppModule
import app.mapper.NewsArticleMapper
import app.media.pages.PagesRepository
import app.news.NewsArticlesRepository
import app.news.api.ArticlesApi
import app.notifications.NotificationsRepository
import app.notifications.api.NotificationsApi
import app.organization.OrganizationRepositoryImpl
import app.pagination2.PageNumberParser
import app.pbis.NotesRepository
import app.pbis.api.PbisApi
import app.pbis.data.PbisDataSource
import app.remote.LiveFeedApi
import app.remote.LiveFeedMapper
import app.staff2.StaffDirectoryRepository
import app.staffmapper.StaffDirectoryMapper
import app.ui2.UiHelpers
import app.usecase.GetDatesWithEventsUseCase
import athleticsapi.AthleticsApi
import athleticsrepository.AthleticsRepository
import attachments.repository.AttachmentApi
import attachments.repository.AttachmentRepository
import auth.AuthRepository
import classes.ClassesViewModel
import com.branelor.app.BranelorApp
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import eventsremote.EventsRemote
import remoteapi.EventMapper
import formsapi.AnswerFormApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import menusremote.MenusRemoteDataSource
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pagesapi.PagesApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import runtime.ChatDependencies
import school.CurrentSectionHolder
import staff.directory.api.StaffDirectoryApi
import stubs.host.DeviceKeyStore
import stubs.host.HostSettings
import stubs.server.StubServer
import streams.fetch.StreamsService
import api.StreamsApi
import app.home.feed.FeatureDelegate
import app.submission.api.SubmissionsApi
import user.GetRoomsUserUseCase

/**
 * The stub server and the app start once, a seeded guardian is signed in, and one call of each
 * Retrofit API interface in the build goes through the app's own Retrofit instances and
 * interceptors to the stub, with the stub's data coming back to the repository that asked.
 */
@RunWith(RobolectricTestRunner::class)
class ApiReachTest {

    /**
     * Holds one message per call whose result lacked its expected text, plus one per request the
     * stub logged without a token; the test passes only when it is empty.
     */
    private val failures = mutableListOf<String>()

    /** Runs one call; its result (as text) must carry [expected] from stubs/data/seed.json. */
    private fun reach(api: String, expected: String, call: suspend () -> Any?) {
        // runCatching turns an exception into "threw …" text, so a failing call is recorded
        // instead of ending the test. runBlocking runs the suspend call on the test thread. The
        // expected text is searched in the result's toString, so it must appear in the result's
        // string form.
        val result = runCatching { runBlocking { call() } }.fold({ it.toString() }, { "threw $it" })
        // Only the first 300 characters of the result go into the message, to keep the final
        // report short.
        if (!result.contains(expected)) failures += "$api: no \"$expected\" in ${result.take(300)}"
    }

    @Test
    fun oneSignedInCallOfEachApiReachesTheStubAndComesBack() {
        val app = RuntimeEnvironment.getApplication() as Application
        // Created before the try, so the finally block can shut it down even when setup fails.
        val stub = StubServer()
        try {
            // As stubs.host.AppHost.start() does, less the activity.
            DeviceKeyStore.install()
            val urls = stub.start()
            // The client and organization ids are read from the stub's seeded store, so the app's
            // default ids match the data the stub serves.
            val ids = mapOf(
                "default_school_client_id" to stub.store.root.getAsJsonObject("client").get("id").asInt,
                "default_parent_org_id" to stub.store.root.getAsJsonObject("organization").get("id").asInt,
            )
            HostSettings.apply(app, urls.settings(), ids)
            // Casting to the generated component gives direct access to its providers, with no
            // activity or injection target.
            val c = (app as BranelorApp).generatedComponent() as AppComponentImpl
            val auth = c.authRepositoryProvider.get() as AuthRepository
            // The token is saved before any call, since the final log check expects every request
            // to be signed.
            auth.saveUserToken(stub.tokenFor("dana.rivera@parents.example"))
            // Builds the view-model-scoped component with an empty SavedStateHandle and a fresh
            // retained lifecycle; its providers supply the APIs and repositories that live only in
            // that scope.
            val vm = ComponentBuilderImpl(c, RetainedComponentImpl(c)).savedStateHandle(SavedStateHandle())
                .viewModelLifecycle(RetainedLifecycleImpl()).build() as ServiceProviders
            // The media and rooms Retrofit instances come from the app's own providers, so the
            // APIs created from them below go through the app's interceptors.
            val media = c.mediaRetrofitProvider.get() as Retrofit
            val rooms = c.roomsRetrofitProvider.get() as Retrofit
            // This is the same section holder the app uses; the PagesApi and CalendarApi calls
            // select a section on it before they run.
            val sections = c.currentSectionHolderProvider.get() as CurrentSectionHolder

            // Identity and settings (auth_url)
            reach("AuthApi", "Central Time") { auth.fetchTimezones().first() }
            reach("SubscriptionApi", "name=rooms") { AppComponentImpl.settingsUseCase(c).invoke() }
            // Media (media Retrofit); the schools load first, as MainActivity does
            reach("OrganizationApi", "Maple Valley Elementary") {
                AppComponentImpl.schoolSelectionUseCase(c).execute()
                OrganizationRepositoryImpl(media.create(OrganizationApi::class.java), UiHelpers()).getSchools(100)
            }
            reach("HomeApi", "Winter concert") { ServiceProviders.homeRepository(vm).loadFeed() }
            reach("ArticlesApi", "Winter concert this Friday") {
                NewsArticlesRepository(vm.articlesApiProvider.get() as ArticlesApi, NewsArticleMapper()).fetchNewsArticles(1, 10, 201, null)
            }
            reach("EventsApi", "Winter concert") { EventsRemote(vm.eventsApiProvider.get() as EventsApi, EventMapper(PageNumberParser, 1)).getEvents(202, null, null, 1, 10) }
            reach("MenusApi", "Chicken tacos") { (vm.createHttpClient().remote as MenusRemoteDataSource).getMenus(203, 1, 10) }
            reach("AthleticsApi", "Cedar Ridge") {
                AthleticsRepository(vm.athleticsApiProvider.get() as AthleticsApi).fetchScoresSchedules(1, 10, 204, "", "")
            }
            reach("LiveFeedApi", "fire station") {
                LiveFeedRepository(media.create(LiveFeedApi::class.java), LiveFeedMapper(PageNumberParser)).fetchLiveFeed(1, 10, 205, null)
            }
            reach("StaffDirectoryApi", "Jordan Lee") {
                StaffDirectoryRepository(media.create(StaffDirectoryApi::class.java), StaffDirectoryMapper(PageNumberParser)).fetchStaffDirectoryPage(1, 10, 206, null)
            }
            reach("DocumentsApi", "Handbooks") { vm.documentRepository().getRootFolder(101, 207) }
            reach("PagesApi", "About Us") {
                // GetPagesUseCase is given this holder, so the section is selected before the use
                // case is invoked.
                sections.selectSection(208)
                GetPagesUseCase(c.currentSchoolUseCase(), sections, PagesRepository(media.create(PagesApi::class.java), LiveFeedMapper(PageNumberParser)))(Unit)
            }
            reach("NotificationsApi", "Early release") {
                NotificationsRepository(media.create(NotificationsApi::class.java), NewsArticleMapper()).fetchNotifications(0, 1, 10)
            }
            reach("ValsaLinApi", "Winter concert") {
                // The page is unwrapped to its item titles, so the search runs over titles; if the
                // result is not a Success, the cast throws, and reach records that as "threw".
                val page = ValsaLinRepository(media.create(ValsaLinApi::class.java), LiveFeedImageMapper(PageNumberParser)).fetchValsaLin(201, null, 1, 10)
                ((page as Success<*>).value as PageData).items.map { it.title }
            }
            reach("CalendarApi", "2026-12-18") {
                // Selects a different section from the one PagesApi used, since the holder is
                // shared across calls.
                sections.selectSection(202)
                GetDatesWithEventsUseCase(sections, media.create(CalendarApi::class.java)).getDates(emptyList(), 2026)
            }
            // Rooms (rooms Retrofit)
            reach("RoomsInfoApi", "u-guardian-1") { (c.roomsUserProvider.get() as GetRoomsUserUseCase).getCurrentUser() }
            reach("RoomsClassesApi", "Math 5") { (c.roomsRepositoryProvider.get() as ClassesViewModel).getClasses("u-student-1") }
            reach("StreamsApi", "Quiz on Friday") {
                StreamsService(FeatureDelegate(rooms.create(StreamsApi::class.java)), 1).fetchStreamsOfType("STREAM_TYPE_ANNOUNCEMENT", "", 10, "class-math-5")
            }
            reach("SubmissionsApi", "Fractions practice set") {
                ChatDependencies(vm.submissionsApiProvider.get() as SubmissionsApi).AssignmentCalls().fetch("asg-1")
            }
            reach("PbisApi", "long division") {
                NotesRepository(PbisDataSource(vm.pbisApiProvider.get() as PbisApi)).fetchNotes("class-math-5", "u-student-1")
            }
            // The attachments list answers no body (Response<Void?>): the repository's Success is what comes back.
            reach("AttachmentApi", "Success") {
                // The repository's flow emits states; taking the first whose text lacks "Loading"
                // waits for the settled result.
                AttachmentRepository(vm.attachmentsApiProvider.get() as AttachmentApi).fetchSectionAttachments("chat_threads", listOf("a-1"))
                    .first { it.toString().let { s -> "Loading" !in s } }
            }
            // No repository in the build calls the Rooms forms API yet: the API itself, through the rooms Retrofit.
            reach("FormsApi (Rooms)", "Field trip permission") { rooms.create(RoomsFormsApi::class.java).fetchFormsList("", "", "").body() }
            // Chat (chat Retrofit)
            reach("ChatMessageApi", "next worksheet") { (c.chatRepositoryProvider.get() as ChatRepository).fetchChatThreadMessages("thread-1", null) }
            // No repository in the build calls ChatThreadApi yet: the API itself, through the chat Retrofit.
            reach("ChatThreadApi", "Alex - math progress") {
                (c.chatRetrofitProvider.get() as Retrofit).create(ChatThreadApi::class.java).getChatThread("thread-1").body()
            }
            // Forms V2 (forms_url), files (files_url), push (push_url), branding (forms_branding_url)
            reach("FormsApi (V2)", "Family satisfaction survey") { vm.formsV2Repository().syncForms("visible_on_school_mobile_app", 100, "", 1, 10, "en") }
            reach("FilesApi", "Unit 4") { vm.documentRepository().getParentDirectory("inode-1") }
            reach("NotificationApi", "Elementary families") { c.feedEventBus().execute() }
            // No repository in the build calls AnswerFormApi yet: the API itself, on a Retrofit built as the DI builds the forms one.
            reach("AnswerFormApi", "Maple Valley District") {
                // with(AppModule) puts its provideRetrofitWithClient in scope on
                // c.repositoryFactory, fed with the app's Gson converter, the stub's branding URL
                // and the authenticated client.
                val retrofit = with(AppModule) {
                    c.repositoryFactory.provideRetrofitWithClient(
                        c.gsonProvider.get() as GsonConverterFactory, urls.formsBranding, c.authenticatedClientProvider.get() as OkHttpClient,
                    )
                }
                retrofit.create(AnswerFormApi::class.java).getBrand("100").body()
            }
            // Every call carried the guardian's token (the flag client's context fetch is no API of the app's)
            failures += stub.log.filterNot { it in stub.signed || it.contains("/flags/") }.map { "sent without a token: $it" }
        } finally {
            // Runs even when a call or the setup throws, so the server never outlives the test.
            stub.shutdown()
        }
        // The message joins every failure with newlines, so a single run reports all the APIs that
        // did not come back.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
