package app.gallery

import android.graphics.Bitmap
import com.jsibbold.zoomage.ZoomageView
import g1.h_2

class GalleryBitmapTarget(
    val holder: GalleryViewHolder,
    view: ZoomageView
) : ja.b_2(view, 0) {

    override fun n(bitmap: Bitmap?) {
        // A null bitmap leaves the view's padding and image unchanged.
        bitmap?.let {
            // Portrait images get extra padding and rounded corners
            if (it.height > it.width) {

                val padding = holder.binding.root.resources.getDimensionPixelSize(2131165987)
                val cornerRadius = holder.binding.root.resources.getDimension(2131165988)

                holder.binding.zoomImage.setPadding(padding, padding, padding, padding)
                // Rounded corners need a drawable wrapper, so the bitmap is not set directly here.
                holder.binding.zoomImage.setImageDrawable(
                    h_2(holder.binding.root.resources, it)
                        .apply { this.setCornerRadius(cornerRadius) }
                )
            } else {

                val padding = holder.binding.root.resources.getDimensionPixelSize(2131165354)

                holder.binding.zoomImage.setPadding(padding, padding, padding, padding)
                holder.binding.zoomImage.setImageBitmap(it)
            }
        }
    }
}
