/*
 * Opens settings screens by navigating the activity's NavHostFragment straight to destination ids,
 * the same ones the side menu uses, with no taps on the menu. Each test starts its own AppHost,
 * navigates, settles, and then checks which fragment is shown and what that fragment's view model
 * holds. The messages test taps the switch through the fragment's binding and reads the result
 * from the view model's auth repository.
 */
package com.branelor.media.settings

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import app.settings.binding.MessagesSettingsBinding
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

/** The settings screens as the shell's navigation opens them (the side menu's destinations). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class SettingsScreensTest {

    private fun host() = AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream()))

    /**
     * Takes the first child fragment across the top-level fragments, unlike the other tests, which
     * take the last.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull()

    /**
     * Navigates through the first NavHostFragment found, so the destination id must belong to its
     * graph.
     */
    private fun MainActivity.navigate(id: Int) =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.navigate(id)

    @Test
    fun settingsOpensWithTheCurrentLanguage() {
        host().use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navigate(R.id.menu_settings)
            host.settle(800)
            val screen = host.show("settings")
            // The settings screen must show the language currently in use.
            assertTrue(screen, activity.shown() is com.branelor.media.settings.ui.SettingsFragment && screen.contains("\"English\""))
        }
    }

    @Test
    fun languagesOpen() {
        host().use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navigate(R.id.menu_option_languages)
            host.settle(500)
            val screen = host.show("languages")
            assertTrue(activity.shown() is com.branelor.auth.login.ui.LanguageSelectionFragment)
        }
    }

    @Test
    fun termsOpenWithTheServersPageAndCloseOnBack() {
        host().use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navigate(R.id.menu_terms_privacy_policy)
            host.settle(500)
            val terms = activity.shown() as ConsultTermsOfUseFragment
            // The terms page address must already have been filled in from the server.
            assertTrue(terms.viewModel.termsOfUseUrl.value.isNotEmpty())
            host.run("back")
            // Back must leave the terms screen.
            assertTrue(activity.shown() !is ConsultTermsOfUseFragment)
        }
    }

    @Test
    fun messagesEmailSwitchIsSentAndKept() {
        host().use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navigate(R.id.messagesNotificationsFragment)
            host.settle(500)
            val messages = activity.shown() as MessagesNotificationsFragment
            (messages.binding as MessagesSettingsBinding).messagesSwitch.performClick()
            host.settle(1000)
            val viewModel = messages.getBaseViewModel() as MessagesNotificationsViewModel
            // The e-mail entry for the messages key must now be enabled in the shared services
            // state.
            assertTrue(viewModel.authRepository.servicesState.value.any { it.key == "rooms-chat" && it.channel == "email" && it.enabled })
        }
    }
}
