package com.branelor.materials.documents.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
 * The Documents section of the Media side menu lists the section's root folder from the server:
 * its folders and its files.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class DocumentsNavigationTest {

    private fun AppHost.shown(): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    @Test
    fun documentsSectionListsTheRootFolder() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.run("click menuButton")
            host.settle(500)
            host.run("click Documents")
            host.settle(1500)
            assertTrue(host.shown().toString(), host.shown() is DocumentsFragment)
            val root = host.show("documents")
            assertTrue(root, root.contains("Handbooks") && root.contains("District calendar.pdf"))

        }
    }
}
