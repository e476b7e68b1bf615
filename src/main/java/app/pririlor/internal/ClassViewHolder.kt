/*
 * Holds a class row's binding and the adapter that created it, for onBindViewHolder.
 */
package app.pririlor.internal

import androidx.recyclerview.widget.RecyclerView
import runtime.SearchState

class ClassViewHolder(
    val adapter: ClassAdapter,
    val binding: SearchState
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
