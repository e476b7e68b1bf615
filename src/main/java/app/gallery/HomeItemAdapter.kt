package app.gallery

import W1.A0_2
import W1.b0_2
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.databinding.f_2
import androidx.databinding.r_2
import androidx.recyclerview.widget.RecyclerView
import app.gallery.databinding.GalleryItemBinding
import app.home.databinding.AbstractMediaHeaderBinding
import app.home.databinding.AbstractMediaHomeBinding
import app.home.model2.HomeEventUI
import home.ListItemViewHolder
import app.ui.HeaderViewHolder
import com.branelor.media.home.ui.HomeViewModel
import com.bumptech.glide.k_2
import com.bumptech.glide.n_2

class HomeItemAdapter private constructor(
    private val glideRequests: n_2?,
    private val listOfImages: Array<String>?,
    private val viewModel: HomeViewModel?,
    private val feedItems: List<HomeEventUI>?
) : b0_2<A0_2>() {

    constructor(listOfImages: Array<String>, glideRequests: n_2) : this(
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
    override fun a() = listOfImages?.size ?: (this.feedItems!!.size + 1)

    override fun c(i: Int) =
        this.feedItems
            ?.run {
                // The index equal to the feed size is that extra trailing slot and gets the header
                // layout.
                if (i == this.size) {
                    2131558496

                } else {
                    2131558495
                }
            } ?: 0

    override fun h(holder: A0_2, i: Int) {

        when (holder) {

            is GalleryViewHolder -> {

                // Only reached in gallery mode, where glideRequests and listOfImages are both set
                // by the first constructor.
                glideRequests!!
                    .let { k_2(it.y, it, Bitmap::class.java, it.z) }
                    .a(n_2.I)
                    .F(listOfImages!![i])
                    .let { request ->
                        request.D(GalleryBitmapTarget(holder, holder.binding.zoomImage), request)
                    }
            }

            is ListItemViewHolder -> {

                // The header holder never reaches here, so i stays below the feed size.
                holder.updateFeedItem(feedItems!![i])
            }

        }
    }

    override fun j(parent: RecyclerView, i: Int): A0_2 =
        if (glideRequests != null) {

            (f_2.b(
                LayoutInflater.from(parent.context),
                2131558536, parent, false
            ) as GalleryItemBinding).let { galleryItemBinding ->

                GalleryViewHolder(galleryItemBinding.root).apply {
                    binding = galleryItemBinding
                }
            }
        } else if (i == 2131558496) {
            (r_2.i(
                LayoutInflater.from(parent.context),
                2131558496,
                parent,
                false,
                null
            ) as AbstractMediaHeaderBinding).let { homeHeaderBinding ->

                homeHeaderBinding.viewModel = viewModel

                HeaderViewHolder(homeHeaderBinding.root)
            }
        } else {
            (r_2.i(
                LayoutInflater.from(parent.context),
                2131558495,
                parent,
                false,
                null
            ) as AbstractMediaHomeBinding).let { mediaHomeBinding ->

                ListItemViewHolder(mediaHomeBinding.root).apply {
                    (mediaHomeBinding).also { itemBinding ->
                        itemBinding.setViewModel(viewModel!!)
                    }
                    binding = mediaHomeBinding
                }
            }
        }
}
