/*
 * Consumes a section result event once and reacts according to the kind of result: success, error,
 * or any other Resource. Every path refreshes the view model state. ROOMS sections also start or
 * stop the badges notifier and may clear the rooms or the whole state.
 */
package app.main.state

import androidx.lifecycle.lifecycleScope
import com.branelor.app.main.activity.MainActivity
import app.state.ApiResultError
import app.state.ApiResultSuccess
import events.MessageSentEvent
import app.state.Resource
import timber.log.Timber

internal suspend fun handleSectionState(messageSentEvent: MessageSentEvent<*>, activity: MainActivity) {
    (messageSentEvent.getContentIfNotHandled() as Resource<*>?)?.let { res ->
        if (res is ApiResultSuccess<*>) {
            // A successful result must carry its flag
            res.data as Boolean
            activity.viewModel.refreshState()
            // For ROOMS when not ready, rooms are cleared and home opens unless the launching
            // intent carries a non-empty content_type extra. When ready, rooms are cleared if both
            // the rooms feature and a missing feature are flagged, or if the rooms tab is current.
            // The notifier starts in both cases.
            if (activity.viewModel.sectionState.value?.sectionType == Section.ROOMS) {
                if (!activity.viewModel.isReady()) {
                    activity.viewModel.clearRooms()
                    if (activity.intent.getStringExtra("content_type").isNullOrEmpty()) {
                        activity.viewModel.navigateHome()
                    }
                } else {
                    if (activity.viewModel.screenState.value.hasRoomsFeature &&
                        activity.viewModel.screenState.value.hasMissingFeature
                    ) {
                        activity.viewModel.clearRooms()
                    } else {
                        if (activity.viewModel.screenState.value.currentProduct is RoomsTab) {
                            activity.viewModel.clearRooms()
                        }
                    }
                }
                activity.badgesNotifier.activateNotifier(activity.lifecycleScope)
            }
        }

        if (res is ApiResultError<*>) {
            activity.viewModel.refreshState()
            val sectionType = activity.viewModel.sectionState.value?.sectionType
            Timber.tag("DEBUG").d("SECTION: $sectionType")
            if (sectionType == Section.ROOMS) {
                activity.badgesNotifier.disconnect()
                // Error code -1 clears the whole state and then either sets rooms to false when a
                // feature is missing or refreshes again. Other codes only refresh again.
                if (res.errorCode == -1) {
                    activity.viewModel.clearState()
                    if (activity.viewModel.screenState.value.hasMissingFeature) {
                        activity.viewModel.rooms.setValue(false)
                    } else {
                        activity.viewModel.refreshState()
                    }
                } else {
                    activity.viewModel.refreshState()
                }
            }
        }

        // Results that are neither success nor error check contentState instead of sectionState:
        // ROOMS refreshes, and anything else sets rooms to false.
        if (res !is ApiResultError<*> && res !is ApiResultSuccess<*>) {
            if (activity.viewModel.contentState.value?.sectionType == Section.ROOMS) {
                activity.viewModel.refreshState()
            } else {
                activity.viewModel.rooms.setValue(false)
            }
        }
    }
}
