/*
 * A single observer class whose type, fixed at construction, decides how the untyped value is read
 * and applied to MainActivity: the loading overlay, messages, the schools menu, ticket navigation,
 * the view model's loading flag and language, the rooms badge, or NavOptionsBuilder settings for
 * type 7 and higher. Each branch casts p1 to the type it expects, so pairing an observer with a
 * source of a different type throws ClassCastException. Types 0 to 6 act on the activity's views,
 * navController or viewModel, and higher types only change the builder passed in.
 */
package app.main.state

import android.view.View
import androidx.navigation.NavOptionsBuilder
import app.badges2.Badge
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import events.MessageSentEvent
import java.util.Locale
import schools.School
import ui.showMessage

internal class MainActivityObserver(val activity: MainActivity, private val type: Int) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                val isLoading = p1 as Boolean
                if (isLoading) {
                    // While loading, a ScreenPostedAction of type 15 is queued on the overlay and
                    // then the overlay and spinner are shown. When loading ends, both are hidden
                    // together.
                    activity.binding.progressOverlay.post(androidx.activity.ScreenPostedAction(15, activity))
                    activity.binding.progressOverlay.visibility = View.VISIBLE
                    activity.binding.progressSpinner.visibility = View.VISIBLE
                } else {
                    activity.binding.progressOverlay.visibility = View.GONE
                    activity.binding.progressSpinner.visibility = View.GONE
                }
            }

            1 -> {
                val message = p1 as Int
                showMessage(
                    activity.binding.root,
                    message,
                    true
                )
            }

            2 -> {
                p1 as Array<School>
                SchoolsMenuBottomSheetDialog.show(activity.supportFragmentManager)
            }

            3 -> {
                // A null content means no navigation happens; true opens ticketDetailsFragment and
                // false pops the back stack.
                val shouldGoToTicket = (p1 as MessageSentEvent<*>).getContentIfNotHandled() as Boolean?
                shouldGoToTicket?.let { goToTicket ->
                    if (goToTicket) activity.navController.navigate(R.id.ticketDetailsFragment) else activity.navController.popBackStack()
                }
            }

            4 -> {
                val b = p1 as Boolean
                activity.viewModel.setLoading(b)
            }

            5 -> {
                val locale = p1 as Locale
                // The locale is not applied here; it is wrapped in SaveLanguage and sent to the
                // view model as an event.
                activity.viewModel.sendEvent(SaveLanguage(locale))
            }

            6 -> {
                activity.binding.roomsMenuBadgeView.setBadgeCount((p1 as Badge).count)
            }

            else -> applyNavOptions(p1 as NavOptionsBuilder)
        }
    }

    /**
     * Type 7 pops up to and including the current destination, so the next destination replaces
     * it. Any other type pops to the graph root without removing the root, which clears everything
     * above it. currentDestination!! throws if no destination is shown yet.
     */
    private fun applyNavOptions(builder: NavOptionsBuilder) = when (type) {
        7 -> {
            builder.popUpTo(activity.navController.currentDestination!!.id) {
                inclusive = true
            }
        }
        else -> {
            builder.popUpTo(activity.navController.graph.id) {

            }
        }

    }

}
