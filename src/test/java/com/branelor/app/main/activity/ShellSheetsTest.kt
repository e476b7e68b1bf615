package com.branelor.app.main.activity

import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * The shell's sections sheet: Home's notification prompt asks the shell for the sections
 * (SharedMenuViewModel.refreshMenu); the sheet lists the push groups under their schools, and what is applied is
 * subscribed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class ShellSheetsTest {

    private fun host() = AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream()))

    private fun AppHost.requests(what: String) = synchronized(server.log) { server.log.count { it.startsWith(what) } }

    private fun AppHost.sheet(): SelectionBottomSheetDialog<*>? =
        (activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<SelectionBottomSheetDialog<*>>()
            .firstOrNull { it.isAdded }

    /** Lets the app run until [done] holds, at most 15 s. */
    private fun AppHost.waitUntil(done: () -> Boolean): Boolean {
        repeat(75) { if (done()) return true; settle(200) }
        return done()
    }

    /** From the start, Home's notification prompt: its Settings button opens the sections sheet. */
    private fun AppHost.openSheet(): String {
        start()
        assertTrue("the prompt", waitUntil { show("prompt").contains("#permission_accept_button \"Settings\"") })
        run("click Settings")
        assertTrue("the sheet", waitUntil { sheet() != null && show("sheet").contains("\"Middle school families\"") })
        return show("sheet")
    }

    @Test
    fun theChosenGroupsAreSubscribedAndTheSheetCloses() {
        host().use { host ->
            val sheet = host.openSheet()
            assertTrue(sheet, listOf("Maple Valley Elementary", "Elementary families", "Maple Valley Middle", "Middle school families")
                .map { sheet.indexOf("\"$it\"") }.let { at -> at.all { it >= 0 } && at == at.sorted() })
            assertTrue(host.waitUntil { host.requests("POST /push/v1/organizations/102/groups/2/subscriptions") > 0 })
            val elementary = host.requests("POST /push/v1/organizations/101/groups/1/subscriptions")
            val middle = host.requests("POST /push/v1/organizations/102/groups/2/subscriptions")
            // Nothing was subscribed as far as the sheet knows, so the first group comes chosen; the second is added.
            host.run("click Middle school families")
            host.run("click selectionDoneButton")
            // Applied: the sheet closes once both chosen groups are subscribed.
            assertTrue(host.waitUntil { host.sheet() == null })
            assertEquals(elementary + 1, host.requests("POST /push/v1/organizations/101/groups/1/subscriptions"))
            assertEquals(middle + 1, host.requests("POST /push/v1/organizations/102/groups/2/subscriptions"))
        }
    }

    @Test
    fun withNothingChosenNothingIsSubscribed() {
        host().use { host ->
            host.openSheet()
            assertTrue(host.waitUntil { host.requests("POST /push/v1/organizations/102/groups/2/subscriptions") > 0 })
            val calls = host.requests("POST /push/v1/organizations/")
            // The preselected group taken off: nothing is chosen.
            host.run("click Elementary families")
            host.run("click selectionDoneButton")
            assertTrue(host.waitUntil { host.sheet() == null })
            host.settle(1000)
            assertEquals(calls, host.requests("POST /push/v1/organizations/"))
            assertEquals(0, host.requests("DELETE /push/v1/organizations/"))
        }
    }
}
