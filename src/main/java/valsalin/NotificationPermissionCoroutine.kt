/*
 * Fills in and shows the embedded permission prompt unless a notification group is already
 * subscribed. It reads the groups once, sets the prompt's title, subtitle and button texts, and
 * picks either the large drawable or the small-dialog flag from stored preferences. It then wires
 * accept and cancel to NotificationPermissionAction types 0 and 1, which hide the prompt again.
 */
package valsalin

import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.asFlow
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.R
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.flow.first

suspend fun notificationPermissionCoroutine(
    fragment: ValsaLinFragment,
    embedded: PermissionEmbedded
) {
    val notificationGroups = fragment.feedViewModel.notificationGroupsUseCase.getGroups().asFlow().first()
    // If any group is subscribed, this returns before touching the prompt, so its visibility and
    // listeners stay as the caller left them.
    if (notificationGroups.any { it.isSubscribed }) return
    embedded.titleText = fragment.getString(R.string.permission_embedded_title)
    embedded.subtitleText = fragment.getString(R.string.permission_embedded_subtitle)
    embedded.acceptButton = fragment.getString(R.string.permission_embedded_button)
    embedded.visibility = View.VISIBLE
    // Until the user has chosen "not now", the prompt gets the large drawable; afterwards it uses
    // the small dialog unless the POST_NOTIFICATIONS preference is set.
    if (!fragment.feedViewModel.preferences.get("not_now_notifications")) {
        embedded.largeDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.permission_embedded_drawable)
    } else {
        embedded.smallDialog = !fragment.feedViewModel.preferences.get("android.permission.POST_NOTIFICATIONS")
    }
    embedded.setOnAcceptClickListener(NotificationPermissionAction(fragment, 0))
    embedded.setOnCancelClickListener(NotificationPermissionAction(fragment, 1))
}
