package com.branelor.gallery

import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Job 23.1: an article's cover opens its pictures full screen in the gallery; a finger drawn from
 * right to left shows the next picture, from left to right the one before; the navigation button
 * closes the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class GallerySwipeTest {

    @Test
    fun picturesAreSwipedThroughFullScreen() = AppHost(File("target/test-screens/gallery"), PrintStream(ByteArrayOutputStream())).use { host ->
        host.start()
        host.run("click menuButton")
        host.run("click News")
        host.settle(1000)
        // An article without pictures: its cover opens nothing.
        host.run("click Winter concert this Friday")
        host.run("click imageView23")
        assertFalse(host.activity is GalleryActivity)
        host.run("back")
        host.run("click Science fair winners announced")
        host.run("click imageView23")
        repeat(25) { if (host.activity !is GalleryActivity) host.settle(200) }
        val pager = host.activity.findViewById<ViewPager2>(R.id.pager)!!
        assertEquals(0, pager.currentItem)
        host.run("drag pager 0.9 0.5 0.1 0.5")
        repeat(25) { if (pager.currentItem != 1) host.settle(200) }
        assertEquals(1, pager.currentItem)
        // The last picture: a further swipe stays on it.
        host.run("drag pager 0.9 0.5 0.1 0.5")
        host.settle(1000)
        assertEquals(1, pager.currentItem)
        host.run("drag pager 0.1 0.5 0.9 0.5")
        repeat(25) { if (pager.currentItem != 0) host.settle(200) }
        assertEquals(0, pager.currentItem)
        host.run("click navigationButton")
        repeat(25) { if (host.activity is GalleryActivity) host.settle(200) }
        assertFalse(host.activity is GalleryActivity)
    }
}
