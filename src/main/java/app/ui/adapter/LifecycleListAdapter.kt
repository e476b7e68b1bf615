package app.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    val items = ArrayList<LifecycleViewHolder>()

    /**
     * Every new holder starts at CREATED and is kept in items, which only grows; holders are never
     * removed here.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RecyclerView passes itself as the parent.
        val holder = createHolder(parent as RecyclerView, viewType)
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        items.add(holder)
        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onHolderAttached(holder as LifecycleViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onHolderDetached(holder as LifecycleViewHolder)
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder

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
