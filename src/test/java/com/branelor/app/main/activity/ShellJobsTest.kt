/*
 * Robolectric tests that sign a seeded user in through AppHost commands and compare the Rooms
 * badge over the menu button with totals summed from the stub server's store. The helpers read the
 * badge, poll with settle until an expected text shows, and walk the sign-in form, accepting the
 * terms page when it appears. Each test calls start first and writes to its own screens folder, so
 * the runs don't overwrite each other's pictures.
 */
package com.branelor.app.main.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R
import org.junit.Assert.assertEquals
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
 * The main shell's jobs from the start: the Rooms badge over the menu button follows the signed-in
 * user's badge subscription: it shows that user's unread total and counts up when a
 * message arrives, and it clears when the user logs out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class ShellJobsTest {

    private fun AppHost.badge(): String {
        val view = activity.findViewById<TextView>(R.id.roomsMenuBadgeView)!!
        // A badge that isn't visible reads as an empty string, so an empty string stands for no
        // badge.
        return if (view.visibility == View.VISIBLE) view.text.toString() else ""
    }

    /** Lets the app run until the badge shows [text], at most 15 s; returns what it shows then. */
    private fun AppHost.waitForBadge(text: String): String {
        // 75 rounds of 200 ms make the 15 s cap; on timeout the current text is returned, so the
        // following assert shows what the badge held.
        repeat(75) { if (badge() == text) return text; settle(200) }
        return badge()
    }

    private fun AppHost.shows(text: String): Boolean {
        fun View.has(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).has() })
        return activity.window.decorView.has()
    }

    /** Lets the app run until a view shows [text], at most 15 s. */
    private fun AppHost.waitFor(text: String) {
        // Returns quietly on timeout, so the failure surfaces at the next click or assert instead.
        repeat(75) { if (shows(text)) return; settle(200) }
    }

    private fun AppHost.signIn(email: String) {
        run("click branelorSwitch")
        settle(500)
        run("click Password")
        run("type email $email")
        run("type password maple123")
        run("click loginButton")
        settle(2000)
        // The terms page appears only for some sign-ins; the web view is scrolled before Accept is
        // clicked.
        if (show("terms").contains("Accept")) { run("scroll webView"); run("click Accept") }
        settle(1000)
    }

    private fun AppHost.total(userId: String) =
        server.store.badges(server.store.user(userId)!!).values.sumOf { it.values.sum() }

    @Test
    fun badgeShowsTheUsersUnreadTotalAndCountsUpWhenAMessageArrives() {
        AppHost(File("target/test-screens/shell-badges"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.signIn("dana.rivera@parents.example")
            val before = host.total("u-guardian-1")
            assertEquals(before.toString(), host.waitForBadge(before.toString()))

            host.run("message priya.shah@staff.example thread-2 Remember the goggles on Thursday.")
            // The message command raises the store's total by exactly one before the badge is
            // polled for the new number.
            assertEquals(before + 1, host.total("u-guardian-1"))
            assertEquals((before + 1).toString(), host.waitForBadge((before + 1).toString()))
        }
    }

    @Test
    fun loggingOutClearsTheBadge() {
        AppHost(File("target/test-screens/shell-badges-logout"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.signIn("dana.rivera@parents.example")
            val total = host.total("u-guardian-1").toString()
            assertEquals(total, host.waitForBadge(total))

            host.run("click branelorSwitch")
            host.settle(1500)
            host.run("click menuButton")
            host.waitFor("Settings")
            host.run("click Settings")
            host.waitFor("Log out")
            // After logout the badge view must be hidden for waitForBadge to read the empty
            // string.
            host.run("click settingsLogout")
            assertEquals("", host.waitForBadge(""))
        }
    }

    @Test
    fun badgeFollowsTheSignedInUserNotTheServersDefault() {
        AppHost(File("target/test-screens/shell-badges-student"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.signIn("alex.rivera@students.example")
            val alex = host.total("u-student-1")
            // Guards the premise: if the two totals were equal, the test could not tell whose
            // subscription the badge follows.
            check(alex != host.total("u-guardian-1")) { "the seed should give Alex and Dana different totals" }
            // A zero total is expected to show no badge, so 0 maps to an empty string, while 5
            // would be expected as "5".
            assertEquals(alex.toString().takeIf { alex > 0 }.orEmpty(), host.waitForBadge(alex.toString().takeIf { alex > 0 }.orEmpty()))
        }
    }
}
