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

    abstract fun createViewHolder(parent: RecyclerView, viewType: Int): VH

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createViewHolder(parent as RecyclerView, viewType)
}
