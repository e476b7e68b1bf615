/*
 * Fills a recycled announcement row from an ExpandableItem each time the adapter binds it. It sets
 * the item, attachments, description, toggle label and chevron, then sends clicks back to the
 * StreamsAdapter. It ends with executePendingBindings so the views update right away instead of on
 * the next frame.
 */
package t9

import android.view.View
import app.bindings.ExpandableAttachmentBinding
import app.ui.adapter.LifecycleViewHolder
import app.rooms.streams.model.ExpandableItem
import androidx.core.content.ContextCompat
import com.branelor.rooms.streams.R

/**
 * A RecyclerView ViewHolder that is reused, this ViewHolder is needed to change the text
 * and call [executePendingBindings] on its [ExpandableAttachmentBinding]
 */
class ExpandableItemViewHolder(
    private val adapter: StreamsAdapter,
    val binding: ExpandableAttachmentBinding
) : LifecycleViewHolder(binding) {
    fun bind(item: ExpandableItem) {
        binding.item = item
        binding.expandButton.visibility = View.GONE

        if (item.attachments.isNotEmpty()) {
            binding.attachments.setAttachments(item.attachments)
        }

        // takeUnless keeps the first string only while the description is collapsed; an expanded
        // description shows the menu_option string instead. The same choice runs again in the
        // callback below each time the collapsed state changes.
        binding.titleText.text = itemView.context.getString(
            R.string.schoolwork_details_operation
        ).takeUnless { !binding.descriptionText.collapsed } ?: itemView.context.getString(
            R.string.menu_option
        )

        // An unexpanded item shows expandedDescription when it is non-null. An expanded item, or a
        // null expandedDescription, falls back to description, or to an empty string.
        binding.descriptionText.setExpandableText(
            item.expandedDescription.takeUnless { item.expanded } ?: item.description.orEmpty(),
            shouldConvertHtml = true,
            shouldHighlightUrls = true,
            false
        ) {
            // refresh the expand/collapse label when the description changes state
            binding.titleText.text = itemView.context.getString(
                R.string.schoolwork_details_operation
            ).takeUnless { !binding.descriptionText.collapsed } ?: itemView.context.getString(
                R.string.menu_option
            )
        }
        // This reads the view's text after setExpandableText has set it, so the description
        // matches what is displayed.
        binding.descriptionText.contentDescription = binding.descriptionText.text

        binding.descriptionText.visibility = if (binding.descriptionText.text.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }


        binding.expandButton.icon =
            if (item.expanded) ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_chevron_up_24dp
            ) else ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chevron_down_24dp)

        // The chevron flips the item's expanded flag, while a tap anywhere else on the row opens
        // the announcement's details.
        binding.expandButton.setOnClickListener {
            adapter.toggleExpand(
                item
            )
        }

        val onClickListener = View.OnClickListener {
            adapter.onClickExpandableItem(
                item
            )
        }

        with(binding) {
            root.setOnClickListener(onClickListener)
            descriptionText.setOnClickListener(onClickListener)
            titleText.setOnClickListener(onClickListener)
        }

        adapter.bindTranslateButton(this, item)

        binding.executePendingBindings()
    }

    companion object {
        const val INITIAL_FLAGS = 0
    }
}
