/*
 * A Glide bitmap target that shows a loaded gallery image in the holder's zoom view, styled by its
 * shape. Portrait bitmaps get one padding and a rounded-corner drawable; all others get a
 * different padding and the plain bitmap. It draws into holder.binding.zoomImage rather than the
 * view given to the base class.
 */
package app.gallery

import android.graphics.Bitmap
import com.jsibbold.zoomage.ZoomageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget

class GalleryBitmapTarget(
    val holder: GalleryViewHolder,
    view: ZoomageView
) : BitmapImageViewTarget(view) {

    override fun setResource(bitmap: Bitmap?) {
        // A null bitmap leaves the view as it was.
        bitmap?.let {
            // Portrait images get extra padding and rounded corners
            if (it.height > it.width) {

                val padding = holder.binding.root.resources.getDimensionPixelSize(2131165987)
                val cornerRadius = holder.binding.root.resources.getDimension(2131165988)

                holder.binding.zoomImage.setPadding(padding, padding, padding, padding)
                // The rounded drawable is built from the same resources so the corner radius
                // matches the dimension read above.
                holder.binding.zoomImage.setImageDrawable(
                    RoundedBitmapDrawableFactory.create(holder.binding.root.resources, it)
                        .apply { this.cornerRadius = cornerRadius }
                )
            } else {

                val padding = holder.binding.root.resources.getDimensionPixelSize(2131165354)

                holder.binding.zoomImage.setPadding(padding, padding, padding, padding)
                holder.binding.zoomImage.setImageBitmap(it)
            }
        }
    }
}
