/*
 * Opens News or Live Feed through the side menu, then inspects what is shown. For an article, it
 * checks the NewsDetailsDialogFragment sheet, the WebView data it loaded, the intents started from
 * the application, and the gallery activity. For the live feed, it checks the adapter and pager of
 * the feed list. The filter test drives LiveFeedUpdateHandler directly against the live feed
 * fragment and reads the screen after each filter. Every host writes its screens under
 * target/test-screens/news.
 */
package com.branelor.media.news

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryActivityArgs
import com.branelor.app.R
import com.branelor.gallery.GalleryActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment
import livefeed.LiveFeedAdapter
import livefeed.LiveFeedUpdateHandler
import schools.FeedFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * News from the side menu: a tapped article opens its sheet, whose share button hands the link to
 * the chooser, whose links open in the app's web page and whose cover opens the article's pictures in the gallery; the live feed shows its
 * posts with their image pagers, and a source filter lists that source's posts alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class NewsArticleAndLiveFeedTest {

    private fun host() = AppHost(File("target/test-screens/news"), PrintStream(ByteArrayOutputStream()))

    /**
     * Starts the host itself, so a test that calls this must not call start again.
     */
    private fun AppHost.openSection(name: String) {
        start()
        run("click menuButton")
        run("click $name")
        settle(1000)
    }

    /**
     * Returns the newest article sheet, or null when none is open.
     */
    private fun AppHost.sheet(): NewsDetailsDialogFragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewsDetailsDialogFragment>().lastOrNull()

    /**
     * A lazy, depth-first walk over a view and all its descendants, parent first; it finds the
     * feed's list without knowing its id.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    @Test
    fun tappedArticleOpensAndSharesItsLink() = host().use { host ->
        host.openSection("News")
        assertTrue(host.show("news").contains("#newsItemTitle \"Book fair raises record funds\""))
        host.run("click Book fair raises record funds")
        host.settle(1000)
        val sheet = host.sheet()!!
        // The tapped title belongs to article 5002.
        assertEquals(5002L, sheet.newsArticle.id)
        assertTrue(host.show("article").contains("Library Team"))
        assertEquals("Book fair raises record funds", sheet.binding.titleView.text.toString())
        // The page is handed to the WebView as base64 HTML; its body is the article's content.
        val page = shadowOf(sheet.binding.webView).lastLoadData
        // lastLoadData holds the page as base64 text, so it is decoded before the article's
        // paragraph is looked for.
        assertTrue(String(Base64.decode(page.data, Base64.DEFAULT)).contains("<p>Thank you, families!</p>"))

        sheet.fab.performClick()
        // The share button starts a chooser from the application, which Robolectric records as the
        // next started activity.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the SEND intent in EXTRA_INTENT. The class-typed getParcelableExtra
        // needs API 33 or later.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared link ends with the article's id, 5002.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/static/news/5002.html"))
        // After sharing, the share button is disabled.
        assertFalse(sheet.fab.isEnabled)

        // A link tapped in the article opens in the app's web page.
        host.run("link https://example.org/book-fair")
        // A link tapped in the article opens in the app's own web page, which the dump shows as
        // WebView with the URL.
        assertTrue(host.show("link").contains("WebView <https://example.org/book-fair>"))
    }

    @Test
    fun coverOpensTheArticlesPicturesAndNoneWithoutPictures() = host().use { host ->
        host.openSection("News")
        host.run("click Winter concert this Friday")
        host.run("click imageView23")
        // Winter concert has no pictures, so tapping its cover starts no GalleryActivity; back
        // then closes that sheet.
        assertFalse(host.activity is GalleryActivity)
        host.run("back")

        host.run("click Science fair winners announced")
        host.run("click imageView23")
        host.settle(500)
        val gallery = host.activity as GalleryActivity
        val args = GalleryActivityArgs.fromBundle(gallery.intent.extras!!)
        // Science fair has two pictures; the gallery gets both and starts at position 0.
        assertEquals(2, args.images!!.size)
        assertEquals(0, args.position)
        // The gallery's pager holds one page for each picture, 2 in all.
        assertEquals(2, gallery.findViewById<ViewPager2>(R.id.pager)!!.adapter!!.itemCount)
    }

    @Test
    fun liveFeedShowsPostsWithTheirImagePager() = host().use { host ->
        host.openSection("Live Feed")
        val screen = host.show("live feed")
        assertTrue(screen, screen.contains("Kindergarten visited the fire station today!"))
        // Picks the first RecyclerView whose adapter is a LiveFeedAdapter.
        val list = views(host.activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is LiveFeedAdapter }
        // The first post's row holds its images in the pager liveFeedListItem_5.
        val pager = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewPager2>(R.id.liveFeedListItem_5)!!
        // The first post has one image, so its pager has a single page.
        assertEquals(1, pager.adapter!!.itemCount)
    }

    @Test
    fun sourceFilterListsThatSourcesPostsAlone() = host().use { host ->
        host.openSection("Live Feed")
        val fragment = (host.activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveFeedFragment>().single()
        // Applies a filter for the Front office source to the live feed fragment, as a chosen
        // filter would.
        LiveFeedUpdateHandler(fragment, 2)(FeedFilter(52, "Front office", 2))
        host.settle(1000)
        var screen = host.show("front office")
        assertTrue(screen, screen.contains("Reminder: picture day retakes on Thursday."))
        // Only that source's post remains; the kindergarten post from another source is gone.
        assertFalse(screen, screen.contains("Kindergarten visited"))
        // No filter: every post again.
        LiveFeedUpdateHandler(fragment, 2)(null)
        host.settle(1000)
        screen = host.show("all sources")
        assertTrue(screen, screen.contains("Kindergarten visited") && screen.contains("Reminder: picture day"))
    }
}
