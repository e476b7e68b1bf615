/*
 * Holds a recipient row's binding and resolves its three role labels once per holder, so each bind
 * reuses them.
 */
package app.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecipientBindingBase

class RecipientViewHolder(val binding: RecipientBindingBase) : RecyclerView.ViewHolder(binding.root) {
    val teacherLabel: String = binding.root.resources.getString(R.string.teacher)
    val studentLabel: String = binding.root.resources.getString(R.string.student)
    val otherLabel: String = binding.root.resources.getString(R.string.others)
}
