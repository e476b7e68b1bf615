package actions

import android.view.View
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment

/**
 * "Not now" on the combined feed's notification prompt (kind 13, as the shared dispatcher numbers
 * it): the POST_NOTIFICATIONS prompt counts as handled and the prompt hides.
 */
class CombinedFeedCancelAction(
    private val kind: Int,
    private val fragment: ValsaLinFragment,
    private val embedded: PermissionEmbedded,
) : () -> Unit {
    override fun invoke() {
        fragment.feedViewModel.preferences.markPermissionRequested("android.permission.POST_NOTIFICATIONS", true)
        embedded.visibility = View.GONE
    }
}
