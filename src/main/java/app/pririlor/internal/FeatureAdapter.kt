/*
 * Shows each CalendarDay as a feature row with an icon, a name and a badge, styling the selected
 * one with a checked icon, a bold name and a highlighted background. Row taps go to the dispatcher
 * with kind 6, and DiffUtil matches rows by name.
 */
package app.pririlor.internal

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.adapters.diff.DispatchClickListener
import app.binding.ItemFeatureBinding
import app.pririlor.model.CalendarDay
import app.utils.StringUtils
import com.branelor.pririlor.R
import schedule.model.RoomsSectionType

class FeatureAdapter(
    val clickListener: (RoomsSectionType) -> Unit
) : ListAdapter<CalendarDay, FeatureViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = getItem(position)
        holder.binding.apply {
            cbFeatureIcon.setBackgroundResource(feature.icon)
            cbFeatureIcon.isChecked = feature.selected
            tvFeatureName.setText(feature.name)
            when {
                // Both branches set the typeface because a recycled row keeps the style of its
                // last binding; the bold case keeps the current family, and the normal case builds
                // a plain variant of it.
                feature.selected -> tvFeatureName.setTypeface(tvFeatureName.typeface, Typeface.BOLD)
                else -> tvFeatureName.setTypeface(Typeface.create(tvFeatureName.typeface, Typeface.NORMAL))
            }
            // Counts that are not positive are passed on as null
            badgeView.badgeCount = (
                StringUtils.orZero(feature.badgeCount.takeIf { StringUtils.isPositive(it) })
            )
            val rootView = root
            when {
                // As with the name, the unselected branch must reset the background to
                // transparent, or a recycled row would still show the highlight.
                feature.selected -> rootView.setBackgroundResource(R.drawable.bg_rectangle_4da6ff26)
                else -> rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        rootView.context,
                        android.R.color.transparent
                    )
                )
            }
            rootView.setOnClickListener(DispatchClickListener(6, holder.adapter, feature))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeatureViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return FeatureViewHolder(
            adapter = this,
            binding = ItemFeatureBinding.inflate(layoutInflater, parent, false)
        )
    }

    companion object {
        /**
         * Two features with the same name are treated as one row when DiffUtil compares lists.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CalendarDay>() { override fun areItemsTheSame(old: CalendarDay, new: CalendarDay) = old.name == new.name; override fun areContentsTheSame(old: CalendarDay, new: CalendarDay) = old == new }
    }
}
