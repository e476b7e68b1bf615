/*
 * Boots the app under Robolectric with the stub host and server, and skips the sign-in screens by
 * saving a guardian token directly. It then loads the ward's classes and selects Math 5 through
 * the classes repository. Next it navigates straight to the class info destination and waits for
 * the server's teacher to render. Finally it checks the teacher list and the header text from the
 * fragment's view model.
 */
package com.branelor.rooms.classinfo.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** The class info section of the selected class lists its teachers as the server has them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class ClassInfoTest {

    /**
     * Polls the view tree up to 50 times, settling 200 ms between tries (about 10 s). It returns
     * as soon as a shown TextView reads exactly text. On timeout it returns quietly, so the
     * assertions that follow report the failure.
     */
    private fun AppHost.waitFor(text: String) {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    @Test
    fun classInfoListsTheSelectedClassesTeachers() {
        AppHost(File("target/test-screens/class-info"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val activity = host.activity as MainActivity
            val main = activity.mainViewModel
            main.authRepository.saveUserToken(host.server.tokenFor("dana.rivera@parents.example"))
            // runBlocking finishes the loading, then the ward choice, then the class selection, in
            // that order, before navigation starts. Selecting by id needs the ward's classes
            // already loaded.
            runBlocking {
                main.classesRepository.getClasses("u-student-1")
                main.classesRepository.setClassesForWard("u-student-1")
                main.classesRepository.selectClassById("class-math-5")
            }
            main.setRoomsView(true)

            // Navigates directly to the members destination instead of picking the section from
            // the menu.
            activity.navController.navigate(R.id.menu_members)
            host.waitFor("Jordan Lee")
            val screen = host.show("class info")
            assertTrue(screen, screen.contains("Jordan Lee") && screen.contains("jordan.lee@staff.example"))
            // A teacher name the server does not return for this class must not appear.
            assertTrue(screen, !screen.contains("Priya Shah"))
            // The header names the ward's role in the selected class: the class (a guardian's
            // account is no district tablet, which would show the ward's name).
            val header = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ClassInfoFragment>().single().getClassInfoViewModel().headerText
            // The header fills in after loading, so it is polled for at most 50 × 200 ms. Settling
            // happens only while the header is still empty.
            repeat(50) { if (header.value.isEmpty()) host.settle(200) }
            assertEquals("Math 5", header.value)
        }
    }
}
