/*
 * Holds the gallery screen's navigation arguments, a start position and an optional array of image
 * strings, and rebuilds them from a Bundle.
 */
package app.gallery

import androidx.navigation.NavArgs
import android.os.Bundle

data class GalleryActivityArgs(
    val position: Int,
    val images: Array<String>?
) : NavArgs {

    /**
     * Hashes the array by content, so two instances with equal image contents and position hash
     * alike.
     */
    override fun hashCode(): Int = (images?.contentHashCode() ?: 0) * 31 + position

    override fun toString(): String =
        "GalleryActivityArgs(images=${images.contentToString()}, position=$position)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryActivityArgs {
            val __images : Array<String>?
            if (bundle.apply { classLoader = GalleryActivityArgs::class.java.classLoader }.containsKey("images"))
                __images = bundle.getStringArray("images")
            else
                __images = null
            // A missing position falls back to 0, and missing images fall back to null.
            val __position : Int
            if (bundle.containsKey("position"))
                __position = bundle.getInt("position")
            else
                __position = 0
            return GalleryActivityArgs(__position, __images)
        }
    }
}
