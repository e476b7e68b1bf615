package com.branelor.rooms.streams.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import kotlinx.coroutines.runBlocking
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

/**
 * Signing in to Rooms from the start (password tab, then accepting the terms) lands on the class
 * stream, which lists the stub's posts of the class chosen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class StreamScreenTest {

    /** Lets the app run until a view shows [text] (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString().contains(text)) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    /** Starts the app, switches to Rooms and signs in as the seeded guardian, accepting the terms. */
    private fun AppHost.signInToRooms(): MainActivity {
        start()
        val activity = activity as MainActivity
        activity.mainViewModel.onSwitchChanged(true)
        settle(500)
        run("click Password")
        run("type email dana.rivera@parents.example")
        run("type password maple123")
        run("click loginButton")
        settle(2000)
        run("scroll webView")
        run("click Accept")
        settle(1000)
        return activity
    }

    @Test
    fun signingInToRoomsLandsOnTheStreamWithItsPosts() {
        AppHost(File("target/test-screens/stream"), PrintStream(ByteArrayOutputStream())).use { host ->
            val activity = host.signInToRooms()
            val stream = activity.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<StreamsFragment>().firstOrNull()
            assertTrue(stream != null)
            // The sign-in fetched the chat servers' addresses for the user.
            assertTrue(host.server.log.any { it.startsWith("GET") && it.contains("/dns_settings") })

            // The guardian's class is chosen (as the Rooms menu does); the stream reloads for it and
            // lists the class's announcement and assignments.
            runBlocking { activity.mainViewModel.classesRepository.selectClassById("class-math-5") }
            host.waitFor("Jordan Lee")
            val screen = host.show("stream")
            assertEquals(3, stream!!.adapter.itemCount)
            assertTrue(screen, screen.contains("DEC 9, 2026") && screen.contains("DEC 11, 2026"))

            // The Announcements and Classwork tabs each reload the stream with their kind alone.
            host.run("click Announcements")
            host.settle(1500)
            assertTrue(host.show("announcements").contains("DEC 9, 2026") && stream.adapter.itemCount == 1)
            host.run("click Classwork")
            host.settle(1500)
            assertTrue(host.show("classwork").contains("DEC 11, 2026") && stream.adapter.itemCount == 2)
        }
    }

    @Test
    fun aPushedAnnouncementOpensItsDetails() {
        AppHost(File("target/test-screens/stream-push"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.signInToRooms()

            // The user leaves the app; a push about the class's announcement is tapped.
            host.run("push announcement " + PUSHED_ANNOUNCEMENT)
            host.waitFor("Quiz on Friday")
            val screen = host.show("pushed announcement")
            val details = (host.activity as MainActivity).supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AnnouncementDetailFragment>().firstOrNull()
            assertTrue(screen, details != null && screen.contains("Quiz on Friday"))
        }
    }

    private companion object {
        const val PUSHED_ANNOUNCEMENT = """{"class_id":"class-math-5","stream_id":"post-1","wards_ids":["u-student-1"]}"""
    }
}
