package app.imageedit

import W1.A0_2
import W1.b0_2
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.imageeditor.binding.ImageEditorIconBinding
import app.imageeditor.binding.ImageEditorItemBinding
import com.branelor.imageeditor.ImageEditorViewModel
import com.bumptech.glide.Glide

class ImageEditAdapter(
    private val list: List<ImageEdit>,
    private val viewModel: ImageEditorViewModel,
    private val maximumCount: Int,
    private val editable: Boolean,
) : b0_2<A0_2>() {

    private val addViewType = 1

    /**
     * One extra slot holds the add button, capped at maximumCount. Example: 3 images with a
     * maximum of 5 give 4 items; 5 images give 5, so there is no add slot.
     */
    override fun a(): Int {
        if (list.size.inc() >= maximumCount) {
            return maximumCount
        }
        return list.size.inc()
    }

    override fun c(position: Int): Int {
        return when {
            // The slot after the last image is the add button only while the list is below the
            // maximum.
            position == list.size && list.size != maximumCount -> addViewType
            // At the maximum this branch returns NO_POSITION, but a() then reports exactly
            // list.size items, so position list.size is never requested.
            position == list.size && list.size == maximumCount -> RecyclerView.NO_POSITION
            else -> 0
        }
    }

    override fun h(holder: A0_2, position: Int) {
        when (holder.D) {
            0 -> {
                with(holder as ImageItemBinding) {
                    val imageItem = list[position]
                    // Each bound item records its adapter position; other code uses this position
                    // to remove or select the image.
                    imageItem.position = position
                    itemBinding.imageEdit = imageItem

                    when {
                        // A local file is preferred over the web URL when both are present.
                        imageItem.imageFile != null -> {
                            Glide.with(itemBinding.root.context)
                                .load(imageItem.imageFile)
                                .r()
                                .d(W9.p_2.a)
                                .t(da.h_2(), true)
                                .into(itemBinding.imageView)
                        }
                        else -> Glide.with(itemBinding.root.context)
                            .load(imageItem.imageWebUrl)
                            .t(da.h_2(), true)
                            .into(itemBinding.imageView)
                    }

                    when {
                        // The second image view is shown only for editable items that have no
                        // description yet.
                        editable && imageItem.imageDescription.isEmpty() -> itemBinding.secondImageView.isVisible =
                            true
                        else -> itemBinding.secondImageView.isVisible = false
                    }
                    itemBinding.f()
                }
            }
            1 -> {
                (holder as ImageEditorSliderBinding).bind(position)
            }
        }
    }

    override fun j(
        parent: RecyclerView,
        viewType: Int,
    ): A0_2 {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The add slot and image items use different layouts, but both get the view model so
            // their bindings can call into it.
            addViewType -> {
                val addItem = ImageEditorItemBinding
                    .inflate(inflater, parent, false)
                    .apply {
                        viewModel = this@ImageEditAdapter.viewModel
                    }
                ImageEditorSliderBinding(addItem.root)
                    .apply {
                        itemBinding = addItem
                    }
            }
            else -> {
                val imageItem = ImageEditorIconBinding.inflate(inflater, parent, false)
                    .apply {
                        viewModel = this@ImageEditAdapter.viewModel
                    }
                ImageItemBinding(imageItem.root)
                    .apply {
                        itemBinding = imageItem
                    }
            }

        }
    }
}
