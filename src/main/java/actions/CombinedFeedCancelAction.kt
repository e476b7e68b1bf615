package actions

import app.scroll.DispatchLambda
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment

/**
 * "Not now" on the combined feed's notification prompt, as ValsaLinCallback hands it to the prompt:
 * DispatchLambda's kind 13 (the POST_NOTIFICATIONS prompt counts as handled and the prompt hides).
 */
class CombinedFeedCancelAction(
    private val kind: Int,
    private val fragment: ValsaLinFragment,
    private val embedded: PermissionEmbedded,
) : () -> Unit {
    override fun invoke() {
        DispatchLambda(kind, fragment, embedded).invoke()
    }
}
