/*
 * Robolectric tests that drive the sign-in screen inside MainActivity through AppHost commands
 * against the stub server, then read back the auth repository, the login view model and the screen
 * text. They cover the password, phone, one-time code, web page and stored refresh token paths.
 * They also cover the errors for a wrong password, an unfinished profile and a staff account, as
 * well as the country code sheet and the language list. Each test starts the host first, reaches
 * the login screen by switching or navigating, and finds LoginFragment as the first child
 * fragment.
 */
package com.branelor.auth.login.ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import app.state.ApiResultSuccess
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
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

/** Switching the app to Rooms while signed out opens the sign-in screen; its password tab signs in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class LoginScreenTest {

    /**
     * The current screen is taken as the first child of the activity's top-level fragments; it is
     * null until something has been added there.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull()

    @Test
    fun roomsShowsSignInAndThePasswordTabSignsInASeededUser() {
        AppHost(File("target/test-screens/login"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            // Switching to Rooms while signed out is what routes to the sign-in screen; the settle
            // lets that navigation finish before the cast.
            activity.mainViewModel.onSwitchChanged(true)
            host.settle(500)
            val screen = host.show("rooms")
            val login = activity.shown() as LoginFragment
            assertTrue(screen, screen.contains("#cvLogin") && screen.contains("#emailInput"))

            host.run("click Password")
            // Once the Password tab is chosen, its fragment is the login screen's only child
            // fragment.
            assertTrue(login.childFragmentManager.fragments.single() is LoginUserPasswordFragment)
            host.run("type email dana.rivera@parents.example")
            host.run("type password maple123")
            host.run("click loginButton")
            // Gives the sign-in request and its follow-up state changes time to finish before the
            // repository is read.
            host.settle(2000)

            val repository = login.viewModel.authRepository
            // A saved token, the seeded email in userState and a success initial state together
            // show that the sign-in completed.
            assertTrue(repository.getUserToken().isNotEmpty())
            assertEquals("dana.rivera@parents.example", repository.userState.value.email)
            assertTrue(repository.initialLoggedInState.value.content is ApiResultSuccess<*>)
            // No error was left behind by the successful sign-in.
            assertEquals(null, login.viewModel.errorMessage.value)
        }
    }

    @Test
    fun aWrongPasswordShowsTheSignInErrorAsAMessageAndNotTheCodeCard() {
        AppHost(File("target/test-screens/login-wrong"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            // Navigating straight to the login destination reaches the form without the Rooms
            // switch.
            activity.navController.navigate(R.id.loginFragment)
            host.settle(500)
            val login = activity.shown() as LoginFragment
            // With the email field empty, continue shows a prompt to enter an email or phone
            // number.
            host.run("click continueButton")
            assertTrue(host.show("empty").contains("Enter your email or phone number"))

            host.run("click Password")
            host.run("type email dana.rivera@parents.example")
            host.run("type password wrong")
            host.run("click loginButton")
            host.settle(1500)
            // The server's error body holds no message ({"error":"invalid_grant"}): the code's own words show.
            val shown = host.show("wrong")
            // Matching the quoted form checks a whole text entry in the dump, not part of a longer
            // one.
            assertTrue(shown, shown.contains("\"Sign-in failed. Please try again.\""))
            assertTrue(shown, !shown.contains("invalid_grant"))
            // navigating stays false and no token is saved, so the failed sign-in leaves the user
            // on the form.
            assertEquals(false, login.viewModel.navigating.value)
            assertTrue(login.viewModel.authRepository.getUserToken().isEmpty())
        }
    }

    @Test
    fun anAccountWhoseProfileIsNotSetUpIsToldSoAndStaysSignedOut() {
        AppHost(File("target/test-screens/login-422"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navController.navigate(R.id.loginFragment)
            host.settle(500)
            val login = activity.shown() as LoginFragment
            host.run("click Password")
            host.run("type email lee.morgan@parents.example")
            host.run("type password maple123")
            host.run("click loginButton")
            host.settle(1500)
            // This seeded account gets the profile-not-set-up answer; its message lands in
            // errorMessage and on screen, no token is kept, and the destination stays
            // loginFragment.
            assertEquals("Please finish setting up your profile before signing in.", login.viewModel.errorMessage.value)
            assertTrue(host.show("422").contains("Please finish setting up your profile before signing in."))
            assertTrue(login.viewModel.authRepository.getUserToken().isEmpty())
            assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun thePhoneTabRefusesAWrongNumberAndARightOneGetsTheCodeCardThatSignsIn() {
        AppHost(File("target/test-screens/login-phone"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navController.navigate(R.id.loginFragment)
            host.settle(500)
            val login = activity.shown() as LoginFragment
            host.run("click Phone")
            host.run("type text 5550100")
            host.run("click button")
            // Seven digits are refused on the device itself: the server log holds no passwordless
            // session request.
            assertTrue(host.show("refused").contains("\"Enter a valid phone number\""))
            assertTrue(host.server.log.none { it.startsWith("POST /auth/auth/passwordless_session") })

            // Ten digits pass the check, so continuing this time asks the server for a code card.
            host.run("type text 2015550100")
            host.run("click button")
            host.settle(500)
            val card = host.show("code card")
            // The card names only the number's last four digits, and the stored number gets the +1
            // prefix: 2015550100 becomes +12015550100.
            assertTrue(card, card.contains("#cvAuthCode") && card.contains("ending in 0100"))
            assertEquals("+12015550100", login.viewModel.phoneNumber.value)

            // The code this test expects the stub server to accept; the code card test shows that
            // a different code is refused.
            host.run("type otpInput 123456")
            host.run("click submitButton")
            host.settle(2000)
            val repository = login.viewModel.authRepository
            assertTrue(repository.getUserToken().isNotEmpty())
            assertEquals("dana.rivera@parents.example", repository.userState.value.email)
        }
    }

    @Test
    fun aStaffAccountGetsTheNoticeIsSignedOutAndContinueHandsOnToTheStore() {
        val output = ByteArrayOutputStream()
        AppHost(File("target/test-screens/login-staff"), PrintStream(output)).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navController.navigate(R.id.loginFragment)
            host.settle(500)
            val login = activity.shown() as LoginFragment
            host.run("click Password")
            host.run("type email jordan.lee@staff.example")
            host.run("type password maple123")
            host.run("click loginButton")
            host.settle(2000)
            assertTrue(host.show("notice").contains("#headerLabel \"Staff account\""))
            // The staff account is shown the notice and no token is kept, so it stays signed out.
            assertTrue(login.viewModel.authRepository.getUserToken().isEmpty())

            host.run("click Continue")
            // AppHost writes each intent it hands to another app to its output stream, which this
            // test captures to read back a VIEW intent for the store.
            assertTrue(output.toString().contains("handed on to another app: android.intent.action.VIEW market://details"))
            assertTrue(!host.show("after").contains("Staff account"))
        }
    }

    @Test
    fun aStoredRefreshTokenSignsInWithoutTheForm() {
        AppHost(File("target/test-screens/login-refresh"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            val repository = activity.mainViewModel.authRepository
            // A refresh token a previous run stored; nothing else of that session is left.
            val previous = host.server.tokens.issue(host.server.store.user("u-guardian-1")!!)
            // Only the refresh token is saved, so signing in has to go through the refresh path.
            repository.saveRefreshToken(previous.get("refresh_token").asString)
            activity.mainViewModel.onSwitchChanged(true)
            // The longer settle leaves time for the refresh and the user's profile to load after
            // switching to Rooms.
            host.settle(2500)

            assertEquals("dana.rivera@parents.example", repository.userState.value.email)
            assertTrue(repository.getUserToken().isNotEmpty())
            // The stored refresh token differs afterwards, so the refresh replaced the one that
            // was saved.
            assertTrue(repository.sharedPreferences.getString("refresh_token") != previous.get("refresh_token").asString)
        }
    }

    @Test
    fun theGoogleButtonsWebPageSignsInWithTheCookiesItSets() {
        AppHost(File("target/test-screens/login-web"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navController.navigate(R.id.loginFragment)
            host.settle(500)
            val login = activity.shown() as LoginFragment
            host.run("click googleButton")
            // The button loads the sign-in page in the screen's WebView rather than in another
            // app.
            assertTrue(host.show("web page").contains("WebView #webView <https://id.login.example/oauth/authorize"))

            // The form command fills in and submits the web page's fields; the page's cookies then
            // carry the session back to the app.
            host.run("form email=dana.rivera@parents.example password=maple123")
            host.settle(2000)
            val repository = login.viewModel.authRepository
            assertEquals("dana.rivera@parents.example", repository.userState.value.email)
            // The saved refresh token starts with the prefix and user id that this test expects
            // from the stub server.
            assertTrue(repository.sharedPreferences.getString("refresh_token").startsWith("rt-u-guardian-1"))
            // A web sign-in still reaches the terms page before the app proper.
            assertTrue(host.show("terms").contains("\"Accept\""))
        }
    }

    @Test
    fun theCodeCardAsksAgainForANewCodeRefusesAWrongOneAndSignsInWithTheRightOne() {
        AppHost(File("target/test-screens/login-code"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navController.navigate(R.id.loginFragment)
            host.settle(500)
            val login = activity.shown() as LoginFragment
            host.run("type emailInput dana.rivera@parents.example")
            host.run("click continueButton")
            // Continuing with an email, rather than choosing a tab, leads to the one-time code
            // card.
            host.settle(500)
            assertTrue(host.show("card").contains("#cvAuthCode"))

            host.run("click resendCodeButton")
            host.settle(500)
            // Resending has to reach the resend_code endpoint before any code is typed.
            assertTrue(host.server.log.any { it.startsWith("POST /auth/auth/passwordless_session/resend_code") })
            host.run("type otpInput 000000")
            host.run("click submitButton")
            host.settle(1000)
            val repository = login.viewModel.authRepository
            // A wrong code leaves no token, and the same card stays open for the next try.
            assertTrue(repository.getUserToken().isEmpty())

            host.run("type otpInput 123456")
            host.run("click submitButton")
            host.settle(1500)
            assertEquals("dana.rivera@parents.example", repository.userState.value.email)
        }
    }

    @Test
    fun theCountryCodeSheetFiltersAndGivesTheChosenCodeToThePhoneTabOnSelectOnly() {
        AppHost(File("target/test-screens/login-country"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navController.navigate(R.id.loginFragment)
            host.settle(500)
            val login = activity.shown() as LoginFragment
            host.run("click Phone")
            // The phone tab starts on US with +1 before anything is chosen.
            assertTrue(host.show("phone").contains("#countryCodeButton \"US +1\""))

            host.run("click countryCodeButton")
            host.settle(500)
            // The country code sheet is a navigation destination of its own, not a dialog over the
            // login screen.
            assertEquals(R.id.countryCodeSelectorFragment, activity.navController.currentDestination?.id)
            // The search matches part of a name: "kingdo" finds United Kingdom and leaves Canada
            // out.
            host.run("type countryCodeTextSearch kingdo")
            val sheet = host.show("filtered")
            assertTrue(sheet, sheet.contains("\"United Kingdom\"") && !sheet.contains("\"Canada\""))
            // Picked and then closed with back: the phone tab keeps its code.
            host.run("click United Kingdom")
            assertTrue(host.show("picked").contains("#countryCodeRadioButton \"+44\" [on]"))
            host.run("back")
            host.settle(500)
            assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
            // The country code is compared rather than the number, because US and CA share +1 and
            // only the code tells them apart.
            assertEquals("US", login.viewModel.selectedCountryCode.value.countryCode)

            host.run("click countryCodeButton")
            host.settle(500)
            // The search ignores case.
            host.run("type countryCodeTextSearch Canad")
            assertTrue(host.show("capital").contains("\"Canada\""))
            host.run("type countryCodeTextSearch canad")
            host.run("click Canada")
            // Only selectCountry hands the code on; the destination returns to loginFragment and
            // the button then reads CA +1.
            host.run("click selectCountry")
            host.settle(500)
            assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
            assertTrue(host.show("chosen").contains("#countryCodeButton \"CA +1\""))
            // countryCodeNumber stays +1 across the change from US to CA, so the button text above
            // is what shows the switch.
            assertEquals("+1", login.viewModel.selectedCountryCode.value.countryCodeNumber)
        }
    }

    @Test
    fun aLanguageChosenFromTheListBecomesTheAppsLanguage() {
        AppHost(File("target/test-screens/login-language"), PrintStream(ByteArrayOutputStream())).use { host ->
            try {
                host.start()
                val activity = host.activity as MainActivity
                activity.navController.navigate(R.id.menu_option_languages)
                host.settle(800)
                host.run("click Afrikaans")
                host.run("click Continue")
                host.settle(1000)
                // Choosing from the list and continuing sets the application locales to exactly
                // the single tag af.
                assertEquals("af", AppCompatDelegate.getApplicationLocales().toLanguageTags())
                // Settings opened now names it as the app's language.
                activity.navController.navigate(R.id.menu_settings)
                host.settle(1000)
                // Settings opened after the change names the chosen language as the app's
                // language.
                assertTrue(host.show("settings").contains("#materialTextView \"Afrikaans\""))
            } finally {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            }
        }
    }
}
