/*
 * Drives the whole app in Robolectric through AppHost's text commands and reads its screen dumps
 * to check three parts of Media Home: the notification ask, the schools sheet and the side menu's
 * buttons. Each test builds its own host and closes it with use. Helpers reach one level into
 * MainActivity's fragment tree to find HomeFragment or the schools sheet, then read their view
 * models and shared preferences directly. Screen checks match dump lines of the form #id "text".
 * The out stream collects what the host prints, so tests can look for actions handed on to other
 * apps.
 */
package com.branelor.media.home

import com.branelor.app.main.activity.MainActivity
import com.branelor.media.home.ui.HomeFragment
import org.junit.Assert.assertEquals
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
 * Media Home's jobs from the start: the notification ask with its refusal and "not now" counts, the schools
 * sheet that chooses the current school and subscribes to schools, and the side menu's buttons.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class MediaHomeJobsTest {

    /**
     * Collects the host's printed output. The ask tests search it for the actions of intents
     * handed on to other apps. JUnit makes a new instance for each test, so each test starts with
     * an empty buffer.
     */
    private val out = ByteArrayOutputStream()

    /**
     * Makes a new host on every call. It writes its screens under target/test-screens and prints
     * into out.
     */
    private fun host() = AppHost(File("target/test-screens"), PrintStream(out))

    /**
     * HomeFragment sits among the children of the activity's top-level fragments. single() fails
     * if there is no match or more than one.
     */
    private fun AppHost.home(): HomeFragment = (activity as MainActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().single()

    /**
     * Reads a counter from the preferences behind Home's view model. It gives 0 when the key was
     * never written, so a count read before any refusal is 0.
     */
    private fun AppHost.count(key: String) = home().homeViewModel.sharedPreferencesManager.prefs.getInt(key, 0)

    /** Waits (polling) until the screen shows [text], or fails with the screen. */
    private fun AppHost.waitFor(text: String, present: Boolean = true): String {
        // Keeps the last screen captured, so a timeout can show what was on screen.
        var screen = ""
        // Polls at most 40 times with a 250 ms settle between polls. The return below ends the
        // wait early.
        repeat(40) {
            screen = show("waiting")
            // With present = false this waits for the text to go away. The matching screen is
            // returned so the caller can make more checks on it.
            if (screen.contains(text) == present) return screen
            settle(250)
        }
        // For example, a missing "OK" gives the message no "OK" in: followed by the screen, and
        // text that never goes away gives still instead of no.
        throw AssertionError("${if (present) "no" else "still"} $text in:\n$screen")
    }

    /** Leaves Home for the side menu and comes back, which shows Home (and asks) again. */
    private fun AppHost.reopenHome() {
        run("click menuButton")
        // Gives the menu time to open before back is pressed; the wait after back lets Home show
        // again and repeat its ask.
        settle(800)
        run("back")
        settle(1000)
    }

    @Test
    fun theAskCountsRefusalsAndThenSendsToTheAppsNotificationSettings() {
        host().use { host ->
            host.start()
            // Notifications on and no push group subscribed: Home asks to allow them; Not now closes it.
            host.waitFor("\"Allow notifications\"")
            // The first ask is the allow prompt; Not now dismisses it before notifications are
            // switched off.
            host.run("click Not now")
            host.waitFor("\"Allow notifications\"", present = false)
            host.run("notifications off")
            host.reopenHome()
            // With notifications off, Home shows the permission form of the ask instead.
            host.waitFor("#permission_title \"Turn on notifications\"")
            host.run("click Turn on")
            // Turn on goes out as a permission request intent, which the host reports in out as
            // handed on to another app.
            assertTrue(out.toString().contains("handed on to another app: android.content.pm.action.REQUEST_PERMISSIONS"))
            host.run("permission deny")
            // One denial takes permission_deny_count from 0 to 1.
            assertEquals(1, host.count("permission_deny_count"))
            host.reopenHome()
            // After one refusal, the reopened ask shows its small form.
            host.waitFor("#permission_title_small \"Turn on notifications so you don't miss important updates.\"")
            host.run("click Turn on")
            host.run("permission deny")
            // The second denial brings the count to 2, which switches the ask to its settings text
            // and button.
            assertEquals(2, host.count("permission_deny_count"))
            // After two refusals the ask says so and its button opens the app's notification settings.
            val screen = host.waitFor("Notifications are turned off. You can turn them on in Settings.")
            // The screen is passed as the message, so a failure prints what was shown.
            assertTrue(screen, screen.contains("#permission_settings_button_small \"Settings\""))
            host.run("click Settings")
            assertTrue(out.toString().contains("handed on to another app: android.settings.APP_NOTIFICATION_SETTINGS"))
        }
    }

    @Test
    fun threeNotNowAndHomeStopsAsking() {
        host().use { host ->
            host.start()
            host.run("notifications off")
            // n runs 0, 1 and 2, so click_not_now_count must read 1, 2 and then 3.
            repeat(3) { n ->
                host.reopenHome()
                host.waitFor("\"Not now\"")
                host.run("click Not now")
                assertEquals(n + 1, host.count("click_not_now_count"))
            }
            host.reopenHome()
            // After the third Not now, no view whose id starts with permission_ shows on Home
            // again.
            host.waitFor("#permission_", present = false)
        }
    }

    @Test
    fun aGrantClosesTheAsk() {
        host().use { host ->
            host.start()
            host.run("notifications off")
            host.reopenHome()
            host.run("click Turn on")
            // A grant closes the ask and leaves permission_deny_count at its default of 0.
            host.run("permission grant")
            host.waitFor("#permission_", present = false)
            assertEquals(0, host.count("permission_deny_count"))
        }
    }

    /**
     * Finds the schools sheet the same way as home() and returns its view model.
     */
    private fun AppHost.schools() = (activity as MainActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog>().single().viewModel

    @Test
    fun theSchoolsSheetChoosesTheCurrentSchoolButASearchWithNoMatchListsNone() {
        host().use { host ->
            host.start()
            host.run("click schoolImage")
            // The first time, the sheet explains itself; OK keeps it from doing so again.
            host.waitFor("\"Select your schools in")
            host.run("click OK")
            // zzz matches no school, so even Maple Valley Elementary leaves the list.
            host.run("type editText zzz")
            host.waitFor("\"Maple Valley Elementary\"", present = false)
            host.run("type editText middle")
            val found = host.waitFor("\"Maple Valley Middle\"")
            // The search for middle keeps Maple Valley Middle and filters out Elementary.
            assertFalse(found, found.contains("\"Maple Valley Elementary\""))
            host.run("click Maple Valley Middle")
            // textView2 is the sheet's title; when it goes away, the sheet has closed after the
            // pick.
            host.waitFor("#textView2", present = false)
            // The chosen school, id 102, is now Home's current school.
            assertEquals(102L, host.home().homeViewModel.currentSchool.value?.id)
            // The earlier OK stored select_your_schools_seen as true.
            assertTrue(host.home().homeViewModel.sharedPreferencesManager.prefs.getBoolean("select_your_schools_seen", false))
        }
    }

    @Test
    fun schoolsAreSubscribedAndUnsubscribedOnlyWithDone() {
        host().use { host ->
            host.start()
            host.run("click schoolImage")
            host.waitFor("\"OK\"")
            host.run("click OK")
            val model = host.schools()
            // Reads the names of the selected schools from the sheet model's list; the elements
            // are cast to School one by one.
            fun subscribed() = (model.schools.value as List<*>).map { it as schools.School }.filter { it.isSelected }.map { it.name }
            host.run("click floatingActionButton")
            host.waitFor("\"My subscriptions\"")
            host.run("click Maple Valley Elementary")
            host.run("click Maple Valley Middle")
            // Taps made before secondButton (Done) change no subscription.
            assertEquals(emptyList<String>(), subscribed())
            host.run("click secondButton")
            host.settle(1000)
            // After Done, both tapped schools are subscribed, in list order.
            assertEquals(listOf("Maple Valley Elementary", "Maple Valley Middle"), subscribed())
            host.run("click floatingActionButton")
            host.run("click Maple Valley Middle")
            host.run("click secondButton")
            host.settle(1000)
            // Unticking Middle and pressing Done again leaves only Elementary.
            assertEquals(listOf("Maple Valley Elementary"), subscribed())
        }
    }

    @Test
    fun theSideMenuShowsAndHidesTheSchoolsAndItsChooseSchoolButtonOpensTheSchoolsSheet() {
        host().use { host ->
            host.start()
            host.run("click menuButton")
            host.settle(800)
            // The side menu shows its Choose school button (btnSeeMoreNews).
            host.waitFor("#btnSeeMoreNews \"Choose school\"")
            host.run("click mbOrganizationMenuItem")
            host.waitFor("#tvAllOrganizations \"All schools\"")
            // A second tap on the organization item hides the All schools panel again.
            host.run("click mbOrganizationMenuItem")
            host.waitFor("#tvAllOrganizations", present = false)
            // Choose school opens the schools sheet; the first time, it shows the explanation that
            // OK dismisses.
            host.run("click btnSeeMoreNews")
            host.waitFor("\"Select your schools in")
            host.run("click OK")
            val sheet = host.waitFor("#textView2 \"Schools\"")
            assertTrue(sheet, sheet.contains("\"Maple Valley Middle\""))
        }
    }
}
