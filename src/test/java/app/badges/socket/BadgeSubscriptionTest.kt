/*
 * Drives a badge manager end to end against a local stub server. The test stores the stub's query
 * and socket URLs and a user token, builds the manager over real HTTP, and starts its connection
 * in a background scope. It waits for the first non-empty badge list, then waits until the stub
 * reports a socket session with a badge subscription, and only then sends the reset, so the
 * server's push cannot be missed. The pushed frame must zero the badge, lower the total by the
 * badge's old count and drop the badge from the new-badges list.
 */
package app.badges.socket

import analytics.Analytics
import android.app.Application
import app.auth.mapper.AuthTokenMapper
import app.badges2.BadgeType
import app.paging.ApolloConnector
import app.socket.SubscriptionUtils
import app.state.Preferences
import app.ui2.DispatchersProvider
import auth.AuthApi
import auth.AuthInterceptor
import auth.AuthRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/**
 * The badges load with the init query from `badges_url`; a reset sent as a mutation makes the
 * server push the class's new counts on the `ws_badges_url` subscription, and the pushed frame
 * updates the badge and the unread total.
 */
@RunWith(RobolectricTestRunner::class)
class BadgeSubscriptionTest {

    private val stub = StubServer()
    /**
     * Cancelled in tearDown, which stops the connect loop launched here; the supervisor job keeps
     * one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        stub.shutdown()
    }

    @Test
    fun pushedFrameAfterResetUpdatesTheBadgeCount() = runBlocking {
        val urls = stub.start(port = 0)
        stubs.host.DeviceKeyStore.install()
        val preferences = Preferences(RuntimeEnvironment.getApplication() as Application)
        preferences.putString("badges_url", urls.badges)
        preferences.putString("ws_badges_url", urls.badgesWs)
        // Every call on this AuthApi throws, so the test fails if the auth repository reaches for
        // the network instead of the saved token.
        val noApi = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, m, _ ->
            error("unexpected call ${m.name}")
        } as AuthApi
        val auth = AuthRepository(
            0, noApi, AuthTokenMapper(), AuthInterceptor(urls.rooms), preferences, DispatchersProvider(13), Analytics()
        )
        // Saved before the manager is built, so the token is in place when connect runs.
        auth.saveUserToken(stub.tokenFor("dana.rivera@parents.example"))
        val http = OkHttpClient()
        val manager = BadgeSubscriptionManager(
            BadgeSubscriptionClient(ApolloConnector(preferences, http), 42, auth, BadgeSocketFactory(preferences, http), SubscriptionUtils())
        )
        scope.launch { manager.connect() }

        // Only the wait for a non-empty list is timed; the outer first throws if no stream badge
        // has a positive count.
        val stream = withTimeout(10_000) {
            manager.messages.first { it.isNotEmpty() }
        }.first { it.badgeType == BadgeType.STREAM && it.count > 0 }
        val total = manager.badgeCount.first()
        withTimeout(10_000) { // the socket's start frame has reached the server
            while (stub.sockets.sessions.none { it.badges && it.badgeSubs.isNotEmpty() }) delay(50)
        }

        manager.markAsSeen(stream.classId, "stream", scope)
        val pushed = withTimeout(10_000) { manager.updates.first { it != null }!! }
        assertEquals(stream.copy(count = 0), pushed)
        // With a total of 5 and a stream count of 2, this waits for the first total other than 5
        // and expects 3.
        assertEquals(total - stream.count, withTimeout(10_000) { manager.badgeCount.first { it != total } })
        assertTrue(manager.newBadges.first()!!.none { it.classId == stream.classId && it.badgeType == BadgeType.STREAM })
        manager.disconnect()
    }
}
