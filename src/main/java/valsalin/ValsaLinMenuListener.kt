/*
 * Handles the feed toolbar's menu clicks and the fragment's activity results. The filter button
 * opens a single-selection sheet over the current feed items, with selection routed to
 * ValsaLinCallback type 2 and the other callback to NotificationPermissionAction type 3. An
 * activity result hides the embedded prompt and refreshes the shared menu once notification access
 * is judged granted. For resultType 1 that judgement comes from the Boolean result, and for other
 * types from a fresh channel check.
 */
package valsalin

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.notification.NotificationsHelper
import app.ui2.hasEnabledNotificationChannels
import com.branelor.media.combined.feed.R
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.selectionbottomdialog.showSingleSelectionDialog

class ValsaLinMenuListener(
    private val fragment: ValsaLinFragment,
    private val resultType: Int
) :  Toolbar.OnMenuItemClickListener, ActivityResultCallback<Any> {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.apply {
            when (item.itemId) {
                R.id.combined_feed_filters_button -> {
                    SelectionBottomSheetDialog.showSingleSelectionDialog(
                        parentFragmentManager,
                        "Select Filter",
                        feedViewModel.feedItems.value.orEmpty().toTypedArray(),
                        feedViewModel.selectedItem.value?.id ?: -1L,
                        ValsaLinCallback(fragment, 2),
                        NotificationPermissionAction(fragment, 3)
                    )
                }
                else -> {

                }
            }
        }
        // Returns true for every item, including those with no branch, so every click is reported
        // as handled.
        return true
    }

    override fun onActivityResult(result: Any) {
        fragment.apply {
            when (resultType) {
                1 -> {
                    // resultType 1 requires a Boolean result, and the cast throws for anything
                    // else; false leaves the prompt unchanged.
                    if (result as Boolean) {
                        binding.permissionEmbedded.visibility = View.GONE
                        sharedMenuViewModel.value.refreshMenu()
                    }
                }
                else -> {
                    // Other result types ignore the result itself and instead check notification
                    // channels through the application context.
                    if (NotificationsHelper(requireActivity().applicationContext).hasEnabledNotificationChannels()) {
                        binding.permissionEmbedded.visibility = View.GONE
                        sharedMenuViewModel.value.refreshMenu()
                    }
                }
            }
        }
    }
}
