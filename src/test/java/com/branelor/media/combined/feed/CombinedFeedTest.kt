package com.branelor.media.combined.feed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.AppComponentImpl
import app.result.Success
import app.storage.SchoolLocalDataSource
import com.branelor.app.BranelorApp
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.sytalix.ui.FormsV2ListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import school.CurrentSchoolUseCase
import schools.FeedType
import schools.School
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * The schools' sections as FeedRepositoryImpl sets them up (home, combined feed and Forms V2
 * sections added), then the combined feed from the side menu, an article opened from it
 * and the Forms V2 list with its search.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class CombinedFeedTest {

    private fun host() = AppHost(File("target/test-screens/combined-feed"), PrintStream(ByteArrayOutputStream()))

    private fun component() = (RuntimeEnvironment.getApplication() as BranelorApp).generatedComponent() as AppComponentImpl

    private fun local() = component().schoolLocalDataSourceProvider.get() as SchoolLocalDataSource

    private fun schools(): List<School> = local().cache.state.value

    private fun School.names() = sections.map { it.name }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun AppHost.texts(): List<String> =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /** Lets the app run until a view shows [text] (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        repeat(50) { if (text in texts()) return; settle(200) }
        throw AssertionError("\"$text\" never showed:\n" + show("missing"))
    }

    private fun AppHost.waitUntilGone(text: String) {
        repeat(50) { if (text !in texts()) return; settle(200) }
        throw AssertionError("\"$text\" still shows:\n" + show("still"))
    }

    private fun AppHost.shown(): Fragment? = (activity as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    /** Starts the app with [school] as the chosen one (null: none chosen yet) and sets up the feeds. */
    private fun AppHost.startWithFeeds(school: Long?) {
        start()
        school?.let { CurrentSchoolUseCase(local()).select(it) }
        assertTrue(runBlocking { component().feedRepository().loadFeeds() } is Success<*>)
        settle(500)
    }

    @Test
    fun eachSchoolGetsItsHomeCombinedAndFormsSections() = host().use { host ->
        host.startWithFeeds(null)
        val (elementary, middle) = schools()
        // Home screen and combined feed on: Home first, the combined feed in the news feed's place
        // (and under its id) instead of News and Live Feed; Settings and the unknown kinds dropped;
        // a Forms V2 section at the end.
        assertEquals(
            listOf("Home", "Alerts & News", "Events", "Dining", "Athletics", "Staff", "Documents", "About Us", "Notifications", "Forms", "Forms"),
            elementary.names(),
        )
        assertEquals(FeedType.COMBINED_FEED, elementary.sections[1].type)
        assertEquals(201L, elementary.sections[1].id)
        assertEquals(FeedType.FORMS_V2, elementary.sections.last().type)
        // Neither on: News and Events stay, Settings goes, Forms V2 is added.
        assertEquals(listOf("News", "Events", "Forms"), middle.names())
        assertEquals(FeedType.FORMS_V2, middle.sections.last().type)
        // No school was chosen: the one with the highest id becomes the default.
        assertEquals(102L, local().preferences.store.preferences.getLong("default_school_id", -1L))

        // Set up again, nothing changes (the added sections keep their ids).
        val before = schools()
        assertTrue(runBlocking { component().feedRepository().loadFeeds() } is Success<*>)
        assertEquals(before, schools())
    }

    @Test
    fun combinedFeedListsArticlesAndPostsAndOpensAnArticle() = host().use { host ->
        host.startWithFeeds(101L)
        host.run("click menuButton")
        host.waitFor("Alerts & News")
        host.run("click Alerts & News")
        // News articles and live posts together, newest first.
        host.waitFor("Winter concert this Friday")
        assertTrue(host.shown() is ValsaLinFragment)
        val fragment = host.shown() as ValsaLinFragment
        assertTrue(fragment.adapter.itemCount >= 4)
        assertTrue(fragment.adapter.snapshot().items.any { it is app.feed.model.ArticleItem })
        assertTrue(fragment.adapter.snapshot().items.any { it !is app.feed.model.ArticleItem })
        assertFalse(fragment.binding.tvLiveFeedNoPosts.isShown)

        // The filter button opens the section's filters (the combined section has none); closing
        // the sheet keeps the whole feed.
        host.run("click combined_feed_filters_button")
        repeat(25) { if (selectionSheet(host) == null) host.settle(200) }
        assertTrue(selectionSheet(host) != null)
        host.run("back")
        repeat(25) { if (selectionSheet(host) != null) host.settle(200) }
        assertTrue(host.shown() is ValsaLinFragment)
        assertEquals(null, fragment.feedViewModel.selectedItem.value)

        // A tapped article opens its sheet.
        host.run("click Winter concert this Friday")
        repeat(50) { if (sheet(host) == null) host.settle(200) }
        assertEquals(5001L, sheet(host)!!.newsArticle.id)
        host.waitFor("Principal Ortiz")
    }

    private fun selectionSheet(host: AppHost): Fragment? =
        (host.activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { c -> c.childFragmentManager.fragments } }
            .firstOrNull { it is com.branelor.selectionbottomdialog.SelectionBottomSheetDialog<*> && it.isAdded }

    private fun sheet(host: AppHost): NewsDetailsDialogFragment? =
        (host.activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewsDetailsDialogFragment>().lastOrNull()

    @Test
    fun formsV2SectionListsAndSearchesTheActiveForms() = host().use { host ->
        host.startWithFeeds(101L)
        host.run("click menuButton")
        host.waitFor("Notifications")
        // The menu's second "Forms" is the Forms V2 section (the first is the school's own forms page).
        fun formsRows() = views(host.activity.window.decorView)
            .filter { it is TextView && it.isShown && it.text.toString() == "Forms" }.toList()
            .sortedBy { IntArray(2).also { xy -> it.getLocationOnScreen(xy) }[1] }
        repeat(3) { if (formsRows().size < 2) host.run("scroll ${if ("Notifications" in host.texts()) "Notifications" else "Forms"}") }
        assertEquals(2, formsRows().size)
        var row: View = formsRows()[1]
        while (!row.isClickable && row.parent is View) row = row.parent as View
        row.performClick()
        repeat(50) { if (host.shown() !is FormsV2ListFragment) host.settle(200) }
        assertTrue(host.show("forms v2").let { host.shown() is FormsV2ListFragment })
        host.waitFor("Field trip permission")
        assertTrue("Family satisfaction survey" in host.texts())

        val list = host.shown() as FormsV2ListFragment
        list.searchView.setQuery("survey", false)
        host.waitUntilGone("Field trip permission")
        assertTrue("Family satisfaction survey" in host.texts())
        // A search that matches nothing lists nothing.
        list.searchView.setQuery("zzz", false)
        host.waitUntilGone("Family satisfaction survey")
    }
}
