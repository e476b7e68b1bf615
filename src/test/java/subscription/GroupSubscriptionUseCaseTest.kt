/*
 * Each test gets a fresh StubServer and a NotificationApi Retrofit on its push URL. It also gets
 * an in-memory Room database and a "push" shared-preferences file, which together back a
 * DeviceRepository wrapped by a NotificationRepository. The first test registers the device before
 * subscribing, then tries a known group and an unknown one. The second collects the device flow
 * while it saves. The third registers twice and reads the stored device back.
 */
package subscription

import app.coroutines.state.NotificationRepository
import app.model.common.Notification
import app.notifications3.CreateNotificationDeviceUseCase
import app.notifications3.Failure
import app.pagination2.PageNumberParser
import app.remote.LiveFeedMapper
import app.result.Success
import app.socket.SubscriptionUtils
import android.content.Context
import androidx.room.Room
import app.keyvalue.LocalKeyValueStore
import app.prefs.PreferenceStore
import app.sync2.DeviceRepository
import com.branelor.db.BlackHatDb
import devicecache.DeviceCache
import app.sync2.observeDevice
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import notification.DeviceState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.NotificationApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer

/**
 * Push groups against the stub server: once this device is registered, subscribing to a known group
 * succeeds and is kept by the server; a group the server does not know (404) fails as NOT_FOUND.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSubscriptionUseCaseTest {

    private lateinit var stub: StubServer
    private lateinit var repository: NotificationRepository
    private lateinit var db: BlackHatDb
    private lateinit var prefs: android.content.SharedPreferences

    @Before
    fun setUp() {
        stub = StubServer()
        // The returned URLs give the push base URL that the Retrofit below is built on.
        val urls = stub.start(port = 0)
        val api = Retrofit.Builder()
            .baseUrl(urls.push)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NotificationApi::class.java)
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE)
        // The database is in memory, so each test starts with no stored device.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BlackHatDb::class.java).build()
        val mapper = LiveFeedMapper(PageNumberParser)
        val source = DeviceRepository(db.thirdDao(), db.firstDao(), mapper, LocalKeyValueStore(PreferenceStore(prefs)), DeviceCache())
        repository = NotificationRepository(api, mapper, source)
    }

    @After
    fun tearDown() {
        stub.shutdown()
    }

    @Test
    fun subscribesAKnownGroupAndAnUnknownOneIsNotFound() = runBlocking {
        // Registration comes first, since subscribing needs a registered device.
        val device = CreateNotificationDeviceUseCase("1003ZZ", repository, SubscriptionUtils()).execute()
        assertTrue(device is Success<*>)
        val useCase = GroupSubscriptionUseCase(repository)

        // The group id 1 and organization id 101 of this Notification are what the log check
        // expects in the path, "/organizations/101/groups/1/subscriptions".
        assertEquals(Success(Unit), useCase.execute(Notification(1L, "Elementary families", false, 101L), true))
        assertTrue(stub.log.any { it == "POST /push/v1/organizations/101/groups/1/subscriptions" })
        assertEquals(1, stub.store.list("groupSubscriptions").size())

        // The organization is the same as in the known-group call; only the group id, 999,
        // differs.
        assertEquals(Failure(FailureReason.NOT_FOUND), useCase.execute(Notification(999L, "Gone", false, 101L), true))
    }

    @Test
    fun aWatchedDeviceIsStillSavedAndRead() = runBlocking {
        val source = DeviceRepository(db.thirdDao(), db.firstDao(), LiveFeedMapper(PageNumberParser), LocalKeyValueStore(PreferenceStore(prefs)), DeviceCache())
        // Completes on the first emission, so the save below runs only once the collector is
        // active.
        val watched = CompletableDeferred<Unit>()
        val watcher = launch(Dispatchers.Default) { source.observeDevice().collect { watched.complete(Unit) } }
        watched.await()
        val device = DeviceState(7L, true, 1L)
        // withTimeout makes a save that never returns fail after 5 s instead of hanging the test.
        withTimeout(5000) { source.saveDevice(device) }
        assertEquals(device, withTimeout(5000) { source.getCachedDevice() })
        // The watcher is a child of runBlocking, which would otherwise wait on its endless collect
        // forever.
        watcher.cancel()
    }

    @Test
    fun aSecondRegistrationReplacesTheStoredDevice() = runBlocking {
        CreateNotificationDeviceUseCase("1003ZZ", repository, SubscriptionUtils()).execute()
        val second = CreateNotificationDeviceUseCase("1003ZZ", repository, SubscriptionUtils()).execute()
        // A separate DeviceRepository over the same database and preferences, with its own new
        // DeviceCache, so what it reads is not held by the instance that saved.
        val stored = DeviceRepository(db.thirdDao(), db.firstDao(), LiveFeedMapper(PageNumberParser), LocalKeyValueStore(PreferenceStore(prefs)), DeviceCache())
        assertEquals((second as Success<*>).value, stored.getCachedDevice())
    }
}
