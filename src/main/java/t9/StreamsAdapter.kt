/*
 * Pages StreamUiModel items into a RecyclerView with two kinds of row. StreamItem rows are bound
 * inline in onBindViewHolder through a StreamItemViewHolder, and ExpandableItem rows are handed to
 * ExpandableItemViewHolder.bind. getItemViewType maps each model to a layout id, which
 * onCreateViewHolder checks to pick the binding it inflates. The expanded state lives on the model
 * objects themselves: toggleExpand flips it and notifies the row's position in the current
 * snapshot so that the row binds again. Every item that gets bound is registered with the view
 * model under its position.
 */
package t9

import androidx.paging.PagingDataAdapter
import app.bindings.ExpandableAttachmentBinding
import app.bindings.StreamsBinding
import android.view.ViewGroup
import app.rooms.streams.model.ExpandableItem
import app.rooms.streams.model.StreamItem
import app.rooms.streams.model.StreamUiModel
import com.branelor.rooms.streams.R
import streams.StreamsToAnnouncementDetailsDirections
import app.ui2.UserDetails
import app.utils.StringUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.branelor.rooms.streams.ui.StreamsViewModel

/**
 * The adapter that maintains the stream items to be shown to our user.
 */
class StreamsAdapter(
    val viewModel: StreamsViewModel
) : PagingDataAdapter<StreamUiModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // the layout ids double as view types
    override fun getItemViewType(position: Int): Int {
        // A null item, as paging placeholders are, falls back to the stream item type, so it gets
        // a StreamItemViewHolder.
        return getItem(position)?.let { currentItem ->
            when (currentItem) {
                is StreamItem -> {
                    2131558437
                }
                is ExpandableItem -> {
                    2131558432
                }
            }
        } ?: 2131558437
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than the stream one gets the expandable holder.
        return if (viewType == 2131558437) {
            //We bind the view, and the ViewHolder that will be handling the item
            val binding: StreamsBinding =
                StreamsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            // The view model and selectedItem are set once, when the row is inflated. selectedItem
            // takes the auth state's value from that moment, and later binds do not change it.
            binding.viewModel = this.viewModel
            binding.selectedItem = viewModel.authStateFlow.value
            StreamItemViewHolder(this, binding)
        } else {
            //we bind the view, and the ViewHolder that will be handling the item
            ExpandableItemViewHolder(
                this, ExpandableAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items are neither bound nor registered with the view model.
        getItem(position)?.let { item ->
            when (holder) {
                is StreamItemViewHolder -> {
                    // The cast holds because getItemViewType gives each StreamItem the layout that
                    // onCreateViewHolder turns into this holder.
                    val safeItem = item as StreamItem
                    holder.binding.streamItem = safeItem
                    holder.binding.streamItem = safeItem
                    holder.binding.primaryButton.visibility = View.GONE

                    if (safeItem.attachments.isNotEmpty()) {
                        holder.binding.attachments.setAttachments(safeItem.attachments)
                    }

                    //we populate the data
                    holder.binding.statusText.text = safeItem.status
                        .takeUnless { safeItem.isExpanded }
                        ?: safeItem.title

                    // The label shows the schoolwork_details_operation string while the
                    // description is collapsed and menu_option once it is open. The callback below
                    // refreshes it on each change.
                    holder.binding.detailsText.text = holder.itemView.context.getString(
                        R.string.schoolwork_details_operation
                    ).takeUnless { !holder.binding.descriptionText.collapsed }
                        ?: holder.itemView.context.getString(
                            R.string.menu_option
                        )

                    // A closed card shows expandedDescription when it is non-null; an open card,
                    // or a null expandedDescription, shows description.
                    holder.binding.descriptionText.setExpandableText(
                        expandableText = safeItem.expandedDescription.takeUnless { safeItem.isExpanded }
                            ?: safeItem.description,
                        shouldConvertHtml = true,
                        shouldHighlightUrls = true,
                        false
                    ) {
                        // refresh the expand/collapse label when the description changes state
                        holder.binding.detailsText.text = holder.itemView.context.getString(
                            R.string.schoolwork_details_operation
                        ).takeUnless { !holder.binding.descriptionText.collapsed }
                            ?: holder.itemView.context.getString(
                                R.string.menu_option
                            )
                    }

                    holder.binding.descriptionText.contentDescription =
                        holder.binding.descriptionText.text

                    holder.binding.descriptionText.visibility =
                        if (holder.binding.descriptionText.text.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }


                    holder.binding.primaryButton.icon =
                        if (safeItem.isExpanded) ContextCompat.getDrawable(
                            holder.binding.root.context,
                            R.drawable.ic_chevron_up_24dp
                        ) else ContextCompat.getDrawable(
                            holder.binding.root.context,
                            R.drawable.ic_chevron_down_24dp
                        )

                    holder.binding.primaryButton.setOnClickListener {
                        holder.adapter.toggleExpand(
                            safeItem
                        )
                    }

                    val onClickListener = View.OnClickListener {
                        holder.adapter.onClickStreamsItem(
                            safeItem
                        )
                    }

                    holder.binding.tvGoogleClassroom.visibility =
                        if (safeItem.iconUrl.isNotEmpty()) View.VISIBLE else View.GONE

                    // With an icon URL the value is View.INVISIBLE. Without one, takeIf yields
                    // null and StringUtils.orZero supplies the value.
                    holder.binding.btnAddScoreLine.visibility =
                        StringUtils.orZero(View.INVISIBLE.takeIf { safeItem.iconUrl.isNotEmpty() })

                    holder.binding.imageView.visibility =
                        if (StringUtils.isNotNullOrEmpty(safeItem.userName)) View.VISIBLE else View.GONE

                    // This reads the score line's visibility that was set just above, so the order
                    // of these two steps matters.
                    holder.binding.clDate.visibility =
                        if (StringUtils.isNotNullOrEmpty(safeItem.userName) || holder.binding.btnAddScoreLine.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                    // The initials string is always formatted first. It is replaced by an empty
                    // string when userName is null or UserDetails.userName maps it to "Unknown".
                    holder.binding.avatarImage.text = holder.itemView.context.getString(
                        R.string.initials_value,
                        UserDetails.getInitials(safeItem.userName, isContentUGC = false),
                        UserDetails.getExtraInfo(safeItem.userName)
                    ).takeIf {
                        safeItem.userName != null &&
                                safeItem.userName?.let(UserDetails::userName) != "Unknown"
                    } ?: ""

                    with(holder.binding) {
                        root.setOnClickListener(onClickListener)
                        statusText.setOnClickListener(onClickListener)
                        descriptionText.setOnClickListener(onClickListener)
                        detailsText.setOnClickListener(onClickListener)
                    }

                    // An opened card of a translated post shows the translated title and text too.
                    if (safeItem.isTranslated && safeItem.isExpanded) {
                        // An empty translated title falls back to the original title.
                        holder.binding.statusText.text = safeItem.translatedTitle.ifEmpty { safeItem.title }
                        // This replaces the description set above with the translated body.
                        holder.binding.descriptionText.setExpandableText(safeItem.translatedBody, true, true, false)
                    }
                    // The translate button is bound after any translated text has been applied.
                    bindTranslateButton(holder, safeItem)

                    //we call this to let the data binding can work properly
                    holder.binding.executePendingBindings()
                }

                is ExpandableItemViewHolder -> {
                    holder.bind(item as ExpandableItem)
                }

                else -> {}
            }

            //as we bind the views, we register them to the viewModel
            viewModel.registerListener(position, item)
        }
    }

    /** Opens or closes an assignment's card, redrawing its row. */
    fun toggleExpand(item: StreamItem) {
        // The model changes in place, so the diff callback has no new object to compare, and the
        // row is redrawn explicitly at the position the object holds in the presented snapshot.
        item.isExpanded = !item.isExpanded
        notifyItemChanged(snapshot().indexOf(item))
    }

    /** Opens or closes an announcement's card, redrawing its row. */
    fun toggleExpand(item: ExpandableItem) {
        item.expanded = !item.expanded
        notifyItemChanged(snapshot().indexOf(item))
    }

    /** A tap on an assignment's card opens or closes it. */
    fun onClickStreamsItem(item: StreamItem) = toggleExpand(item)

    /** A tap on an announcement opens its details. */
    fun onClickExpandableItem(item: ExpandableItem) {
        // Navigation goes through the view model, carrying only the announcement's id.
        viewModel.navigate(StreamsToAnnouncementDetailsDirections(item.id))
    }

    companion object {
        /**
         * A single diff callback instance is shared by every adapter created from this class.
         */
        val DIFF_CALLBACK = StreamsDiffCallback()
    }

    /** Drops a deleted post from the list: the posts load again, and the server has it no more. */
    fun removeItem(item: StreamUiModel) = refresh()
}
