/*
 * Holds a checked-style row, and bind only passes each item to its data binding.
 */
package app.selectiondialog

import app.model.common.LabeledHash
import app.ui.adapter.LifecycleViewHolder
import staff.directory.binding.CheckedItemBinding

class ItemViewHolder(val binding: CheckedItemBinding): LifecycleViewHolder(binding){

    fun bind(item: LabeledHash){
        binding.item = item
    }
}
