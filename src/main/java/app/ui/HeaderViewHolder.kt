package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a list's header row; the row's binding fills it, so the holder keeps nothing. */
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
