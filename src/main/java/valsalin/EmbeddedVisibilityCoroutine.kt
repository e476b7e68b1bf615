/*
 * Shows or hides the embedded permission view based on three inputs: enabled notification
 * channels, the current school's showValsaLin setting and the passed flag.
 */
package valsalin

import android.view.View
import app.notification.NotificationsHelper
import app.extensions.isTrue
import app.ui2.hasEnabledNotificationChannels
import com.branelor.media.combined.feed.ui.ValsaLinFragment

suspend fun embeddedVisibilityCoroutine(
    fragment: ValsaLinFragment,
    it: Boolean
) {
    fragment.apply {
        val embedded = binding.permissionEmbedded
        // The view is hidden if channels are enabled, if showValsaLin.isTrue() holds or if it is
        // true, and it is shown only when none of these holds.
        embedded.visibility = if (
            NotificationsHelper(requireActivity()).hasEnabledNotificationChannels()
            || feedViewModel.currentSchoolLiveData.value?.settings?.showValsaLin.isTrue()
        ) View.GONE else if (it) View.GONE else View.VISIBLE
    }
}
