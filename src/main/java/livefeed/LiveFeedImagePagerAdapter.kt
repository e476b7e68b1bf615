/*
 * Pages through one feed item's attachments as full-size image views. onCreateViewHolder creates
 * each view bare, and onBindViewHolder fills it: it sets the description, loads the image and
 * wires a click that passes the page position to the shared BlockHolder block.
 */
package livefeed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import livefeedmodel.LiveFeedAttachment
import app.ui2.BlockHolder
import app.ui2.DebouncedClickListener

/**
 * Adapter class for rendering the images of multiple attachments.
 */

class LiveFeedImagePagerAdapter(
    val context: Context,
    val images: List<LiveFeedAttachment>,
    val clickFunction: BlockHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        // The views are built in code rather than inflated, and each one fills the pager page and
        // crops its image to it.
        return ImageView(context).apply {

            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP

        }.run {

            LiveFeedImageViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder.itemView.run {

            this as ImageView

            contentDescription = images[position].description
            isFocusable = true

            // CenterCrop runs before RoundedCorners, so the corners are rounded on the already
            // cropped image. Glide takes the radius in pixels.
            Glide.with(context).load(images[position].url).transform(CenterCrop(), RoundedCorners(16))
                    .into(this)

            setOnClickListener(DebouncedClickListener { clickFunction.block.invoke(position) })
        }
    }
}
