/*
 * Holds the inflated fab header layout for a RecyclerView row.
 */
package app.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FabBinding

class HeaderViewHolder(val binding: FabBinding) : RecyclerView.ViewHolder(binding.root)
