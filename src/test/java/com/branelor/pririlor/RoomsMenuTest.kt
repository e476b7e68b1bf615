package com.branelor.pririlor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import schedule.model.RoomsSectionType
import app.main.state.Screen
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
 * The Rooms side menu of a signed-in guardian lists the wards and the current ward's classes from
 * the server; choosing a class selects it and lists its sections with their unread counts, and
 * choosing a section makes it the active one, whose screen the shell opens; choosing another ward
 * shows its classes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class RoomsMenuTest {

    /** Lets the app run until a view shows [text] (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    /** The menu's section rows as shown: each section's name and its badge (empty when none). */
    private fun AppHost.sectionBadges(): Map<String, String> {
        val rows = activity.findViewById<ViewGroup>(R.id.recyclerViewFeature)!!
        return (0 until rows.childCount).map(rows::getChildAt).associate { row ->
            val badge = row.findViewById<TextView>(R.id.badgeView)!!
            row.findViewById<TextView>(R.id.tvFeatureName)!!.text.toString() to (if (badge.isShown) badge.text.toString() else "")
        }
    }

    @Test
    fun menuListsWardsAndClassesAndSelectsTheChosenClass() {
        AppHost(File("target/test-screens/rooms-menu"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val main = (host.activity as MainActivity).mainViewModel
            // Signed in as the login code leaves a guardian: token stored, each ward's classes
            // loaded, the first ward current with its classes shown, marked logged in.
            main.authRepository.saveUserToken(host.server.tokenFor("dana.rivera@parents.example"))
            runBlocking {
                listOf("u-student-1", "u-student-2").forEach { main.classesRepository.getClasses(it) }
                main.classesRepository.setClassesForWard("u-student-1")
            }
            main.authRepository.markLoggedIn()
            main.setRoomsView(true)

            host.run("click menuButton")
            host.waitFor("Sam Rivera")
            val menu = host.show("rooms menu")
            // The signed-in guardian's name and e-mail head the menu, over the wards.
            assertTrue(menu, menu.contains("Dana Rivera") && menu.contains("dana.rivera@parents.example"))
            assertTrue(menu, menu.contains("Alex Rivera") && menu.contains("Sam Rivera"))

            host.run("click schoolDistrict")
            val classes = host.show("class selector")
            assertTrue(classes, classes.contains("Math 5") && !classes.contains("Science 7"))
            host.run("click Math 5")
            host.waitFor("Class info")
            val chosen = host.show("class chosen")
            assertEquals("class-math-5", main.classesRepository.selectedClass.value.value.id)
            // The chosen class's sections are listed, and choosing one makes it the active section.
            assertTrue(chosen, chosen.contains("Stream") && chosen.contains("Messages") && chosen.contains("Class info"))
            host.run("click Stream")
            assertEquals(RoomsSectionType.STREAMS, main.classesRepository.activeSection.value?.type)
            // The active section becomes the shell's section, whose screen the shell opens.
            assertEquals(Screen.STREAMS, main.selectedSection.value?.screen)

            // Choosing the other ward shows that ward's classes (the menu closed as the stream opened).
            host.run("click menuButton")
            host.waitFor("Sam Rivera")
            host.run("click Sam Rivera")
            host.run("click cbRoomsMenuToggle")
            host.waitFor("Science 7")
            val otherWard = host.show("other ward")
            assertTrue(otherWard, otherWard.contains("Science 7") && !otherWard.contains("Math 5"))
            // The title names the class chosen, once its selection has finished.
            host.run("click Science 7")
            host.waitFor("Science 7")
            assertEquals("Science 7", host.activity.findViewById<TextView>(R.id.schoolDistrict)!!.text.toString())
            // Its sections carry their unread counts from the badge subscription, which started once a
            // Rooms section opened: Sam's two classwork posts Dana has not seen (the seed's).
            repeat(50) { if (host.sectionBadges()["Classwork"] != "2") host.settle(200) }
            assertEquals(mapOf("Stream" to "", "Classwork" to "2", "Messages" to "", "Class info" to ""), host.sectionBadges())
            // Choosing the section already shown opens its screen again: the menu closes.
            host.run("click Stream")
            host.settle(1000)
            assertTrue(host.show("stream again"), host.activity.findViewById<View>(R.id.recyclerViewFeature)?.isShown != true)
        }
    }
}
