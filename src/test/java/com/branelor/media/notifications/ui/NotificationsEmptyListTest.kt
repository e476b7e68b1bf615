/*
 * Opens the notifications screen through the side menu and checks its two states. In the first,
 * the host's server store has been emptied beforehand, and the empty text shows while the list is
 * hidden. In the second, the stored notifications load, and the empty text is hidden.
 */
package com.branelor.media.notifications.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The notifications screen (side menu > Notifications) shows its list once loaded, and with no
 * notifications on the server it hides the list and shows the empty-list text (LoadStateCollector).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class NotificationsEmptyListTest {

    private fun AppHost.openNotifications(): NotificationsFragment {
        run("click menuButton")
        settle(500)
        run("click Notifications")
        settle(1500)
        // Assumes the last child fragment is the notifications screen; the cast fails otherwise.
        return (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.last() as NotificationsFragment
    }

    @Test
    fun noNotificationsShowsTheEmptyText() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            // The list is read from the host's server store after start, before the screen is
            // opened.
            val all = host.server.store.list("notifications")
            // Removes the first entry until the store is empty, so the server returns no
            // notifications.
            while (all.size() > 0) all.remove(0)
            val fragment = host.openNotifications()
            assertTrue(host.show("notifications empty").contains("Nothing here yet"))
            // With nothing to show, the list view is GONE and only the empty text is left.
            assertEquals(View.GONE, fragment.binding.rvNotifications.visibility)
        }
    }

    @Test
    fun loadedNotificationsHideTheEmptyText() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val fragment = host.openNotifications()
            val screen = host.show("notifications")
            assertTrue(screen, screen.contains("Early release"))
            assertFalse(screen, screen.contains("Nothing here yet"))
            // Once notifications have loaded, the empty-results text is GONE.
            assertEquals(View.GONE, fragment.binding.tvEmptyResults.visibility)
        }
    }
}
