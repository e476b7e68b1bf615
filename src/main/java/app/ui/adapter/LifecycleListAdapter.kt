package app.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items [T] in holders [VH] (the untyped lists give Any and RecyclerView.ViewHolder);
 * the item callback may compare any items (a merged callback).
 */
@Suppress("UNCHECKED_CAST")
abstract class LifecycleListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<*>) :
    ListAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>) {

    val items = ArrayList<LifecycleViewHolder>()

    /**
     * Every new holder starts at CREATED and is kept in items, which only grows; holders are never
     * removed here.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // RecyclerView passes itself as the parent.
        val holder = createHolder(parent as RecyclerView, viewType)
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        items.add(holder)
        return holder as VH
    }

    override fun onViewAttachedToWindow(holder: VH) {
        onHolderAttached(holder as LifecycleViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        onHolderDetached(holder as LifecycleViewHolder)
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder

    /** The item at [position], for the list's rows too. */
    public override fun getItem(position: Int): T = super.getItem(position)

    open fun onHolderAttached(holder: LifecycleViewHolder) {
        // A holder detached earlier resumes on reattach; a first-time holder only reaches STARTED.
        if (holder.resumePending) {
            holder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            holder.resumePending = false
        } else {
            holder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    open fun onHolderDetached(holder: LifecycleViewHolder) {
        // Detach drops the holder back to CREATED and marks it so the next attach goes straight to
        // RESUMED.
        holder.resumePending = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
