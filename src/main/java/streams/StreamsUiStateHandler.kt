/*
 * Reacts to each Resource from the scroll events flow. Success hides progress, shows a snackbar
 * naming the stream's type and removes that item from the adapter. Error only hides progress, and
 * any other Resource shows progress.
 */
package streams

import android.view.View
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import app.ui2.showSnackbar
import com.branelor.rooms.streams.ui.StreamsFragment
import streams.model.StreamUiModel

/** Drives progress bar + per-stream delete cleanup from scrollEventsFlow. */
class StreamsUiStateHandler(private val fragment: StreamsFragment) {
    suspend fun run(value: Resource<StreamUiModel>) {
        val isSuccess = value is ApiResultSuccess
        if (isSuccess) {
            val streamUI = value.data as StreamUiModel
            fragment.binding.progress.visibility = View.GONE
            val root = fragment.binding.root
            // The format string receives the stream type's name as its single argument.
            val format = fragment.resources.getString(2132018056)
            root.showSnackbar(String.format(format, streamUI.type.name))
            // Drops the deleted stream from the list.
            fragment.adapter.removeItem(streamUI)
        }
        val isError = value is ApiResultError
        // Neither success nor error: still loading.
        if (!isError && !isSuccess) {
            fragment.binding.progress.visibility = View.VISIBLE
        }
        // An error leaves the list unchanged and shows no message; it only hides progress.
        if (isError) {
            fragment.binding.progress.visibility = View.GONE
        }
    }
}
