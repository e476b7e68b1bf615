package app.ui.adapter

import W1.A0_2
import W1.T_2
import W1.x_2
import androidx.lifecycle.A_2
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleListAdapter(diffCallback: x_2<Any>) :
    T_2<Any, A0_2>(diffCallback) {

    val items = ArrayList<LifecycleViewHolder>()

    /**
     * Every new holder starts at CREATED and is kept in items, which only grows; holders are never
     * removed here.
     */
    final override fun j(parent: RecyclerView, viewType: Int): A0_2 {
        val holder = createHolder(parent, viewType)
        holder.lifecycleRegistry.g(A_2.CREATED)
        items.add(holder)
        return holder
    }

    override fun m(holder: A0_2) {
        onHolderAttached(holder as LifecycleViewHolder)
    }

    override fun n(holder: A0_2) {
        onHolderDetached(holder as LifecycleViewHolder)
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder

    open fun onHolderAttached(holder: LifecycleViewHolder) {
        // A holder detached earlier resumes on reattach; a first-time holder only reaches STARTED.
        if (holder.resumePending) {
            holder.lifecycleRegistry.g(A_2.RESUMED)
            holder.resumePending = false
        } else {
            holder.lifecycleRegistry.g(A_2.STARTED)
        }
    }

    open fun onHolderDetached(holder: LifecycleViewHolder) {
        // Detach drops the holder back to CREATED and marks it so the next attach goes straight to
        // RESUMED.
        holder.resumePending = true
        holder.lifecycleRegistry.g(A_2.CREATED)
    }
}
