/*
 * Shows LabeledHash options and picks a row layout per item. A nameHash of 0 gets a plain text
 * row, and any other hash gets a selectable row. A selectable row's style comes from the view
 * model's title flag when the holder is created. Each holder's bind only passes the item to its
 * binding, and only the selectable bindings also receive the view model, so their layouts can
 * reach it.
 */
package app.selectiondialog

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orFalse
import app.model.common.LabeledHash
import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import staff.directory.binding.CheckBoxItemBinding
import staff.directory.binding.CheckedItemBinding
import staff.directory.binding.TextItemBinding

class SelectionListAdapter(private val viewModel: StaffDirectoryViewModel) :
    LifecycleListAdapter<LabeledHash, LifecycleViewHolder>(DIFF_CALLBACK){

    companion object{
        // Rows are the same option when their hashes match, and unchanged when equal.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Items are typed as Any here, so both checks cast to LabeledHash, and any other item
            // type throws ClassCastException.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as LabeledHash).nameHash == (newItem as LabeledHash).nameHash

            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as LabeledHash) == (newItem as LabeledHash)
        }
    }

    /**
     * Layout ids serve as view types, so createHolder switches on the same constants. For example,
     * nameHash 0L gives text_item and 42L gives checked_item.
     */
    override fun getItemViewType(position: Int): Int {
        return when((getItem(position) as LabeledHash).nameHash){
            0L-> ui.R.layout.text_item
            else-> ui.R.layout.checked_item
        }
    }

    /**
     * The holder's class was fixed in createHolder from the view type, so each branch casts back
     * to the type it just matched.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {

        when (holder) {
            is ItemViewHolder -> {
                val delegateAdapterViewHolder = holder as ItemViewHolder
                val item = getItem(position) as LabeledHash
                delegateAdapterViewHolder.bind(item)
                return
            }
            is ExpandedItemViewHolder -> {
                val staffViewHolder = holder as ExpandedItemViewHolder
                staffViewHolder.bind(item = getItem(position) as LabeledHash)
            }
            is CompactItemViewHolder ->{
                val staffViewHolder = holder as CompactItemViewHolder
                staffViewHolder.bind(item = getItem(position) as LabeledHash)
            }
        }
    }

    /**
     * Both selectable layouts share the checked_item view type. A holder built while title was set
     * therefore keeps the check box layout after the flag changes and can be reused for later
     * rows.
     */
    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            // checked items switch to the check box layout when the view model asks for it
            ui.R.layout.checked_item -> if (viewModel.title.value.orFalse()) {
                CheckBoxItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ).apply { setViewModel(this@SelectionListAdapter.viewModel) }
                    .run { ExpandedItemViewHolder(this) }
            } else {
                CheckedItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ).apply { setViewModel(this@SelectionListAdapter.viewModel) }
                .run { ItemViewHolder(this) }
            }
            // Text rows get no view model. Any view type not produced by getItemViewType throws
            // IllegalStateException.
            ui.R.layout.text_item -> TextItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            .run { CompactItemViewHolder(this) }
            else -> throw IllegalStateException()
        }
    }
}
