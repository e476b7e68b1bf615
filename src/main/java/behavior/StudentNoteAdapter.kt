/*
 * A list adapter that shows each NoteItem in an icon-and-text row built by createHolder. Binding
 * tints the icon, loads the item's image into it cropped to a circle, and fills the title and the
 * formatted count. The selected flag picks the colour of each view. Unselected rows use one colour
 * resource id for all three views.
 */
package behavior

import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import app.ui.binding.IconTextBinding
import com.branelor.pbis.R
import com.bumptech.glide.Glide
import fenranex.ItemDiffCallback
import model.NoteItem
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class StudentNoteAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : LifecycleListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders made by createHolder can reach this point. Any other holder type throws
        // ClassCastException.
        val viewHolder = holder as BindingViewHolder
        // Every submitted list item must be a NoteItem, or this cast throws.
        val noteItem = getItem(position) as NoteItem

        viewHolder.binding.apply {
            iconView.apply {
                setColorFilter(
                    ContextCompat.getColor(
                        context, if (noteItem.selected) 2131099709
                        else 2131099798
                    )
                )

                // Glide loads into this same icon view, so the tint set above stays on it.
                Glide.with(context)
                    .load(noteItem.imageUrl)
                    .circleCrop()
                    .into(this)
            }
            titleView.apply {
                text = noteItem.name
                setTextColor(
                    ContextCompat.getColor(
                        context, if (noteItem.selected) R.color.selected_text_color
                        else 2131099798
                    )
                )
            }
            subtitleView.apply {
                // The notes_count string is used as a format pattern, with noteItem.count as its
                // single argument.
                text = String.format(
                    context.getString(R.string.notes_count),
                    noteItem.count
                )
                setTextColor(
                    ContextCompat.getColor(
                        context, if (noteItem.selected) R.color.selected_sub_text_color
                        else 2131099798
                    )
                )
            }
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
    // The third argument, false, leaves the view detached, because RecyclerView attaches holder
    // views itself.
    return BindingViewHolder(
                IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

    companion object {
        /**
         * The annotation exposes this as a static field to Java callers.
         */
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(10)
    }
  }
