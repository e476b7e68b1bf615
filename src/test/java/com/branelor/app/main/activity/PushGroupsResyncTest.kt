package com.branelor.app.main.activity

import app.model.common.Notification
import app.state.ApiResultError
import app.state.ApiResultSuccess
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** Job 1.8: the shell keeps the device's push groups in step with the groups it lists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppSession.SCREEN)
class PushGroupsResyncTest {

    @Test
    fun groupsFollowTheListAndAnUnknownGroupIsReported() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val store = host.server.store
            fun subscribed() = store.list("groupSubscriptions").map { it.asJsonObject.get("groupId").asString }.sorted()
            // The first list subscribes every group under the schools (their headers are not groups).
            assertEquals(listOf("1", "2"), subscribed())

            val viewModel = (host.activity as MainActivity).mainViewModel
            val elementary = Notification(1L, "Elementary families", true, 101)
            val middle = Notification(2L, "Middle school families", true, 102)
            val dropped = runBlocking { viewModel.resolveSections(listOf(elementary, middle), listOf(middle), false) }
            assertEquals(listOf("2"), subscribed())
            assertEquals(0, (dropped as ApiResultSuccess<*>).stringRes)

            // The server doesn't know group 99: the device is registered again, the retry fails too.
            val devices = store.list("pushDevices").size()
            val unknown = runBlocking { viewModel.resolveSections(listOf(middle), listOf(middle, Notification(99L, "Gone", true, 101)), false) }
            assertEquals(2132018018, (unknown as ApiResultError<*>).stringRes)
            assertEquals(devices + 1, store.list("pushDevices").size())
        }
    }
}
