/*
 * Shows a breadcrumb path in a RecyclerView: a separator before every crumb but the first, and the
 * last crumb styled as selected. The separator, lastLabel and defaultColor are copied into each
 * holder when it is created, so changing them later affects only new holders.
 */
package app.breadcrumbs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TwoTextBinding
import app.extensions.isZero
import app.extensions.orZero

class BreadCrumbAdapter(val listener: BreadCrumbListener) : RecyclerView.Adapter<BreadCrumbViewHolder>() {
    var items: List<BreadCrumb>? = null
    var separator: String = "/"
    var lastLabel: String? = null
    @ColorRes
    var defaultColor: Int = R.color.commonBlack

    override fun getItemCount() = items?.size.orZero()

    override fun onBindViewHolder(holder: BreadCrumbViewHolder, position: Int) {
        items?.getOrNull(position)?.let { item ->
            val selected = position == items?.size?.minus(1).orZero()
            with(holder.binding) {
                this.breadCrumb = item
                setText(holder.separator)
                firstText.visibility = if (position.isZero()) View.GONE else View.VISIBLE
                secondText.apply {
                    setOnClickListener { holder.listener.onBreadcrumbClicked(holder.adapterPosition) }
                    val style = if (selected) R.style.TextHeading2 else R.style.TextBody1
                    setTextAppearance(style)
                    val textColorId = if (selected) holder.defaultColor else R.color.appRoyalBlue
                    setTextColor(context.getColor(textColorId))
                    // lastLabel replaces the title of the crumb at position 0.
                    text = if (holder.lastLabel != null && position.isZero()) holder.lastLabel else item.title
                }
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TwoTextBinding.inflate(inflater, parent, false)
        return (BreadCrumbViewHolder(binding, separator, lastLabel, defaultColor, listener))
    }

    fun submitList(newList: List<BreadCrumb>) {
        // The diff must run before items is reassigned, because the callback reads adapter.items
        // as the old list.
        val diffResult = DiffUtil.calculateDiff(
            BreadCrumbDiffCallback(this, newList)
        )

        items = newList
        diffResult.dispatchUpdatesTo(this)
        // Rebinding every row refreshes the separators and the selected styling, which depend on
        // position and list size.
        notifyDataSetChanged()
    }
}
