/*
 * Starts the app in an AppHost and opens Events, Dining or Athletics from the side menu. It then
 * acts through the host's text commands, waiting a fixed time after each and checking quoted texts
 * in the screen dump. Quoting a title makes it match only as a whole text, so "Winter concert"
 * does not match a longer title. Dates are ISO strings, whose string order is date order.
 * Expectations that depend on today's date are worked out from the seed list instead of being
 * fixed.
 */
package com.branelor.media.events.ui

import androidx.fragment.app.FragmentActivity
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
import java.time.LocalDate

/**
 * Events, Dining and Athletics from the side menu: a day tapped on the calendar strip lists that
 * day's and later items, the toolbar / team filter narrows the list, a dining menu picked in the
 * toolbar shows its days under the section's disclaimer. Leaving Events lets its calendar go.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class CalendarAndFiltersTest {

    /**
     * Opens the menu, taps the section, and gives the server 2 s to answer. It returns the dump
     * labelled with the section name.
     */
    private fun AppHost.open(section: String): String {
        run("click menuButton")
        settle(500)
        run("click $section")
        settle(2000)
        return show(section)
    }

    /**
     * Runs one command, waits 1.5 s and returns the dump labelled with that command.
     */
    private fun AppHost.step(action: String): String {
        run(action)
        settle(1500)
        return show(action)
    }

    /** The seed's events by day; the strip shows the current month, whose 22nd is tapped. */
    private val events = listOf(
        "2026-12-18" to "Winter concert", "2026-12-21" to "Winter break begins", "2026-12-22" to "Student art show",
        "2027-01-07" to "PTA meeting", "2027-01-09" to "Family movie night",
    )

    @Test
    fun aDayOnTheStripAndTheToolbarFilterNarrowTheEvents() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            assertTrue(host.open("Events").contains("\"Winter concert\""))
            val calendar = ((host.activity as FragmentActivity).supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.last() as EventsFragment).viewModel
            // The 22nd of the current month as yyyy-MM-dd, for example "2027-03-22" in March 2027;
            // it is compared as a string with the seed dates below.
            val day = LocalDate.now().withDayOfMonth(22).toString()
            // In 2027 only "2027-01-07" and "2027-01-09" are expected on the strip; in 2026 the
            // three December dates are.
            val year = day.take(4)
            // The strip marks the days of this year's events.
            assertEquals(events.map { it.first }.filter { it.startsWith(year) }, calendar.eventsSource.value)
            val shown = host.step("click 22")
            // For a tap on "2026-12-22", Winter concert and Winter break begins must be gone and
            // Student art show must show; in a later month no seed event follows, so only the
            // absences are checked.
            events.filter { it.first < day }.forEach { assertFalse(shown, shown.contains("\"${it.second}\"")) }
            events.firstOrNull { it.first >= day }?.let { assertTrue(shown, shown.contains("\"${it.second}\"")) }
            host.step("click filterAction")
            host.step("click Arts")
            val filtered = host.step("click selectionDoneButton")
            // PTA meeting is not an Arts event, so the filter must hide it whatever day is tapped.
            assertFalse(filtered, filtered.contains("\"PTA meeting\""))
            // The calendar marks the filter's days alone.
            assertEquals(listOf("2026-12-22").filter { it.startsWith(year) }, calendar.eventsSource.value)
            // The art show shows exactly when the tapped day is not after 2026-12-22.
            assertTrue(filtered, filtered.contains("\"Student art show\"") == (day <= "2026-12-22"))
            val allDates = host.step("click calendarSelectButton")
            // With the calendar select button pressed, the art show is listed but Winter concert
            // is not, even though the concert comes first.
            assertTrue(allDates, allDates.contains("\"Student art show\"") && !allDates.contains("\"Winter concert\""))
        }
    }

    @Test
    fun theCalendarStopsWatchingItsMonthsOnceEventsIsLeft() {
        AppHost(File("target/test-screens/events-leave"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.open("Events")
            // The last child fragment of the top-level fragments is the events screen just opened.
            val calendar = ((host.activity as FragmentActivity).supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.last() as EventsFragment).viewModel
            // Checked while Events is still on screen, so this proves that the later false result
            // comes from leaving the screen.
            assertTrue(calendar.monthsLive.hasObservers())
            host.open("Dining")
            // The calendar view went with the events screen's view; nothing holds it any more.
            assertFalse(calendar.monthsLive.hasObservers())
        }
    }

    @Test
    fun aTappedEventRowShowsItsAddToCalendarAndATapMoreHidesIt() {
        AppHost(File("target/test-screens/events-row"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            assertFalse(host.open("Events").contains("Add to calendar"))
            val open = host.step("click Winter concert")
            assertTrue(open, open.contains("Add to calendar"))
            // The same row tapped a second time folds the added action away again.
            val folded = host.step("click Winter concert")
            assertFalse(folded, folded.contains("Add to calendar"))
        }
    }

    @Test
    fun aDiningMenuPickedInTheToolbarShowsItsDaysUnderTheDisclaimer() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val dining = host.open("Dining")
            // The section opens on a default menu whose oatmeal breakfast shows together with the
            // disclaimer.
            assertTrue(dining, dining.contains("equal opportunity provider") && dining.contains("Breakfast: Oatmeal"))
            val menu = host.step("click Middle school menu")
            // The picked menu replaces the default's days rather than adding to them.
            assertTrue(menu, menu.contains("Breakfast: Bagels") && !menu.contains("Breakfast: Oatmeal"))
            assertTrue(menu, menu.contains("equal opportunity provider"))
        }
    }

    @Test
    fun theTeamFilterNarrowsTheGames() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val all = host.open("Athletics")
            assertTrue(all, all.contains("\"Cedar Ridge\""))
            host.step("click filterButton")
            host.step("click Girls Basketball")
            val girls = host.step("click selectionDoneButton")
            // The selected team's games show and the Cedar Ridge game is gone.
            assertTrue(girls, girls.contains("\"Girls Basketball\"") && !girls.contains("\"Cedar Ridge\""))
        }
    }
}
