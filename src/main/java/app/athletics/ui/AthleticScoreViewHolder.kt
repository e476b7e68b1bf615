package app.athletics.ui

import androidx.recyclerview.widget.RecyclerView
import app.athletics.AthleticScoreItemBindingBase

/**
 * Holds one inflated score row binding so the adapter can rebind it without inflating again.
 */
class AthleticScoreViewHolder(val binding: AthleticScoreItemBindingBase) :
    RecyclerView.ViewHolder(binding.root)
