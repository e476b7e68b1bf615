/*
 * Opens Media screens by clicking labels in the side menu, then checks which fragment ends up last
 * in the activity's fragment tree and what text its screen dump shows. The last test builds
 * SchoolsMenuViewModel by hand from the app's generated component. It saves the second school
 * through SaveSchoolCoroutine and checks that the current school use case, the organization name
 * and the menu all follow that school.
 */
package com.branelor.media.menu.ui

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.athletics.AthleticScoreItemBindingBase
import app.di.AppComponentImpl
import app.schools.menu.SaveSchoolCoroutine
import app.state.Preferences
import com.branelor.app.BranelorApp
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import androidx.fragment.app.FragmentActivity
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.pages.ui.PagesFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import provider.ResourceProvider
import schools.School
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * A section tapped in the Media side menu opens its screen; tapping the open section again opens it
 * again; a school chosen in the schools menu becomes the current one, whose sections the menu lists.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class SideMenuNavigationTest {

    /**
     * The last child of the top-level fragments is taken as the screen on show, or null when there
     * is none.
     */
    private fun AppHost.shown(): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    /**
     * Opens the menu, clicks the label, waits a second and returns what is shown. Callers use that
     * result only as the failure message and check shown() again.
     */
    private fun AppHost.tap(section: String): Fragment? {
        run("click menuButton")
        settle(500)
        run("click $section")
        settle(1000)
        return shown()
    }

    @Test
    fun tappedSectionsOpenTheirScreens() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            assertTrue(host.tap("News").toString(), host.shown() is NewsFragment)
            // The News list dumps its first article's title once it has loaded.
            assertTrue(host.show("news").contains("Book fair raises record funds"))
            assertTrue(host.tap("About Us").toString(), host.shown() is PagesFragment)
            assertTrue(host.tap("Staff").toString(), host.shown() is StaffFragment)
            // Staff, Events and Athletics get an extra second, so their lists load before the
            // dump.
            host.settle(1000)
            assertTrue(host.show("staff").contains("\"5th Grade Math\""))
            assertTrue(host.tap("Events").toString(), host.shown() is EventsFragment)
            host.settle(1000)
            assertTrue(host.show("events").contains("Winter concert"))
            assertTrue(host.tap("Athletics").toString(), host.shown() is AthleticsFragment)
            host.settle(1000)
            assertTrue(host.show("athletics").contains("\"Cedar Ridge\""))
            // A score row that is made but not bound yet goes through a binding pass with no score.
            AthleticScoreItemBindingBase.inflate(LayoutInflater.from(host.activity), null, false).executePendingBindings()
        }
    }

    @Test
    fun diningLiveFeedAndNotificationsOpenWithTheirLists() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            // Each tap goes through the menu, so each of these screens is checked as a fresh menu
            // navigation.
            assertTrue(host.tap("Dining").toString(), host.shown() is DiningFragment)
            host.settle(1000)
            assertTrue(host.show("dining").contains("Monday"))
            assertTrue(host.tap("Live Feed").toString(), host.shown() is LiveFeedFragment)
            host.settle(1000)
            assertTrue(host.show("live feed").contains("Kindergarten visited"))
            assertTrue(host.tap("Notifications").toString(), host.shown() is NotificationsFragment)
            host.settle(1000)
            assertTrue(host.show("notifications").contains("Early release"))
        }
    }

    @Test
    fun tappingTheOpenSectionAgainOpensIt() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.tap("News")
            // Tapping News while News is open still leaves a NewsFragment on show.
            assertTrue(host.tap("News").toString(), host.shown() is NewsFragment)
        }
    }

    @Test
    fun choosingAnotherSchoolMakesItTheCurrentOne() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            // Takes the app's generated component, so the view model below uses the same
            // singletons as the running app.
            val component = (host.activity.application as BranelorApp).generatedComponent() as AppComponentImpl
            // The schools menu model is built by hand from the app's preferences, its resources,
            // the account event bus and the current school use case.
            val schoolsMenu = SchoolsMenuViewModel(
                component.preferencesProvider.get() as Preferences,
                ResourceProvider(host.activity.applicationContext),
                component.accountEventBus(),
                component.currentSchoolUseCase(),
            )
            // A MediatorLiveData pulls from its sources only while it has an active observer. The
            // empty observer makes it load the schools.
            schoolsMenu.schoolsMediator.observeForever {}
            host.settle(500)
            val schools = (schoolsMenu.schoolsMediator.value as List<*>).map { it as School }
            // The organization has two schools, ids 101 and 102, in that order.
            assertEquals(listOf(101L, 102L), schools.map { it.id })
            // Saves schools[1], id 102, as the current school and blocks until it finishes.
            runBlocking { SaveSchoolCoroutine(schoolsMenu, schools[1]).run() }
            host.settle(300)
            // The use case now returns school 102, and the model's organization name follows it.
            assertEquals(102L, runBlocking { component.currentSchoolUseCase().invoke() }.id)
            assertEquals("Maple Valley Middle", schoolsMenu.organizationName.value)
            host.run("click menuButton")
            host.settle(800)
            val menu = host.show("menu of the second school")
            // The second school's menu lists Events but not Dining, so it shows that school's
            // sections.
            assertTrue(menu, menu.contains("Events") && !menu.contains("Dining"))
        }
    }
}
