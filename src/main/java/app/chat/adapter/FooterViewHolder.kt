/*
 * Holds the inflated scroll-to-bottom footer layout for a RecyclerView row.
 */
package app.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ScrollToBottomBinding

class FooterViewHolder(val binding: ScrollToBottomBinding) : RecyclerView.ViewHolder(binding.root)
