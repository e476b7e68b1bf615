package app.athletics.ui

import androidx.recyclerview.widget.RecyclerView
import app.athletics.AthleticScoreBinding

/**
 * Holds one inflated score row binding so the adapter can rebind it without inflating again.
 */
class AthleticScoreViewHolder(val binding: AthleticScoreBinding) :
    RecyclerView.ViewHolder(binding.root)
