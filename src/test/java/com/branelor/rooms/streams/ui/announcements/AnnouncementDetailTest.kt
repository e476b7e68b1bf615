/*
 * Drives the app from launch through the Rooms sign-in to a class's stream, then opens an
 * announcement from it and checks both the screen and the stub server's store. The waitFor helper
 * polls the window's view tree every 200 ms, so each step that depends on a server answer waits on
 * visible text rather than on a fixed delay. The seen flag is read from the store before and after
 * the tap, so the test shows that opening the details is what marks the post.
 */
package com.branelor.rooms.streams.ui.announcements

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.runBlocking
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
 * Tapping an announcement in the class stream opens its details (title, text, author, class) and
 * marks it seen on the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class AnnouncementDetailTest {

    /** Lets the app run until a view shows [text] (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        // The search is depth first. A TextView counts only while shown and containing the text. A
        // ViewGroup counts when any descendant does, so text in hidden views does not end the
        // wait.
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString().contains(text)) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        // Fifty rounds of 200 ms make up the 10 s limit. On timeout it returns without failing, so
        // the assertions that follow report the problem.
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    @Test
    fun tappingAnAnnouncementOpensItsDetailsAndMarksItSeen() {
        AppHost(File("target/test-screens/announcement"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            // The app is switched to Rooms before its sign-in form is used, and the 500 ms settle
            // lets the form appear.
            activity.mainViewModel.onSwitchChanged(true)
            host.settle(500)
            host.run("click Password")
            host.run("type email dana.rivera@parents.example")
            host.run("type password maple123")
            host.run("click loginButton")
            // This settle gives the login time to answer and the terms page time to load before it
            // is scrolled, since Accept is clicked only after scrolling.
            host.settle(2000)
            host.run("scroll webView")
            host.run("click Accept")
            host.settle(1000)
            // Choosing the class directly makes the stream reload for it, and the teacher's name
            // showing marks the posts as drawn.
            runBlocking { activity.mainViewModel.classesRepository.selectClassById("class-math-5") }
            host.waitFor("Jordan Lee")
            // This is a precondition: the post starts unseen, so the later check can pass only
            // through the tap.
            assertTrue(!host.server.store.isSeen("u-guardian-1", "post-1"))

            host.run("click announcementStreamListItem_3")
            host.waitFor("Quiz on Friday")
            // show dumps the screen under the given name and returns its text, which serves as
            // both the assertion message and the content searched.
            val screen = host.show("announcement")
            System.err.println(screen)
            val details = activity.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AnnouncementDetailFragment>().firstOrNull()
            assertTrue(screen, details != null)
            assertTrue(screen, screen.contains("Quiz on Friday") && screen.contains("Chapter 4 quiz this Friday.") && screen.contains("Jordan Lee"))
            // This is checked as soon as the details show, with no further wait.
            assertTrue(host.server.store.isSeen("u-guardian-1", "post-1"))
        }
    }
}
