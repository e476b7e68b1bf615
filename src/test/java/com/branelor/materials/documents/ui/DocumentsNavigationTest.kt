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

    private fun AppHost.openDocuments() {
        start()
        run("click menuButton")
        settle(500)
        run("click Documents")
        settle(1500)
    }

    @Test
    fun aFolderOpensGoesUpAndItsBreadcrumbLeadsBack() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click Handbooks")
            host.settle(1500)
            val handbooks = host.show("Handbooks")
            assertTrue(handbooks, handbooks.contains("2026-27") && handbooks.contains("Family handbook.pdf") &&
                !handbooks.contains("District calendar.pdf"))
            val requests = synchronized(host.server.log) { host.server.log.toList() }
            assertTrue(requests.toString(), requests.any { it.contains("/folders/2101.json") })

            host.run("click 2026-27")
            host.settle(1500)
            val inner = host.show("2026-27")
            // The trail names the root and both open folders.
            assertTrue(inner, inner.contains("Supply list.pdf") && inner.contains("\"Documents\"") && inner.contains("\"Handbooks\""))

            host.run("click Handbooks")
            host.settle(1000)
            val crumb = host.show("crumb")
            assertTrue(crumb, crumb.contains("Family handbook.pdf") && !crumb.contains("Supply list.pdf"))

            host.run("back")
            host.settle(1500)
            val up = host.show("root again")
            assertTrue(up, up.contains("District calendar.pdf") && up.contains("Handbooks"))
            assertTrue(host.shown() is DocumentsFragment)
        }
    }

    @Test
    fun aSearchListsTheMatchingFilesAndAFileShowsItsDetails() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click action_search")
            host.run("type search_src_text nothing like it")
            host.settle(1000)
            val none = host.show("no match")
            assertTrue(none, !none.contains(".pdf"))

            host.run("type search_src_text supply")
            host.settle(1500)
            val found = host.show("supply")
            assertTrue(found, found.contains("Supply list.pdf") && !found.contains("District calendar.pdf"))

            host.run("click Supply list.pdf")
            host.settle(1500)
            assertTrue(host.shown().toString(), host.shown() is DocumentDetailsFragment)
            val details = host.show("details")
            // Name, the folder it sits in, and its size, from the server's document lookup.
            assertTrue(details, details.contains("Supply list.pdf") && details.contains("2026-27") && details.contains("20331"))
        }
    }
}
