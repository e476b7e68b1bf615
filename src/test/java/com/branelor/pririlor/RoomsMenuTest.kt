package com.branelor.pririlor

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

/**
 * The Rooms side menu of a signed-in guardian lists the wards and the current ward's classes from
 * the server; choosing a class selects it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class RoomsMenuTest {

    @Test
    fun menuListsWardsAndClassesAndSelectsTheChosenClass() {
        AppHost(File("target/test-screens/rooms-menu"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val main = (host.activity as MainActivity).mainViewModel
            // Signed in as the login code leaves a guardian: token stored, each ward's classes
            // loaded, the first ward current with its classes shown.
            main.authRepository.saveUserToken(host.server.tokenFor("dana.rivera@parents.example"))
            runBlocking {
                listOf("u-student-1", "u-student-2").forEach { main.classesRepository.getClasses(it) }
                main.classesRepository.setClassesForWard("u-student-1")
            }
            main.setRoomsView(true)

            host.run("click menuButton")
            val menu = host.show("rooms menu")
            assertTrue(menu, menu.contains("Alex Rivera") && menu.contains("Sam Rivera"))

            host.run("click schoolDistrict")
            val classes = host.show("class selector")
            assertTrue(classes, classes.contains("Math 5") && !classes.contains("Science 7"))
            host.run("click Math 5")
            host.settle(500)
            host.show("class chosen")
            assertEquals("class-math-5", main.classesRepository.selectedClass.value.value.id)
        }
    }
}
