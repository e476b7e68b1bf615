package app.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are made by [createViewHolder], the RecyclerView being the parent. The
 * item callback may compare any items (a merged callback); the list must hold only the items it
 * compares.
 */
@Suppress("UNCHECKED_CAST")
abstract class ActivityLogAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<*>) :
    ListAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>) {

    /** Makes a row (some adapters name it [onCreateViewHolder] with the RecyclerView). */
    open fun createViewHolder(parent: RecyclerView, viewType: Int): VH =
        throw IllegalStateException("no rows made for view type $viewType")

    open fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH = createViewHolder(parent, viewType)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)
}
