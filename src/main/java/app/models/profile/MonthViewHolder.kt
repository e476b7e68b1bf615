/*
 * Keeps a month page's binding so MonthAdapter can reach its day list.
 */
package app.models.profile

import androidx.recyclerview.widget.RecyclerView
import app.calendar3.MonthItemBinding

class MonthViewHolder (val binding: MonthItemBinding) : RecyclerView.ViewHolder(binding.root)
