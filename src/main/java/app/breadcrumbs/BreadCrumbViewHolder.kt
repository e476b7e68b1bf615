/*
 * Holds one crumb row's binding together with the separator, first-crumb label, selected color and
 * listener captured when the adapter created it. onCrumbClick passes a position on to the
 * listener.
 */
package app.breadcrumbs

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TwoTextBinding

class BreadCrumbViewHolder(
    val binding: TwoTextBinding,
    val separator: String,
    val lastLabel: String?,
    @ColorRes val defaultColor: Int,
    val listener: BreadCrumbListener
) : RecyclerView.ViewHolder(binding.root) {
    /** Tells the listener which crumb was tapped, by its position. */
    val onCrumbClick: (Int) -> Unit get() = listener::onBreadcrumbClicked

    companion object {
        const val NO_FLAGS = 0
    }
}
