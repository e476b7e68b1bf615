/*
 * Opens Settings from the side menu through an AppHost and checks the school picker, the help
 * cards, the version line and log out. Whatever the host prints, including the intents it hands on
 * to other apps, is collected in printed, so the help test can find each intent there.
 * openSettings starts the host itself and returns the Settings fragment, which lets a test read
 * its view model directly.
 */
package com.branelor.media.settings

import androidx.fragment.app.Fragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.settings.ui.SettingsFragment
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

/** Settings opened from the side menu: the school picker, the help actions, the version line, log out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class SettingsFromMenuTest {

    /**
     * Collects the host's printed output; the help test searches it for the intents that were
     * handed on.
     */
    private val printed = ByteArrayOutputStream()

    private fun host() = AppHost(File("target/test-screens"), PrintStream(printed, true))

    private fun AppHost.shown(): Fragment? = (activity as MainActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    private fun AppHost.openSettings(): SettingsFragment {
        start()
        run("click menuButton")
        settle(800)
        run("click Settings")
        settle(1500)
        // The cast fails the test if the menu walk did not end on Settings.
        return shown() as SettingsFragment
    }

    @Test
    fun theChosenSchoolBecomesTheDefault() {
        host().use { host ->
            val settings = host.openSettings()
            // The version line is read from the dump.
            assertTrue(host.show("settings").contains("\"Version 1.0\""))
            host.run("click districtSelection")
            host.settle(1000)
            host.run("click Maple Valley Middle")
            host.run("click selectionDoneButton")
            host.settle(1500)
            // The view model's current school must switch to the picked one, whose id is 102 here.
            assertEquals(102L, settings.settingsViewModel.currentSchool.value?.id)
            assertTrue(host.show("school chosen").contains("#districtSelection \"Maple Valley Middle\""))
        }
    }

    @Test
    fun helpIsHandedOnAndLogoutGoesBackToTheStart() {
        host().use { host ->
            host.openSettings()
            // The three help cards must hand on a view, a dial and a mail intent; all three are
            // checked in the printed text.
            host.run("click materialCardView5")
            host.run("click materialCardView6")
            host.run("click materialCardView7")
            host.settle(500)
            val handedOn = printed.toString()
            assertTrue(handedOn, handedOn.contains("android.intent.action.VIEW https://docs.example/help/"))
            assertTrue(handedOn, handedOn.contains("android.intent.action.DIAL tel:5550199"))
            assertTrue(handedOn, handedOn.contains("android.intent.action.SENDTO mailto:feedback@support.example"))
            host.run("click settingsLogout")
            host.settle(2000)
            // The fragment's description goes into the failure message if logout lands anywhere
            // else.
            assertTrue(host.shown().toString(), host.shown() is HomeFragment)
            // The district's and school's ids outlast the logout.
            val prefs = (host.activity as MainActivity).mainViewModel.authRepository.sharedPreferences.prefs
            // Compared with the client id in the fake server's store; the default of 0 applies
            // only when the key is missing.
            assertEquals(host.server.store.root.getAsJsonObject("client").get("id").asInt, prefs.getInt("default_school_client_id", 0))
        }
    }
}
