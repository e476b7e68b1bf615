/*
 * Signs in as the seeded student through the password tab and checks the translations onboarding
 * that follows. The shared sign-in helper can first write a locale onto the student's record in
 * the server store. It returns the host's text dump of the screen, and each test then chooses Save
 * or Not now. Whether the onboarding is open is judged by its fragment tag. The outcome is checked
 * on the server store, on the request log, on the process-wide AppCompat application locales and
 * on the repository's visibility flag.
 */
package com.branelor.auth.login.ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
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

/** A user who has not chosen the app's language is shown the translations onboarding after signing in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class TranslationsOnboardingTest {

    /** Signs in as the seeded student Alex (no terms pending) with the password tab; the onboarding's screen. */
    private fun AppHost.signInAsAlex(locale: String? = null): String {
        // The locale is written onto the stored user after `start` but before the sign-in, so the
        // onboarding offers the language the server has for the user.
        start()
        // `!!` fails the test at once if the seeded user is missing; with a null locale the stored
        // value stays as seeded ("en", as the Not now test reads back).
        locale?.let { server.store.user("u-student-1")!!.addProperty("locale", it) }
        (activity as MainActivity).mainViewModel.onSwitchChanged(true)
        settle(500)
        // The four host commands run in order: choose the password tab, fill both fields, then
        // submit.
        listOf("click Password", "type email alex.rivera@students.example", "type password maple123", "click loginButton")
            .forEach { run(it) }
        settle(2000)
        // The returned dump is the screen as the host renders it to text, searched by the tests
        // for `Compose "…"` entries.
        return show("onboarding")
    }

    /**
     * The onboarding is open exactly when the activity's fragment manager still holds a fragment
     * under this tag.
     */
    private fun AppHost.onboardingShows() =
        (activity as MainActivity).supportFragmentManager.findFragmentByTag("translations_onboarding") != null

    @Test
    fun aSavedLanguageIsKeptByTheServerBecomesTheAppsLanguageAndTheSignInGoesOn() {
        AppHost(File("target/test-screens/onboarding-save"), PrintStream(ByteArrayOutputStream())).use { host ->
            try {
                // The user's language (Spanish, on the server) and the app's (English) to choose from.
                val screen = host.signInAsAlex("es")
                // With "es" stored on the server, the dump must offer both Spanish and English
                // under the onboarding's title.
                assertTrue(screen, screen.contains("Compose \"Choose your language\"") && screen.contains("Compose \"Spanish\"") && screen.contains("Compose \"English\""))
                // The onboarding shows over the login destination: navigation has not moved on
                // while it is open.
                assertEquals(R.id.loginFragment, (host.activity as MainActivity).navController.currentDestination?.id)

                host.run("click English")
                host.run("click Save")
                host.settle(3000)
                // Save writes the chosen tag back onto the user on the server, replacing the "es"
                // set before sign-in.
                assertEquals("en", host.server.store.user("u-student-1")!!.get("locale").asString)
                // The choice also becomes the app's locale, which `toLanguageTags` renders as
                // "en".
                assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
                assertTrue(!host.onboardingShows())
                assertTrue(host.show("stream").contains("\"Class stream\""))
            } finally {
                // Application locales are process-wide in AppCompat, so they are reset to the
                // empty list even when an assertion fails, and later tests start without an app
                // locale.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            }
        }
    }

    @Test
    fun theOnboardingRebuiltAfterTheDeviceTurnsStillHandsOnNotNow() {
        AppHost(File("target/test-screens/onboarding-turned"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.signInAsAlex()
            // `recreate` rebuilds the activity as a configuration change does; the restored
            // onboarding must still carry its Not now action.
            host.recreate()
            assertTrue(host.show("turned").contains("Compose \"Not now\""))
            host.run("click Not now")
            host.settle(2000)
            assertTrue(!host.onboardingShows())
            // The view model heard it: the onboarding is not asked for again.
            assertTrue(!(host.activity as MainActivity).mainViewModel.authRepository.translationsOnboardingVisible.value)
        }
    }

    @Test
    fun notNowClosesTheOnboardingWithoutAChangeAndTheSignInGoesOn() {
        AppHost(File("target/test-screens/onboarding-dismiss"), PrintStream(ByteArrayOutputStream())).use { host ->
            assertTrue(host.signInAsAlex().contains("Compose \"Not now\""))
            host.run("click Not now")
            host.settle(2000)
            assertTrue(!host.onboardingShows())
            // Not now must send no PATCH for the user; the request log holds one entry per
            // request, starting with its method.
            assertTrue(host.server.log.none { it.startsWith("PATCH") && it.contains("/users/u-student-1") })
            assertEquals("en", host.server.store.user("u-student-1")!!.get("locale").asString)
            // An empty locale list means the app still follows the device's language.
            assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
            // The student's class is selected once the sign-in has its classes, and its stream loads.
            val stream = host.show("stream")
            assertTrue(stream, stream.contains("\"Class stream\"") && stream.contains("\"Chapter 4 quiz this Friday.\""))
        }
    }
}
