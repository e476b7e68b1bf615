package com.branelor.rooms.streams.ui

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.util.Locale

/**
 * The class stream's background jobs and its notification prompt, from the start: the posts shown
 * are marked seen by the app's worker (the class's badges clear); the prompt to turn notifications
 * on shows only to a user subscribed to nothing while notifications are off, and its buttons open
 * the app's notification settings or hide it; pull to refresh lists a new post; an announcement is
 * translated into the device's language and back, and so is a row of the stream; a push tapped while
 * signed out opens its announcement or thread once the user has signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class StreamJobsTest {

    private fun AppHost.shows(text: String): Boolean {
        fun View.has(): Boolean = (this is TextView && isShown && this.text.toString().contains(text)) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).has() })
        return activity.window.decorView.has()
    }

    /** Lets the app run until a view shows [text], at most [ms] (10 s). */
    private fun AppHost.waitFor(text: String, ms: Int = 10000) {
        repeat(ms / 200) { if (shows(text)) return; settle(200) }
    }

    private fun AppHost.signIn(email: String, terms: Boolean): MainActivity {
        val activity = activity as MainActivity
        activity.mainViewModel.onSwitchChanged(true)
        settle(500)
        run("click Password")
        run("type email $email")
        run("type password maple123")
        run("click loginButton")
        settle(2000)
        if (terms) { run("scroll webView"); run("click Accept") }
        settle(1000)
        runBlocking { activity.mainViewModel.classesRepository.selectClassById("class-math-5") }
        waitFor("Jordan Lee")
        return activity
    }

    @Test
    fun postsShownInTheStreamAreMarkedSeenAndTheBadgesClear() {
        AppHost(File("target/test-screens/stream-seen"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val store = host.server.store
            val guardian = store.user("u-guardian-1")!!
            assertFalse(store.isSeen("u-guardian-1", "post-3"))
            assertEquals(1, store.badges(guardian)["class-math-5"]!!["classwork"])

            host.signIn("dana.rivera@parents.example", terms = true)
            host.settle(2000)
            // Once the class's stream has loaded and drawn (a reload clears the drawn list), the card
            // is opened; within 3 s the worker marks the posts drawn since then seen.
            var waited = 0
            while (host.server.log.none { it.startsWith("GET /rooms/v1/classes/class-math-5/streams") } && waited < 10000) {
                host.settle(250); waited += 250
            }
            host.settle(3000)
            host.run("click textStatus")
            waited = 0
            while (!store.isSeen("u-guardian-1", "post-3") && waited < 20000) { host.settle(250); waited += 250 }
            assertTrue(store.isSeen("u-guardian-1", "post-3"))
            val badges = store.badges(guardian)["class-math-5"]!!
            assertEquals(0, badges["stream"])
            assertEquals(0, badges["classwork"])
            // Subscribed to the class's push notifications: no prompt.
            assertFalse(host.shows("Get alerts and updates"))
        }
    }

    @Test
    fun thePromptOpensTheNotificationSettingsAndNotNowHidesIt() {
        val log = ByteArrayOutputStream()
        AppHost(File("target/test-screens/stream-prompt"), PrintStream(log, true)).use { host ->
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            host.start()
            // The guardian has turned off the class's push notifications: subscribed to nothing.
            host.server.store.user("u-guardian-1")!!.remove("notificationPreferences")
            host.signIn("dana.rivera@parents.example", terms = true)
            host.waitFor("Get alerts and updates")
            // The app asked the OS for the permission at sign-in, so the prompt takes its small form.
            assertTrue(host.show("prompt"), host.shows("Get alerts and updates") && host.shows("Turn on"))

            // Already asked once: "Turn on" opens the app's notification settings.
            host.run("click Turn on")
            assertTrue(log.toString().contains("handed on to another app: android.settings.APP_NOTIFICATION_SETTINGS"))

            host.run("click Not now")
            assertFalse(host.shows("Get alerts and updates"))
        }
    }

    @Test
    fun pullToRefreshListsANewPost() {
        AppHost(File("target/test-screens/stream-refresh"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.signIn("dana.rivera@parents.example", terms = true)
            val stream = activity.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<StreamsFragment>().first()
            assertEquals(3, stream.adapter.itemCount)

            // The teacher posts a new announcement; the user pulls the list down.
            val post = host.server.store.need("streams", "post-1").deepCopy()
            post.addProperty("id", "post-30")
            post.addProperty("title", "Field trip")
            post.addProperty("summary", "Permission slips due Monday.")
            post.addProperty("createdAt", "2026-12-12T09:00:00Z")
            host.server.store.list("streams").add(post)
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(stream.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            host.settle(1500)
            // The new post goes in above the row the list shows; the user scrolls up to it.
            stream.binding.recyclerView.scrollToPosition(0)
            host.waitFor("Permission slips due Monday.")
            assertTrue(host.show("refreshed"), host.shows("Permission slips due Monday.") && stream.adapter.itemCount == 4)
        }
    }

    @Test
    fun anAnnouncementIsTranslatedIntoTheDevicesLanguageAndBack() {
        val locale = Locale.getDefault()
        AppHost(File("target/test-screens/stream-translate"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.signIn("dana.rivera@parents.example", terms = true)
            host.run("click announcementStreamListItem_3")
            host.waitFor("Quiz on Friday")
            try {
                Locale.setDefault(Locale("es"))
                host.run("click Translate")
                host.waitFor("Capítulo 4 examen este")
                assertTrue(host.show("translated"), host.shows("Capítulo 4 examen este Viernes. Práctica páginas 88-90."))
            } finally {
                Locale.setDefault(locale)
            }
            host.run("click See original")
            assertTrue(host.show("original"), host.shows("Quiz on Friday") && !host.shows("Capítulo"))
        }
    }

    /** Signs in from the sign-in screen that shows (the password tab) and accepts the terms. */
    private fun AppHost.signInFromTheForm() {
        listOf("click Password", "type email dana.rivera@parents.example", "type password maple123",
            "click loginButton", "wait 2000", "scroll webView", "click Accept").forEach { run(it) }
    }

    @Test
    fun anAnnouncementPushTappedWhileSignedOutOpensItAfterSignInAndTheTerms() {
        AppHost(File("target/test-screens/stream-push-signed-out"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.run("""push announcement {"class_id":"class-math-5","stream_id":"post-1","wards_ids":["u-student-1"]}""")
            // Signed out: the push asks for the Rooms sign-in first.
            assertTrue(host.show("sign-in"), host.shows("Sign in"))
            host.signInFromTheForm()
            host.waitFor("Quiz on Friday", 30000)
            val screen = host.show("pushed announcement")
            val details = (host.activity as MainActivity).supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AnnouncementDetailFragment>().firstOrNull()
            assertTrue(screen, details != null && screen.contains("Chapter 4 quiz this Friday.") && screen.contains("Alex Rivera | Math 5"))
            // Back leads to the class's stream.
            host.run("back")
            host.waitFor("DEC 11, 2026")
            assertTrue(host.show("stream"), host.shows("DEC 9, 2026") && host.shows("DEC 11, 2026"))
        }
    }

    @Test
    fun aMessagePushTappedWhileSignedOutOpensItsThreadAfterSignIn() {
        AppHost(File("target/test-screens/messages-push-signed-out"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.run("""push message {"class_id":"class-math-5","chat_thread_id":"thread-1","resource_id":"thread-1","wards_ids":["u-student-1"]}""")
            host.signInFromTheForm()
            host.waitFor("Here is the next worksheet.", 30000)
            val thread = host.show("pushed thread")
            assertTrue(thread, thread.contains("Much better this week. He finished the practice set.") && thread.contains("#sender_box_text_field"))
        }
    }

    @Test
    fun aStreamRowIsTranslatedIntoTheDevicesLanguageAndBack() {
        val locale = Locale.getDefault()
        AppHost(File("target/test-screens/stream-row-translate"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.signIn("dana.rivera@parents.example", terms = true)
            val stream = activity.supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<StreamsFragment>().first()
            host.waitFor("Chapter 4 quiz this Friday.")
            // The row of post [id] (post-1 the announcement, post-3 the assignment) and its button.
            fun translateButton(id: String): TextView {
                val position = stream.adapter.snapshot().indexOfFirst { it?.id == id }
                return stream.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
                    .requireViewById<TextView>(com.branelor.rooms.streams.R.id.streamTranslateButton)
            }
            try {
                Locale.setDefault(Locale("es"))
                // The announcement's row: its post in Spanish, the button now offers the original.
                translateButton("post-1").performClick()
                host.waitFor("Capítulo 4 examen este")
                assertTrue(host.show("row translated"), host.shows("Capítulo 4 examen este Viernes. Práctica páginas 88-90.") &&
                    translateButton("post-1").text.toString() == "See original" && host.shows("Due Dec 16."))
                // The assignment's post is gone from the server: its translation fails, the user is
                // told and the row keeps its text and its Translate.
                val post = host.server.store.need("streams", "post-3")
                host.server.store.list("streams").remove(post)
                translateButton("post-3").performClick()
                host.waitFor("Something went wrong")
                assertTrue(host.show("failed"), host.shows("Something went wrong. Please try again.") && host.shows("Due Dec 16.") &&
                    translateButton("post-3").text.toString() == "Translate")
                // Back on the server, the assignment's row is translated on its own.
                host.server.store.list("streams").add(post)
                translateButton("post-3").performClick()
                host.waitFor("Completen el práctica serie.")
                assertTrue(host.show("both translated"), !host.shows("Due Dec 16.") && host.shows("Capítulo 4"))
            } finally {
                Locale.setDefault(locale)
            }
            // See original: the row's own text again, without asking the server a second time.
            val asked = host.server.log.count { it.startsWith("POST /rooms/v1/streams/translate") }
            translateButton("post-1").performClick()
            host.settle(1000)
            assertTrue(host.show("original"), host.shows("Chapter 4 quiz this Friday.") && !host.shows("Capítulo") &&
                translateButton("post-1").text.toString() == "Translate")
            assertEquals(asked, host.server.log.count { it.startsWith("POST /rooms/v1/streams/translate") })
        }
    }

}
