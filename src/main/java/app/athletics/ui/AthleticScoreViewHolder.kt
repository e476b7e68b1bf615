package app.athletics.ui

import androidx.recyclerview.widget.RecyclerView
import app.athletics.AthleticScoreItemBindingBase

/**
 * Holds one inflated score row binding so the adapter can rebind it without inflating again.
 */
class AthleticScoreViewHolder(val binding: AthleticScoreItemBindingBase) :
    RecyclerView.ViewHolder(binding.root)

/** The row's details panel, its title and its arrow, under the names ClickHandler's variant 3 reads. */
val AthleticScoreItemBindingBase.moreTextLayout: android.view.View get() = detailsLayout
val AthleticScoreItemBindingBase.scoreDetails: android.widget.TextView get() = titleText
val AthleticScoreItemBindingBase.expandIcon: android.widget.ImageView get() = arrowImage
