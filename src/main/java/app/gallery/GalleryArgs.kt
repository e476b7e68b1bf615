package app.gallery

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Opens the gallery destination [actionId] (galleryActivity or image_gallery in main_graph) on
 * [images], starting at [position]; the keys are the ones GalleryActivityArgs reads back.
 */
class GalleryArgs(
    override val actionId: Int,
    val images: Array<String>,
    val position: Int
) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("images", images)
            putInt("position", position)
        }
}
