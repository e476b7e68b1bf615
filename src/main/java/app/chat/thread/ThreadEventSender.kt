/*
 * Selection 0 sends the view model a RetryEvent and 1 sends a RefreshEvent; any other value only
 * fetches the WorkManager instance for the fragment's context.
 */
package app.chat.thread

import androidx.work.WorkManager
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.viewModel

class ThreadEventSender(
	private val selection: Int,
	private val fragment: MessagesThreadFragment,
) {

	private fun originForSelection() {
		when (selection) {
			0 -> fragment.viewModel.onEvent(RetryEvent())
			else -> fragment.viewModel.onEvent(RefreshEvent())
		}
	}

	operator fun invoke() = when (selection) {
		0,
		1,
		-> originForSelection()

		else -> WorkManager.getInstance(fragment.requireContext())
	}
}
