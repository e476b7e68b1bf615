/*
 * Drives the whole app through an AppHost, which takes text commands such as "click", "type",
 * "back" and "permission grant", returns screens as text dumps from show, and records server
 * requests in a log. Each test starts its own host and closes it with use. openNotifications walks
 * menu, Settings and Notifications and dismisses the first-visit explanation, and emailSwitch
 * builds on it to flip one switch. Outcomes are checked by counting logged requests by prefix and
 * by reading state from the view models. Every command that changes screens is followed by settle,
 * so the app has time to react before the next step.
 */
package com.branelor.media.settings

import androidx.fragment.app.Fragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.TimezoneListFragment
import app.ui2.ViewModelEventBase
import services.ServiceItem
import com.branelor.core.ui.BaseFragmentVM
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

/** Settings > Notifications from the side menu: the e-mail switches for messages and announcements, the time zone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class NotificationSettingsTest {

    /**
     * Dumps go under target/test-screens; a caller may pass its own stream to read what the host
     * printed, as the refused-permission test does for handed-on intents.
     */
    private fun host(out: ByteArrayOutputStream = ByteArrayOutputStream()) = AppHost(File("target/test-screens"), PrintStream(out))

    /**
     * The screen on show is taken to be the last child fragment across the activity's top-level
     * fragments.
     */
    private fun AppHost.shown(): Fragment? = (activity as MainActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    private fun AppHost.openNotifications() {
        run("click menuButton")
        settle(800)
        run("click Settings")
        settle(1500)
        run("click settingsNotifications")
        settle(1500)
        // The first visit explains the screen; OK closes the explanation for good.
        if (show("notifications").contains(INSTRUCTION)) run("click OK")
        // Fails the calling test at once if the walk ended on any other screen.
        assertTrue(shown() is NotificationsSettingsFragment)
    }

    /**
     * Counts by prefix, so a shorter prefix also counts requests to longer paths under it. The log
     * is read under its own lock because the server may append to it while the test reads.
     */
    private fun AppHost.requests(what: String) = synchronized(server.log) { server.log.count { it.startsWith(what) } }

    /**
     * Flips one switch on one card and returns that screen's view model; exactly one preferences
     * PUT must have been sent by then.
     */
    private fun AppHost.emailSwitch(card: String, switch: String): ViewModelEventBase {
        start()
        openNotifications()
        run("click $card")
        settle(1000)
        run("click $switch")
        settle(1000)
        assertEquals(1, requests("PUT /auth/api/v1/users/notification_preferences"))
        return (shown() as BaseFragmentVM<*>).getBaseViewModel()
    }

    @Test
    fun theScreensExplanationShowsOnTheFirstVisitOnly() {
        host().use { host ->
            host.start()
            host.run("click menuButton")
            host.settle(800)
            host.run("click Settings")
            host.settle(1500)
            host.run("click settingsNotifications")
            host.settle(1500)
            // INSTRUCTION is the header line that appears in a dump only while the explanation is
            // shown.
            assertTrue(host.show("first visit").contains(INSTRUCTION))
            host.run("click OK")
            host.run("back")
            host.settle(800)
            host.run("click settingsNotifications")
            host.settle(1500)
            // After OK and a return to the screen, the header must be gone.
            assertTrue(!host.show("second visit").contains(INSTRUCTION))
        }
    }

    @Test
    fun messagesEmailIsTurnedOn() {
        host().use { host ->
            val model = host.emailSwitch("messagesCard", "messagesSwitch") as MessagesNotificationsViewModel
            // The switch counts as on only when servicesState holds an enabled e-mail entry for
            // the messages key.
            assertTrue(model.authRepository.servicesState.value.any { it.key == "rooms-chat" && it.channel == "email" && it.enabled })
        }
    }

    @Test
    fun announcementsEmailIsTurnedOn() {
        host().use { host ->
            val model = host.emailSwitch("announcementsCard", "announcementsSwitch") as AnnouncementsNotificationsViewModel
            assertTrue(model.authRepository.servicesState.value.any { it.key == "rooms-announcements" && it.channel == "email" && it.enabled })
        }
    }

    @Test
    fun aTimeZoneIsSearchedChosenAndSavedButNotWithoutAChoice() {
        host().use { host ->
            host.start()
            // Signed in as the Rooms sign-in leaves a guardian: token, user id and time zone.
            val auth = (host.activity as MainActivity).mainViewModel.authRepository
            // A token issued by the fake server for this address, so the later save is accepted as
            // this user's.
            auth.saveUserToken(host.server.tokenFor("dana.rivera@parents.example"))
            auth.updateUserId("u-guardian-1")
            auth.timeZone.value = "America/Chicago"
            host.openNotifications()
            // The label shows the zone id exactly as it was set above.
            assertTrue(host.show("notifications").contains("#timeZoneLabel \"America/Chicago\""))
            host.run("click thirdCard")
            host.settle(1500)
            assertTrue(host.shown() is TimezoneListFragment)
            // Saving before any zone is picked must send nothing, checked below by zero PUTs under
            // the users path.
            host.run("click saveTimezone")
            host.settle(800)
            assertEquals(0, host.requests("PUT /auth/api/v1/users/"))
            // Typing "pacific" filters the list: the Pacific entry must show and the Central one
            // must be gone.
            host.run("type textInputEditText3 pacific")
            host.settle(800)
            val list = host.show("time zones")
            assertTrue(list, list.contains("\"Pacific Time (US & Canada)\"") && !list.contains("\"Central Time (US & Canada)\""))
            host.run("click Pacific Time (US & Canada)")
            host.run("click saveTimezone")
            host.settle(1500)
            // The save goes to the user id set at the start of the test.
            assertEquals(1, host.requests("PUT /auth/api/v1/users/u-guardian-1"))
            host.run("back")
            host.settle(800)
            val screen = host.show("notifications")
            // Back on the notifications screen, the label shows the chosen zone's display name
            // rather than the id it started with.
            assertTrue(screen, screen.contains("#timeZoneLabel \"Pacific Time (US & Canada)\""))
        }
    }

    @Test
    fun theSignedInUsersPreferencesReachTheSwitchesState() {
        host().use { host ->
            host.start()
            listOf("click branelorSwitch", "click Password", "type email dana.rivera@parents.example",
                "type password maple123", "click loginButton").forEach(host::run)
            host.settle(2000)
            val auth = (host.activity as MainActivity).mainViewModel.authRepository
            // After a real sign-in, the switches' state must equal exactly these two push items,
            // in this order.
            assertEquals(listOf(ServiceItem("rooms", "push", true), ServiceItem("media", "push", true)), auth.servicesState.value)
        }
    }

    /** The Rooms sign-in; the terms show only until they are accepted once. */
    private fun AppHost.signIn(terms: Boolean) {
        listOf("click branelorSwitch", "click Password", "type email dana.rivera@parents.example",
            "type password maple123", "click loginButton").forEach(::run)
        settle(2000)
        // Terms are only handled when asked for; the second sign-in after logout passes false
        // because the terms were accepted once.
        if (terms) { run("scroll webView"); run("click Accept") }
        settle(2000)
    }

    @Test
    fun pushGroupsAreListedBySchoolAndTheChosenOneIsSubscribedButNotWithNothingChosen() {
        host().use { host ->
            host.start()
            host.openNotifications()
            // The groups count in the card's label comes from the server's data before the sheet
            // is opened.
            assertTrue(host.show("notifications").contains("#labelOne \"2 notification groups\""))
            host.run("click pushGroupsCard")
            host.settle(1500)
            val sheet = host.show("groups")
            // Every name must be found, and their positions must ascend, so each school is listed
            // just before its own group.
            assertTrue(sheet, listOf("Maple Valley Elementary", "Elementary families", "Maple Valley Middle", "Middle school families")
                .map { sheet.indexOf("\"$it\"") }.let { at -> at.all { it >= 0 } && at == at.sorted() })
            // The start registers the device and subscribes it to the groups: counted from here.
            val calls = host.requests("POST /push/v1/organizations/")
            // Baseline for this one group's subscriptions, since the start may already have
            // subscribed it.
            val elementary = host.requests("POST /push/v1/organizations/101/groups/1/subscriptions")
            host.run("click Elementary families")
            host.run("click selectionDoneButton")
            host.settle(2000)
            assertEquals(elementary + 1, host.requests("POST /push/v1/organizations/101/groups/1/subscriptions"))
            // The broader organization count rises by exactly one too, so choosing a group sends
            // no other POST.
            assertEquals(calls + 1, host.requests("POST /push/v1/organizations/"))
            // The sheet opened again, applied with nothing chosen: nothing is sent.
            host.run("back")
            host.settle(800)
            host.run("click pushGroupsCard")
            host.settle(1500)
            host.run("click selectionDoneButton")
            host.settle(1500)
            assertEquals(calls + 1, host.requests("POST /push/v1/organizations/"))
            // Applying with nothing chosen sends no unsubscribe either.
            assertEquals(0, host.requests("DELETE /push/v1/organizations/"))
        }
    }

    /**
     * Turns notifications off through a host command before opening settings; both labels must say
     * so, and tapping the groups card must bring up the prompt instead of the sheet.
     */
    private fun AppHost.openPromptWithNotificationsOff() {
        start()
        run("notifications off")
        openNotifications()
        val screen = show("notifications off")
        assertTrue(screen, screen.contains("#labelFour \"Notifications are turned off\"") &&
            screen.contains("#labelOne \"Notifications are turned off\""))
        run("click pushGroupsCard")
        settle(1000)
        assertTrue(show("prompt").contains("\"Turn on notifications\""))
    }

    @Test
    fun withNotificationsOffThePromptAsksTheSystemAndAGrantShowsTheGroups() {
        host().use { host ->
            host.openPromptWithNotificationsOff()
            host.run("click Not now")
            host.settle(500)
            // Not now only closes the prompt; the card can be tapped again to reopen it.
            assertFalse(host.show("not now").contains("\"Turn on notifications\""))
            host.run("click pushGroupsCard")
            host.settle(1000)
            host.run("click Go to settings")
            // Answers the system permission request that Go to settings raised; a grant lets the
            // groups load in place.
            host.run("permission grant")
            host.settle(1500)
            val granted = host.show("granted")
            assertTrue(granted, granted.contains("#labelOne \"2 notification groups\"") && granted.contains("\"Elementary families\""))
        }
    }

    @Test
    fun aRefusedPermissionShowsNoGroupsAndThePromptThenLeadsToTheAppsSettings() {
        val out = ByteArrayOutputStream()
        host(out).use { host ->
            host.openPromptWithNotificationsOff()
            host.run("click Go to settings")
            host.run("permission deny")
            host.settle(1000)
            val refused = host.show("refused")
            // A refusal leaves the off label and lists no groups.
            assertTrue(refused, !refused.contains("\"Elementary families\"") && refused.contains("#labelOne \"Notifications are turned off\""))
            host.run("click pushGroupsCard")
            host.settle(1000)
            host.run("click Go to settings")
            host.settle(1000)
            // Once refused, Go to settings hands on an intent to the app's notification settings,
            // which shows only in the host's printed output.
            assertTrue(out.toString().contains("handed on to another app: android.settings.APP_NOTIFICATION_SETTINGS"))
        }
    }

    @Test
    fun afterLogoutSigningInAgainReachesTheServer() {
        host().use { host ->
            host.start()
            host.signIn(terms = true)
            host.run("click branelorSwitch")
            host.settle(1500)
            listOf("click menuButton", "click Settings", "click settingsLogout").forEach { host.run(it); host.settle(1500) }
            host.signIn(terms = false)
            // Walks from the menu to a class's messages, so the chat title proves the second
            // session reached the server.
            listOf("click menuButton", "click Alex Rivera", "click schoolDistrict", "click Math 5", "click menuButton", "click Messages")
                .forEach { host.run(it); host.settle(1000) }
            val messages = host.show("messages after signing in again")
            assertTrue(messages, messages.contains("#chatTitle \"Alex - math progress\""))
        }
    }

    private companion object {
        /**
         * The explanation's header line as it appears in a dump from show.
         */
        const val INSTRUCTION = "#headerLabel \"Notification settings\""
    }
}
