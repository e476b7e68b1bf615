/*
 * Holds a plain text row, and bind only hands the item to its data binding.
 */
package app.selectiondialog

import app.model.common.LabeledHash
import app.ui.adapter.LifecycleViewHolder
import staff.directory.binding.TextItemBinding

class CompactItemViewHolder(val binding: TextItemBinding): LifecycleViewHolder(binding){

    fun bind(item: LabeledHash){
        binding.item = item
    }
}
