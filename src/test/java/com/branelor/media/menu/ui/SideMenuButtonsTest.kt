/*
 * Opens the side menu through AppHost, then clicks the menu binding's views directly with
 * performClick. It checks the organization switch, the visibility of the selector list, and the
 * screens that the see-more buttons open. Those buttons open the screen of the section that is
 * currently open, so each one is pressed only after its section has been opened.
 */
package com.branelor.media.menu.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import menubinding.SectionsMenuFragmentBinding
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

/** The side menu's buttons: the organization item opens and closes the organizations panel; the see-more buttons open their screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class SideMenuButtonsTest {

    /**
     * Flattens the children of the activity's top-level fragments; the helpers below pick from
     * this list.
     */
    private fun AppHost.fragments(): List<Fragment> =
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    private fun AppHost.openMenu(): SectionsMenuFragmentBinding {
        run("click menuButton")
        settle(500)
        // Takes the newest FenraNexFragment when more than one is attached, and returns its view
        // binding.
        return fragments().filterIsInstance<FenraNexFragment>().last().binding
    }

    @Test
    fun menuButtonsWork() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val menu = host.openMenu()
            menu.mbOrganizationMenuItem.performClick()
            // The organization item turns the switch on and shows the organizations selector.
            assertTrue(menu.showOrganizationsSwitch.isChecked)
            assertEquals(View.VISIBLE, menu.rvMediaMenuOrganizationSelector.visibility)
            menu.mbFenraNexItem.performClick()
            // Tapping the FenraNex item hides the selector again.
            assertEquals(View.GONE, menu.rvMediaMenuOrganizationSelector.visibility)

            // The screens read the open section: the buttons are pressed with their section open.
            host.run("click Notifications")
            host.settle(1000)
            // The menu is opened again each time, and its fresh binding is used, because the
            // earlier binding may belong to a menu that has been replaced.
            host.openMenu().btnSeeMoreMedia.performClick()
            host.settle(1000)
            // The last child fragment is taken as the screen on show. Its toString is the failure
            // message.
            assertTrue(host.fragments().lastOrNull().toString(), host.fragments().lastOrNull() is NotificationsFragment)

            // The menu must be open for the Events click to find its row.
            host.openMenu()
            host.run("click Events")
            host.settle(1000)
            host.openMenu().btnSeeMoreEvents.performClick()
            host.settle(1000)
            assertTrue(host.fragments().lastOrNull().toString(), host.fragments().lastOrNull() is EventsFragment)
        }
    }
}
