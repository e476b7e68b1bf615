package app.main.state

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.branelor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * main_graph inflates (every argument type resolves), starts on Home, and holds the destination of
 * every screen a section can open.
 */
@RunWith(RobolectricTestRunner::class)
class MainGraphTest {

    @Test
    fun graphStartsOnHomeAndHoldsEveryScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity)
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        controller.navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))

        val graph = controller.navInflater.inflate(R.navigation.main_graph)

        assertEquals(R.id.homeFragment, graph.startDestinationId)
        assertEquals(Screen.HOME.destinationId, graph.startDestinationId)
        for (screen in Screen.values()) {
            assertNotNull(screen.name, graph.findNode(screen.destinationId))
        }
        // The Rooms menu graph keeps the id the back handler compares with.
        assertEquals(0x7F0A0318, graph.findNode(R.id.menu_rooms)!!.id)
    }
}
