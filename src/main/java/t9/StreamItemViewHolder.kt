package t9

import app.bindings.StreamsBinding
import app.ui.adapter.LifecycleViewHolder

/**
 * A RecyclerView ViewHolder that is reused; the adapter changes the text through its
 * [StreamsBinding] and calls [executePendingBindings] on it
 */
class StreamItemViewHolder(
    val adapter: StreamsAdapter,
    val binding: StreamsBinding
) :
    LifecycleViewHolder(binding) {

    /**
     * Flags start at zero for a fresh holder.
     */
    companion object {
        const val INITIAL_FLAGS = 0
    }
}
