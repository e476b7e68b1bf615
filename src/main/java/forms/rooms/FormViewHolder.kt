/*
 * Pairs one inflated card binding with the adapter that created it, so binding code can reach both
 * from a recycled row.
 */
package forms.rooms

import app.databinding.ItemCardBindingBase
import androidx.recyclerview.widget.RecyclerView

internal class FormViewHolder(
    val adapter: FormsAdapter,
    val binding: ItemCardBindingBase,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The only view type; onCreateViewHolder ignores viewType, so every row uses this card
         * layout.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }
}
