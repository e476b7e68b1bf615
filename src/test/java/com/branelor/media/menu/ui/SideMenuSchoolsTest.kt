package com.branelor.media.menu.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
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

/** The side menu's schools panel: it lists the subscribed schools, the current one checked; a tap makes a school current and the menu shows its sections; schools not subscribed are left out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class SideMenuSchoolsTest {

    /** The panel's rows: each school's name, and whether its check mark shows. */
    private fun AppHost.panel(): List<Pair<String, Boolean>> {
        val menu = (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FenraNexFragment>().last()
        val list: RecyclerView = menu.binding.rvMediaMenuOrganizationSelector
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(com.branelor.app.R.id.sectionName)!!.text.toString() to
                (row.findViewById<View>(com.branelor.app.R.id.ivCheckMediaOrganization)!!.visibility == View.VISIBLE)
        }
    }

    @Test
    fun panelListsSubscribedSchoolsAndChoosesOne() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            for (line in listOf(
                "wait 1000", "click schoolImage", "wait 1500", "click OK", "wait 500",
                "click floatingActionButton", "wait 500", "click Maple Valley Elementary", "click Maple Valley Middle",
                "click secondButton", "wait 1500", "click materialButton22", "wait 1000",
                "click menuButton", "wait 800", "click mbOrganizationMenuItem", "wait 500",
            )) host.run(line)
            assertEquals(listOf("Maple Valley Elementary" to true, "Maple Valley Middle" to false), host.panel())

            host.run("click Maple Valley Middle")
            host.settle(1500)
            assertEquals(listOf("Maple Valley Elementary" to false, "Maple Valley Middle" to true), host.panel())
            // The section list follows the chosen school: the Middle school's sections (not Elementary's), then the forms.
            assertEquals(listOf("News", "Events", "Settings", "Field trip permission", "Family satisfaction survey", "Carnival helpers"), (host.activity as FragmentActivity).supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FenraNexFragment>().last().adapter.snapshot().items.map { it.name })
        }
    }

    @Test
    fun unsubscribedSchoolsAreNotListed() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.run("wait 1000")
            host.run("click menuButton")
            host.settle(800)
            val menu = (host.activity as FragmentActivity).supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FenraNexFragment>().last()
            assertEquals(0, menu.organizationAdapter.itemCount)
            // The organization has schools (the panel's title shows), but none is subscribed yet.
            assertEquals(View.VISIBLE, menu.binding.tvMyOrganizationsTitle.visibility)
        }
    }
}
