/*
 * A RecyclerView adapter that runs in one of two modes, chosen by constructor: a gallery of image
 * strings loaded through Glide, or a home feed of events followed by one header row. The mode is
 * never stored; each method instead checks which fields are null, and the constructors set exactly
 * one pair. Gallery items are bound through GalleryBitmapTarget, and feed items through
 * ListItemViewHolder.updateFeedItem.
 */
package app.gallery

import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.gallery.databinding.GalleryItemBinding
import app.home.databinding.AbstractMediaHeaderBinding
import app.home.databinding.AbstractMediaHomeBinding
import app.home.model2.HomeEventUI
import home.ListItemViewHolder
import app.ui.HeaderViewHolder
import com.branelor.media.home.ui.HomeViewModel
import com.bumptech.glide.RequestManager

/**
 * Kept private so the field pairs can only be filled through the two constructors below.
 */
class HomeItemAdapter private constructor(
    private val glideRequests: RequestManager?,
    private val listOfImages: Array<String>?,
    private val viewModel: HomeViewModel?,
    private val feedItems: List<HomeEventUI>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(listOfImages: Array<String>, glideRequests: RequestManager) : this(
        glideRequests,
        listOfImages,
        null,
        null
    )

    constructor(viewModel: HomeViewModel, list: List<HomeEventUI>) : this(
        null,
        null,
        viewModel,
        list
    )

    // The feed shows one extra header item after the events
    override fun getItemCount() = listOfImages?.size ?: (this.feedItems!!.size + 1)

    /**
     * In feed mode the position equal to the list size is the header and every other position is
     * an item; with 3 events, positions 0 to 2 are items and 3 is the header. Gallery mode always
     * returns 0.
     */
    override fun getItemViewType(i: Int) =
        this.feedItems
            ?.run {
                if (i == this.size) {
                    2131558496

                } else {
                    2131558495
                }
            } ?: 0

    /**
     * Positions index feedItems directly, which works because the header comes after the last
     * event.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        when (holder) {

            is GalleryViewHolder -> {

                // Only gallery mode creates GalleryViewHolder, so glideRequests and listOfImages
                // are set here.
                glideRequests!!
                    .asBitmap()
                    .load(listOfImages!![i])
                    .into(GalleryBitmapTarget(holder, holder.binding.zoomImage))
            }

            is ListItemViewHolder -> {

                holder.updateFeedItem(feedItems!![i])
            }

        }
    }

    /**
     * Feed view types are the layout resources, so the type chooses which layout is inflated.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, i: Int): RecyclerView.ViewHolder =
        if (glideRequests != null) {

            (DataBindingUtil.inflate<GalleryItemBinding>(
                LayoutInflater.from(parent.context),
                2131558536, parent, false
            )).let { galleryItemBinding ->

                GalleryViewHolder(galleryItemBinding.root).apply {
                    // The binding is attached after construction so the target can reach
                    // zoomImage.
                    binding = galleryItemBinding
                }
            }
        } else if (i == 2131558496) {
            (DataBindingUtil.inflate<AbstractMediaHeaderBinding>(
                LayoutInflater.from(parent.context),
                2131558496,
                parent,
                false
            )).let { homeHeaderBinding ->

                homeHeaderBinding.viewModel = viewModel

                // The header gets the view model only through its binding and takes no
                // per-position data.
                HeaderViewHolder(homeHeaderBinding.root)
            }
        } else {
            (DataBindingUtil.inflate<AbstractMediaHomeBinding>(
                LayoutInflater.from(parent.context),
                2131558495,
                parent,
                false
            )).let { mediaHomeBinding ->

                ListItemViewHolder(mediaHomeBinding.root).apply {
                    (mediaHomeBinding).also { itemBinding ->
                        itemBinding.setViewModel(viewModel!!)
                    }
                    // Each item binding shares the one view model, and the binding is kept for
                    // updateFeedItem.
                    binding = mediaHomeBinding
                }
            }
        }
}
