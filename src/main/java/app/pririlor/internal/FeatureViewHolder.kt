/*
 * Holds a feature row's binding and its creating adapter, so bind code can route clicks through
 * it.
 */
package app.pririlor.internal

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFeatureBinding

class FeatureViewHolder(
    val adapter: FeatureAdapter,
    val binding: ItemFeatureBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
