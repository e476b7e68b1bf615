package adapters

import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import app.chat.thread.messagesListStateCollector
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.launch

/**
 * The app's merged load-state listeners of paged adapters; the kind picks the screen. Kind 2 (the
 * messages list): the empty text, the create prompt and the first load's progress follow the
 * list's load states (messagesListStateCollector), while the list has a view.
 */
class AdapterListener(private val kind: Int, private val target: Any) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        when (kind) {
            2 -> {
                val fragment = target as MessagesListFragment
                fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    messagesListStateCollector(fragment, states)
                }
            }
        }
    }
}
