package fenranex

import android.graphics.drawable.Drawable
import androidx.core.view.setPadding
import databinding.SectionItemBinding
import extensions.toPx
import imagedata.ImageDataSource
import imagerequest.ResourceListener

/**
 * Adds 7 dp padding around a remote icon once it loads. onBindViewHolder resets the padding on
 * every bind.
 */
class SectionIconLoadListener(val binding: SectionItemBinding) : ResourceListener<Drawable>{
    override fun onResourceReady(resource: Drawable, model: Any, dataSource: ImageDataSource) {
        binding.ivSectionIcon.setPadding(7.toPx())
    }
}
