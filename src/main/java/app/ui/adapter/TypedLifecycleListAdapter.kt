package app.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * [LifecycleListAdapter] for lists of one item type [T] and one holder type [VH] (the answer
 * options' adapters, the forms V2 questions): each holder's lifecycle follows its row as there.
 * The item callback may compare any items (a merged callback).
 */
@Suppress("UNCHECKED_CAST")
abstract class TypedLifecycleListAdapter<T : Any, VH : LifecycleViewHolder>(diffCallback: DiffUtil.ItemCallback<*>) :
    ListAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>) {

    val items = ArrayList<LifecycleViewHolder>()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = createHolder(parent as RecyclerView, viewType)
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        items.add(holder)
        return holder
    }

    override fun onViewAttachedToWindow(holder: VH) {
        onHolderAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        onHolderDetached(holder)
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): VH

    /** The item at [position], for the list's rows and listeners too. */
    public override fun getItem(position: Int): T = super.getItem(position)

    open fun onHolderAttached(holder: VH) {
        if (holder.resumePending) {
            holder.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            holder.resumePending = false
        } else {
            holder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    open fun onHolderDetached(holder: VH) {
        holder.resumePending = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}

/** A [TypedLifecycleListAdapter] of any row holders (the forms V2 questions' list). */
typealias QuestionsListAdapter<T> = TypedLifecycleListAdapter<T, LifecycleViewHolder>
