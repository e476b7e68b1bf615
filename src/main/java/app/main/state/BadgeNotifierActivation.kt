package app.main.state

import androidx.lifecycle.lifecycleScope
import app.badges.socket.BadgeSubscriptionClient
import app.badges.socket.BadgeSubscriptionManager
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the badge subscription for the signed-in Rooms user once a Rooms section opens (the sign-in
 * has then fetched the user's badge server addresses), as the shell's section step does on a loaded
 * Rooms section; a new user's sign-in connects it again, and signing out stops it.
 */
internal class BadgeNotifierActivation(private val activity: MainActivity) {
    private var connectedToken: String? = null
    private var job: Job? = null

    fun onSection(section: MainSection?) {
        val token: String? = activity.mainViewModel.authRepository.userTokenState.value
        val signedIn = activity.mainViewModel.authState.value.loggedIn.get() && !token.isNullOrEmpty()
        if (!signedIn) {
            // Signed out: the subscription stops and the last user's counts no longer show.
            if (connectedToken != null) {
                stop()
                ((activity.badgesNotifier as? BadgeSubscriptionManager)?.badgeRepository as? BadgeSubscriptionClient)?.clear()
            }
            return
        }
        if (section?.sectionType != Section.ROOMS || token == connectedToken) return
        stop()
        connectedToken = token
        job = activity.lifecycleScope.launch { activity.badgesNotifier.connect() }
    }

    private fun stop() {
        connectedToken = null
        activity.badgesNotifier.disconnect()
        job?.cancel()
        job = null
    }
}
