/*
 * Shows a list of image edits as recycler rows, plus one trailing add cell while the list is below
 * the maximum count. Image rows (view type 0) load a file or web URL with Glide and bind the item
 * through data binding, while the add cell (view type 1) gets its own layout and holder. Both
 * layouts receive the view model once when they are created. Each bind writes the adapter position
 * back onto the item, and the selection and load-failure code later use that position.
 */
package app.imageedit

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.branelor.app.BR
import com.branelor.imageeditor.R
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.imageeditor.binding.ImageEditorIconBinding
import app.imageeditor.binding.ImageEditorItemBinding
import com.branelor.imageeditor.ImageEditorViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageEditAdapter(
    private val list: List<ImageEdit>,
    private val viewModel: ImageEditorViewModel,
    private val maximumCount: Int,
    private val editable: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must stay equal to the literal 1 branch in onBindViewHolder; image rows use 0.
     */
    private val addViewType = 1

    override fun getItemCount(): Int {
        // The count is one more than the list size, capped at maximumCount: with a maximum of 5,
        // three images give 4 rows, and five images give 5 rows with no add cell.
        if (list.size.inc() >= maximumCount) {
            return maximumCount
        }
        return list.size.inc()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == list.size && list.size != maximumCount -> addViewType
            // At the maximum this branch returns NO_POSITION, but getItemCount() then reports exactly
            // list.size items, so position list.size is never requested.
            position == list.size && list.size == maximumCount -> RecyclerView.NO_POSITION
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                with(holder as ImageItemBinding) {
                    val imageItem = list[position]
                    // The selection handler and the load-failure coroutines look images up and
                    // remove them by this stored position.
                    imageItem.position = position
                    itemBinding.setVariable(BR.item, imageItem)

                    when {
                        imageItem.imageFile != null -> {
                            // Local files skip Glide's memory and disk caches, so each bind
                            // decodes the file from disk again; web URLs keep the default caching.
                            Glide.with(itemBinding.root.context)
                                .load(imageItem.imageFile)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(CenterCrop())
                                .into(itemBinding.imageView)
                        }
                        else -> Glide.with(itemBinding.root.context)
                            .load(imageItem.imageWebUrl)
                            .transform(CenterCrop())
                            .into(itemBinding.imageView)
                    }

                    when {
                        editable && imageItem.imageDescription.isEmpty() -> itemBinding.secondImageView.isVisible =
                            true
                        else -> itemBinding.secondImageView.isVisible = false
                    }
                    // Applies the new item at once, so a recycled row does not draw the previous
                    // item's data for a frame.
                    itemBinding.executePendingBindings()
                }
            }
            1 -> {
                (holder as ImageEditorSliderBinding).setProgress(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The view model is set once per created row; the per-row item is set in
            // onBindViewHolder.
            addViewType -> {
                val addItem = DataBindingUtil
                    .inflate<ImageEditorItemBinding>(inflater, R.layout.empty_position_item, parent, false)
                    .apply {
                        setVariable(BR.viewModel, this@ImageEditAdapter.viewModel)
                    }
                ImageEditorSliderBinding(addItem.root)
                    .apply {
                        itemBinding = addItem
                    }
            }
            else -> {
                val imageItem = DataBindingUtil
                    .inflate<ImageEditorIconBinding>(inflater, R.layout.image_item, parent, false)
                    .apply {
                        setVariable(BR.viewModel, this@ImageEditAdapter.viewModel)
                    }
                ImageItemBinding(imageItem.root)
                    .apply {
                        itemBinding = imageItem
                    }
            }

        }
    }
}
