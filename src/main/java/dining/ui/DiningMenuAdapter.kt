/*
 * Paging adapter that binds each AlertItem into a data-bound dining row sharing one view model. It
 * also moves each holder's lifecycleRegistry with window attachment, so lifecycle-aware bindings
 * follow what is on screen.
 */
package dining.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import dining.ui.DayDiffCallback
import com.branelor.media.dining.ui.DiningViewModel
import binding.DiningItemBinding
import items.AlertItem

internal class DiningMenuAdapter(
    private val viewModel: DiningViewModel
) : PagingDataAdapter<AlertItem, DiningItemViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiningItemViewHolder {
        val binding = DiningItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.run {
            // The qualified reference is needed because inside run, a bare viewModel would name
            // the binding's own property.
            viewModel = this@DiningMenuAdapter.viewModel
            applyUnselectedStyle()
            applySelectedStyle()
        }
        val holder = DiningItemViewHolder(binding)
        holder.binding = binding
        return holder
    }

    override fun onBindViewHolder(holder: DiningItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        // Forces the new item into the views now rather than on the next frame, so the row is
        // measured with current values; a null placeholder item is bound as null.
        holder.binding.executePendingBindings()
    }

    /**
     * A holder flagged by an earlier detach returns straight to RESUMED and clears the flag;
     * otherwise it only reaches STARTED.
     */
    override fun onViewAttachedToWindow(holder: DiningItemViewHolder) {
        if (holder.resumePending) {
            holder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            holder.resumePending = false
        } else {
            holder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    /**
     * Dropping to CREATED stops observers that need STARTED while the row is off screen.
     */
    override fun onViewDetachedFromWindow(holder: DiningItemViewHolder) {
        holder.resumePending = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    companion object {

        private val diffCallback = DayDiffCallback(23)
    }
}
