/*
 * Robolectric tests that start the app through AppHost and inspect the first screen. They check
 * which fragment sits inside MainActivity, the screen's text dump and the saved picture. They also
 * check the fields and view models that MainActivity, HomeFragment and the attachments sheet end
 * up holding. Each test builds its own host, calls start before anything else, and closes the host
 * through use when the test ends.
 */
package com.branelor.app

import androidx.fragment.app.Fragment
import app.attachments.util.AttachmentUtils
import app.badges.socket.BadgeSubscriptionManager
import auth.AuthRepository
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.home.ui.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.File
import java.io.PrintStream
import java.io.ByteArrayOutputStream

/** The app as the start command opens it: the Application's components, MainActivity and Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class AppStartTest {

    /**
     * Each call makes a fresh host that writes screens under target/test-screens; its text output
     * goes to an in-memory stream nobody reads, so that output is dropped.
     */
    private fun host() = AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream()))

    /**
     * Looks one level down, at the child fragments of the top-level fragments, and returns the
     * first one; null while nothing has been added there yet.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull()

    @Test
    fun startShowsHomeAsTextAndPicture() {
        host().use { host ->
            host.start()
            val screen = host.show("start")
            val activity = host.activity as MainActivity
            assertTrue(activity.shown() is HomeFragment)
            // The dump is passed as the failure message, so a failing run prints the whole screen.
            assertTrue(screen, screen.contains("#menuButton") && screen.contains("Winter concert"))
            // The picture is read from 01.png in the host's folder after the first show call; a
            // length above zero means a non-empty file was written there.
            assertTrue(File("target/test-screens/01.png").length() > 0)
        }
    }

    @Test
    fun activityAndFragmentGetTheirFieldsAndViewModels() {
        host().use { host ->
            host.start()
            val activity = host.activity as MainActivity
            assertTrue(activity.badgesNotifier is BadgeSubscriptionManager)
            assertTrue(activity.mainViewModel.authRepository is AuthRepository)
            assertTrue((activity.shown() as HomeFragment).homeViewModel is HomeViewModel)

            // An empty attachment list, an empty section name and a no-op listener are enough,
            // because only the sheet's creation and the values it receives are checked.
            AttachmentUtils.showAttachmentsDialog(activity.supportFragmentManager, arrayListOf(), sectionName = "", attachmentListener = {})
            // Lets the dialog transaction run, so the sheet is already among the fragments when
            // single() looks; single() also fails if more than one sheet was added.
            host.settle(100)
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single()
            // Compared with equals against the preferences held by the activity's view model, so
            // the sheet must receive the same preferences.
            assertEquals(activity.mainViewModel.preferences, sheet.preferences)
            assertTrue(sheet.viewModel is AttachmentsDialogViewModel)
        }
    }
}
