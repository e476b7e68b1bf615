/*
 * Each test drives the whole app through AppHost against its stub server and checks where a link
 * ends up. A link either stays in the app, shown in the screen dump as "WebView <url>", or leaves
 * it, shown as a "handed on to another app" line written to the host's PrintStream. Tests that
 * check handed-on links pass a PrintStream over a buffer they read back, while the others discard
 * the output. The pages are reached from the side menu or, after signing in, from a class's
 * Stream.
 */
package com.branelor.core.ui.webview

import android.app.DownloadManager
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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

/**
 * The side menu's web items open their page in the app; from a page, phone numbers, PDFs and Maps
 * links go to other apps, while an ordinary link stays in the app. A post's Docs and Drive links
 * open in the app unless the Docs or Drive app is on the device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class WebPagesTest {

    /**
     * Looks one level down, into each top-level fragment's child manager, and returns the last
     * fragment found there; null if there is none.
     */
    private fun AppHost.shown(): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    /** The first tap makes the menu item the current section; tapping it again opens its page. */
    private fun AppHost.openFromMenu(item: String): String {
        repeat(2) {
            run("click menuButton")
            settle(500)
            // Waits 500 ms for the menu to open and 1 s for the section or page after each tap.
            run("click $item")
            settle(1000)
        }
        // Returns the screen dump, labelled with the item's name.
        return show(item)
    }

    @Test
    fun menuWebItemsOpenTheirPagesInTheApp() {
        AppHost(File("target/test-screens/web"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val videos = host.openFromMenu("Videos")
            assertTrue(host.shown().toString(), host.shown() is WebViewFragment)
            // The dump names the WebView by the URL it loaded, here the Videos item's address.
            assertTrue(videos, videos.contains("WebView <https://docs.example/videos/>"))
            host.run("back")
            // Back leaves no WebView in the dump.
            assertFalse(host.show("back").contains("WebView <"))
            val support = host.openFromMenu("Support")
            assertTrue(support, support.contains("WebView <https://docs.example/help/>"))
            // A link to the stub server's own page stays in the app and loads in the WebView.
            val page = host.server.urls.base + "/static/pages/bus.html"
            host.run("link $page")
            assertTrue(host.show("link").contains("WebView <$page>"))
        }
    }

    @Test
    fun specialLinksAreHandedOnToOtherApps() {
        val out = ByteArrayOutputStream()
        AppHost(File("target/test-screens/web"), PrintStream(out, true)).use { host ->
            host.start()
            host.openFromMenu("Videos")
            // A tel: link leaves through DIAL and a .pdf link through VIEW.
            host.run("link tel:5551234567")
            host.run("link https://docs.example/videos/handout.pdf")
            val printed = out.toString()
            assertTrue(printed, printed.contains("handed on to another app: android.intent.action.DIAL tel:5551234567"))
            assertTrue(printed, printed.contains("handed on to another app: android.intent.action.VIEW https://docs.example/videos/handout.pdf"))
            // The PDF does not replace the page: no WebView ends in handout.pdf.
            assertFalse(host.show("page").contains("handout.pdf>"))
            // A link for an app that isn't installed falls back to the address it names, in the app.
            val fallback = host.server.urls.base + "/static/pages/meet.html"
            // An intent: URL with the scheme meetings and an S.browser_fallback_url extra. With no
            // app for that scheme, the WebView loads the fallback and nothing about meet/42 is
            // printed.
            host.run("link intent://meet/42#Intent;scheme=meetings;S.browser_fallback_url=$fallback;end")
            assertTrue(host.show("fallback").contains("WebView <$fallback>"))
            assertFalse(out.toString().contains("meet/42"))
            host.run("link https://www.google.com/maps/place/Maple+Valley")
            // A Maps link goes through a chooser. The expected line has two spaces before the URL.
            assertTrue(out.toString().contains("android.intent.action.CHOOSER  https://www.google.com/maps/place/Maple+Valley"))
        }
    }

    @Test
    fun aDownloadThePageStartsGoesToTheDownloadManager() {
        AppHost(File("target/test-screens/web"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.openFromMenu("Videos")
            // The fragment's root view is the WebView itself.
            val webView = (host.shown() as WebViewFragment).view as WebView
            val file = host.server.urls.base + "/static/files/handout.pdf"
            // Calls the listener the page registered, as the WebView would: the content
            // disposition names handout.pdf, the MIME type is PDF and the length is 120.
            shadowOf(webView).downloadListener.onDownloadStart(file, "", "attachment; filename=handout.pdf", "application/pdf", 120)
            host.settle(500)
            val downloads = shadowOf(host.activity.getSystemService(DownloadManager::class.java))
            // Exactly one request reaches the DownloadManager.
            assertEquals(1, downloads.requestCount)
        }
    }

    @Test
    fun aPostsDocsAndDriveLinksOpenInTheAppUnlessTheirAppIsInstalled() {
        val out = ByteArrayOutputStream()
        AppHost(File("target/test-screens/web"), PrintStream(out, true)).use { host ->
            host.start()
            // Signs in as the guardian, accepts the terms and opens Science 7's Stream for Sam
            // Rivera.
            for (step in listOf("click branelorSwitch", "click Password", "type email dana.rivera@parents.example",
                "type password maple123", "click loginButton", "wait 2000", "scroll webView", "click Accept", "wait 1500",
                "click menuButton", "wait 800", "click Sam Rivera", "click schoolDistrict", "click Science 7", "wait 1000",
                "click Stream")) host.run(step)
            fun View.shows(text: String): Boolean = (this is TextView && isShown && this.text.contains(text)) ||
                (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })
            // Waits up to 10 s, 50 rounds of 200 ms, for the post's text to appear.
            repeat(50) { if (!host.activity.window.decorView.shows("Bring goggles")) host.settle(200) }
            host.run("click safety sheet")
            host.settle(500)
            // The safety sheet link is a Docs document URL, and with no package installed it opens
            // in a WebViewFragment.
            assertTrue(host.shown() is WebViewFragment)
            assertTrue(host.show("docs").contains("WebView <https://docs.google.com/document/d/lab-safety>"))
            host.run("back")
            host.settle(500)
            // Registers com.google.android.apps.docs with the shadow package manager. After that,
            // the supply list's Drive link is handed on with VIEW and no WebView appears.
            shadowOf(host.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.docs" })
            host.run("click supply list")
            host.settle(500)
            assertTrue(out.toString(), out.toString().contains("handed on to another app: android.intent.action.VIEW https://drive.google.com/file/d/goggles-list"))
            assertFalse(host.show("drive").contains("WebView <"))
        }
    }
}
