/*
 * Opens the staff list from the side menu through an AppHost, types queries into its search view,
 * and reads the names in the adapter's snapshot. A second test taps a member to open the detail
 * sheet, presses the sheet's buttons, and reads the intent each one started from the application's
 * shadow. all flattens a view tree so that buttons can be found by their text, and tapContact
 * joins that lookup with a click and the read of the started intent.
 */
package com.branelor.media.staff.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * From the side menu: the staff search narrows the list (no match shows the empty text), a tapped
 * member opens the detail sheet whose buttons start a call and an e-mail, and open a link in the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class StaffSearchAndDetailTest {

    /**
     * The screen on show is taken to be the last child fragment, so an open bottom sheet is found
     * ahead of the list.
     */
    private fun AppHost.shown(): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    private fun AppHost.openStaff(): StaffFragment {
        run("click menuButton")
        settle(500)
        run("click Staff")
        settle(1500)
        return shown() as StaffFragment
    }

    /**
     * Sets the query without submitting it, waits 1.8 s so the list can update, then returns the
     * dump.
     */
    private fun AppHost.search(staff: StaffFragment, query: String): String {
        staff.searchView!!.setQuery(query, false)
        settle(1800)
        return show("search $query")
    }

    /**
     * The view itself, followed depth-first by every descendant.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Taps a contact button of the sheet and returns the intent it handed on. */
    private fun tapContact(sheet: StaffDetailBottomSheet, label: String): Intent {
        // Throws if no button has this exact label.
        val button = sheet.requireView().all().filterIsInstance<MaterialButton>().first { it.text.toString() == label }
        button.performClick()
        // Runs the click's queued work before reading the next started activity.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun searchNarrowsTheStaffListAndNoMatchShowsTheEmptyText() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val staff = host.openStaff()
            // Opens the search action first; search below relies on searchView existing.
            staff.binding.toolbar.menu.performIdentifierAction(com.branelor.media.staff.R.id.action_search, 0)
            host.settle(300)
            // Names from the adapter's current snapshot, in their listed order.
            fun names() = staff.adapter.snapshot().items.map { it.fullName }
            host.search(staff, "Priya")
            assertEquals(listOf("Priya Shah"), names())
            // The match can come from a member's role as well as from the name.
            host.search(staff, "principal")
            assertEquals(listOf("Luis Ortiz"), names())
            // One letter is not searched: the last results stay.
            host.search(staff, "P")
            assertEquals(listOf("Luis Ortiz"), names())
            val none = host.search(staff, "nobody here")
            assertEquals(emptyList<String>(), names())
            assertTrue(none, none.contains("No staff member matches your search"))
            // An empty query brings back the full list in this order, with no empty text.
            val all = host.search(staff, "")
            assertEquals(listOf("Jordan Lee", "Priya Shah", "Luis Ortiz", "Maya Chen"), names())
            assertFalse(all, all.contains("No staff member matches"))
        }
    }

    @Test
    fun aTappedMemberOpensTheSheetWhoseButtonsCallMailAndOpenTheLink() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            // Granted up front, so the Call button starts an ACTION_CALL intent.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
            host.openStaff()
            host.run("click Jordan")
            host.settle(800)
            val jordan = host.shown() as StaffDetailBottomSheet
            val card = host.show("Jordan")
            assertTrue(card, card.contains("\"555-0111\"") && card.contains("\"5th Grade Math\""))
            val call = tapContact(jordan, "Call")
            assertEquals(Intent.ACTION_CALL, call.action)
            assertEquals("tel:555-0111", call.dataString)
            val mail = tapContact(jordan, "Email")
            // The e-mail is wrapped in a chooser, and the mailto intent sits in its EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, mail.action)
            assertEquals("mailto:jordan.lee@staff.example", mail.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)
            // No link, no web button.
            assertFalse(jordan.requireView().all().any { it is MaterialButton && it.text.toString() == "Website" })
            host.run("back")
            host.run("click Maya")
            host.settle(800)
            val maya = host.shown() as StaffDetailBottomSheet
            // No phone number, no call button.
            assertFalse(maya.requireView().all().any { it is MaterialButton && it.text.toString() == "Call" })
            // A web link opens in the app's own web view.
            maya.requireView().all().filterIsInstance<MaterialButton>().first { it.text.toString() == "Website" }.performClick()
            host.settle(800)
            val page = host.shown() as WebViewFragment
            // The link reaches the web view as its URL_KEY argument.
            assertEquals("https://library.example.org/chen", page.requireArguments().getString(WebViewFragment.URL_KEY))
        }
    }
}
