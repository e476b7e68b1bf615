/*
 * Holds a check box row. bind only sets the item, and the adapter supplies the view model when it
 * creates the row.
 */
package app.selectiondialog

import app.model.common.LabeledHash
import app.ui.adapter.LifecycleViewHolder
import staff.directory.binding.CheckBoxItemBinding

class ExpandedItemViewHolder(val binding: CheckBoxItemBinding): LifecycleViewHolder(binding){

    fun bind(item: LabeledHash){
        binding.item= item
    }
}
