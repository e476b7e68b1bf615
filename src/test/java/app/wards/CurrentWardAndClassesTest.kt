/*
 * Runs the ward and class code against a StubServer on a free port. Every request goes through a
 * Retrofit client that adds a bearer token the server issued for a guardian account. The one test
 * wires up Preferences, RoomsInfoRepository and GetRoomsUserUseCase for the user, and
 * RoomsFeatureFlags from local preferences plus an LDClient pointed at the server's flag URL. It
 * then builds ClassesViewModel and, on top, GetCurrentWardUseCase. It walks through choosing a
 * ward, loading and showing that ward's classes, and a failed reload after the server stops.
 */
package app.wards

import android.app.Application
import android.content.Context
import app.flags.RoomsFeatureFlags
import app.flags.local.LocalFlagStore
import app.flags.remote.RemoteFlagStore
import app.result.Failure
import app.result.Success
import app.rooms.info.RoomsInfoRepository
import app.state.Preferences
import app.ui2.UiHelpers
import classes.ClassesViewModel
import classes.RoomsClassesApi
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.RoomsRequestInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import roomsapi.RoomsInfoApi
import roomsapi.RoomsInfoMapper
import stubs.server.StubServer
import user.GetRoomsUserUseCase

/**
 * A guardian's Rooms screens follow one ward: the one last chosen, else the first by name; the
 * classes of a ward are kept per ward and become the class list when that ward is shown.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentWardAndClassesTest {

    private lateinit var stub: StubServer
    private lateinit var retrofit: Retrofit
    private lateinit var flagsUrl: String
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope. tearDown cancels the
     * scope so work launched in it does not outlive the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        stub = StubServer()
        // Port 0 lets the operating system pick a free port, and the returned URLs point at it.
        val urls = stub.start(port = 0)
        flagsUrl = urls.flags
        val token = stub.tokenFor("dana.rivera@parents.example")
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        retrofit = Retrofit.Builder().baseUrl(urls.rooms).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        stub.shutdown()
    }

    @Test
    fun firstWardByNameUntilAnotherIsChosenAndItsClassesShow() = runBlocking {
        stubs.host.DeviceKeyStore.install()
        val application = RuntimeEnvironment.getApplication() as Application
        val preferences = Preferences(application)
        val roomsInfo = RoomsInfoRepository(retrofit.create(RoomsInfoApi::class.java), RoomsInfoMapper())
        val roomsUser = GetRoomsUserUseCase(roomsInfo, preferences)
        val flags = RoomsFeatureFlags(
            LocalFlagStore(application.getSharedPreferences("flags", Context.MODE_PRIVATE)),
            RemoteFlagStore(LDClient.init(flagsUrl, LDContext.create("u-guardian-1"), 0)),
        )
        val classes = ClassesViewModel(
            RoomsRequestInterceptor(), retrofit.create(RoomsClassesApi::class.java), UiHelpers(), scope,
            flags, preferences, roomsUser,
        )
        val wards = GetCurrentWardUseCase(roomsUser, preferences, classes)

        assertEquals("u-guardian-1", (roomsUser.getCurrentUser() as Success).value.userId)
        assertEquals(listOf("u-student-1", "u-student-2"), (wards.getWardsList() as Success).value.map { it.userId })
        // With no ward chosen yet, the use case gives u-student-1, the first of the two wards
        // listed above.
        assertEquals("u-student-1", wards().first().userId)
        wards.setCurrentWard("u-student-2")
        // The current ward comes with its role in each of its classes.
        val current = wards().first()
        assertEquals("u-student-2", current.userId)
        assertEquals(listOf("class-sci-7" to "Sam Rivera"), current.wardAndRoles.map { it.userFId to it.wardName })
        // A new GetCurrentWardUseCase built on the same preferences, user and classes also reports
        // u-student-2, so the choice outlives the instance that made it.
        assertEquals("u-student-2", GetCurrentWardUseCase(roomsUser, preferences, classes).getWards().dataOrNull()?.userId)

        val wardClasses = classes.getClasses("u-student-2")
        assertEquals(listOf("class-sci-7"), (wardClasses as Success).value.map { it.id })
        // getClasses returns the ward's classes but leaves classList empty. Only setClassesForWard
        // puts them into classList.
        assertTrue(classes.classList.value.isEmpty())
        classes.setClassesForWard("u-student-2")
        assertEquals(listOf("Science 7"), classes.classList.value.map { it.className })

        // A load that fails is a Failure and leaves the ward's classes as its last load kept them.
        stub.shutdown()
        assertTrue(classes.getClasses("u-student-2") is Failure)
        assertEquals(listOf("class-sci-7"), classes.classesByWardId["u-student-2"]?.map { it.id })
    }
}
