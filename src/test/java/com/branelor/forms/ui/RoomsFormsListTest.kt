package com.branelor.forms.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertFalse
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
 * Job 8.1, from the start: the guardian signs in to Rooms, picks a class and opens the rooms
 * menu's Forms section: the Pending and Completed tabs, each with its count, list the forms whose
 * response is pending or completed; a form not opened yet is marked New. A search narrows both
 * tabs (one with no match shows the empty text); a completed form takes no tap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class RoomsFormsListTest {

    private fun View.shows(text: String): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    private fun AppHost.waitFor(text: String): Boolean {
        repeat(60) { if (activity.window.decorView.shows(text)) return true; settle(200) }
        return false
    }

    private fun AppHost.openForms() {
        listOf("click branelorSwitch", "click Password", "type email dana.rivera@parents.example", "type password maple123",
            "click loginButton", "wait 2000", "scroll webView", "click Accept", "wait 2000", "click menuButton", "wait 1000",
            "click Alex Rivera", "click schoolDistrict").forEach { run(it) }
        waitFor("Math 5")
        run("click Math 5")
        waitFor("Class info")
        run("click menuButton")
        waitFor("Forms")
        run("click Forms")
    }

    @Test
    fun formsSectionListsPendingAndCompletedForms() {
        AppHost(File("target/test-screens/rooms-forms"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.openForms()
            assertTrue(host.show("forms, pending tab"), host.waitFor("Pending (3)") && host.waitFor("Completed (1)"))
            host.waitFor("Field trip permission")
            val pending = host.show("pending forms")
            assertTrue(pending, pending.contains("Field trip permission") && pending.contains("Picture day order") && pending.contains("New"))
            assertFalse(pending, pending.contains("Allergy check"))

            host.run("click Completed (1)")
            assertTrue(host.show("completed tab"), host.waitFor("Allergy check"))
            // Only a pending form opens: the completed one's tap leaves the list as it is.
            host.run("click Allergy check")
            host.settle(500)
            assertTrue(host.show("completed form tapped"), host.waitFor("Completed (1)") && host.waitFor("Allergy check"))
        }
    }

    @Test
    fun searchNarrowsTheListsAndNoMatchShowsTheEmptyText() {
        AppHost(File("target/test-screens/rooms-forms-search"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.openForms()
            host.waitFor("Field trip permission")
            host.run("type view_04ab picture")
            assertTrue(host.show("search picture"), host.waitFor("Picture day order") && host.waitFor("Pending (1)") && host.waitFor("Completed (0)"))
            repeat(30) { if (!host.activity.window.decorView.shows("Field trip permission")) return@repeat; host.settle(200) }
            assertFalse(host.show("search picture, trip gone"), host.activity.window.decorView.shows("Field trip permission"))

            host.run("type view_04ab nothing like it")
            assertTrue(host.show("search without a match"), host.waitFor("No forms found"))
        }
    }
}
