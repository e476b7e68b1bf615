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

    private fun host() = AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream()))

    private fun AppHost.shown(): Fragment? = (activity as MainActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    private fun AppHost.openNotifications() {
        run("click menuButton")
        settle(800)
        run("click Settings")
        settle(1500)
        run("click settingsNotifications")
        settle(1500)
        assertTrue(shown() is NotificationsSettingsFragment)
    }

    private fun AppHost.requests(what: String) = synchronized(server.log) { server.log.count { it.startsWith(what) } }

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
    fun messagesEmailIsTurnedOn() {
        host().use { host ->
            val model = host.emailSwitch("messagesCard", "messagesSwitch") as MessagesNotificationsViewModel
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
            auth.saveUserToken(host.server.tokenFor("dana.rivera@parents.example"))
            auth.updateUserId("u-guardian-1")
            auth.timeZone.value = "America/Chicago"
            host.openNotifications()
            assertTrue(host.show("notifications").contains("#timeZoneLabel \"America/Chicago\""))
            host.run("click thirdCard")
            host.settle(1500)
            assertTrue(host.shown() is TimezoneListFragment)
            host.run("click saveTimezone")
            host.settle(800)
            assertEquals(0, host.requests("PUT /auth/api/v1/users/"))
            host.run("type textInputEditText3 pacific")
            host.settle(800)
            val list = host.show("time zones")
            assertTrue(list, list.contains("\"Pacific Time (US & Canada)\"") && !list.contains("\"Central Time (US & Canada)\""))
            host.run("click Pacific Time (US & Canada)")
            host.run("click saveTimezone")
            host.settle(1500)
            assertEquals(1, host.requests("PUT /auth/api/v1/users/u-guardian-1"))
            host.run("back")
            host.settle(800)
            val screen = host.show("notifications")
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
            assertEquals(listOf(ServiceItem("rooms", "push", true), ServiceItem("media", "push", true)), auth.servicesState.value)
        }
    }
}
