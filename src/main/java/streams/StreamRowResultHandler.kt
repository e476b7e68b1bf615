package streams

import app.rooms.streams.model.StreamUiModel
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import app.ui2.showSnackbar
import com.branelor.rooms.streams.R
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * A row's result from the view model's row events ([StreamsLoadCoroutine], a row's Translate /
 * See original): the row is drawn again with the text it now shows; a failed translation is told
 * in a snackbar and the row keeps its text.
 */
class StreamRowResultHandler(private val fragment: StreamsFragment) {
    fun run(value: Resource<StreamUiModel>) {
        when (value) {
            is ApiResultSuccess -> {
                val position = fragment.adapter.snapshot().indexOfFirst { it === value.data }
                if (position >= 0) fragment.adapter.notifyItemChanged(position)
            }
            is ApiResultError -> fragment.binding.root.showSnackbar(fragment.getString(R.string.error_generic), isError = true)
            else -> Unit
        }
    }
}
