package fenranex

import android.graphics.drawable.Drawable
import androidx.core.view.setPadding
import menubinding.ItemSectionsMenuBinding
import extensions.toPx
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Adds 7 dp padding around a remote icon once it loads. onBindViewHolder resets the padding on
 * every bind.
 */
class SectionIconLoadListener(val binding: ItemSectionsMenuBinding) : RequestListener<Drawable>{
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        binding.ivSectionIcon.setPadding(7.toPx())
        // Glide still sets the image on the view.
        return false
    }

    /** A failed load leaves the placeholder icon in place. */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
}
