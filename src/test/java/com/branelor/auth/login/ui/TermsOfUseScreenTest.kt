/*
 * Drives the app in a Robolectric host through a password sign-in as the seeded guardian, then
 * checks the terms-of-use step. The page text is read back from the WebView's last loaded data,
 * and the accept control stays disabled until the WebView has been scrolled. Going back turns
 * accept off again without leaving the screen. Accepting sends a POST to the accept endpoint,
 * clears the repository's pending flag, sets the initial logged-in state and leads on to the
 * streams destination.
 */
package com.branelor.auth.login.ui

import android.util.Base64
import android.webkit.WebView
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** A guardian with terms of use pending is shown them after signing in; accepting them goes on with the session. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class TermsOfUseScreenTest {

    @Test
    fun pendingTermsShowAfterSignInAndAcceptingThemGoesOn() {
        // The host's printed output goes into an in-memory stream that nothing reads, and `use`
        // closes the host even when an assertion fails.
        AppHost(File("target/test-screens/terms"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            activity.navController.navigate(R.id.loginFragment)
            host.settle(500)
            host.run("click Password")
            host.run("type email dana.rivera@parents.example")
            host.run("type password maple123")
            host.run("click loginButton")
            // The server answers on other threads, so the longer settle lets the sign-in replies
            // arrive before the destination is read.
            host.settle(2000)

            // The terms step is a navigation destination of its own: sign-in stops there and does
            // not go on to the streams.
            assertEquals(R.id.termsOfUseFragment, activity.navController.currentDestination?.id)
            val screen = host.show("terms")
            assertTrue(screen, screen.contains("#missingId \"Accept\""))
            // The terms fragment lives in a child fragment manager, so the top-level fragments are
            // flattened to their children; `first()` throws if there is none.
            val terms = activity.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.first() as TermsOfUseFragment
            val webView = terms.requireView().requireViewById<WebView>(R.id.webView)
            // `lastLoadData` is what the WebView was given through `loadData`; the page was passed
            // Base64-encoded, so it is decoded before its text is searched.
            val shown = String(Base64.decode(shadowOf(webView).lastLoadData.data, Base64.DEFAULT))
            assertTrue(shown, shown.contains("Use this app to talk with your school. Be kind."))
            val accept = terms.requireView().requireViewById<android.view.View>(R.id.missingId)
            assertFalse(accept.isEnabled)

            // A scroll of a single pixel is enough to enable accept.
            webView.scrollTo(0, 1)
            host.settle(300)
            assertTrue(accept.isEnabled)
            // Back on the terms screen counts them as unread again: the screen stays, accept is off.
            host.run("back")
            // The back press is handled by the screen itself: accept is disabled again while the
            // destination stays.
            assertFalse(accept.isEnabled)
            assertEquals(R.id.termsOfUseFragment, activity.navController.currentDestination?.id)
            // Another offset than before is used because `View.scrollTo` to the position the view
            // already has changes nothing and reports no scroll.
            webView.scrollTo(0, 2)
            host.settle(300)
            assertTrue(accept.isEnabled)
            host.run("click missingId")
            host.settle(1500)

            assertTrue(host.server.log.any { it.startsWith("POST") && it.contains("/accept_terms_of_use") })
            val repository = activity.mainViewModel.authRepository
            assertFalse(repository.userState.value.pendingTermsOfUse)
            // A `true` in the initial logged-in state's content shows that accepting completed the
            // sign-in.
            assertEquals(true, repository.initialLoggedInState.value.content.data)
            // The sign-in goes on: the Rooms stream opens.
            assertEquals(R.id.menu_streams, activity.navController.currentDestination?.id)
        }
    }
}
