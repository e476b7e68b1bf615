/*
 * Holds a section row's binding and the adapter that created it. The bind code uses that adapter
 * to reach the view model.
 */
package fenranex

import androidx.recyclerview.widget.RecyclerView
import menubinding.ItemSectionsMenuBinding

class SectionViewHolder(val adapter: FenraNexAdapter, val binding: ItemSectionsMenuBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
