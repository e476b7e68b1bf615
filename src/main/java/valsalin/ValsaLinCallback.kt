/*
 * Callback invoked with one argument whose meaning depends on callbackType: types 0 and 1 receive
 * a School, and any other type receives a LabeledHash that becomes the selected feed item. For
 * type 0, a school update rebuilds the embedded notification prompt and restarts the job that
 * keeps its visibility in step with schoolFlow. For type 1, it loads the combined-feed section's
 * filters as selection items, clears the selection and launches languageSelectedEvent.
 * embeddedStateJob belongs to each instance, so only a repeat call on the same callback cancels
 * the earlier collector.
 */
package valsalin

import actions.CombinedFeedCancelAction
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.notification.NotificationsHelper
import app.model.common.LabeledHash
import app.ui2.hasEnabledNotificationChannels
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import schools.FeedType as DiningHeaderType
import schools.School

class ValsaLinCallback(
    private val fragment: ValsaLinFragment,
    private val callbackType: Int
) : (Any?) -> Unit {
    /**
     * Holds the running embeddedStateCoroutine so that the next type-0 update can cancel it before
     * starting a new one.
     */
    private var embeddedStateJob: Job? = null

    override operator fun invoke(arg: Any?) {
        fragment.apply {
            if (callbackType == 0) {
                // The cast throws ClassCastException for any argument that is not a School,
                // including null.
                onStateChanged(arg as School)
            } else {
                if (callbackType == 1) {
                    onStateChanged(arg as School)
                } else {
                    feedViewModel.selectItem(arg as LabeledHash)
                }
            }
        }
    }

    private fun onStateChanged(school: School) {
        fragment.apply {
            if (callbackType == 0) {
                // The prompt is hidden first, so it stays hidden whenever the school's
                // showValsaLin setting is true.
                binding.permissionEmbedded.visibility = View.GONE
                if (!school.settings.showValsaLin) {
                    val embedded = binding.permissionEmbedded
                    val notificationsEnabled = NotificationsHelper(requireActivity()).hasEnabledNotificationChannels()
                    embedded.visibility = if (notificationsEnabled) View.GONE else View.VISIBLE
                    if (embedded.visibility == View.VISIBLE) {
                        // smallDialog is set from the stored POST_NOTIFICATIONS preference only
                        // when the prompt has just been made visible.
                        embedded.smallDialog = feedViewModel.preferences.get("android.permission.POST_NOTIFICATIONS")
                    }
                    // With channels enabled, the prompt stays hidden here but
                    // notificationPermissionCoroutine may show it again if no group is subscribed;
                    // without them, accept requests access (type 2) and cancel goes to
                    // CombinedFeedCancelAction.
                    if (notificationsEnabled) {
                        lifecycleScope.launch {
                            notificationPermissionCoroutine(fragment, embedded)
                        }
                    } else {
                        embedded.setOnAcceptClickListener(NotificationPermissionAction(fragment, 2))
                        embedded.setOnCancelClickListener(CombinedFeedCancelAction(13, fragment, embedded))
                    }
                    embeddedStateJob?.cancel()
                    // This is launched in the view lifecycle's scope, so collection stops when the
                    // view is destroyed, unlike the fragment-scope launch above.
                    embeddedStateJob = viewLifecycleOwner.lifecycleScope.launch {
                        embeddedStateCoroutine(fragment)
                    }
                }
            } else {
                // Only the first section of type COMBINED_FEED is used; if there is none, nothing
                // changes.
                school.sections.find {
                    it.type == DiningHeaderType.COMBINED_FEED
                }?.let { header ->
                    feedViewModel.feedItemsData.value = header.filters.map {
                        feedViewModel.mapper.toSelectionItem(it)
                    }
                    // The selection is cleared after the filter list is replaced, so an old
                    // selection cannot point into the new list.
                    feedViewModel.selectedItem.value = null
                    viewLifecycleOwner.lifecycleScope.launch {
                        languageSelectedEvent(fragment)
                    }
                }
            }
        }
    }
}
