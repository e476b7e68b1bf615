/*
 * Drives the real main activity under Robolectric through an AppHost whose stub server supplies
 * each section's items. The shared open helper picks a section in the holder taken from the app's
 * generated component, then navigates to a media destination. It then dumps the screen every 500
 * ms until the expected text appears or 15 s pass. Each test receives the host and the last dump.
 */
package com.branelor.media

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.di.AppComponentImpl
import com.branelor.app.BranelorApp
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.pages.ui.PagesViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import school.CurrentSectionHolder
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** Media section screens opened through the app: the section's items come from the stub server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class MediaScreensTest {

    /**
     * Flattens the child fragments of every top-level fragment and takes the first, which is the
     * screen the nav host shows; null before anything is shown.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull()

    /** Opens [destination] in the started app with the seed's section [sectionId] chosen, until [shows] shows. */
    private fun open(sectionId: Long, destination: Int, shows: String, check: (AppHost, String) -> Unit) {
        // Dumps go under the given directory and log output goes into an in-memory buffer that is
        // never read; use closes the host even when a check throws.
        AppHost(File("target/test-screens/media"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val app = host.activity.application as BranelorApp
            val holder = (app.generatedComponent() as AppComponentImpl).currentSectionHolderProvider.get() as CurrentSectionHolder
            // selectSection suspends, so runBlocking waits for it; choosing the section before
            // navigating lets the destination open with it already set.
            runBlocking { holder.selectSection(sectionId) }
            Navigation.findNavController(host.activity, R.id.nav_host_fragment).navigate(destination, Bundle())
            // The deadline only stops the loop: check still runs when the text never appeared, so
            // its assertions fail with the last dump as message.
            val end = System.currentTimeMillis() + 15_000
            var screen: String
            do {
                host.settle(500)
                screen = host.show("section $sectionId")
            } while (!screen.contains(shows) && System.currentTimeMillis() < end)
            check(host, screen)
        }
    }

    @Test
    fun newsShowsTheSectionsArticles() = open(201, R.id.newsFragment, "Book fair raises record funds") { host, screen ->
        assertTrue((host.activity as MainActivity).shown() is NewsFragment)
        assertTrue(screen, screen.contains("Book fair raises record funds"))
    }

    @Test
    fun pagesLoadForTheOpenSectionAndOneOpens() = open(208, R.id.pagesFragment, "Bus Information") { host, screen ->
        val fragment = (host.activity as MainActivity).shown() as PagesFragment
        // The view model is looked up by class in the fragment's own ViewModelStore.
        val viewModel = ViewModelProvider(fragment)[PagesViewModel::class.java]
        val state = viewModel.state.value
        assertTrue(screen, screen.contains("Compose \"Bus Information\""))
        // The page state must belong to the section chosen in open, 208 here.
        assertEquals(state.toString(), 208L, state.serviceId)
        assertTrue(state.toString(), state.isSchoolSelected && !state.isLoading && state.pages.size == 2)
        // The log is copied under its own lock, since the server may append from other threads
        // while it is read.
        val requests = synchronized(host.server.log) { host.server.log.toList() }
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /media/v2/pages.json") })
        host.run("click Bus Information")
        // Read straight after the click, with no settle, so the focus must already be set by then.
        assertEquals("Bus Information", viewModel.state.value.pageInFocus?.pageTitle)
        host.show("page")
        // Only the dump taken after this settle is checked for the WebView and its bus page
        // address.
        host.settle(500)
        val page = host.show("page")
        assertTrue(page, page.contains("WebView <") && page.contains("/static/pages/bus.html>"))
    }
}
