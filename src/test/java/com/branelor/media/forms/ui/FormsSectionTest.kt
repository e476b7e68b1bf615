/*
 * Drives the side menu's Forms section and the Forms V2 list in the running app. The first test
 * fills the inputs of the form the server supplies, submits it, and reads the status that the
 * server's answer produces. The second reaches the list through the NavController directly,
 * without the menu.
 */
package com.branelor.media.forms.ui

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.branelor.media.sytalix.ui.FormsV2ListFragment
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

/**
 * The Media side menu's "Forms" section opens the section's form, whose answers reach the server;
 * the Forms V2 list shows the school's active surveys.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class FormsSectionTest {

    /**
     * The last child fragment of the top-level fragments is the screen on top; null before any is
     * shown.
     */
    private fun AppHost.shown(): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    @Test
    fun formsSectionShowsAndSendsItsForm() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.run("click menuButton")
            host.settle(500)
            host.run("click Forms")
            host.settle(1500)
            val fragment = host.shown()
            assertTrue(fragment.toString(), fragment is FormsFragment)
            val screen = host.show("forms")
            assertTrue(screen, screen.contains("Your name") && screen.contains("How can we help?"))
            val container = (fragment as FormsFragment).binding.clFormsFragmentContainer
            // Only direct children of the container that are EditText views are counted, in layout
            // order.
            val inputs = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<EditText>()
            // The form has three inputs; the third is left empty, and submitting still has to
            // succeed.
            assertEquals(3, inputs.size)
            inputs[0].setText("Pat Guardian")
            inputs[1].setText("Attendance")
            fragment.bSubmit.performClick()
            // The wait lets the server's answer arrive before the status text is read.
            host.settle(1500)
            assertEquals("Your message was sent.", fragment.binding.statusButton.text.toString())
        }
    }

    @Test
    fun formsV2ListShowsTheActiveSurveys() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val navHost = (host.activity as FragmentActivity).supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Navigates by destination id, so the list opens without going through the side menu.
            navHost.navController.navigate(R.id.formsV2ListFragment)
            host.settle(2000)
            assertTrue(host.shown().toString(), host.shown() is FormsV2ListFragment)
            val screen = host.show("forms v2")
            assertTrue(screen, screen.contains("Family satisfaction survey"))
        }
    }
}
